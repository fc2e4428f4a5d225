/*
 * Tests the member info endpoints: reading one's own info, choosing a library, joining, rejoining,
 * editing, downloading service documents and listing participating libraries. service builds the
 * shared form, and postUser reads back the member row for assertions. Joining and rejoining must
 * notify the member through the mocked kdot service. Each of those tests binds a fresh
 * MockRestServiceServer to the RestTemplate, declares the expected request and calls verify once
 * the endpoint returns. Rollback undoes database changes, but the document download test writes a
 * real file and deletes it itself.
 */
package com.spring.eco.domain.info;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.jsonPath;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.method;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.spring.eco.IntegrationTest;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.result.MockMvcResultMatchers;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.client.RestTemplate;

@Transactional
class InfoControllerTest extends IntegrationTest {

    /**
     * Base of the mocked kdot service; expected request URLs are built from it.
     */
    private static final String KDOT = "http://localhost:8089/kdot";

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private RestTemplate restTemplate;

    /**
     * Builds the form shared by join, rejoin and edit: CSRF, service type M, member key, library,
     * zip code and fixed address lines. The caller adds the session.
     */
    private MockHttpServletRequestBuilder service(String path, long userKey, long pblNo, String zipCode) {
        return post(path).with(csrf()).param("postUserType", "M").param("cbUserKey", String.valueOf(userKey)).param("pblNo", String.valueOf(pblNo))
                .param("postUserZipCode", zipCode).param("postUserAddress1", "경기도 수원시 새주소").param("postUserAddress2", "1호");
    }

    /**
     * Reads the member's whole POST_USER row as a column map for entry assertions.
     */
    private Map<String, Object> postUser(long userKey) {
        return jdbcTemplate.queryForMap("SELECT * FROM POST_USER WHERE CB_USER_KEY = ?", userKey);
    }

    @Test
    void myInfoWithDecryptedName() throws Exception {
        MockHttpSession session = signIn(1002);
        // The stored name comes back readable, and the type code is shown as display text.
        mockMvc.perform(get("/api/info").session(session))
                .andExpect(MockMvcResultMatchers.jsonPath("$.data.userInfo.cbUserName").value("김내첫"))
                .andExpect(MockMvcResultMatchers.jsonPath("$.data.userInfo.postUserTypeStr").value("내 생애 첫 도서관"));
        mockMvc.perform(get("/api/info/mypage").session(session))
                .andExpect(MockMvcResultMatchers.jsonPath("$.data.pblName").value("수원중앙도서관"));
        // Without a session the info endpoint returns 409.
        mockMvc.perform(get("/api/info")).andExpect(status().isConflict());
    }

    @Test
    void librariesToJoinLeaveOutStoppedOnes() throws Exception {
        // Library 2 gets a stop window covering now, so member 1001's join list for type M keeps
        // only library 1.
        jdbcTemplate.update("INSERT INTO POST_STOP (PBL_NO, POST_STOP_USER_START, POST_STOP_USER_END) VALUES (2, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY)");
        mockMvc.perform(get("/api/info/libList/M").session(signIn(1001)))
                .andExpect(MockMvcResultMatchers.jsonPath("$.data[*].pblNo", contains(1)));
    }

    @Test
    void joinWritesServiceLogAddressAndSendsAlimTalk() throws Exception {
        // Binding replaces the RestTemplate's request factory, so any unexpected call fails, and
        // verify fails if the expected one never happened.
        MockRestServiceServer kdot = MockRestServiceServer.bindTo(restTemplate).build();
        // Expects one POST to alimtalk with the template code, the library name as the first
        // template value and the member's phone.
        kdot.expect(requestTo(KDOT + "/alimtalk")).andExpect(method(HttpMethod.POST))
                .andExpect(jsonPath("$.templateCode").value("SJB_247590"))
                .andExpect(jsonPath("$.templateData[0]").value("수원중앙도서관"))
                .andExpect(jsonPath("$.phone").value("010-1111-1001"))
                .andRespond(withSuccess());

        mockMvc.perform(service("/api/info/post-service", 1001, 1, "16210").session(signIn(1001))).andExpect(status().isOk());

        kdot.verify();
        // Joining sets status A and library 1, writes a JOIN log and copies the zip code into the
        // member table.
        assertThat(postUser(1001)).containsEntry("POST_USER_SERVICE_STATUS", "A").containsEntry("PBL_NO", 1L);
        assertThat(jdbcTemplate.queryForObject("SELECT LOG_TYPE FROM POST_USER_LOG WHERE CB_USER_KEY = 1001", String.class)).isEqualTo("JOIN");
        assertThat(jdbcTemplate.queryForObject("SELECT CB_ZIPCODE FROM CYBER_USER_TBL WHERE CB_USER_KEY = 1001", String.class)).isEqualTo("16210");
    }

