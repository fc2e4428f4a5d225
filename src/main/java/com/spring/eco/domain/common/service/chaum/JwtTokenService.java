package com.spring.eco.domain.common.service.chaum;

import com.spring.eco.domain.common.model.token.ChaumIssuer;
import com.spring.eco.global.config.spring.CustomProperty;
import com.spring.eco.global.model.YesOrNo;
import com.spring.eco.global.utils.encryption.aes.CustomAesException;
import com.spring.eco.global.utils.jwt.chaum.ChaumSSOTokenUtil;
import com.spring.eco.global.utils.jwt.chaum.ChaumTokenFail;
import com.spring.eco.global.utils.jwt.chaum.ChaumTokenResult;

import javax.annotation.PostConstruct;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;

/**
 * Decodes the AES key once at startup and reuses it for every SSO token generation and decryption.
 * The JWT secret is read from CustomProperty on each call.
 */
@Service
@RequiredArgsConstructor
@Slf4j
public class JwtTokenService {

    private final CustomProperty customProperty;

    private byte[] aesKeyBytes; // AES 키를 바이트 배열로 저장


    /**
     * 16진수 문자열을 바이트 배열로 변환
     *
     * @param hexKey 16진수 문자열
     * @return 바이트 배열
     */
    private byte[] getKeyBytes(@NonNull String hexKey) throws Exception {
        // Expects an even-length hex string, because an odd length makes charAt(i + 1) throw,
        // which init only logs. Example: "1aff" gives {0x1A, (byte) 0xFF}.
        int len = hexKey.length();
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // The high nibble is shifted left 4 and the low nibble added. The cast keeps the low 8
            // bits, so "ff" becomes -1.
            bytes[i / 2] = (byte) ((Character.digit(hexKey.charAt(i), 16) << 4)
                    + Character.digit(hexKey.charAt(i + 1), 16));
        }
        return bytes;
    }
    
    @PostConstruct
    public void init() {
        // Any failure here is only logged. The bean still starts and aesKeyBytes stays null for
        // later token calls.
        try {

            // AES 키 조회 및 바이트 배열로 변환
            aesKeyBytes = getKeyBytes(customProperty.getSsoAesKey());
            log.info("Chaum AES Key Bytes initialized: {} bytes", aesKeyBytes.length);
        } catch (Exception e) {
            log.error("Error initializing AES key bytes", e);
        }
    }
    

    /**
     * 사이버 JWT sso 토큰 생성
     *
     * @param userKey 유저 키
     * @param isDomin     도메인 생성 여부
     * @param expireMillis JWT 만료 시간
     * @return {@link String}
     * @throws CustomAesException 커스텀 AES 에러
     */
    public String generateCyberAccessToken(long userKey, YesOrNo isDomin,long expireMillis) throws CustomAesException {
        ChaumSSOTokenUtil chaumSSOTokenUtil = new ChaumSSOTokenUtil();
        String jwtSecret = customProperty.getJwtSecretKey(); // JWT 시크릿 키


        return chaumSSOTokenUtil.generateCyberAccessToken(userKey,isDomin, expireMillis, jwtSecret, aesKeyBytes);
    }

    /**
     * 사이버 JWT sso 토큰 복호화 디코드
     *
     * @param token 다른 서비스로 부터 받은 sso 토큰 값
     * @return {@link ChaumTokenResult}
     */
    public ChaumTokenResult decodeAndDecryptToken(String token) {
        ChaumSSOTokenUtil chaumSSOTokenUtil = new ChaumSSOTokenUtil();
        String jwtSecret = customProperty.getJwtSecretKey(); // JWT 시크릿 키

        // Only CustomAesException becomes a DECRYPT failure result. Other exceptions reach the
        // caller.
        try {
            return chaumSSOTokenUtil.decodeAndDecrypt(token, jwtSecret, aesKeyBytes);
        } catch (CustomAesException e) {
            log.error("Decryption error: {}", e.getMessage());
            return new ChaumTokenResult.Builder().fail(ChaumTokenFail.DECRYPT).build();
        }
    }



    /**
     * 사이버 JWT sso V2 토큰 생성 ( token )
     *
     * @param userKey 유저키
     * @param isDomin     도메인 생성 여부
     * @param expireMillis JWT 만료 시간
     * @return {@link String}
     * @throws CustomAesException 커스텀 AES 에러
     */
    public String generateCyberAccessTokenV2(long userKey, YesOrNo isDomin, long expireMillis) throws CustomAesException {
        ChaumSSOTokenUtil chaumSSOTokenUtil = new ChaumSSOTokenUtil();
        String jwtSecret = customProperty.getJwtSecretKey(); // JWT 시크릿 키
        // V2 tokens are issued with POST as issuer and CHAUM_ISSUER as audience.
        ChaumIssuer issuer = ChaumIssuer.POST;
        ChaumIssuer audience = ChaumIssuer.CHAUM_ISSUER;
        return chaumSSOTokenUtil.generateCyberAccessTokenV2(userKey,isDomin, expireMillis, jwtSecret, aesKeyBytes, issuer,audience);
    }

    /**
     * 사이버 JWT sso V2 토큰 복호화 디코드 ( token )
     *
     * @param token sso토큰
     * @return {@link ChaumTokenResult}
     */
    public ChaumTokenResult decodeAndDecryptTokenV2(String token) {
        ChaumSSOTokenUtil chaumSSOTokenUtil = new ChaumSSOTokenUtil();
        String jwtSecret = customProperty.getJwtSecretKey(); // JWT 시크릿 키

        try {
            return chaumSSOTokenUtil.decodeAndDecryptV2(token, jwtSecret, aesKeyBytes);
        } catch (CustomAesException e) {
            log.error("Decryption error: {}", e.getMessage());
            return new ChaumTokenResult.Builder().fail(ChaumTokenFail.DECRYPT).build();
        }
    }

}
