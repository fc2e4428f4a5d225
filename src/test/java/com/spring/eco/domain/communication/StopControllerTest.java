/*
 * Tests the service-stop list and detail. Stop rows are inserted with start and end days offset
 * from now. The list must keep only current or upcoming stops that are not deleted, and rollback
 * clears the rows afterwards.
 */
package com.spring.eco.domain.communication;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.spring.eco.IntegrationTest;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

@Transactional
class StopControllerTest extends IntegrationTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void currentAndComingStops() throws Exception {
        // Parameters: key, library, start offset in days, end offset in days, type, title and
        // deleted flag.
        String sql = "INSERT INTO POST_STOP (POST_STOP_KEY, PBL_NO, POST_STOP_USER_START, POST_STOP_USER_END, POST_STOP_TYPE, POST_STOP_TITLE, DELETE_YN) "
                + "VALUES (?, ?, NOW() + INTERVAL ? DAY, NOW() + INTERVAL ? DAY, ?, ?, ?)";
        // 901 runs now, 902 starts in ten days, 903 ended ten days ago, and 904 runs now but is
        // deleted.
        jdbcTemplate.update(sql, 901, 2, -1, 1, "per", "선경 휴관", "N");
        jdbcTemplate.update(sql, 902, 3, 10, 20, "apply", "성남 점검", "N");
        jdbcTemplate.update(sql, 903, 1, -20, -10, "per", "지난 중단", "N");
        jdbcTemplate.update(sql, 904, 1, -1, 1, "per", "삭제된 중단", "Y");

        // 903 and 904 drop out, and 902 is listed before 901. The apply type is shown as display
        // text.
        mockMvc.perform(get("/api/bbs/stop").session(signIn(1003)))
                .andExpect(jsonPath("$.data.pagination.totalCnt").value(2))
                .andExpect(jsonPath("$.data.listData[*].postStopTitle", contains("성남 점검", "선경 휴관")))
                .andExpect(jsonPath("$.data.listData[0].postStopTypeStr").value("신규 신청 중단"));
        // searchType lib matches the keyword against the library name, leaving only 901.
        mockMvc.perform(get("/api/bbs/stop").param("searchType", "lib").param("searchKeyword", "선경"))
                .andExpect(jsonPath("$.data.listData[*].postStopKey", contains(901)));
        // The detail adds library and region names looked up from library 2.
        mockMvc.perform(get("/api/bbs/stop/901"))
                .andExpect(jsonPath("$.data.pblName").value("수원선경도서관"))
                .andExpect(jsonPath("$.data.regionName").value("수원시"));
        // A deleted stop gives 404.
        mockMvc.perform(get("/api/bbs/stop/904")).andExpect(status().isNotFound());
    }
}
