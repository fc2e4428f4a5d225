/*
 * Builds the cookie that carries a login JWT to the browser, readable only by the server and sent
 * on every path.
 */
package com.spring.eco.global.utils.jwt;

import org.springframework.http.ResponseCookie;

/**
 * 로그인 사용자 JWT 쿠키
 */
public class SystemUserTokenUtil {

    /**
     * sec becomes Max-Age in seconds, and Lax keeps the cookie off most cross-site subrequests.
     */
    public static ResponseCookie getAuthorizationCookie(String token, int sec) {
        return ResponseCookie.from("Authorization", token)
                .httpOnly(true)
                .path("/")
                .maxAge(sec)
                .sameSite("Lax")
                .build();
    }
}
