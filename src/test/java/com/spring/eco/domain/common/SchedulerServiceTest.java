/*
 * Runs scheduler service jobs directly and checks the rows they leave behind. Each test seeds rows
 * with JdbcTemplate, calls one or more jobs, then asserts through SQL or the public list
 * endpoints. Class-level Transactional rolls the test back at the end, so seeded and written rows
 * do not leak into other tests. The popular-books test binds a mock server to the shared
 * RestTemplate, so every cover lookup receives one fixed answer instead of reaching the network.
 */
package com.spring.eco.domain.common;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.client.ExpectedCount.manyTimes;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.spring.eco.IntegrationTest;
import com.spring.eco.domain.common.service.SchedulerService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.client.RestTemplate;

/**
 * Rolls back each test's rows when it ends, keeping seed data identical across tests.
 */
@Transactional
class SchedulerServiceTest extends IntegrationTest {

    @Autowired
    private SchedulerService schedulerService;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private RestTemplate restTemplate;

    @Test
    void expireMylifeMembersWhosePeriodEnded() {
        // Moves member 1002's end date to yesterday so the expiry job treats the period as ended.
        jdbcTemplate.update("UPDATE POST_USER SET POST_USER_MYLIFE_END = CURDATE() - INTERVAL 1 DAY WHERE CB_USER_KEY = 1002");

        schedulerService.modifyStatusMylifeUser();

        // After the run, status is E and exactly one EXPIRE log row exists. Member 1006 is also
        // expected to be E.
        assertThat(jdbcTemplate.queryForObject("SELECT POST_USER_SERVICE_STATUS FROM POST_USER WHERE CB_USER_KEY = 1002", String.class)).isEqualTo("E");
        assertThat(jdbcTemplate.queryForList("SELECT LOG_TYPE FROM POST_USER_LOG WHERE CB_USER_KEY = 1002", String.class)).containsExactly("EXPIRE");
        assertThat(jdbcTemplate.queryForObject("SELECT POST_USER_SERVICE_STATUS FROM POST_USER WHERE CB_USER_KEY = 1006", String.class)).isEqualTo("E");
    }

    @Test
    void basketCleanupRemovesFinishedApplications() {
        // Baskets 701 and 702 have type N and 703 has type Y. Only 701 and 702 get a book row,
        // with statuses Y01 and Y00.
        String basket = "INSERT INTO POST_BASKET (POST_BASKET_KEY, CB_USER_KEY, PBL_NO, PBL_NO_UC, ACCSS_NO, TYPE) VALUES (?, 1002, 1, 141001, ?, ?)";
        jdbcTemplate.update(basket, 701, "EM1", "N");
        jdbcTemplate.update(basket, 702, "EM2", "N");
        jdbcTemplate.update(basket, 703, "EM3", "Y");
        String book = "INSERT INTO POST_BOOK (POST_NUMBER_KEY, POST_BASKET_KEY, POST_USER_TYPE, CB_USER_KEY, PBL_NO, POST_STATUS_BOOK_KEY) VALUES (1, ?, 'M', 1002, 1, ?)";
        jdbcTemplate.update(book, 701, "Y01");
        jdbcTemplate.update(book, 702, "Y00");

        schedulerService.deleteBasketType();

        // Only 701 is removed. Its book is Y01, while 702's book is Y00 and 703 has type Y, so
        // both of those stay.
        assertThat(jdbcTemplate.queryForList("SELECT POST_BASKET_KEY FROM POST_BASKET ORDER BY POST_BASKET_KEY", Long.class)).containsExactly(702L, 703L);
    }

