/*
 * Integration tests for the book-basket API: adding, listing, hiding and editing, deleting,
 * refusals for a full basket, a stopped library or an invalid member, real-time loan checks, and
 * applying for delivery. Each test runs in a transaction, so the baskets, stops and quota changes
 * it writes with JdbcTemplate are rolled back afterwards. Calls to external services made through
 * the shared RestTemplate are intercepted with MockRestServiceServer and verified.
 */
package com.spring.eco.domain.basket;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.spring.eco.IntegrationTest;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.test.web.client.match.MockRestRequestMatchers;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.client.RestTemplate;

@Transactional
class BasketControllerTest extends IntegrationTest {

    private static final String API = "http://localhost:8089";

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private RestTemplate restTemplate;

    /**
     * Posts one book to the basket. libNo is sent both at top level and as bookList[0].libNo, and
     * bibKey and abbrId are the same on every call.
     */
    private MockHttpServletRequestBuilder addBook(int libNo, String accssNo, String title) {
        return post("/api/basket").with(csrf()).param("libNo", String.valueOf(libNo)).param("bookList[0].libNo", String.valueOf(libNo))
                .param("accssNo", accssNo).param("bookTitle", title).param("bibKey", "1").param("abbrId", "A0001");
    }

    /**
     * queryForObject throws when no row or more than one row matches, so each accession number
     * must appear once per test.
     */
    private long basketKey(String accssNo) {
        return jdbcTemplate.queryForObject("SELECT POST_BASKET_KEY FROM POST_BASKET WHERE ACCSS_NO = ?", Long.class, accssNo);
    }

    /**
     * The stop window runs from a day ago to a day from now, so it is active whenever the test
     * runs; the reason text is what later assertions look for.
     */
    private void stopLibrary(long pblNo) {
        jdbcTemplate.update("INSERT INTO POST_STOP (PBL_NO, POST_STOP_USER_START, POST_STOP_USER_END, POST_STOP_REASON) "
                + "VALUES (?, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY, '장서 점검')", pblNo);
    }

    @Test
    void addListReactivateAndDelete() throws Exception {
        MockHttpSession session = signIn(1002);
        mockMvc.perform(addBook(141001, "EM1", "가 책").session(session)).andExpect(status().isOk());
        mockMvc.perform(addBook(141002, "EM2", "나 책").session(session)).andExpect(status().isOk());
        // The library is stopped only after both books are added. Only the book from 141002 then
        // shows a stop.
        stopLibrary(2);

        // Sorted by title ascending, the 141001 book comes first and the stopped library's book
        // second, so stop counts read 0 then 1 and only the second carries the stop reason.
        mockMvc.perform(get("/api/basket").param("order", "title").param("orderType", "asc").session(session))
                .andExpect(jsonPath("$.data.pagination.totalCnt").value(2))
                .andExpect(jsonPath("$.data.listData[*].pblName", contains("수원중앙도서관", "수원선경도서관")))
                .andExpect(jsonPath("$.data.listData[*].stopCount", contains(0, 1)))
                .andExpect(jsonPath("$.data.listData[1].stopReason").value("장서 점검"));

        // Type N takes EM1 out of the list, leaving a count of 1. The edit call then targets that
        // hidden row by key, and only its 200 status is checked.
        jdbcTemplate.update("UPDATE POST_BASKET SET TYPE = 'N' WHERE ACCSS_NO = 'EM1'");
        mockMvc.perform(get("/api/basket").session(session)).andExpect(jsonPath("$.data.pagination.totalCnt").value(1));
        mockMvc.perform(post("/api/basket/edit").with(csrf()).param("postBasketKey", String.valueOf(basketKey("EM1"))).session(session))
                .andExpect(status().isOk());

        // Deletes EM1 by key, after which only EM2 remains listed.
        mockMvc.perform(post("/api/basket/del").with(csrf()).param("postBasketKeyArr", String.valueOf(basketKey("EM1"))).session(session))
                .andExpect(status().isOk());
        mockMvc.perform(get("/api/basket").session(session))
                .andExpect(jsonPath("$.data.listData[*].accssNo", contains("EM2")));
    }

