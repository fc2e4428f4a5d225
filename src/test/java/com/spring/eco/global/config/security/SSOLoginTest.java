/*
 * Integration tests for SSO sign-in and logout. Sign-in takes two requests on the same session.
 * GET /page/sso renders a move page with a state value, and POST /login/sso must bring back that
 * state together with a valid token. On success, the security context is saved in the session, the
 * session id changes and an access-log row is added. On failure, the response is 401 with an error
 * code and no context is saved.
 */
package com.spring.eco.global.config.security;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.spring.eco.IntegrationTest;
import com.spring.eco.domain.user.util.UserInfoUtil;
import com.spring.eco.global.model.LoginUser;
import com.spring.eco.global.utils.jwt.SSOTokenUtil;
import com.spring.eco.global.utils.jwt.consts.SSOInfo;
import com.spring.eco.global.utils.jwt.model.SSOUser;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.test.web.servlet.MvcResult;

class SSOLoginTest extends IntegrationTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void signInKeepsUserInSessionAndLogsAccess() throws Exception {
        // The log count is taken before sign-in so the test can check that exactly one row is
        // added.
        Integer logsBefore = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM CYBER_ACCESS_LOG_TBL WHERE CB_USER_KEY = 1002", Integer.class);

        MockHttpSession session = new MockHttpSession();
        String token = SSOTokenUtil.generateJwtToken(new SSOUser(1002), SSOInfo.DELIVERY_BOOK_KEY);
        // The GET puts the redirect target and a fresh state into the model; the state is needed
        // for the POST.
        MvcResult page = mockMvc.perform(get("/page/sso").param("token", token).param("rd", "/page/basket").session(session)).andReturn();
        assertThat(page.getModelAndView().getViewName()).isEqualTo("sso/move");
        assertThat(page.getModelAndView().getModel()).containsEntry("rd", "/page/basket");
        // The id is kept so the test can check that sign-in issues a new session id.
        String sessionIdBefore = session.getId();

        // The POST must carry the state from the move page, a CSRF token and the User-Agent
        // header, on the same session.
        mockMvc.perform(post("/login/sso").with(csrf()).param("token", token).header("User-Agent", USER_AGENT)
                        .param("state", (String) page.getModelAndView().getModel().get("state")).session(session))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.data").value("OK"));

        SecurityContext context = (SecurityContext) session.getAttribute("SPRING_SECURITY_CONTEXT");
        LoginUser loginUser = UserInfoUtil.getLoginUser(context.getAuthentication());
        assertThat(loginUser.getUuid()).isEqualTo(1002);
        assertThat(loginUser.getUserName()).isEqualTo("김내첫");
        assertThat(loginUser.getPostTypeCode()).isEqualTo("M");
        // A changed id shows the session was replaced during sign-in.
        assertThat(session.getId()).isNotEqualTo(sessionIdBefore);
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM CYBER_ACCESS_LOG_TBL WHERE CB_USER_KEY = 1002", Integer.class))
                .isEqualTo(logsBefore + 1);
    }

    @Test
    void signInFailuresAnswerUnauthorized() throws Exception {
        String token = SSOTokenUtil.generateJwtToken(new SSOUser(1001), SSOInfo.DELIVERY_BOOK_KEY);
        String otherSiteToken = SSOTokenUtil.generateJwtToken(new SSOUser(1001), SSOInfo.HOME_PAGE_KEY);
        // Built directly with Jwts, with an expiry 60000 ms (one minute) in the past.
        String expiredToken = Jwts.builder().setSubject("1001").setExpiration(new Date(System.currentTimeMillis() - 60000))
                .signWith(SignatureAlgorithm.HS256, SSOInfo.DELIVERY_BOOK_KEY.getBytes(StandardCharsets.UTF_8)).compact();

        // A state that does not match the session's state fails even though the token is valid.
        assertSignInFails(token, "wrong-state", "LA01");
        assertSignInFails(otherSiteToken, null, "LA01");
        assertSignInFails(expiredToken, null, "LA01");
        assertSignInFails(SSOTokenUtil.generateJwtToken(new SSOUser(999999), SSOInfo.DELIVERY_BOOK_KEY), null, "LA01");
        // User 1004 fails with LA02; every other case here fails with LA01.
        assertSignInFails(SSOTokenUtil.generateJwtToken(new SSOUser(1004), SSOInfo.DELIVERY_BOOK_KEY), null, "LA02");
    }

    /**
     * Runs the GET first so the session holds a real state. A null state sends that session value,
     * so only the token can cause the failure.
     */
    private void assertSignInFails(String token, String state, String code) throws Exception {
        MockHttpSession session = new MockHttpSession();
        mockMvc.perform(get("/page/sso").param("token", token).session(session));
        String sessionState = (String) session.getAttribute(SSOInfo.SSO_CSRF_SESSION_NAME);
        mockMvc.perform(post("/login/sso").with(csrf()).param("token", token).header("User-Agent", USER_AGENT).param("state", state == null ? sessionState : state).session(session))
                .andExpect(status().isUnauthorized())
                .andExpect(jsonPath("$.code").value(code));
        // A failed sign-in must not leave a security context in the session.
        assertThat(session.getAttribute("SPRING_SECURITY_CONTEXT")).isNull();
    }

    @Test
    void logoutEndsSessionAndGoesToPortal() throws Exception {
        MockHttpSession session = signIn(1003);

        // Logout redirects to the fixed portal address, invalidates the session and sets
        // SSO_LOGOUT_TOKEN on the request.
        MvcResult result = mockMvc.perform(get("/logout").session(session))
                .andExpect(redirectedUrl("https://www.portal.example/ggl/main"))
                .andReturn();

        assertThat(session.isInvalid()).isTrue();
        assertThat(result.getRequest().getAttribute("SSO_LOGOUT_TOKEN")).isNotNull();
    }
}
