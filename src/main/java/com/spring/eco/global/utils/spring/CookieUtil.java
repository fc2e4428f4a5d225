/*
 * Builds and reads the cookies for a saved login id and an auto-login token, and builds an
 * expiring cookie that clears one. The saved id is AES-encrypted with a key that Spring injects
 * into a static field through an instance setter, so the static helpers depend on this component
 * having been created first. Cookies from the two create methods are Secure, HttpOnly and
 * SameSite=Strict. The saved-id cookie is limited to the login page path, and the token cookie to
 * the root path.
 */
package com.spring.eco.global.utils.spring;

import com.spring.eco.global.utils.encryption.aes.AesEncryptUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Optional;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseCookie;
import org.springframework.stereotype.Component;
import org.springframework.web.util.WebUtils;

@Slf4j
@Component
public class CookieUtil {

    /** 아이디 저장 쿠키 암호화 키 (custom.save-id-secret-key) */
    private static String saveIdSecretKey;

    /**
     * Spring calls this setter on the bean to fill the static key. Until then saveIdSecretKey is
     * null, and both encrypt and decrypt calls receive that null key.
     */
    @Value("${custom.save-id-secret-key}")
    public void setSaveIdSecretKey(String saveIdSecretKey) {
        CookieUtil.saveIdSecretKey = saveIdSecretKey;
    }

    public static ResponseCookie createSaveIdCookie(String value, long maxAge, String contextPath) {
        // A null or "/" context path becomes empty so the path never starts with a double slash:
        // "/app" gives "/app/page/login", and "/" gives "/page/login".
        contextPath = contextPath == null ? "" : contextPath.equals("/") ? "" : contextPath;
        String path = contextPath + "/page/login";

        System.out.println("value : " + value);

        // Only 1 to 30 lowercase letters or digits are accepted; "User1" or an empty string
        // returns null before any encryption.
        if (value == null || !(value.matches("^[a-z0-9]{1,30}$"))) return null;
        String encryptedValue = "";

        try {
            encryptedValue = AesEncryptUtil.encrypt(value, saveIdSecretKey);
            System.out.println("encryptedValue : " + encryptedValue);

        } catch (NoSuchPaddingException
                | NoSuchAlgorithmException
                | InvalidAlgorithmParameterException
                | InvalidKeyException
                | IllegalBlockSizeException
                | BadPaddingException e) {
            log.error("createSaveIdCookie error : {}", e.getMessage());
        }

        // The value stays empty when encryption threw, so a crypto failure also yields null
        // instead of a cookie with an empty value.
        if (!encryptedValue.isEmpty()) {
            return ResponseCookie.from("cyberusersaveid", encryptedValue)
                    .maxAge(maxAge)
                    .secure(true)
                    .httpOnly(true)
                    .sameSite("Strict")
                    .path(path)
                    .build();
        } else {
            return null;
        }
    }

    /**
     * Returns null for more than 1000 days; otherwise the days become seconds, for example 30 days
     * gives 2,592,000.
     */
    public static ResponseCookie createAutoLoginTokenCookie(@NonNull String value, short expireDays) {
        if(expireDays > 1000)
            return null;

        long maxAge = 24 * 60 * 60 * (long)expireDays;
        return ResponseCookie.from("curautologin", value)
                .maxAge(maxAge)
                .path("/")
                .secure(true)
                .httpOnly(true)
                .sameSite("Strict")
                .build();
    }

    private static Cookie getSaveIdCookie(HttpServletRequest request) {
        return WebUtils.getCookie(request, "cyberusersaveid");
    }

    /**
     * Returns the raw, still-encrypted cookie value, or null when the cookie is absent; pass it to
     * getDecryptSaveId to get the id.
     */
    public static String getStringSaveIdCookie(HttpServletRequest request) {
        Cookie cookie = getSaveIdCookie(request);
        return cookie == null ? null : cookie.getValue();
    }

    /**
     * If decryption throws one of the listed crypto exceptions, the error is logged and an empty
     * string, not null, is returned.
     */
    public static String getDecryptSaveId(String saveIdValue) { //id를 복호화하여 반환
        String decryptedValue = "";

        try {
            decryptedValue = AesEncryptUtil.decrypt(saveIdValue, saveIdSecretKey);
        } catch (NoSuchPaddingException |
                InvalidKeyException |
                NoSuchAlgorithmException |
                InvalidAlgorithmParameterException |
                IllegalBlockSizeException |
                BadPaddingException e) {
            log.error("getDecryptSaveId error : {}", e.getMessage());
        }

        return decryptedValue;
    }

    /**
     * Returns null when the request has no auto-login cookie.
     */
    public static String getAutoLoginTokenCookie(HttpServletRequest request) {
        Cookie cookie = WebUtils.getCookie(request, "curautologin");
        return Optional.ofNullable(cookie)
                .map(Cookie::getValue)
                .orElse(null);
    }


    /**
     * The cookie is cleared by sending an empty value with Max-Age 0; browsers only replace it
     * when name and path match the original, so pass the path it was created with.
     */
    public static ResponseCookie expireCookie(@NonNull String cookieName, String path) {
        return ResponseCookie.from(cookieName, "")
                .maxAge(0)
                .secure(true)
                .sameSite("Strict")
                .path(path)
                .build();
    }


}
