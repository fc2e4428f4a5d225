/*
 * Integration tests for the book-detail endpoints, which call an external catalog API through the
 * shared RestTemplate. A MockRestServiceServer answers those calls, and because it is built with
 * default settings, requests must arrive in the order they are expected. The copies test first
 * resolves a region name to a code from the region list. It then searches holdings with that code
 * and joins the copies found there with the signed-in user's basket rows and the active stops in
 * the database.
 */
package com.spring.eco.domain.post;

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
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.client.RestTemplate;

@Transactional
class BookDetailControllerTest extends IntegrationTest {

    /**
     * Base URL that the stubbed requests are matched against.
     */
    private static final String API = "http://localhost:8089";
    /**
     * Region list with codes and names. The name in the request path is looked up here, and a name
     * that is not listed fails (see unknownRegionIsError).
     */
    private static final String REGIONS = "{\"data\":[{\"cd\":\"41110\",\"cd_nm\":\"수원시\"},{\"cd\":\"41130\",\"cd_nm\":\"성남시\"}]}";

    @Autowired
    private RestTemplate restTemplate;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void copiesOfRegionWithMyBasketAndStop() throws Exception {
        jdbcTemplate.update("INSERT INTO POST_BASKET (CB_USER_KEY, PBL_NO, PBL_NO_UC, ACCSS_NO, TYPE) VALUES (1002, 1, 141001, 'EM1', 'A')");
        // The basket key is read back because the column is generated, and the response must echo
        // it for the matching copy.
        Long basketKey = jdbcTemplate.queryForObject("SELECT MAX(POST_BASKET_KEY) FROM POST_BASKET", Long.class);
        // The stop on PBL_NO 2 covers the current time, so that library's copy is flagged as
        // stopped.
        jdbcTemplate.update("INSERT INTO POST_STOP (PBL_NO, POST_STOP_USER_START, POST_STOP_USER_END) VALUES (2, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY)");
        MockHttpSession session = signIn(1002);

        MockRestServiceServer server = MockRestServiceServer.bindTo(restTemplate).build();
        // The region list must be fetched before the holdings search, because the search expects
        // region_code 41110, which is the code listed for 수원시.
        server.expect(requestTo(startsWith(API + "/api/ggunion/mng/cd/list"))).andRespond(withSuccess(REGIONS, MediaType.APPLICATION_JSON));
        server.expect(requestTo(startsWith(API + "/api/ggunion/book/searchList")))
                .andExpect(queryParam("region_code", "41110"))
                .andExpect(queryParam("duru_ext_yn", "Y"))
                .andRespond(withSuccess("{\"data\":[{\"lib_no\":141001,\"accession_no\":\"EM1\"},{\"lib_no\":141002,\"accession_no\":\"EM2\"}]}",
                        MediaType.APPLICATION_JSON));

        // The copy 141001/EM1 matches the basket row, so it carries that basket's key and type
        // with stopYn 0. The copy 141002 has no basket (empty basket_key), and it gets stopYn 1
        // from the active stop on PBL_NO 2.
        mockMvc.perform(get("/api/post/book/detail/A0001/수원시").session(session))
                .andExpect(jsonPath("$.data.data[0].basket_key").value(basketKey))
                .andExpect(jsonPath("$.data.data[0].pbl_no").value(1))
                .andExpect(jsonPath("$.data.data[0].stopYn").value(0))
                .andExpect(jsonPath("$.data.data[0].basket_type").value("A"))
                .andExpect(jsonPath("$.data.data[1].basket_key").value(""))
                .andExpect(jsonPath("$.data.data[1].pbl_no").value(2))
                .andExpect(jsonPath("$.data.data[1].stopYn").value(1));
        server.verify();
    }

    @Test
    void unknownRegionIsError() throws Exception {
        MockHttpSession session = signIn(1002);
        // Only the region-list call is expected; the holdings search is never reached, so there is
        // nothing to verify afterwards.
        MockRestServiceServer server = MockRestServiceServer.bindTo(restTemplate).build();
        server.expect(requestTo(startsWith(API + "/api/ggunion/mng/cd/list"))).andRespond(withSuccess(REGIONS, MediaType.APPLICATION_JSON));

        // 서울시 is not in REGIONS, so the request ends with 409 and the region-lookup failure
        // message.
        mockMvc.perform(get("/api/post/book/detail/A0001/서울시").session(session))
                .andExpect(status().isConflict())
                .andExpect(jsonPath("$.message").value("지역코드 조회에 실패했습니다."));
    }

    @Test
    void bookInfoWithCover() throws Exception {
        MockRestServiceServer server = MockRestServiceServer.bindTo(restTemplate).build();
        // requestTo with a plain String matches the whole URI, so the query must be exactly
        // abbr_id=A0003.
        server.expect(requestTo(API + "/api/ggunion/catalog/searchList?abbr_id=A0003"))
                .andRespond(withSuccess("{\"total\":1,\"data\":[{\"abbr_id\":\"A0003\",\"isbn\":\"333\",\"title\":\"코스모스\"}]}", MediaType.APPLICATION_JSON));
        // The thumbnail request uses the isbn from the catalog result (333), and its URL list
        // becomes the item's imgUrl.
        server.expect(requestTo(API + "/api/ggunion/catalog/thumbnail?isbn=333"))
                .andRespond(withSuccess("{\"data\":[\"http://img/333.png\"]}", MediaType.APPLICATION_JSON));

        mockMvc.perform(get("/api/post/book/bookInfo").param("abbrId", "A0003"))
                .andExpect(jsonPath("$.data.data[0].title").value("코스모스"))
                .andExpect(jsonPath("$.data.data[0].imgUrl[0]").value("http://img/333.png"));
        server.verify();
    }
}
