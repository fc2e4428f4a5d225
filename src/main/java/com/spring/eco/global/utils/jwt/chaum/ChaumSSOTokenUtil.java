package com.spring.eco.global.utils.jwt.chaum;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.SignatureVerificationException;
import com.auth0.jwt.exceptions.TokenExpiredException;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.spring.eco.domain.common.model.token.ChaumIssuer;
import com.spring.eco.global.model.YesOrNo;
import com.spring.eco.global.utils.encryption.aes.ChaumAesEncryptUtil;
import com.spring.eco.global.utils.encryption.aes.CustomAesException;
import com.spring.eco.global.utils.object.EcoStringUtil;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.SignatureException;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.bind.DatatypeConverter;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 차움 SSO를 위한 JWT 토큰 생성 및 검증을 담당하는 Util 클래스입니다.
 */

public class ChaumSSOTokenUtil {
    /**
     * Each field gets its own random IV, and both IVs travel in the token so the decoder can
     * reverse each ciphertext separately.
     */
    private static final Logger log = LoggerFactory.getLogger(ChaumSSOTokenUtil.class);

    // JWT 서명에 사용할 알고리즘 (HS256 = HMAC SHA-256)
    private final SignatureAlgorithm signatureAlg = SignatureAlgorithm.HS256;

    /**
     * 사이버 진료 시 사용될 JWT 액세스 토큰을 생성합니다.
     *
     * JWT 표준 클레임(iss, aud, iat, exp, jti) 외에 추가적으로 이하 내용이 추가됩니다:
     * - enc_userKey: AES로 암호화된 사용자고유번호
     * - enc_domin_yn: AES로 암호화된 도민여부(Y/N)
     * - iv_userKey, iv_domin_yn: 각각의 AES 암호화시 사용한 IV (Base64 인코딩)
     *
     * @param userKey 사용자 고유번호
     * @param isDomin 도민 여부 (YesOrNo 타입)
     * @param expireMillis 토큰 만료 시간 (밀리초). 응답값이 만료된다면 사용자에게 메시지를 보내서 접근 중지시켜야함.
     * @param jwtSecret JWT 서명용 비밀 키
     * @param aesKeyBytes AES 암호화에 사용할 키 (바이트 배열). enc_userKey, enc_domin_yn의 암호화 시 사용됩니다.
     * @return 생성된 JWT 액세스 토큰
     * @throws CustomAesException AES 암호화 중 오류가 발생한 경우
     */
    public String generateCyberAccessToken(long userKey, @NonNull YesOrNo isDomin, long expireMillis, String jwtSecret, byte[] aesKeyBytes) {
        // 1) 현재 시간 설정
        Date now = new Date();

        // 2) 만료 시간 설정
        Date expiresAt = new Date(now.getTime() + expireMillis);

        // 3) AES 암호화를 위한 IV 생성 (userKey와 isDomin 각각에 대해 별도의 IV 생성)
        byte[] userKeyIv = ChaumAesEncryptUtil.generateRandomIV();
        byte[] isDominIv = ChaumAesEncryptUtil.generateRandomIV();

        // 4) userKey와 isDomin을 각각 AES-256 암호화
        String userKeyStr = String.valueOf(userKey);
        String isDominStr = isDomin.value();
        String enc_userKey;
        try {
            // CustomAesException is thrown here but not declared, so it is unchecked; callers get
            // it instead of a token when AES setup or encryption fails.
            enc_userKey = ChaumAesEncryptUtil.encrypt(aesKeyBytes, userKeyStr, userKeyIv);
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException |
                 InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
            log.error("Encryption error: {}", e.getMessage());
            // BadPaddingException has no branch of its own in getExceptionType and ends in the
            // final IllegalArgumentException type.
            CustomAesException.ExceptionType exceptionType = getExceptionType(e);
            throw new CustomAesException(exceptionType, "암호화 중 오류가 발생했습니다.", e);
        }

        String enc_isDomin;
        try {
            enc_isDomin = ChaumAesEncryptUtil.encrypt(aesKeyBytes, isDominStr, isDominIv);
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException |
                 InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
            log.error("Encryption error: {}", e.getMessage());
            CustomAesException.ExceptionType exceptionType = getExceptionType(e);
            throw new CustomAesException(exceptionType, "암호화 중 오류가 발생했습니다.", e);
        }

        // 5) IV를 Base64로 인코딩
        String ivUserKey = ChaumAesEncryptUtil.encodeIV(userKeyIv);
        String ivIsDomin = ChaumAesEncryptUtil.encodeIV(isDominIv);

        // 6) 표준 클레임에 JTI 추가
        String jti = UUID.randomUUID().toString();

        // 7) JWT 토큰 생성
        // 7-1) Claims Map 설정
        Map<String, Object> claims = new HashMap<>();
        // These claim names use camel case ("enc_userKey", "iv_userKey") and are read back only by
        // decodeAndDecrypt; decodeAndDecryptV2 looks for lowercase names and cannot read tokens
        // made here.
        claims.put("enc_userKey", enc_userKey);
        claims.put("enc_domin_yn", enc_isDomin);
        claims.put("iv_userKey", ivUserKey);
        claims.put("iv_domin_yn", ivIsDomin);


        // claims에서 iss, aud는 ChaumIssuer.getValue() 사용
        claims.put("iss", ChaumIssuer.POST.getValue()); // POST 방식일 때 발신자(우리가 누구냐)
        claims.put("aud", ChaumIssuer.CHAUM_ISSUER.getValue()); // POST 방식일 때 수신자(차움이 누구냐)
        // iat and exp are whole seconds, and the milliseconds are dropped, e.g. 1,234,567 ms
        // becomes 1,234. decodeAndDecrypt multiplies by 1000 to turn exp back into milliseconds.
        claims.put("iat", now.getTime() / 1000L); // 발급 시간 (NumericDate = 유닉스 타임스탬프, 1970년 1월 1일 자정 이후 지난 시간을 초로 계산) UTC 권장
        claims.put("exp", expiresAt.getTime() / 1000L); // 만료 시간 (NumericDate = 유닉스 타임스탬프, 1970년 1월 1일 자정 이후 지난 시간을 초로 계산) UTC 권장
        claims.put("jti", jti); // JWT 식별자


        // 7-2) JWT 빌드
        JwtBuilder builder = Jwts.builder()
                .setIssuer(ChaumIssuer.POST.getValue())
                .setAudience(ChaumIssuer.CHAUM_ISSUER.getValue())
                .setIssuedAt(now)
                .setExpiration(expiresAt)
                .setId(jti) // jti claim 추가
                .setClaims(claims)
                .signWith(signatureAlg, createSignatureKey(jwtSecret)); // 서명 생성

        // setClaims replaces the claims given by the setIssuer through setId calls above, so the
        // map must repeat iss, aud, iat, exp and jti or the token loses them. Any setter placed
        // after setClaims writes into the map's claims instead.
        return builder.compact();
    }


