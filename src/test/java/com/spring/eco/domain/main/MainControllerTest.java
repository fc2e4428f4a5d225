/*
 * Integration tests for the main-page API, run against mockMvc and signIn inherited from
 * IntegrationTest. The board, notice, QnA, FAQ, service-stop and banner tests insert their own
 * rows through JdbcTemplate, call the endpoints and check the JSON they return. The
 * banner-over-HTTP test instead binds a MockRestServiceServer to the shared RestTemplate bean, so
 * the controller's outgoing request gets a canned answer.
 */
package com.spring.eco.domain.main;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.queryParam;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.spring.eco.IntegrationTest;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.client.RestTemplate;

@Transactional
class MainControllerTest extends IntegrationTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private RestTemplate restTemplate;

    @Test
    void latestBoardsAndStopsOfMyRegion() throws Exception {
        // Board keys 821 to 823 are the parents that the notice, category, QnA and FAQ rows below
        // refer to by BOARD_KEY.
        jdbcTemplate.update("INSERT INTO TB_BOARD (BOARD_KEY, BOARD_CATEGORY_CODE) VALUES (821, '01'), (822, '02'), (823, '03')");
        jdbcTemplate.update("INSERT INTO TB_NOTICE (BOARD_KEY, NOTICE_CATEGORY_CODE, NOTICE_TITLE) VALUES (821, 'N01', '메인 공지')");
        jdbcTemplate.update("INSERT INTO TB_SERVICE_PAGE_CATEGORY (BOARD_KEY, SP_CATEGORY_CODE) VALUES (821, '03')");
        jdbcTemplate.update("INSERT INTO TB_QNA (BOARD_KEY, SP_CATEGORY_CODE, QNA_QUESTION_TITLE, QNA_QUESTION_CONTENT) VALUES (822, '03', '메인 질문', '내용')");
        jdbcTemplate.update("INSERT INTO TB_FAQ (BOARD_KEY, FAQ_CATEGORY_CODE, FAQ_TITLE) VALUES (823, 'F01', '메인 FAQ')");
        // Both stops run from a day before now to a day after now, so both are active when the
        // request runs; they differ only in PBL_NO (1 and 3) and title.
        jdbcTemplate.update("INSERT INTO POST_STOP (PBL_NO, POST_STOP_USER_START, POST_STOP_USER_END, POST_STOP_TITLE) "
                + "VALUES (1, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY, '수원 중단'), (3, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY, '성남 중단')");

        mockMvc.perform(get("/api/main/notice")).andExpect(jsonPath("$.data[*].noticeTitle", contains("메인 공지")));
        mockMvc.perform(get("/api/main/qna")).andExpect(jsonPath("$.data[*].qnaQuestionTitle", contains("메인 질문")));
        mockMvc.perform(get("/api/main/faq")).andExpect(jsonPath("$.data[*].faqTitle", contains("메인 FAQ")));
        // Without a session, both active stops are returned.
        mockMvc.perform(get("/api/main/stop")).andExpect(jsonPath("$.data.length()").value(2));
        // A session from signIn(1003) narrows the list to the single stop on PBL_NO 3.
        mockMvc.perform(get("/api/main/stop").session(signIn(1003))).andExpect(jsonPath("$.data[*].postStopTitle", contains("성남 중단")));
    }

    @Test
    void bannersOfServiceType() throws Exception {
        String sql = "INSERT INTO TB_BANNER (BAN_SERVICE_TYPE, FIX_YN, BAN_ORDER, BAN_IMAGE, BAN_ACT_START, BAN_ACT_END) VALUES (?, ?, ?, ?, ?, ?)";
        jdbcTemplate.update(sql, "BPUR", "N", 2, "b.png", "2020-01-01", "2099-01-01");
        jdbcTemplate.update(sql, "BPUR", "y", 0, "a.png", "2020-01-01", "2099-01-01");
        // This banner ended in 2021, so it is outside its active window and is left out of the
        // result.
        jdbcTemplate.update(sql, "BPUR", "N", 1, "old.png", "2020-01-01", "2021-01-01");
        // Type BPPT does not match the requested BPUR, so it is filtered out.
        jdbcTemplate.update(sql, "BPPT", "N", 1, "post.png", "2020-01-01", "2099-01-01");

        mockMvc.perform(get("/api/banners").param("type", "BPUR"))
                .andExpect(jsonPath("$.data[*].banImage", contains("a.png", "b.png")))
                .andExpect(jsonPath("$.data[*].fixYn", contains("Y", "N")));
        // An unknown type is answered with status 500 and a message that begins "Invalid type.".
        mockMvc.perform(get("/api/banners").param("type", "NONE"))
                .andExpect(status().isInternalServerError())
                .andExpect(jsonPath("$.message").value(startsWith("Invalid type.")));
    }

    @Test
    void mainBannerReadOverHttp() throws Exception {
        // bindTo makes the RestTemplate send its requests to this stub, and verify() at the end
        // fails if the expected request was never sent.
        MockRestServiceServer server = MockRestServiceServer.bindTo(restTemplate).build();
        server.expect(requestTo(startsWith("http://localhost")))
                .andExpect(queryParam("type", "BPUR"))
                .andRespond(withSuccess("{\"data\":[{\"banSeq\":1,\"fixYn\":\"Y\",\"banImage\":\"fix.png\"},"
                        + "{\"banSeq\":2,\"fixYn\":\"N\",\"banImage\":\"one.png\"},{\"banSeq\":3,\"fixYn\":\"N\",\"banImage\":\"two.png\"}]}",
                        MediaType.APPLICATION_JSON));

        // The Y banner is returned as fixBanner, and the two N banners go to orderBanner in the
        // order the stub sent them.
        mockMvc.perform(get("/api/main/banner"))
                .andExpect(jsonPath("$.fixBanner.banImage").value("fix.png"))
                .andExpect(jsonPath("$.orderBanner[*].banImage", contains("one.png", "two.png")));
        server.verify();
    }
}
