package com.spring.eco.page;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.spring.eco.IntegrationTest;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ServicePageControllerTest extends IntegrationTest {

    @Test
    void servicePagesRender() throws Exception {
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
                Map.entry("/page/basket/list", "basket/status"));
        for (Map.Entry<String, String> page : pages.entrySet()) {
            mockMvc.perform(get(page.getKey())).andExpect(status().isOk()).andExpect(view().name(page.getValue()));
        }
    }
}