    /**
     * 암호화 중 발생한 예외를 분석하여 적절한 예외 타입을 반환합니다.
     *
     * @param e 암호화 중 발생한 예외
     * @return 예외 타입
     */
    private static CustomAesException.ExceptionType getExceptionType(GeneralSecurityException e) {
        CustomAesException.ExceptionType exceptionType;

        // Order matters only for subtypes; these JCA exceptions are siblings, so each maps to the
        // type of the same name.
        if (e instanceof NoSuchPaddingException) {
            exceptionType = CustomAesException.ExceptionType.NoSuchPaddingException;
        } else if (e instanceof NoSuchAlgorithmException) {
            exceptionType = CustomAesException.ExceptionType.NoSuchAlgorithmException;
        } else if (e instanceof InvalidAlgorithmParameterException) {
            exceptionType = CustomAesException.ExceptionType.InvalidAlgorithmParameterException;
        } else if (e instanceof InvalidKeyException) {
            exceptionType = CustomAesException.ExceptionType.InvalidKeyException;
        } else if (e instanceof IllegalBlockSizeException) {
            exceptionType = CustomAesException.ExceptionType.IllegalBlockSizeException;
        } else {
            exceptionType = CustomAesException.ExceptionType.IllegalArgumentException;
        }
        return exceptionType;
    }

