package com.spring.eco.page;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.spring.eco.IntegrationTest;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ServicePageControllerTest extends IntegrationTest {

    @Test
    void servicePagesRender() throws Exception {
        // Map.ofEntries rejects duplicate keys and has no fixed order, so each path is listed once
        // and pages are requested in no set order.
        Map<String, String> pages = Map.ofEntries(
                Map.entry("/page/info/in-duru", "info/duruInfo"),
                Map.entry("/page/info/in-mylife", "info/firstLibInfo"),
                Map.entry("/page/info/book-ocean", "info/chaekOcean"),
                Map.entry("/page/info/book-narae", "info/chaekNarae"),
                Map.entry("/page/mylife", "mylife/mylifeSearch"),
                Map.entry("/page/mylife/search-detail", "mylife/mylifeSearchDetail"),
                Map.entry("/page/mylife/detail", "mylife/mylifeDetail"),
                Map.entry("/page/mylife/best-book", "mylife/mylifeBestBook"),
                Map.entry("/page/mylife/best-lib", "mylife/mylifeBestLib"),
                Map.entry("/page/duru", "duru/duruSearch"),
                Map.entry("/page/duru/search-detail", "duru/duruSearchDetail"),
                Map.entry("/page/duru/detail", "duru/duruDetail"),
                Map.entry("/page/duru/best-book", "duru/duruBestBook"),
                Map.entry("/page/duru/best-lib", "duru/duruBestLib"),
                Map.entry("/page/basket", "basket/basket"),
                Map.entry("/page/basket/list", "basket/status"),
                Map.entry("/page/board/notice", "board/notice"),
                Map.entry("/page/board/notice/detail", "board/notice-detail"),
                Map.entry("/page/board/qna", "board/qna"),
                Map.entry("/page/board/qna-list", "board/qnaDetail"),
                Map.entry("/page/board/qna-write", "board/qna-write"),
                Map.entry("/page/board/qna/edit", "board/qnaEdit"),
                Map.entry("/page/board/faq", "board/faq"),
                Map.entry("/page/board/stop", "board/stop"),
                Map.entry("/page/board/stop/detail", "board/stop-detail"));
        for (Map.Entry<String, String> page : pages.entrySet()) {
            // Every page here must render with 200 and no session.
            mockMvc.perform(get(page.getKey())).andExpect(status().isOk()).andExpect(view().name(page.getValue()));
        }
    }

    @Test
    void qnaPagesKeepReferer() throws Exception {
        // The Referer header is passed to the model under the name "referrer".
        mockMvc.perform(get("/page/board/qna-write").header("Referer", "/page/board/qna?page=2"))
                .andExpect(model().attribute("referrer", "/page/board/qna?page=2"));
    }
}
