package com.spring.eco.page.common;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.spring.eco.IntegrationTest;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class PageControllerTest extends IntegrationTest {

    /**
     * The container's error page only appears on a real HTTP request, so this test uses a running
     * server instead of MockMvc.
     */
    @Autowired
    private TestRestTemplate restTemplate;

    @Test
    void samplePagesRender() throws Exception {
        mockMvc.perform(get("/sample")).andExpect(status().isOk()).andExpect(view().name("sample/test"));
        mockMvc.perform(get("/sample2")).andExpect(status().isOk()).andExpect(view().name("sample/test2"));
        mockMvc.perform(get("/page/sample/api")).andExpect(status().isOk()).andExpect(view().name("sample/api"));
    }

    @Test
    void unknownPageRendersErrorPage() {
        // The relative path is resolved against the running server's address.
        ResponseEntity<String> response = restTemplate.getForEntity("/page/no-such-page", String.class);

        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
        // The body is the rendered error page, not an empty 404.
        assertThat(response.getBody()).contains("요청하신 페이지를 찾을 수 없습니다.");
    }
}
