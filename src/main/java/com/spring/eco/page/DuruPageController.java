/*
 * Maps GET paths under /page/duru to duru templates: the empty path opens the search page, and the
 * other paths open search detail, item detail and the two best-of pages. Each handler returns a
 * fixed view name and adds nothing to the Model, so these handlers supply no page data themselves.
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
@RequestMapping("/page/duru")
@RequiredArgsConstructor
public class DuruPageController {


    private static final Logger log = LoggerFactory.getLogger(DuruPageController.class);
    private final EnvironmentUtil envUtil;

    /**
     * The empty mapping makes /page/duru itself serve the search page.
     */
    @GetMapping("")
    public String duruSearch(Model model) {
        return "duru/duruSearch";
    }
    @GetMapping("/search-detail")
    public String duruSearchDetail(Model model) {
        return "duru/duruSearchDetail";
    }

    @GetMapping("/detail")
    public String duruDetail(Model model) {
        return "duru/duruDetail";
    }


    @GetMapping("/best-book")
    public String duruBestBook(Model model) {
        return "duru/duruBestBook";
    }
    @GetMapping("/best-lib")
    public String duruBestLib(Model model) {
        return "duru/duruBestLib";
    }

}
