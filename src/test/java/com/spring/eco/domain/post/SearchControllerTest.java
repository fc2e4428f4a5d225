/*
 * Integration tests for the search endpoints: the user's region and libraries, catalog search with
 * covers, and suggested words. The external catalog and suggest APIs are answered by a
 * MockRestServiceServer bound to the shared RestTemplate, and requests must follow the stubbed
 * order. The book search expects one catalog request and then one thumbnail request per result; a
 * failed thumbnail still yields a result with a default image. The class writes nothing to the
 * database.
 */
package com.spring.eco.domain.post;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.queryParam;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withServerError;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.spring.eco.IntegrationTest;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.RestTemplate;

class SearchControllerTest extends IntegrationTest {

    private static final String API = "http://localhost:8089";

    @Autowired
    private RestTemplate restTemplate;

    @Test
    void myRegionAndLibraries() throws Exception {
        MockHttpSession session = signIn(1002);
        // The region name comes from the signed-in user 1002.
        mockMvc.perform(get("/api/post/search/user/region").session(session))
                .andExpect(jsonPath("$.data").value("수원시"));
        // User 1002's libraries come back with pblNoUc in the order 141002, 141001.
        mockMvc.perform(get("/api/post/search/user/lib").session(session))
                .andExpect(jsonPath("$.data[*].pblNoUc", contains(141002, 141001)));
        // Without a session, the request is refused with 409 and the login-required message rather
        // than an empty list.
        mockMvc.perform(get("/api/post/search/user/lib"))
                .andExpect(status().isConflict())
                .andExpect(jsonPath("$.message").value("로그인이 필요합니다."));
    }

    @Test
    void searchBookWithCoversOrDefaultCover() throws Exception {
        MockHttpSession session = signIn(1002);
        MockRestServiceServer server = MockRestServiceServer.bindTo(restTemplate).build();
        // queryParam reads the values from the encoded request URI, so they are written here in
        // percent-encoded form.
        server.expect(requestTo(startsWith(API + "/api/ggunion/catalog/searchList")))
                .andExpect(queryParam("title_search", "%EB%8D%B0%EB%AF%B8%EC%95%88"))
                .andExpect(queryParam("duruex_jiyuk", "%EC%88%98%EC%9B%90%EC%8B%9C"))
                .andRespond(withSuccess("{\"total\":12,\"data\":[{\"abbr_id\":\"A0004\",\"isbn\":\"111\",\"title\":\"<b>데미안</b>\"},"
                        + "{\"abbr_id\":\"A0009\",\"isbn\":\"222\",\"title\":\"데미안 2\"}]}", MediaType.APPLICATION_JSON));
        server.expect(requestTo(API + "/api/ggunion/catalog/thumbnail?isbn=111"))
                .andRespond(withSuccess("{\"data\":[\"http://img/111.png\"]}", MediaType.APPLICATION_JSON));
        // The second thumbnail fails with 500. The search still succeeds: that item gets the
        // default cover, and thumbnailError is set to true.
        server.expect(requestTo(API + "/api/ggunion/catalog/thumbnail?isbn=222")).andRespond(withServerError());

        // A total of 12 gives 2 pages, and the title is returned with its <b> tags removed.
        mockMvc.perform(get("/api/post/search/book").param("searchInfo", "title").param("searchTxt", "데미안")
                        .param("regionName", "수원시").session(session))
                .andExpect(jsonPath("$.data.total").value(12))
                .andExpect(jsonPath("$.data.pagination.pageCnt").value(2))
                .andExpect(jsonPath("$.data.data[0].title").value("데미안"))
                .andExpect(jsonPath("$.data.data[0].imgUrl[0]").value("http://img/111.png"))
                .andExpect(jsonPath("$.data.data[1].imgUrl").value("/static/img/noimg.png"))
                .andExpect(jsonPath("$.data.thumbnailError").value(true));
        server.verify();

        // 11쪽 이후 결과도 더 보기로 이어진다
        server.reset();
        // With 250 results, page 10 is not the last, so pagination.next is true.
        server.expect(requestTo(startsWith(API + "/api/ggunion/catalog/searchList")))
                .andRespond(withSuccess("{\"total\":250,\"data\":[]}", MediaType.APPLICATION_JSON));
        mockMvc.perform(get("/api/post/search/book").param("searchInfo", "title").param("searchTxt", "데미안")
                        .param("regionName", "수원시").param("page", "10").session(session))
                .andExpect(jsonPath("$.data.pagination.next").value(true));
        server.verify();
    }

    @Test
    void suggestWords() throws Exception {
        MockRestServiceServer server = MockRestServiceServer.bindTo(restTemplate).build();
        // Each inner array of the suggest response is one suggestion: the first element is the
        // word and an optional second element is its info.
        server.expect(requestTo(startsWith(API + "/ksf/api/suggest")))
                .andExpect(queryParam("term", "%EC%96%B4"))
                .andRespond(withSuccess("{\"suggestions\":[[[\"어린 왕자\",\"생텍쥐페리\"],[\"어른\"]]]}", MediaType.APPLICATION_JSON));

        // 어른 has no second element, so its suggInfo is an empty string.
        mockMvc.perform(get("/api/post/search/suggest").param("searchTxt", "어"))
                .andExpect(jsonPath("$.data[*].suggWord", contains("어린 왕자", "어른")))
                .andExpect(jsonPath("$.data[*].suggInfo", contains("생텍쥐페리", "")));
        server.verify();
    }
}
