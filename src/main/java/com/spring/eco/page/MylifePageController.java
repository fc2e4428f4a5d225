/*
 * Maps GET paths under /page/mylife to mylife templates, following the same layout as the duru
 * pages: search, search detail, item detail and two best-of pages. Each handler returns a fixed
 * view name and puts nothing into the Model.
 */
package com.spring.eco.page;

import com.spring.eco.global.utils.spring.EnvironmentUtil;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/page/mylife")
@RequiredArgsConstructor
public class MylifePageController {


    private static final Logger log = LoggerFactory.getLogger(MylifePageController.class);
    private final EnvironmentUtil envUtil;

    /**
     * The empty mapping makes /page/mylife itself serve the search page.
     */
    @GetMapping("")
    public String mylifeSearch(Model model) {
        return "mylife/mylifeSearch";
    }


    @GetMapping("/search-detail")
    public String mylifeSearchDetail(Model model) {
        return "mylife/mylifeSearchDetail";
    }

    @GetMapping("/detail")
    public String mylifeDetail(Model model) {
        return "mylife/mylifeDetail";
    }


    @GetMapping("/best-book")
    public String mylifeBestBook(Model model) {
        return "mylife/mylifeBestBook";
    }
    @GetMapping("/best-lib")
    public String mylifeBestLib(Model model) {
        return "mylife/mylifeBestLib";
    }

}
