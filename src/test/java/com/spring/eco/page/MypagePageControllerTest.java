/*
 * Integration tests that check which view each my-page URL renders. The form pages render without
 * a session, while the join-list and re-join pages depend on whether a user is signed in and on
 * the signed-in user.
 */
package com.spring.eco.page;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.spring.eco.IntegrationTest;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;

class MypagePageControllerTest extends IntegrationTest {

    @Test
    void formPagesRender() throws Exception {
        // These three form pages render with status 200 and no session.
        mockMvc.perform(get("/page/mypage/join")).andExpect(status().isOk()).andExpect(view().name("mypage/join"));
        mockMvc.perform(get("/page/mypage/reqList")).andExpect(status().isOk()).andExpect(view().name("mypage/reqList"));
        mockMvc.perform(get("/page/mypage/edit")).andExpect(status().isOk()).andExpect(view().name("mypage/edit"));
    }

    @Test
    void myServicePageByStatus() throws Exception {
        // Without a session, the login view is rendered instead of the page.
        mockMvc.perform(get("/page/mypage/join-list")).andExpect(view().name("common/login"));
        // User 1002 gets the join list, and its data model attribute has pblName 수원중앙도서관.
        mockMvc.perform(get("/page/mypage/join-list").session(signIn(1002)))
                .andExpect(view().name("mypage/joinList"))
                .andExpect(model().attribute("data", Matchers.hasProperty("pblName", Matchers.is("수원중앙도서관"))));
        // User 1007 is sent to the joinWaiting view from both my-page URLs.
        mockMvc.perform(get("/page/mypage/join-list").session(signIn(1007))).andExpect(view().name("joinWaiting"));
    }

    @Test
    void rejoinPageByStatus() throws Exception {
        mockMvc.perform(get("/page/mypage/re-join")).andExpect(view().name("common/login"));
        mockMvc.perform(get("/page/mypage/re-join").session(signIn(1006))).andExpect(view().name("mypage/rejoin"));
        mockMvc.perform(get("/page/mypage/re-join").session(signIn(1007))).andExpect(view().name("joinWaiting"));
        // User 1001 gets the rejoin page, the same as user 1006.
        mockMvc.perform(get("/page/mypage/re-join").session(signIn(1001))).andExpect(view().name("mypage/rejoin"));
    }
}
