/*
 * Maps four GET paths under /page/info to static information templates, each handler returning a
 * fixed view name without touching the Model. Path and template names differ, so check the
 * returned string before renaming either.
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
@RequestMapping("/page/info")
@RequiredArgsConstructor
public class InfoPageController {


    private static final Logger log = LoggerFactory.getLogger(InfoPageController.class);
    private final EnvironmentUtil envUtil;

    @GetMapping("/in-duru")
    public String infoDuru(Model model) {
        return "info/duruInfo";
    }

    /**
     * The in-mylife path serves the firstLibInfo template.
     */
    @GetMapping("/in-mylife")
    public String infoMylife(Model model) {
        return "info/firstLibInfo";
    }

    @GetMapping("/book-ocean")
    public String infoBookOcean(Model model) {
        return "info/chaekOcean";
    }

    @GetMapping("/book-narae")
    public String infoBookNarae(Model model) {
        return "info/chaekNarae";
    }

}
