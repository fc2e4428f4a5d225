package com.spring.eco.page;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.spring.eco.IntegrationTest;
import com.spring.eco.global.utils.jwt.SSOTokenUtil;
import com.spring.eco.global.utils.jwt.consts.SSOInfo;
import com.spring.eco.global.utils.jwt.model.SSOTokenResult;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

class SSOControllerTest extends IntegrationTest {

    @Test
    void outboundSsoCarriesUserKeyToSiblingSite() throws Exception {
        MockHttpSession session = signIn(1002);

        // An rd value with its own query and fragment must survive as a single parameter.
        String home = mockMvc.perform(get("/page/sso/home").param("rd", "/x?a=1&b=2#top").session(session))
                .andReturn().getResponse().getRedirectedUrl();
        UriComponents homeUri = UriComponentsBuilder.fromUriString(home).build();
        assertThat(home).startsWith("http://portal.example.localhost:8089/home/page/sso?token=");
        // getQueryParams returns raw values, so rd is decoded here before comparing.
        assertThat(URLDecoder.decode(homeUri.getQueryParams().getFirst("rd"), StandardCharsets.UTF_8)).isEqualTo("/x?a=1&b=2#top");
        // The outbound token must verify with the home site key and carry user key 1002.
        SSOTokenResult result = SSOTokenUtil.verifyJwtToken(homeUri.getQueryParams().getFirst("token"), SSOInfo.HOME_PAGE_KEY);
        assertThat(result.getUser().getUniqueKey()).isEqualTo(1002);

        String ebook = mockMvc.perform(get("/page/sso/ebook").param("rd", "/y").session(session))
                .andReturn().getResponse().getRedirectedUrl();
        // The ebook site takes redirectUrl instead of rd, at its /login/sso path, and the
        // parameter comes last.
        assertThat(ebook).startsWith("http://portal.example.localhost:8089/ebook/login/sso?token=").endsWith("&redirectUrl=%2Fy");
    }

    @Test
    void outboundSsoWithoutLoginOrUnknownSite() throws Exception {
        // Without a sign-in no token is made, and the redirect goes straight to rd on the home
        // site.
        mockMvc.perform(get("/page/sso/home").param("rd", "/x"))
                .andExpect(redirectedUrl("http://portal.example.localhost:8089/home/x"));
        // An unknown site name sends the browser to the error page with status 404.
        mockMvc.perform(get("/page/sso/nowhere"))
                .andExpect(redirectedUrl("/error?statusCode=404"));
    }

    @Test
    void resultAndLoginPagesRender() throws Exception {
        mockMvc.perform(get("/page/sso/result")).andExpect(status().isOk()).andExpect(view().name("thymeleaf/sso/result"));
        mockMvc.perform(get("/page/login")).andExpect(status().isOk()).andExpect(view().name("common/login"));
    }

    @Test
    void ssoLogoutChecksChaumTokenOfSameUser() throws Exception {
        String portal = "https://www.portal.example/ggl/main";

        MockHttpSession session = signIn(1003);
        // A token for another user gives GCL02 and a missing token gives GCL03. Neither one ends
        // the session.
        mockMvc.perform(get("/page/sso/logout").param("token", chaumToken(91002)).session(session))
                .andExpect(redirectedUrl(portal + "?ggdelivery-logout=GCL02"));
        mockMvc.perform(get("/page/sso/logout").session(session))
                .andExpect(redirectedUrl(portal + "?ggdelivery-logout=GCL03"));
        assertThat(session.isInvalid()).isFalse();

        // A matching token gives the bare portal address and invalidates the session.
        mockMvc.perform(get("/page/sso/logout").param("token", chaumToken(91003)).session(session))
                .andExpect(redirectedUrl(portal));
        assertThat(session.isInvalid()).isTrue();
    }
}
