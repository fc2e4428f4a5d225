/*
 * Maps GET paths under /page/board to board templates for notices, Q&A, FAQ and the stop board.
 * Most handlers only return a view name. The three Q&A handlers for detail, write and edit first
 * call the response utility's no-cache helper. They then put the Referer header into the model as
 * referrer and copy any errorMessage request attribute into the model before naming their
 * template.
 */
package com.spring.eco.page;

import com.spring.eco.global.model.RestResponse;
import com.spring.eco.global.utils.spring.ServletResponseUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/page/board")
@RequiredArgsConstructor
public class BoardPageController {


    private static final Logger log = LoggerFactory.getLogger(BoardPageController.class);
    private final ServletResponseUtil<RestResponse> servletResponseUtil;

    @GetMapping("/notice")
    public String notice(Model model) {
        return "board/notice";
    }
    @GetMapping("/notice/detail")
    public String noticedetail(Model model) {
        return "board/notice-detail";
    }

    @GetMapping("/qna")
    public String qna(Model model) {
        return "board/qna";
    }

    /**
     * The qna-list path renders the qnaDetail template.
     */
    @GetMapping("/qna-list")
    public String qnaList(Model model, HttpServletRequest request, HttpServletResponse response) {
        servletResponseUtil.setNoCache(response);

        // A request without a Referer header still gets a referrer entry, holding null, so the
        // template has to handle a missing value.
        String referrer = request.getHeader("Referer");
        model.addAttribute("referrer", referrer);

        // The cast expects any errorMessage attribute to be a String; another type would throw
        // ClassCastException. Unlike referrer, no key is added when the attribute is absent.
        String errorMessage = (String) request.getAttribute("errorMessage");
        if (errorMessage != null) {
            model.addAttribute("errorMessage", errorMessage);
        }
        return "board/qnaDetail";
    }
    @GetMapping("/qna-write")
    public String qnaWrite(Model model, HttpServletRequest request, HttpServletResponse response) {
        servletResponseUtil.setNoCache(response);

        String referrer = request.getHeader("Referer");
        model.addAttribute("referrer", referrer);

        String errorMessage = (String) request.getAttribute("errorMessage");
        if (errorMessage != null) {
            model.addAttribute("errorMessage", errorMessage);
        }
        return "board/qna-write";
    }
    /**
     * Same steps as qnaWrite; only the returned edit template differs.
     */
    @GetMapping("/qna/edit")
    public String qnaModify(Model model, HttpServletRequest request, HttpServletResponse response) {
        servletResponseUtil.setNoCache(response);

        String referrer = request.getHeader("Referer");
        model.addAttribute("referrer", referrer);

        String errorMessage = (String) request.getAttribute("errorMessage");
        if (errorMessage != null) {
            model.addAttribute("errorMessage", errorMessage);
        }
        return "board/qnaEdit";
    }
    @GetMapping("/faq")
    public String faq(Model model) {
        return "board/faq";
    }
    @GetMapping("/stop")
    public String stop(Model model) {
        return "board/stop";
    }
    @GetMapping("/stop/detail")
    public String stopDetail(Model model) {
        return "board/stop-detail";
    }

}
