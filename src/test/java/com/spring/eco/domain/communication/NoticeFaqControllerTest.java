/*
 * Tests the notice and FAQ list, detail and category endpoints against rows inserted before each
 * test. A notice spans three tables: a board row, a notice row with a pinned flag, and a
 * service-page category row. The page code decides whether a notice belongs on this site. FAQs
 * need only a board row and an FAQ row. Transactional rollback removes everything after each test.
 */
package com.spring.eco.domain.communication;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.spring.eco.IntegrationTest;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

@Transactional
class NoticeFaqControllerTest extends IntegrationTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Inserts the three linked rows under one key. The pinned window runs from a day ago to a day
     * ahead, so a Y flag is in effect while the test runs.
     */
    private void notice(int key, String category, String title, String regDate, String topYn, String site) {
        jdbcTemplate.update("INSERT INTO TB_BOARD (BOARD_KEY, BOARD_CATEGORY_CODE, BOARD_REG_DATE) VALUES (?, '01', ?)", key, regDate);
        jdbcTemplate.update("INSERT INTO TB_NOTICE (BOARD_KEY, NOTICE_CATEGORY_CODE, NOTICE_TITLE, NOTICE_CONTENT, NOTICE_TOP_YN, NOTICE_TOP_START_DATE, NOTICE_TOP_END_DATE) "
                + "VALUES (?, ?, ?, '본문', ?, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY)", key, category, title, topYn);
        jdbcTemplate.update("INSERT INTO TB_SERVICE_PAGE_CATEGORY (BOARD_KEY, SP_CATEGORY_CODE) VALUES (?, ?)", key, site);
    }

    @BeforeEach
    void insertBoards() {
        // Notices 801 to 803 use page code 03 and are expected in results, while 804 uses 01.
        notice(801, "N01", "첫 공지", "2026-01-01", "N", "03");
        notice(802, "N02", "고정 공지", "2026-01-02", "Y", "03");
        notice(803, "N01", "셋째 공지", "2026-01-03", "N", "03");
        notice(804, "N01", "홈페이지 공지", "2026-01-04", "N", "01");
        // Only notice 802 gets an attachment, checked in its detail.
        jdbcTemplate.update("INSERT INTO TB_BOARD_FILE (BOARD_KEY, BOARD_FILE_PATH, BOARD_FILE_NAME, BOARD_FILE_UUID) VALUES (802, '/tmp/', '안내.pdf', 'abc')");
        // Board rows for FAQs 811 and 812, whose FAQ rows follow. Only 812 is pinned.
        jdbcTemplate.update("INSERT INTO TB_BOARD (BOARD_KEY, BOARD_CATEGORY_CODE) VALUES (811, '03'), (812, '03')");
        jdbcTemplate.update("INSERT INTO TB_FAQ (BOARD_KEY, FAQ_CATEGORY_CODE, FAQ_TITLE, FAQ_CONTENT, FAQ_TOP_YN) "
                + "VALUES (811, 'F01', '가입 질문', '가입 답', 'N'), (812, 'F03', '반납 질문', '반납 답', 'Y')");
    }

    @Test
    void noticeListDetailAndCategories() throws Exception {
        // The pinned notice comes first, then the others newest first. 804 is absent because of
        // its page code.
        mockMvc.perform(get("/api/bbs/notice"))
                .andExpect(jsonPath("$.data.listData[*].noticeTitle", contains("고정 공지", "셋째 공지", "첫 공지")));
        // Category N01 combined with the keyword leaves only 803.
        mockMvc.perform(get("/api/bbs/notice").param("noticeCategoryCode", "N01").param("searchKeyword", "셋째"))
                .andExpect(jsonPath("$.data.listData[*].boardKey", contains(803)));
        // The neighbours of 802 by date are 801 and 803, returned in that order.
        mockMvc.perform(get("/api/bbs/notice/802"))
                .andExpect(jsonPath("$.data.detail.noticeContent").value("본문"))
                .andExpect(jsonPath("$.data.fileList[*].boardFileName", contains("안내.pdf")))
                .andExpect(jsonPath("$.data.prevNext[*].noticeTitle", contains("첫 공지", "셋째 공지")));
        // 804 exists but belongs to another page code, so its detail gives 404.
        mockMvc.perform(get("/api/bbs/notice/804")).andExpect(status().isNotFound());
        mockMvc.perform(get("/api/bbs/notice/category")).andExpect(jsonPath("$.data[*].noticeCategoryCode", contains("N01", "N02", "N03")));
    }

    @Test
    void faqListAndCategories() throws Exception {
        // Pinned FAQ 812 precedes 811.
        mockMvc.perform(get("/api/bbs/faq")).andExpect(jsonPath("$.data.listData[*].faqTitle", contains("반납 질문", "가입 질문")));
        mockMvc.perform(get("/api/bbs/faq").param("faqCategoryCode", "F01")).andExpect(jsonPath("$.data.listData[*].boardKey", contains(811)));
        // Category names come from code data, not from the inserted rows.
        mockMvc.perform(get("/api/bbs/faq/category")).andExpect(jsonPath("$.data[*].faqCategoryName", contains("회원 가입", "택배 신청", "반납")));
    }
}
