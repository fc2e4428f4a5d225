/*
 * Tests the test endpoints: echoing request parameters, the validation message for a missing
 * field, mapping a business error code to 409, and GET and POST on the plain test path.
 */
package com.spring.eco.domain.connect;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.spring.eco.IntegrationTest;

import org.junit.jupiter.api.Test;

class ConnectControllerTest extends IntegrationTest {

    @Test
    void connectionEchoesParamsThroughDatabase() throws Exception {
        // myId is sent as text but returned as the number 7, so it is bound to a numeric field.
        mockMvc.perform(get("/api/test/connection").param("myId", "7").param("myName", "홍길동").param("myEtc", "기타"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.data.myId").value(7))
                .andExpect(jsonPath("$.data.myName").value("홍길동"))
                .andExpect(jsonPath("$.data.myEtc").value("기타"));
    }

    @Test
    void connectionWithoutEtcIsBadRequest() throws Exception {
        // Without myEtc the request fails with 400 and that field's message.
        mockMvc.perform(get("/api/test/connection").param("myId", "7"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("내용을 입력해주세요."));
    }

    @Test
    void businessErrorIsConflict() throws Exception {
        // Path code 409 produces a 409 status with its message.
        mockMvc.perform(get("/api/test/error-codes/409"))
                .andExpect(status().isConflict())
                .andExpect(jsonPath("$.message").value("아이디를 입력하세요"));
    }

    @Test
    void testGetAndPost() throws Exception {
        mockMvc.perform(get("/api/test")).andExpect(jsonPath("$.data").value("test"));
        // The POST needs a CSRF token, while the GET does not.
        mockMvc.perform(post("/api/test").with(csrf())).andExpect(jsonPath("$.data").value("test"));
    }
}