    @Test
    void rejectedMemberJoinsAgainAndGetsSms() throws Exception {
        MockRestServiceServer kdot = MockRestServiceServer.bindTo(restTemplate).build();
        // For member 1007 the app sends an SMS naming the library and service instead of an
        // alimtalk.
        kdot.expect(requestTo(KDOT + "/sms"))
                .andExpect(jsonPath("$.message").value("수원중앙도서관으로 내 생애 첫 도서관 서비스 신청이 되었습니다."))
                .andRespond(withSuccess());

        mockMvc.perform(service("/api/info/post-service", 1007, 1, "16510").session(signIn(1007))).andExpect(status().isOk());

        kdot.verify();
        // Joining again sets type M and status A and clears the reject note.
        assertThat(postUser(1007)).containsEntry("POST_USER_SERVICE_TYPE", "M").containsEntry("POST_USER_SERVICE_STATUS", "A")
                .containsEntry("POST_USER_REJECT_NOTE", null);
    }

    @Test
    void joinRefusedByValidator() throws Exception {
        // Library 3 with this zip code is refused as outside the member's region. The next call is
        // refused because member 1002 already has a join record.
        mockMvc.perform(service("/api/info/post-service", 1001, 3, "13100").session(signIn(1001)))
                .andExpect(status().isBadRequest())
                .andExpect(MockMvcResultMatchers.jsonPath("$.message").value("통합 홈페이지의 지역정보와 일치하지 않는 지역입니다."));
        mockMvc.perform(service("/api/info/post-service", 1002, 1, "16300").session(signIn(1002)))
                .andExpect(status().isBadRequest())
                .andExpect(MockMvcResultMatchers.jsonPath("$.message").value("이미 택배 서비스에 가입 이력이 존재합니다."));
    }

    @Test
    void expiredMylifeMemberRejoins() throws Exception {
        MockRestServiceServer kdot = MockRestServiceServer.bindTo(restTemplate).build();
        kdot.expect(requestTo(KDOT + "/alimtalk")).andRespond(withSuccess());

        // Rejoining member 1006 at library 2 sets status A and clears the end date.
        mockMvc.perform(service("/api/info/rejoin-service", 1006, 2, "16400").session(signIn(1006))).andExpect(status().isOk());

        kdot.verify();
        assertThat(postUser(1006)).containsEntry("POST_USER_SERVICE_STATUS", "A").containsEntry("PBL_NO", 2L).containsEntry("POST_USER_MYLIFE_END", null);
    }

    @Test
    void editLibraryUnlessDeliveryRuns() throws Exception {
        MockHttpSession session = signIn(1002);
        // The edit moves member 1002 to library 2, keeps status Y and logs CHANGE.
        mockMvc.perform(service("/api/info/edit", 1002, 2, "16310").session(session)).andExpect(status().isOk());
        assertThat(postUser(1002)).containsEntry("PBL_NO", 2L).containsEntry("POST_USER_SERVICE_STATUS", "Y");
        assertThat(jdbcTemplate.queryForObject("SELECT LOG_TYPE FROM POST_USER_LOG WHERE CB_USER_KEY = 1002", String.class)).isEqualTo("CHANGE");

        // A POST_NUMBER row with status 02 counts as a delivery in progress, so the next edit is
        // refused with 409.
        jdbcTemplate.update("INSERT INTO POST_NUMBER (CB_USER_KEY, POST_STATUS_NUMBER_KEY) VALUES (1002, '02')");
        mockMvc.perform(service("/api/info/edit", 1002, 1, "16310").session(session))
                .andExpect(status().isConflict())
                .andExpect(MockMvcResultMatchers.jsonPath("$.message").value("현재 진행중인 택배 서비스가 존재합니다. <br> 택배 서비스를 종료 후 변경해주세요."));
    }

    @Test
    void downloadServiceDocument() throws Exception {
        // Writes the file the endpoint serves for postType D and docType P. The finally block
        // deletes it even when the assertions fail.
        Path file = Path.of("/was_data/upload/post/duruserviceinfo.pdf");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "manual");
        try {
            mockMvc.perform(get("/api/info/download").param("postType", "D").param("docType", "P"))
                    .andExpect(status().isOk())
                    .andExpect(header().string("Content-Disposition", org.hamcrest.Matchers.containsString(".pdf")));
        } finally {
            Files.delete(file);
        }
        // Once the file is gone, the same request gives 404.
        mockMvc.perform(get("/api/info/download").param("postType", "D").param("docType", "P"))
                .andExpect(status().isNotFound());
    }

    @Test
    void participatingLibrariesAndCities() throws Exception {
        // With a page size of 3, four libraries exist but only three rows come back. cityCnt and
        // libCnt count across all pages.
        mockMvc.perform(get("/api/info/join-lib").param("sizePerPage", "3"))
                .andExpect(MockMvcResultMatchers.jsonPath("$.data.pagination.totalCnt").value(4))
                .andExpect(MockMvcResultMatchers.jsonPath("$.data.listData.length()").value(3))
                .andExpect(MockMvcResultMatchers.jsonPath("$.data.cityCnt").value(2))
                .andExpect(MockMvcResultMatchers.jsonPath("$.data.libCnt").value(4));
        // Regions must come back in exactly this order.
        mockMvc.perform(get("/api/info/city"))
                .andExpect(MockMvcResultMatchers.jsonPath("$.data[*].regionName", contains("성남시", "수원시")));
        // city-post is expected to return exactly ten entries.
        mockMvc.perform(get("/api/info/city-post"))
                .andExpect(MockMvcResultMatchers.jsonPath("$.data.length()").value(10));
    }
}
