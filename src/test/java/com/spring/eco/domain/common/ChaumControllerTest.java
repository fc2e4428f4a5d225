/*
 * Integration tests for the chaum token endpoints, which issue a signed token for the signed-in
 * member and check whether a given token is valid. An issued token passes through two helpers.
 * issue unwraps the token string from the response. decodeUserKey verifies the token's HMAC
 * signature and issuer, then AES-decrypts the user key claim with the IV carried in a second
 * claim. Check results come back in the body as success, userKey and failType fields.
 */
package com.spring.eco.domain.common;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.jayway.jsonpath.JsonPath;
import com.spring.eco.IntegrationTest;
import com.spring.eco.domain.common.model.token.ChaumIssuer;
import com.spring.eco.global.utils.encryption.aes.ChaumAesEncryptUtil;

import java.util.HexFormat;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;

class ChaumControllerTest extends IntegrationTest {

    @Test
    void tokenCarriesNewUserKey() throws Exception {
        MockHttpSession session = signIn(1002);
        // The expected key is 9 followed by the member key, so member 1002 gives "91002".
        assertThat(decodeUserKey(issue(get("/api/chaum/token").session(session)))).isEqualTo("91002");
        // With member 1003's session, userId "duru" is accepted and the key still matches that
        // member. The next two lines show the same id refused with no session and with member
        // 1002's session.
        assertThat(decodeUserKey(issue(get("/api/chaum/token").param("userId", "duru").session(signIn(1003))))).isEqualTo("91003");
        // 다른 회원의 아이디로는 발급하지 않는다
        mockMvc.perform(get("/api/chaum/token").param("userId", "duru")).andExpect(status().isConflict());
        mockMvc.perform(get("/api/chaum/token").param("userId", "duru").session(session)).andExpect(status().isConflict());
    }

    @Test
    void checkValidatesChaumToken() throws Exception {
        String token = chaumToken(91003);
        mockMvc.perform(get("/api/chaum/token/check").param("token", token))
                .andExpect(jsonPath("$.data.success").value("Y"))
                .andExpect(jsonPath("$.data.userKey").value("91003"));
        // Swapping the last four characters breaks the signature segment. The endpoint still
        // answers normally, reporting N with failType SIGNATURE rather than an HTTP error.
        mockMvc.perform(get("/api/chaum/token/check").param("token", token.substring(0, token.length() - 4) + "AAAA"))
                .andExpect(jsonPath("$.data.success").value("N"))
                .andExpect(jsonPath("$.data.failType").value("SIGNATURE"));
        // An empty token fails request validation with 400 and a message, unlike a bad signature.
        mockMvc.perform(get("/api/chaum/token/check").param("token", ""))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("토큰을 입력해 주세요."));
    }

    /**
     * Performs the request, requires 200 and returns the raw token found at $.data in the JSON
     * body.
     */
    private String issue(org.springframework.test.web.servlet.RequestBuilder request) throws Exception {
        String body = mockMvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        return JsonPath.read(body, "$.data");
    }

    /** 택배 서비스(GGDELIVERY)가 발급한 토큰의 사용자 키 */
    private String decodeUserKey(String token) throws Exception {
        // verify throws if the secret or the issuer differs, so a token for another issuer fails
        // here before any decryption.
        DecodedJWT jwt = JWT.require(Algorithm.HMAC256(customProperty.getJwtSecretKey()))
                .withIssuer(ChaumIssuer.POST.getValue()).build().verify(token);
        // The AES key is parsed from the hex SSO key property, and the IV is decoded from the
        // iv_userkey claim before enc_userkey is decrypted.
        return ChaumAesEncryptUtil.decrypt(HexFormat.of().parseHex(customProperty.getSsoAesKey()),
                jwt.getClaim("enc_userkey").asString(), ChaumAesEncryptUtil.decodeIV(jwt.getClaim("iv_userkey").asString()));
    }
}
