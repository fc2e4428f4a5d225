/*
 * Integration tests for the best-book list endpoints. Before each test, rows for several list
 * types, months and regions are written to POST_BEST_BOOK, and each test's transaction is rolled
 * back afterwards. The tests check region selection by session, month selection, paging and sort
 * order. A signed-in user gets region 1 rows, and a request with no session gets the region 99999
 * rows.
 */
package com.spring.eco.domain.post;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.spring.eco.IntegrationTest;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.transaction.annotation.Transactional;

@Transactional
class BestBookControllerTest extends IntegrationTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Runs before every test. The three 202611 region-1 titles are inserted with ranks 1, 2, 3 but
     * are not in title order (가, 다, 나), so sorting by rank and sorting by title give different
     * results.
     */
    @BeforeEach
    void insertBestBooks() {
        String sql = "INSERT INTO POST_BEST_BOOK (BEST_TYPE, BEST_DATE, REGION_KEY, BEST_RANK, BOOK_TITLE, BOOK_AUTHOR) VALUES (?, ?, ?, ?, ?, ?)";
        jdbcTemplate.update(sql, "M", "202610", 1, 1, "지난달 책", "저자");
        jdbcTemplate.update(sql, "M", "202611", 1, 1, "가 책", "저자1");
        jdbcTemplate.update(sql, "M", "202611", 1, 2, "다 책", "저자2");
        jdbcTemplate.update(sql, "M", "202611", 1, 3, "나 책", "저자3");
        jdbcTemplate.update(sql, "M", "202611", 99999, 1, "전체 책", "저자");
        jdbcTemplate.update(sql, "D", "202611", 99999, 1, "두루 책", "저자");
        jdbcTemplate.update(sql, "L", "202611", 99999, 1, "도서관 책1", "저자");
        jdbcTemplate.update(sql, "L", "202611", 99999, 2, "도서관 책2", "저자");
    }

    @Test
    void bestBookOfMyRegionOrAllRegions() throws Exception {
        MockHttpSession session = signIn(1002);
        // The three 202611 rows fill two pages when sizePerPage is 2 (3 / 2 rounded up = 2). The
        // first page holds ranks 1 and 2, and the 202610 row is not counted.
        mockMvc.perform(get("/api/post/best/book").param("postUserType", "M").param("sizePerPage", "2").session(session))
                .andExpect(jsonPath("$.data.pagination.totalCnt").value(3))
                .andExpect(jsonPath("$.data.pagination.pageCnt").value(2))
                .andExpect(jsonPath("$.data.listData[*].bookTitle", contains("가 책", "다 책")));
        // An explicit yearMonth selects that month's single row instead.
        mockMvc.perform(get("/api/post/best/book").param("postUserType", "M").param("yearMonth", "202610").session(session))
                .andExpect(jsonPath("$.data.listData[*].bookTitle", contains("지난달 책")));
        // With no session, the M list comes from region 99999.
        mockMvc.perform(get("/api/post/best/book").param("postUserType", "M"))
                .andExpect(jsonPath("$.data.listData[*].bookTitle", contains("전체 책")));
        mockMvc.perform(get("/api/post/best/book").param("postUserType", "D"))
                .andExpect(jsonPath("$.data.listData[*].bookTitle", contains("두루 책")));
        // The lib endpoint needs no session and returns the L rows in rank order.
        mockMvc.perform(get("/api/post/best/lib"))
                .andExpect(jsonPath("$.data.listData[*].bookTitle", contains("도서관 책1", "도서관 책2")));
    }

    @Test
    void orderComesFromFixedColumns() throws Exception {
        MockHttpSession session = signIn(1002);
        // Title descending gives 다, 나, 가, which is the reverse of Korean syllable order.
        mockMvc.perform(get("/api/post/best/book").param("postUserType", "M").param("order", "title").param("orderType", "desc").session(session))
                .andExpect(jsonPath("$.data.listData[*].bookTitle", contains("다 책", "나 책", "가 책")));
        // An order value that is not a known column has no effect, and the rows stay in rank order
        // 1, 2, 3.
        mockMvc.perform(get("/api/post/best/book").param("postUserType", "M").param("order", "BOOK_TITLE; DROP TABLE POST_BEST_BOOK").session(session))
                .andExpect(jsonPath("$.data.listData[*].bookTitle", contains("가 책", "다 책", "나 책")));
    }
}
