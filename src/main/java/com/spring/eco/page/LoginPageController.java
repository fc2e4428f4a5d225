/*
 * Serves the shared common/login template at /page/login; the mypage re-join and join-list
 * handlers pick the same view when no principal is present.
 */
package com.spring.eco.page;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;

@Controller
@RequiredArgsConstructor
public class LoginPageController {

    private static final Logger log = LoggerFactory.getLogger(LoginPageController.class);

    @GetMapping("/page/login")
    public String loginPage() {
        return "common/login";
    }
}
