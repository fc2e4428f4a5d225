/*
 * Checks that the health endpoint answers 200 with a data field and needs no session.
 */
package com.spring.eco.domain.common;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.spring.eco.IntegrationTest;

import org.junit.jupiter.api.Test;

class HealthCheckControllerTest extends IntegrationTest {

    @Test
    void healthCheck() throws Exception {
        // Only the presence of data is asserted, so its content may change freely.
        mockMvc.perform(get("/health/check"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.data").exists());
    }
}
