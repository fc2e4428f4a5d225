/*
 * Spring MVC controller under /page/basket that maps two GET paths to fixed basket templates;
 * neither handler reads the Model or the request, so what the pages show comes from the templates.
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
@RequestMapping("/page/basket")
@RequiredArgsConstructor
public class BasketPageController {


    private static final Logger log = LoggerFactory.getLogger(BasketPageController.class);
    private final EnvironmentUtil envUtil;

    @GetMapping("")
    public String pageBasket(Model model) {
        return "basket/basket";
    }
    /**
     * The /list path renders the status template, not a template named after lists.
     */
    @GetMapping("/list")
    public String pageBasketList(Model model) {
            return "basket/status";

    }
}