    @Test
    void addRefused() throws Exception {
        MockHttpSession session = signIn(1002);
        // One hundred active rows fill the basket, so the next add hits the 100-book limit and
        // gets 409.
        for (int i = 0; i < 100; i++) {
            jdbcTemplate.update("INSERT INTO POST_BASKET (CB_USER_KEY, PBL_NO, PBL_NO_UC, ACCSS_NO, TYPE) VALUES (1002, 1, 141001, ?, 'Y')", "F" + i);
        }
        mockMvc.perform(addBook(141001, "EM1", "책").session(session))
                .andExpect(status().isConflict())
                .andExpect(jsonPath("$.message").value("책바구니에는 최대 100권까지 담을 수 있습니다."));

        // The basket is still full, yet a stop on library key 1 changes the answer to 400 with the
        // stop message. So the stop check is decided before the limit check.
        stopLibrary(1);
        mockMvc.perform(addBook(141001, "EM1", "책").session(session))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value(org.hamcrest.Matchers.startsWith("해당 기관은 현재 택배서비스가 중단되었습니다.")));
        // Member 1001 signs in, but is refused as not a valid delivery member.
        mockMvc.perform(addBook(141001, "EM1", "책").session(signIn(1001)))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("유효하지 않은 택배 회원입니다."));
        // With no session the add still answers 409 and is not redirected, since the security
        // chain lets every URL through.
        mockMvc.perform(addBook(141001, "EM1", "책")).andExpect(status().isConflict());
    }

    @Test
    void loanCheckAndPhone() throws Exception {
        // Binding the mock server replaces the RestTemplate's request factory, so the loan lookup
        // never leaves the test.
        MockRestServiceServer server = MockRestServiceServer.bindTo(restTemplate).build();
        // The outgoing body must match this JSON, with libNo sent as lib_no and accessionNo as
        // accession_no; the stub then reports the book as on loan.
        server.expect(requestTo(API + "/api/ggunion/book/searchRealTime"))
                .andExpect(content().json("[{\"lib_no\":\"141001\",\"accession_no\":\"EM1\"}]"))
                .andRespond(withSuccess("{\"data\":[{\"lib_no\":141001,\"accession_no\":\"EM1\",\"loan_status\":\"대출중\"}]}", MediaType.APPLICATION_JSON));

        // The external body is wrapped in the response, so its data array appears under
        // $.data.data.
        mockMvc.perform(post("/api/basket/check").with(csrf()).param("checkList[0].libNo", "141001").param("checkList[0].accessionNo", "EM1"))
                .andExpect(jsonPath("$.data.data[0].loan_status").value("대출중"));
        // verify fails the test if the expected call was never made.
        server.verify();

        mockMvc.perform(get("/api/basket/phone").session(signIn(1002))).andExpect(jsonPath("$.data").value(1));
    }

    /**
     * Reads each book's library number and basket key back from the table, so the indexed
     * checkList entries match the stored rows; the delivery note is the same every time.
     */
    private MockHttpServletRequestBuilder apply(String... accssNos) {
        MockHttpServletRequestBuilder request = post("/api/basket/apply").with(csrf()).param("postNote", "문 앞");
        for (int i = 0; i < accssNos.length; i++) {
            Long libNo = jdbcTemplate.queryForObject("SELECT PBL_NO_UC FROM POST_BASKET WHERE ACCSS_NO = ?", Long.class, accssNos[i]);
            request.param("checkList[" + i + "].libNo", String.valueOf(libNo))
                    .param("checkList[" + i + "].basketKey", String.valueOf(basketKey(accssNos[i])))
                    .param("checkList[" + i + "].accessionNo", accssNos[i]);
        }
        return request;
    }

    /**
     * Inserts an active (type Y) basket row directly, bypassing the add endpoint and its checks.
     */
    private void basket(long userKey, long pblNo, int libNo, String accssNo, String title) {
        jdbcTemplate.update("INSERT INTO POST_BASKET (CB_USER_KEY, PBL_NO, PBL_NO_UC, ACCSS_NO, BOOK_TITLE, TYPE) VALUES (?, ?, ?, ?, ?, 'Y')",
                userKey, pblNo, libNo, accssNo, title);
    }

    @Test
    void applyWritesPostNumberBooksLogsAndSendsAlimTalk() throws Exception {
        basket(1002, 1, 141001, "EM1", "데미안");
        basket(1002, 1, 141001, "EM2", "소년이 온다");
        MockRestServiceServer kdot = MockRestServiceServer.bindTo(restTemplate).build();
        // Expects one alimtalk call with this template code. Its second template value sums up two
        // titles as the first title plus a count of the rest.
        kdot.expect(requestTo("http://localhost:8089/kdot/alimtalk"))
                .andExpect(MockRestRequestMatchers.jsonPath("$.templateCode").value("SJB_247595"))
                .andExpect(MockRestRequestMatchers.jsonPath("$.templateData[1]").value("데미안 외 1권"))
                .andRespond(withSuccess());

        mockMvc.perform(apply("EM1", "EM2").session(signIn(1002))).andExpect(status().isOk());

        kdot.verify();
        // One delivery number in status 01 is created for both books.
        assertThat(jdbcTemplate.queryForList("SELECT POST_STATUS_NUMBER_KEY FROM POST_NUMBER WHERE CB_USER_KEY = 1002", String.class))
                .containsExactly("01");
        // Each book gets its own POST_BOOK row at A00 and a log row, and every basket row of the
        // member ends as type N.
        assertThat(jdbcTemplate.queryForList("SELECT POST_STATUS_BOOK_KEY FROM POST_BOOK WHERE CB_USER_KEY = 1002", String.class))
                .containsExactly("A00", "A00");
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM POST_BOOK_LOG WHERE CB_USER_KEY = 1002", Integer.class)).isEqualTo(2);
        assertThat(jdbcTemplate.queryForList("SELECT TYPE FROM POST_BASKET WHERE CB_USER_KEY = 1002", String.class)).containsOnly("N");
    }

    @Test
    void applyOfDuruMemberSendsSms() throws Exception {
        // Member 1003 with library 141102 takes the SMS path instead of alimtalk.
        basket(1003, 4, 141102, "EM3", "어린 왕자");
        MockRestServiceServer kdot = MockRestServiceServer.bindTo(restTemplate).build();
        // The SMS text is matched word for word, including the member's name and the title.
        kdot.expect(requestTo("http://localhost:8089/kdot/sms"))
                .andExpect(MockRestRequestMatchers.jsonPath("$.message").value("이두루님께서 신청하신 도서 어린 왕자의 택배 신청이 완료되었습니다."))
                .andRespond(withSuccess());

        mockMvc.perform(apply("EM3").session(signIn(1003))).andExpect(status().isOk());

        kdot.verify();
        // Books applied for by this member are stored with user type D.
        assertThat(jdbcTemplate.queryForObject("SELECT POST_USER_TYPE FROM POST_BOOK WHERE CB_USER_KEY = 1003", String.class)).isEqualTo("D");
    }

    @Test
    void applyRefusedOverQuotaOrAtStoppedLibrary() throws Exception {
        basket(1002, 1, 141001, "EM1", "데미안");
        basket(1002, 1, 141001, "EM2", "소년이 온다");
        MockHttpSession session = signIn(1002);

        // Setting every quarter's mylife book limit to 1 makes a two-book apply exceed it.
        jdbcTemplate.update("UPDATE POST_QUARTER SET POST_MYLIFE_BOOK_CNT = 1");
        mockMvc.perform(apply("EM1", "EM2").session(session))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("신청 가능한 도서 권수를 초과하였습니다."));

        // A single book fits the limit, so the 400 here comes from the stop on library key 1, and
        // its message quotes the stop reason.
        stopLibrary(1);
        mockMvc.perform(apply("EM1").session(session))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value(org.hamcrest.Matchers.containsString("중단 사유 : 장서 점검")));
    }
}
