/*
 * Tests the delivery history listing. Only finished books applied for within the last six months
 * are returned, with readable status labels, an optional status filter and the list of filter
 * codes.
 */
package com.spring.eco.domain.basket;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.spring.eco.IntegrationTest;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.transaction.annotation.Transactional;

@Transactional
class HistoryControllerTest extends IntegrationTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Adds a book to delivery 900 for member 1002 and moves its apply date back by whole months.
     */
    private void book(String title, String status, int monthsAgo) {
        jdbcTemplate.update("INSERT INTO POST_BOOK (POST_NUMBER_KEY, POST_USER_TYPE, CB_USER_KEY, PBL_NO, BOOK_TITLE, POST_STATUS_BOOK_KEY, POST_APPLY_DATE) "
                + "VALUES (900, 'M', 1002, 1, ?, ?, NOW() - INTERVAL ? MONTH)", title, status, monthsAgo);
    }

    @Test
    void finishedDeliveriesOfLastSixMonths() throws Exception {
        // Creates delivery 900 in status 07 as the parent of the books below.
        jdbcTemplate.update("INSERT INTO POST_NUMBER (POST_NUMBER_KEY, CB_USER_KEY, PBL_NO, POST_USER_TYPE, POST_STATUS_NUMBER_KEY) VALUES (900, 1002, 1, 'M', '07')");
        book("반납한 책", "Y01", 1);
        book("취소한 책", "N01", 2);
        // Eight months back falls outside the six-month window, and Y00 is still in progress, so
        // these two books are left out of the total of 2.
        book("오래된 책", "Y01", 8);
        book("진행 중인 책", "Y00", 0);
        MockHttpSession session = signIn(1002);

        // The newest comes first: the book from one month ago precedes the one from two months
        // ago.
        mockMvc.perform(get("/api/basket/history").session(session))
                .andExpect(jsonPath("$.data.pagination.totalCnt").value(2))
                .andExpect(jsonPath("$.data.listData[*].bookTitle", contains("반납한 책", "취소한 책")))
                .andExpect(jsonPath("$.data.listData[*].postStatusValueStr", contains("반납 완료", "이용자 취소")));
        mockMvc.perform(get("/api/basket/history").param("statusCode", "N01").session(session))
                .andExpect(jsonPath("$.data.listData[*].bookTitle", contains("취소한 책")));
        // The status code list is requested without a session.
        mockMvc.perform(get("/api/basket/history/statusCode"))
                .andExpect(jsonPath("$.data[*].statusCode", contains("N01", "N02", "N03", "Y01", "Y02")));
    }
}