    /**
     * JWT에 사용된 서명을 생성하기 위한 키를 생성합니다.
     *
     * @param jwtSecret JWT 서명용 비밀 키
     * @return 생성된 서명 키
     */
    private Key createSignatureKey(@NonNull final String jwtSecret) {
        // base64로 인코딩된 jwtSecretKey를 디코딩하여 바이트 배열로 변환
        byte[] keyBytes = DatatypeConverter.parseBase64Binary(jwtSecret);
        // 변환된 바이트 배열과 알고리즘을 사용하여 서명용 키 객체 반환
        return new SecretKeySpec(keyBytes, this.signatureAlg.getJcaName());
    }


    /**
     * JWT 토큰을 복호화하여 claim 정보를 추출합니다.
     * 토큰의 유효성을 검증하고, 성공적으로 복호화되면 사용자 ID와 도민 여부를 반환합니다.
     *
     * @param token JWT 토큰
     * @param jwtSecret JWT 서명 검증용 비밀 키
     * @param aesKeyBytes AES 복호화에 사용할 키
     * @return ChaumTokenResult 복호화된 토큰 정보 또는 실패 시 실패 이유
     * @throws CustomAesException 복호화 중 오류가 발생한 경우
     */
    public ChaumTokenResult decodeAndDecrypt(@NonNull String token, @NonNull final String jwtSecret, byte[] aesKeyBytes) throws CustomAesException {
        // The secret is Base64-decoded before use (see createSignatureKey), whereas the V2 methods
        // use the raw string, so the same jwtSecret yields different HMAC keys in the two
        // families.
        try {
            // 1) JWT 토큰 파싱 및 서명 검증
            Key key = createSignatureKey(jwtSecret);
            // parseClaimsJws verifies the HS256 signature and itself rejects a past exp with
            // ExpiredJwtException, with no clock leeway. It accepts a token that has no exp at
            // all, which the check below catches.
            Jws<Claims> jws = Jwts.parser()
                    .setSigningKey(key)
                    .parseClaimsJws(token);

            if (jws == null) {
                log.warn("JWS ois null for token");
                return new ChaumTokenResult.Builder().fail(ChaumTokenFail.ETC).build();
            }

            // 2) 클레임 추출
            Map<String, Object> claims = jws.getBody();

            // 3) 만료 시간 확인
            String expStr = Optional.ofNullable(claims.get("exp"))
                    .map(Object::toString)
                    .orElse(null);

            // A token without exp is refused as ETC rather than treated as never expiring.
            if (expStr == null) {
                log.warn("Expiration time (exp) is missing in the token claims: {}", claims);
                return new ChaumTokenResult.Builder().fail(ChaumTokenFail.ETC).build();
            }

            // A non-integer exp makes Long.parseLong throw, which ends in the final catch as ETC.
            // Example: exp 1,234 gives 1,234,000 ms.
            Date expirationDate = new Date(Long.parseLong(expStr) * 1000); // 초 단위 값을 밀리초로 변환하여 Date 객체 생성
            boolean isExpired = expirationDate.before(new Date());

            if (isExpired) {
                log.warn("Token is expired: {}", expirationDate);
                return new ChaumTokenResult.Builder().fail(ChaumTokenFail.EXPIRED).build();
            }

            // 4) 암호화된 요소 추출
            String encKeyStr = Optional.ofNullable(claims.get("enc_userKey"))
                    .map(Object::toString)
                    .orElse(null);

            String ivKeyStr = Optional.ofNullable(claims.get("iv_userKey"))
                    .map(Object::toString)
                    .orElse(null);

            String encDominStr = Optional.ofNullable(claims.get("enc_domin_yn"))
                    .map(Object::toString)
                    .orElse(null);

            String ivDominStr = Optional.ofNullable(claims.get("iv_domin_yn"))
                    .map(Object::toString)
                    .orElse(null);

            // 5) userKey와 isDomin 복호화
            // 5-1) 암호화된 요소가 null 또는 빈 문자열인지 확인
            if (EcoStringUtil.isEmpty(encKeyStr) || EcoStringUtil.isEmpty(ivKeyStr)) {
                log.warn("enc_id or iv_id is empty: enc_id={}, iv_id={}", encKeyStr, ivKeyStr);

                // 5-2) 실패 유형 결정
                // 두 필드 모두 존재하지 않으면 요청 인수 부족으로 처리
                // 하나의 필드만 존재하지 않으면 해당 필드에 대한 오류로 처리
                ChaumTokenFail failType;

                // Both missing gives REQUIRE_ARGS; only one missing names that field.
                if (EcoStringUtil.isEmpty(encKeyStr) && EcoStringUtil.isEmpty(ivKeyStr)) {
                    failType = ChaumTokenFail.REQUIRE_ARGS;
                } else if (EcoStringUtil.isEmpty(encKeyStr)) {
                    failType = ChaumTokenFail.REQUIRE_ID;
                } else { // ivKeyStr이 없음
                    failType = ChaumTokenFail.REQUIRE_IV;
                }

                return new ChaumTokenResult.Builder()
                        .fail(failType)
                        .build();
            }

            byte[] ivUserKey = ChaumAesEncryptUtil.decodeIV(ivKeyStr);

            // A wrong key or tampered ciphertext surfaces as a JCA exception and is rethrown as
            // CustomAesException, not returned as a fail result. A decrypted value that is not a
            // decimal long later fails in Builder.success and becomes ETC.
            String decryptedKey = ChaumAesEncryptUtil.decrypt(aesKeyBytes, encKeyStr, ivUserKey);

            String decryptedDomin;

            if (EcoStringUtil.isEmpty(encDominStr) || EcoStringUtil.isEmpty(ivDominStr)) {
                // 5-3) enc_domin_yn 또는 iv_domin_yn이 null이거나 빈 문자열인 경우 도민이 아닌 사람으로 인식
                decryptedDomin = YesOrNo.NO.value();
            } else {
                byte[] ivDomin = ChaumAesEncryptUtil.decodeIV(ivDominStr);
                decryptedDomin = ChaumAesEncryptUtil.decrypt(aesKeyBytes, encDominStr, ivDomin);
            }

            // 6) 결과 반환
            return new ChaumTokenResult.Builder().success(decryptedKey, decryptedDomin).build();
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException |
                 InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
            // 7) 복호화 중 GeneralSecurityException 발생 처리
            log.error("Decryption error ", e);
            // Only decryption problems escape this method as exceptions; every other failure is
            // returned as a ChaumTokenResult, so callers must handle both.
            throw new CustomAesException(getExceptionType(e), "복호화 중 오류가 발생했습니다.", e);
        } catch (ExpiredJwtException e) {
            // 8) JWT 토큰이 만료되었을 때의 예외 처리
            log.error("Token is expired: {}", e.getMessage());
            return new ChaumTokenResult.Builder().fail(ChaumTokenFail.EXPIRED).build();
        } catch (SignatureException e) {
            // 9) JWT 토큰의 서명이 유효하지 않을 때의 예외 처리
            log.error("Signature error: {}", e.getMessage());
            // jjwt's signature mismatch. Malformed or unsigned tokens throw other jjwt exceptions
            // and fall to ETC.
            return new ChaumTokenResult.Builder().fail(ChaumTokenFail.SIGNATURE).build();
        } catch (Exception e) {
            // 10) 그 외의 예외 처리
            log.error("Unexpected error ", e);
            // This also covers NumberFormatException from exp or the user key and any unchecked
            // error from the IV or decrypt helpers.
            return new ChaumTokenResult.Builder().fail(ChaumTokenFail.ETC).build();
        }
    }



