/*
 * Issues and checks short-lived HS256 tokens whose subject is a numeric user key. generateJwtToken
 * signs with the receiving site's key and returns null on any runtime failure; verifyJwtToken
 * parses with this site's key and reports either the user or one fail code through SSOTokenResult
 * instead of throwing.
 */
package com.spring.eco.global.utils.jwt;

import com.spring.eco.global.utils.jwt.model.SSOTokenFailCode;
import com.spring.eco.global.utils.jwt.model.SSOTokenResult;
import com.spring.eco.global.utils.jwt.model.SSOUser;
import com.spring.eco.global.utils.object.EcoStringUtil;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.SignatureException;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 사이트 간 SSO 토큰 (HS256, subject = 사용자 고유키) 발급 및 검증
 */
public class SSOTokenUtil {
    private static final Logger log = LoggerFactory.getLogger(SSOTokenUtil.class);

    /** SSO 토큰 유효 시간 : 3분 */
    private static final long EXPIRE_MILLIS = 3 * 60 * 1000L;

    /**
     * @param user      SSO 사용자
     * @param secretKey 받는 사이트의 SSO 키
     * @return SSO 토큰, 실패 시 null
     */
    public static String generateJwtToken(SSOUser user, String secretKey) {
        try {
            Date now = new Date();
            // The subject is the key as decimal text, so 42 becomes "42", which verifyJwtToken
            // reads back with Long.parseLong; expiry lands 180000 ms after issue.
            return Jwts.builder()
                    .setSubject(String.valueOf(user.getUniqueKey()))
                    .setIssuedAt(now)
                    .setExpiration(new Date(now.getTime() + EXPIRE_MILLIS))
                    .signWith(SignatureAlgorithm.HS256, secretKey.getBytes(StandardCharsets.UTF_8))
                    .compact();
        } catch (RuntimeException e) {
            log.error("SSO token generate error", e);
            // A failure such as a null user or key is logged with its stack trace and turned into
            // a null token.
            return null;
        }
    }

    /**
     * @param token     받은 SSO 토큰
     * @param secretKey 이 사이트의 SSO 키
     * @return 검증 결과 (성공 시 SSO 사용자)
     */
    public static SSOTokenResult verifyJwtToken(String token, String secretKey) {
        SSOTokenResult.Builder result = new SSOTokenResult.Builder();
        try {
            // Parsing checks the signature and expiry before returning claims; a token signed with
            // another key or past its expiry throws here.
            Claims claims = Jwts.parser()
                    .setSigningKey(secretKey.getBytes(StandardCharsets.UTF_8))
                    .parseClaimsJws(token)
                    .getBody();

            String subject = claims.getSubject();
            // A validly signed token with no subject fails with NOT_FOUND_SUBJECT rather than
            // throwing.
            if (EcoStringUtil.isEmpty(subject)) {
                return result.fail(SSOTokenFailCode.NOT_FOUND_SUBJECT).build();
            }
            return result.success(new SSOUser(Long.parseLong(subject))).build();
        } catch (NumberFormatException e) {
            // NumberFormatException extends IllegalArgumentException, so this catch must stay
            // above the last one for a non-numeric subject such as abc to report INVALID_SUBJECT.
            return result.fail(SSOTokenFailCode.INVALID_SUBJECT).build();
        } catch (ExpiredJwtException e) {
            // ExpiredJwtException and SignatureException are JwtException subtypes, so they are
            // caught before the general case to keep their own codes.
            return result.fail(SSOTokenFailCode.INVALID_TOKEN_EXPIRED).build();
        } catch (SignatureException e) {
            return result.fail(SSOTokenFailCode.INVALID_TOKEN_SIGNATURE).build();
        } catch (JwtException | IllegalArgumentException e) {
            // Malformed tokens and null or empty input, which the parser rejects with
            // IllegalArgumentException, end here.
            return result.fail(SSOTokenFailCode.INVALID_TOKEN_VALUE).build();
        }
    }
}
