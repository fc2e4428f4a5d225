/*
 * Integration tests for the delivery status API: counters and ongoing or rejected lists, per-book
 * cancellation, returning a delivered parcel, and reading or changing recipient details. Each test
 * seeds a delivery number and its books for member 1002 through postNumber, signs in, calls the
 * endpoint, then reads status and log rows back with JdbcTemplate. Everything a test inserts is
 * rolled back when it ends.
 */
package com.spring.eco.domain.basket;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.spring.eco.IntegrationTest;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.transaction.annotation.Transactional;

@Transactional
class StatusControllerTest extends IntegrationTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /** 1002 의 택배 접수 (상태 postStatus) 와 그 도서들 (도서 상태 bookStatuses) */
    private long postNumber(String postStatus, String... bookStatuses) {
        // The key holder and a prepared statement naming the key column let the generated
        // POST_NUMBER_KEY be read back.
        GeneratedKeyHolder key = new GeneratedKeyHolder();
        jdbcTemplate.update(con -> {
            var statement = con.prepareStatement("INSERT INTO POST_NUMBER (CB_USER_KEY, PBL_NO, POST_USER_TYPE, POST_STATUS_NUMBER_KEY, USER_NAME) "
                    + "VALUES (1002, 1, 'M', ?, '김내첫')", new String[] {"POST_NUMBER_KEY"});
            statement.setString(1, postStatus);
            return statement;
        }, key);
        // getKey throws when more than one key comes back, which is why only the one column is
        // requested.
        long postNumberKey = key.getKey().longValue();
        // Titles are '책' plus the index in argument order, and bookKey and the assertions rely on
        // this.
        for (int i = 0; i < bookStatuses.length; i++) {
            jdbcTemplate.update("INSERT INTO POST_BOOK (POST_NUMBER_KEY, POST_USER_TYPE, CB_USER_KEY, PBL_NO, BOOK_TITLE, POST_STATUS_BOOK_KEY) "
                    + "VALUES (?, 'M', 1002, 1, ?, ?)", postNumberKey, "책" + i, bookStatuses[i]);
        }
        return postNumberKey;
    }

    /**
     * Titles are unique within one delivery, so the lookup yields one key.
     */
    private String bookKey(long postNumberKey, String title) {
        return jdbcTemplate.queryForObject("SELECT POST_BOOK_KEY FROM POST_BOOK WHERE POST_NUMBER_KEY = ? AND BOOK_TITLE = ?",
                String.class, postNumberKey, title);
    }

    private String postStatus(long postNumberKey) {
        return jdbcTemplate.queryForObject("SELECT POST_STATUS_NUMBER_KEY FROM POST_NUMBER WHERE POST_NUMBER_KEY = ?", String.class, postNumberKey);
    }

    @Test
    void countersAndLists() throws Exception {
        // The A00 book counts as applied and is listed as ongoing; the N01 book shows only under
        // rejected.
        postNumber("01", "A00", "N01");
        MockHttpSession session = signIn(1002);
        mockMvc.perform(get("/api/basket/status/cnt").session(session))
                .andExpect(jsonPath("$.data.applyBookCnt").value(1))
                .andExpect(jsonPath("$.data.applyPostCnt").value(1))
                .andExpect(jsonPath("$.data.applyLibList").value("수원중앙도서관"))
                .andExpect(jsonPath("$.data.quartCount.postMylifeBookCnt").value(10));
        mockMvc.perform(get("/api/basket/status/ong").session(session))
                .andExpect(jsonPath("$.data[*].bookTitle", contains("책0")))
                .andExpect(jsonPath("$.data[0].postStatusBookKeyStr").value("신청"));
        mockMvc.perform(get("/api/basket/status/reject").session(session))
                .andExpect(jsonPath("$.data[*].bookTitle", contains("책1")));
    }

    @Test
    void cancelClosesPostNumberWhenNothingLeft() throws Exception {
        long post = postNumber("01", "A00", "A00");
        MockHttpSession session = signIn(1002);

        // Cancelling one of two open books leaves the delivery at 01.
        mockMvc.perform(post("/api/basket/status/cancel").with(csrf()).param("postBookArr", bookKey(post, "책0")).session(session)).andExpect(status().isOk());
        assertThat(postStatus(post)).isEqualTo("01");

        // Cancelling the last open book closes the delivery as 07. It writes N01 to that book's
        // log and 07 to the delivery log.
        mockMvc.perform(post("/api/basket/status/cancel").with(csrf()).param("postBookArr", bookKey(post, "책1")).session(session)).andExpect(status().isOk());
        assertThat(postStatus(post)).isEqualTo("07");
        assertThat(jdbcTemplate.queryForList("SELECT STATUS_CODE FROM POST_BOOK_LOG WHERE POST_BOOK_KEY = ?", String.class, bookKey(post, "책1")))
                .containsExactly("N01");
        assertThat(jdbcTemplate.queryForObject("SELECT STATUS_CODE FROM POST_NUMBER_LOG WHERE POST_NUMBER_KEY = ?", String.class, post)).isEqualTo("07");

        // Cancelling the same book again is refused with 400 and the not-found message.
        mockMvc.perform(post("/api/basket/status/cancel").with(csrf()).param("postBookArr", bookKey(post, "책1")).session(session))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("존재하지 않는 택배 도서 신청 번호 입니다."));
    }

    @Test
    void returnOfDeliveredPostNumber() throws Exception {
        // The delivery is at 04 with a single book at Y00.
        long post = postNumber("04", "Y00");
        MockHttpSession session = signIn(1002);

        // The return moves the delivery to 05, and the book's log holds Y00.
        mockMvc.perform(post("/api/basket/status/return").with(csrf()).param("postNumberArr", String.valueOf(post)).session(session)).andExpect(status().isOk());
        assertThat(postStatus(post)).isEqualTo("05");
        assertThat(jdbcTemplate.queryForList("SELECT STATUS_CODE FROM POST_BOOK_LOG WHERE POST_BOOK_KEY = ?", String.class, bookKey(post, "책0")))
                .containsExactly("Y00");

        // Returning the same delivery a second time is refused with 400.
        mockMvc.perform(post("/api/basket/status/return").with(csrf()).param("postNumberArr", String.valueOf(post)).session(session))
                .andExpect(status().isBadRequest());
    }

    @Test
    void readAndChangeDeliveryInfo() throws Exception {
        long post = postNumber("01", "A00", "A00");
        MockHttpSession session = signIn(1002);

        // Reading details gives the stored recipient name and the book titles joined by a comma
        // and a space.
        mockMvc.perform(post("/api/basket/status/user").with(csrf()).param("postNumberKey", String.valueOf(post)).session(session))
                .andExpect(jsonPath("$.data.userName").value("김내첫"))
                .andExpect(jsonPath("$.data.postBooklist").value("책0, 책1"));
        // userMobile is sent but only the name and note are checked afterwards; postMemo is stored
        // as POST_NOTE.
        mockMvc.perform(post("/api/basket/status/user/info").with(csrf()).param("postNumberKey", String.valueOf(post)).param("userName", "김받는")
                        .param("userMobile", "010-2222-3333").param("postMemo", "경비실").session(session))
                .andExpect(status().isOk());
        assertThat(jdbcTemplate.queryForMap("SELECT USER_NAME, POST_NOTE FROM POST_NUMBER WHERE POST_NUMBER_KEY = ?", post))
                .containsEntry("USER_NAME", "김받는").containsEntry("POST_NOTE", "경비실");

        // Another member asking for this delivery gets 409 and the mismatch message.
        mockMvc.perform(post("/api/basket/status/user").with(csrf()).param("postNumberKey", String.valueOf(post)).session(signIn(1003)))
                .andExpect(status().isConflict())
                .andExpect(jsonPath("$.message").value("사용자 정보가 일치하지 않습니다."));
    }
}