    /**
     * 사이버 진료 시 사용될 JWT 액세스 토큰을 생성합니다.
     * JWT 표준 클레임(iss, aud, iat, exp, jti) 외에 추가적으로 이하 내용만 클레임에 추가됩니다:
     * - enc_userkey: AES로 암호화된 사용자고유번호
     * - enc_domin_yn: AES로 암호화된 도민여부(Y/N)
     * - iv_userkey, iv_domin_yn: 각각의 AES 암호화시 사용한 IV (Base64 인코딩)
     *
     * @param userKey 사용자 고유번호
     * @param isDomin 도민 여부 (YesOrNo 타입)
     * @param expireMillis 토큰 만료 시간 (밀리초). 응답값이 만료된다면 사용자에게 메시지를 보내서 접근 중지시켜야함.
     * @param jwtSecret JWT 서명용 비밀 키
     * @param aesKeyBytes AES 암호화에 사용할 키 (바이트 배열). enc_userkey, enc_domin_yn의 암호화 시 사용됩니다.
     * @param issuer 발행자
     * @param audience 수신자
     * @return 생성된 JWT 액세스 토큰
     * @throws CustomAesException AES 암호화 중 오류가 발생한 경우
     */
    public String generateCyberAccessTokenV2(long userKey,
                                             @NonNull YesOrNo isDomin,
                                             long expireMillis,
                                             String jwtSecret,
                                             byte[] aesKeyBytes,
                                             @NonNull ChaumIssuer issuer,
                                             @NonNull ChaumIssuer audience) {
        // 1) HMAC256 알고리즘 사용하는 서명 생성
        Algorithm algorithm = Algorithm.HMAC256(jwtSecret);

        // 2) 현재 시간 설정
        Date now = new Date();

        // 3) 만료 시간 설정
        Date expiresAt = new Date(now.getTime() + expireMillis);

        // 4) AES 암호화를 위한 IV 생성 (userKey와 isDomin 각각에 대해 별도의 IV 생성)
        byte[] userKeyIv = ChaumAesEncryptUtil.generateRandomIV();
        // As in the first generator, each field has its own IV, carried Base64-encoded in the
        // token.
        byte[] isDominIv = ChaumAesEncryptUtil.generateRandomIV();

        // 5) userKey와 isDomin을 각각 AES-256 암호화
        String userKeyStr = String.valueOf(userKey);
        String isDominStr = isDomin.value();
        String enc_userKey;

        try {
            // Same unchecked CustomAesException contract as generateCyberAccessToken.
            enc_userKey = ChaumAesEncryptUtil.encrypt(aesKeyBytes, userKeyStr, userKeyIv);
        } catch (NoSuchPaddingException | NoSuchAlgorithmException
                 | InvalidAlgorithmParameterException | InvalidKeyException
                 | IllegalBlockSizeException | BadPaddingException e) {

            log.error("Encryption error: {}", e.getMessage());
            CustomAesException.ExceptionType exceptionType = getExceptionType(e);
            throw new CustomAesException(exceptionType, "암호화 중 오류가 발생했습니다.", e);
        }

        String enc_isDomin;
        try {
            enc_isDomin = ChaumAesEncryptUtil.encrypt(aesKeyBytes, isDominStr, isDominIv);
        } catch (NoSuchPaddingException | NoSuchAlgorithmException
                 | InvalidAlgorithmParameterException | InvalidKeyException
                 | IllegalBlockSizeException | BadPaddingException e) {

            log.error("Encryption error: {}", e.getMessage());
            CustomAesException.ExceptionType exceptionType = getExceptionType(e);
            throw new CustomAesException(exceptionType, "암호화 중 오류가 발생했습니다.", e);
        }

        // 6) IV를 Base64로 인코딩
        String ivUserKey = ChaumAesEncryptUtil.encodeIV(userKeyIv);
        // The token below is signed with the raw UTF-8 bytes of jwtSecret, not a Base64 decoding,
        // and uses lowercase "enc_userkey"/"iv_userkey". Only decodeAndDecryptV2 can read it, and
        // only when issuer is CHAUM_ISSUER.
        String ivIsDomin = ChaumAesEncryptUtil.encodeIV(isDominIv);

        // 7) 표준 클레임에 JTI 추가
        String jti = UUID.randomUUID().toString();


        // 8) JWT 빌더 초기화 및 Claim 설정
        return JWT.create()
                // 표준 클레임 설정 (RFC 7519)
                .withIssuer(issuer.getValue())                           // 표준 클레임 'iss': 발행자 설정
                .withAudience(new String[]{audience.getValue()})         // 표준 클레임 'aud': 수신자 설정
                .withIssuedAt(now)                                       // 표준 클레임 'iat': 발급 시간 설정 = 현재 시간
                .withExpiresAt(expiresAt)                                // 표준 클레임 'exp': 만료 시간 설정
                .withJWTId(jti)                                          // 표준 클레임 'jti': JWT 식별자

                // 암호화된 id 및 iv 추가
                .withClaim("enc_userkey", enc_userKey)
                .withClaim("enc_domin_yn", enc_isDomin)
                .withClaim("iv_userkey", ivUserKey)
                .withClaim("iv_domin_yn", ivIsDomin)

                // JWT 토큰 서명
                .sign(algorithm);
    }