    /**
     * Inserts an application by member 1002 dated the 15th of the previous month, inside the month
     * the ranking jobs count. The e-ISBN is built from abbrId.
     */
    private void lastMonthBook(String type, long pblNo, String abbrId, String title, String status) {
        jdbcTemplate.update("INSERT INTO POST_BOOK (POST_NUMBER_KEY, POST_USER_TYPE, CB_USER_KEY, PBL_NO, ABBR_ID, BOOK_TITLE, BOOK_E_ISBN, "
                + "POST_STATUS_BOOK_KEY, POST_APPLY_DATE) VALUES (1, ?, 1002, ?, ?, ?, ?, ?, DATE_FORMAT(CURDATE() - INTERVAL 1 MONTH, '%Y-%m-15'))",
                type, pblNo, abbrId, title, "isbn-" + abbrId, status);
    }

    @Test
    void monthlyPopularBooksWithCovers() throws Exception {
        // A1 appears twice, at libraries 1 and 2. A2 has status Y00, A3 has N01, and A4 is the
        // only D row.
        lastMonthBook("M", 1, "A1", "수원 인기", "Y01");
        lastMonthBook("M", 2, "A1", "수원 인기", "A00");
        lastMonthBook("M", 3, "A2", "성남 책", "Y00");
        lastMonthBook("M", 3, "A3", "취소된 책", "N01");
        lastMonthBook("D", 4, "A4", "두루 책", "Y01");
        // This row has no apply date, so it falls outside last month and must not be ranked.
        jdbcTemplate.update("INSERT INTO POST_BOOK (POST_NUMBER_KEY, POST_USER_TYPE, CB_USER_KEY, PBL_NO, ABBR_ID, BOOK_TITLE, POST_STATUS_BOOK_KEY) "
                + "VALUES (1, 'M', 1002, 1, 'A9', '이번 달 책', 'A00')");
        // Binding replaces the RestTemplate's request factory, so only expected calls are
        // answered.
        MockRestServiceServer server = MockRestServiceServer.bindTo(restTemplate).build();
        // manyTimes lets any number of cover lookups receive the same one-URL JSON answer.
        server.expect(manyTimes(), requestTo(startsWith("http://localhost:8089/api/ggunion/catalog/thumbnail")))
                .andRespond(withSuccess("{\"data\":[\"http://img/cover.png\"]}", MediaType.APPLICATION_JSON));

        schedulerService.registBestMylifeBook();
        schedulerService.registBestDuruBook();
        schedulerService.registBestLibBook();

        // Every stored ranking row carries that single cover URL.
        assertThat(jdbcTemplate.queryForList("SELECT DISTINCT BOOK_IMG_URL FROM POST_BEST_BOOK", String.class)).containsExactly("http://img/cover.png");
        // The anonymous M ranking lists A1, with two applications, before A2. The N01 row and the
        // undated row are absent.
        mockMvc.perform(get("/api/post/best/book").param("postUserType", "M"))
                .andExpect(jsonPath("$.data.listData[*].bookTitle", contains("수원 인기", "성남 책")));
        // A session for member 1003 narrows the list to the library-3 title.
        mockMvc.perform(get("/api/post/best/book").param("postUserType", "M").session(signIn(1003)))
                .andExpect(jsonPath("$.data.listData[*].bookTitle", contains("성남 책")));
        mockMvc.perform(get("/api/post/best/book").param("postUserType", "D"))
                .andExpect(jsonPath("$.data.listData[*].bookTitle", contains("두루 책")));
        // The library ranking mixes both service types: A1 first, then the D title, then A2.
        mockMvc.perform(get("/api/post/best/lib"))
                .andExpect(jsonPath("$.data.listData[*].bookTitle", contains("수원 인기", "두루 책", "성남 책")));
        // Member 1002's session narrows it to the A1 title only.
        mockMvc.perform(get("/api/post/best/lib").session(signIn(1002)))
                .andExpect(jsonPath("$.data.listData[*].bookTitle", contains("수원 인기")));
    }

    @Test
    void emptyMonthInsertsNothing() throws Exception {
        // With no rows in last month, these jobs must insert nothing rather than fail.
        schedulerService.registBestDuruBook();
        schedulerService.registBestLibBook();

        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM POST_BEST_BOOK", Integer.class)).isZero();
    }
}
