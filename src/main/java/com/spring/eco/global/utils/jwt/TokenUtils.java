package com.spring.eco.global.utils.jwt;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.impl.crypto.MacProvider;

import java.security.Key;
import java.util.Date;

/**
 * 로그인 사용자 JWT 발급 (subject = 고유키, claims = 사용자 정보)
 */
public class TokenUtils<T extends JwtUser> {

    /** 서명 키 : 기동할 때마다 새로 만든다 (로그인 상태는 세션에 있다) */
    private static final Key SIGNING_KEY = MacProvider.generateKey(SignatureAlgorithm.HS256);

    public String generateJwtToken(T user, Date expireDate) {
        return Jwts.builder()
                .setClaims(user.createClaims())
                .setSubject(user.getUniqueIdentifier())
                .setIssuedAt(new Date())
                .setExpiration(expireDate)
                .signWith(SignatureAlgorithm.HS256, SIGNING_KEY)
                .compact();
    }
}