    /**
     * JWT 토큰을 복호화하여 claim 정보를 추출.
     * 토큰의 유효성을 검증하고, 성공적으로 복호화되면 사용자 ID와 도민 여부를 반환
     *
     * @param token JWT 토큰
     * @param jwtSecret JWT 서명 검증용 비밀 키
     * @param aesKeyBytes AES 복호화에 사용할 키
     * @return 복호화된 토큰 정보 또는 실패 시 지정된 토큰 에러 클래스
     * @throws CustomAesException 복호화 중 오류가 발생한 경우
     */
    public ChaumTokenResult decodeAndDecryptV2(@NonNull String token, @NonNull final String jwtSecret, byte[] aesKeyBytes) throws CustomAesException {
        try {
            // 1) 토큰 검증
            Algorithm algorithm = Algorithm.HMAC256(jwtSecret);
            // Only the issuer is enforced; aud is not checked. The 300-second leeway applies to
            // exp and iat. A wrong iss is not one of the caught types and ends as ETC.
            DecodedJWT jwt = JWT.require(algorithm)
                    .withIssuer(ChaumIssuer.CHAUM_ISSUER.getValue()) // 차움이 발행자임을 지정하는 코드
                    .acceptLeeway(300) // 클라이언트와 서버의 시간차이에 대한 허용 범위 = (300초) = 5분)
                    .build()
                    .verify(token);

            // 2-1) 사용자 고유번호 복호화
            String encUserkey = jwt.getClaim("enc_userkey").asString();
            // There is no emptiness check here. Missing fields never map to REQUIRE_* results, and
            // the domin fields are mandatory rather than defaulting to NO.
            String ivUserkeyStr = jwt.getClaim("iv_userkey").asString();
            byte[] ivUserKey = ChaumAesEncryptUtil.decodeIV(ivUserkeyStr);
            // Unlike decodeAndDecrypt, a decryption failure here is caught by the final catch and
            // returned as ETC, not thrown as CustomAesException.
            String decryptedUserkey = ChaumAesEncryptUtil.decrypt(aesKeyBytes, encUserkey, ivUserKey);

            // 2-2) 도민 여부 복호화
            String encDominYn = jwt.getClaim("enc_domin_yn").asString();
            String ivDominYnStr = jwt.getClaim("iv_domin_yn").asString();
            byte[] ivDominYn = ChaumAesEncryptUtil.decodeIV(ivDominYnStr);
            String decryptedDominYn = ChaumAesEncryptUtil.decrypt(aesKeyBytes, encDominYn, ivDominYn);

            // 3) 복호화된 결과 반환
            return new ChaumTokenResult.Builder()
                    .success(decryptedUserkey, decryptedDominYn)
                    .build();
        } catch (TokenExpiredException e) {
            // 4) 토큰 만료 시
            log.error("Token is expired: {}", e.getMessage());
            // Raised by verify only when exp is more than 300 seconds in the past.
            return new ChaumTokenResult.Builder().fail(ChaumTokenFail.EXPIRED).build();
        } catch (SignatureVerificationException e) {
            // 5) 서명 검증 실패 시
            log.error("Signature error: {}", e.getMessage());
            return new ChaumTokenResult.Builder().fail(ChaumTokenFail.SIGNATURE).build();
        } catch (Exception e) {
            // 6) 그 외의 예외 처리
            log.error("Unexpected error ", e);
            // This covers malformed tokens, issuer mismatch, decryption errors and a non-numeric
            // decrypted user key.
            return new ChaumTokenResult.Builder().fail(ChaumTokenFail.ETC).build();
        }
    }

}
