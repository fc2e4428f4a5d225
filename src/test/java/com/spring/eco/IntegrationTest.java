/*
 * Base class for integration tests that boots the full application on a random port with a MockMvc
 * client and the custom properties. signIn walks the two-step SSO flow against one mock session,
 * so later requests made with that session run as the given member. chaumToken builds a
 * portal-issued token from the configured keys.
 */
package com.spring.eco;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.spring.eco.domain.common.model.token.ChaumIssuer;
import com.spring.eco.global.config.spring.CustomProperty;
import com.spring.eco.global.model.YesOrNo;
import com.spring.eco.global.utils.jwt.SSOTokenUtil;
import com.spring.eco.global.utils.jwt.chaum.ChaumSSOTokenUtil;
import com.spring.eco.global.utils.jwt.consts.SSOInfo;
import com.spring.eco.global.utils.jwt.model.SSOUser;

import java.util.HexFormat;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 통합 테스트 공통 설정: 모든 테스트가 같은 컨텍스트(eco_test DB, stubs/cyber-users.sql 회원)를 쓴다.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
public abstract class IntegrationTest {

    /** 브라우저 (로그인 접근 로그에 남는다) */
    protected static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    protected CustomProperty customProperty;

    /** 연계 사이트가 보낸 SSO 토큰으로 /page/sso -> POST /login/sso 로그인한 세션 */
    protected MockHttpSession signIn(long userKey) throws Exception {
        MockHttpSession session = new MockHttpSession();
        // The same token, signed for the delivery-book key, is sent in both steps below.
        String token = SSOTokenUtil.generateJwtToken(new SSOUser(userKey), SSOInfo.DELIVERY_BOOK_KEY);
        // The GET must come first, because the state value read from the session on the next call
        // is expected to have been set by this page; its response itself is not checked.
        mockMvc.perform(get("/page/sso").param("token", token).session(session));
        // Both csrf() for Spring Security and the session's state value are required, and a
        // non-200 here fails the calling test at sign-in rather than later.
        mockMvc.perform(post("/login/sso").with(csrf()).param("token", token).header("User-Agent", USER_AGENT)
                        .param("state", (String) session.getAttribute(SSOInfo.SSO_CSRF_SESSION_NAME)).session(session))
                .andExpect(status().isOk());
        // The returned session now holds the login and is passed to later requests.
        return session;
    }

    /** 차움 포털이 발급한 토큰 (발행자 CHAUM_ISSUER) */
    protected String chaumToken(long newUserKey) {
        // The AES key setting is hex text, so it is decoded to raw bytes before the call; 60000 is
        // passed through as given.
        return new ChaumSSOTokenUtil().generateCyberAccessTokenV2(newUserKey, YesOrNo.YES, 60000, customProperty.getJwtSecretKey(),
                HexFormat.of().parseHex(customProperty.getSsoAesKey()), ChaumIssuer.CHAUM_ISSUER, ChaumIssuer.POST);
    }
}
