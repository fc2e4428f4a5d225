/*
 * Static helpers for AES in CBC mode with PKCS5 padding: they make random 16-byte IVs, convert IVs
 * to and from Base64, and encrypt or decrypt UTF-8 text to and from Base64. The IV is not part of
 * the ciphertext, so the caller must carry it separately, for example with encodeIV, and pass the
 * same key and IV to decrypt.
 */
package com.spring.eco.global.utils.encryption.aes;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/********************************************************
 * 소개   : 차움 SSO 토큰 값의 AES 양방향 암호화 유틸 클래스. </br>
 * 임무   : AES/CBC/PKCS5Padding, 16바이트 임의 IV, Base64 문자열
 *********************************************************/
public class ChaumAesEncryptUtil {

    private static final String AES_ENCRYPT_SPEC = "AES/CBC/PKCS5Padding";
    private static final int IV_SIZE_BYTE = 16;
    /**
     * One SecureRandom is shared by all calls; SecureRandom is thread-safe.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * @return 16바이트 임의 IV
     */
    public static byte[] generateRandomIV() {
        byte[] iv = new byte[IV_SIZE_BYTE];
        RANDOM.nextBytes(iv);
        return iv;
    }

    public static String encodeIV(byte[] iv) {
        return Base64.getEncoder().encodeToString(iv);
    }

    public static byte[] decodeIV(String iv) {
        return Base64.getDecoder().decode(iv);
    }

    /**
     * @param aesKeyBytes AES 키
     * @param plainText   평문
     * @param iv          IV
     * @return Base64 암호문
     */
    public static String encrypt(byte[] aesKeyBytes, String plainText, byte[] iv) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = getCipher(Cipher.ENCRYPT_MODE, aesKeyBytes, iv);
        // PKCS5 pads to whole 16-byte blocks: a 5-byte input gives 16 bytes, or 24 Base64
        // characters, and a 16-byte input gives 32 bytes, or 44 characters.
        return Base64.getEncoder().encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * @param aesKeyBytes   AES 키
     * @param encryptedText Base64 암호문
     * @param iv            IV
     * @return 평문
     */
    public static String decrypt(byte[] aesKeyBytes, String encryptedText, byte[] iv) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = getCipher(Cipher.DECRYPT_MODE, aesKeyBytes, iv);
        // Invalid Base64 throws IllegalArgumentException before decryption; a wrong key or IV
        // usually surfaces as BadPaddingException or garbled text.
        return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText)), StandardCharsets.UTF_8);
    }

    private static Cipher getCipher(int mode, byte[] aesKeyBytes, byte[] iv) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException {
        // A new Cipher per call keeps the static methods usable from many threads, since a Cipher
        // instance holds state between init and doFinal.
        Cipher cipher = Cipher.getInstance(AES_ENCRYPT_SPEC);
        // The key must be 16, 24 or 32 bytes and the IV 16 bytes, or init throws
        // InvalidKeyException or InvalidAlgorithmParameterException.
        cipher.init(mode, new SecretKeySpec(aesKeyBytes, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
