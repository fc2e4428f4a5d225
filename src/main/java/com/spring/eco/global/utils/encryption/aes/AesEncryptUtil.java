package com.spring.eco.global.utils.encryption.aes;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/********************************************************
 * 소개   : AES 양방향 암호화를 적용할 Encrypt 유틸 클래스. </br>
 *********************************************************/
public class AesEncryptUtil {

    /**
     * The constant AES_KEY_SIZE / 256bits = 32bytes
     */
    private static final int AES_KEY_SIZE = 256;
    /**
     * The constant AES_KEY_SIZE_BYTE
     */
    private static final int AES_KEY_SIZE_BYTE = AES_KEY_SIZE / Byte.SIZE;
    /**
     * The constant AES_DEFAULT_ENCRYPT_SPEC
     */
    private static final String AES_DEFAULT_ENCRYPT_SPEC = "AES/CBC/PKCS5Padding";
    /**
     * The constant MOKA_IV_KEY
     */
    private static final String MOKA_IV_KEY = "IV_KEY_16_BYTES!";

    /**
     * <p><b>! ECO시스템 전용!</b></p>
     * Aes encrypt string
     *
     * @param plainText   the plain text
     * @param strAesKey   the str aes key
     * @return the string
     * @throws NoSuchPaddingException               the no such padding exception
     * @throws NoSuchAlgorithmException             the no such algorithm exception
     * @throws InvalidAlgorithmParameterException   the invalid algorithm parameter exception
     * @throws InvalidKeyException                  the invalid key exception
     * @throws IllegalBlockSizeException            the illegal block size exception
     * @throws BadPaddingException                  the bad padding exception
     */
    public static String encrypt(String plainText, String strAesKey) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        // This uses the built-in IV. The matching two-argument decrypt must be used to read the
        // result.
        return encrypt(plainText, strAesKey, MOKA_IV_KEY);
    }

    /**
     * <p><b>!일반 시스템용</b></p>
     * Aes encrypt string
     *
     * @param plainText  the plain text
     * @param strAesKey  the aes key
     * @param strIvKey   the iv key - 고정 값이면 MOKA_IV_KEY
     * @return the string
     * @throws NoSuchPaddingException             the no such padding exception
     * @throws NoSuchAlgorithmException           the no such algorithm exception
     * @throws InvalidAlgorithmParameterException the invalid algorithm parameter exception
     * @throws InvalidKeyException                the invalid key exception
     * @throws IllegalBlockSizeException          the illegal block size exception
     * @throws BadPaddingException                the bad padding exception
     */
    public static String encrypt(String plainText, String strAesKey, String strIvKey) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Key aesKey = getAesKey(strAesKey);

        // AES/CBC requires exactly 16 IV bytes after UTF-8 encoding; any other length makes init
        // throw InvalidAlgorithmParameterException. Multi-byte characters count as more than one
        // byte.
        byte[] ivKey = strIvKey.getBytes(StandardCharsets.UTF_8);
        byte[] bytes = plainText.getBytes(StandardCharsets.UTF_8);

        Cipher cipher = Cipher.getInstance(AES_DEFAULT_ENCRYPT_SPEC);
        cipher.init(Cipher.ENCRYPT_MODE, aesKey, new IvParameterSpec(ivKey));

        // PKCS5 padding always adds 1 to 16 bytes. A 20-byte plaintext becomes 32 bytes, which is
        // 44 Base64 characters, and an empty plaintext becomes one 16-byte block, which is 24
        // characters.
        byte[] encrypted = cipher.doFinal(bytes);
        // The ciphertext is Base64-encoded so it can be returned as a String; decrypt reverses
        // this before the cipher runs.
        byte[] base64Encrypted = encodingBase64(encrypted);

        return new String(base64Encrypted, StandardCharsets.UTF_8);
    }

    /**
     * <p><b>! ECO시스템 전용!</b></p>
     * Aes decrypt string
     *
     * @param encryptedText the encrypted text
     * @param strAesKey     the str aes key
     * @return the string
     * @throws NoSuchPaddingException             the no such padding exception
     * @throws NoSuchAlgorithmException           the no such algorithm exception
     * @throws InvalidAlgorithmParameterException the invalid algorithm parameter exception
     * @throws InvalidKeyException                the invalid key exception
     * @throws IllegalBlockSizeException          the illegal block size exception
     * @throws BadPaddingException                the bad padding exception
     */
    public static String decrypt(String encryptedText, String strAesKey) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        // This must be paired with the two-argument encrypt, since both use the same built-in IV.
        return decrypt(encryptedText, strAesKey, MOKA_IV_KEY);
    }

    /**
     * <p><b>!일반 시스템용</b></p>
     * Aes decrypt string
     *
     * @param encryptedText the text
     * @param strAesKey     the aes key
     * @param strIvKey      the iv key - 고정 값이면 MOKA_IV_KEY
     * @return the string
     * @throws NoSuchPaddingException             the no such padding exception
     * @throws NoSuchAlgorithmException           the no such algorithm exception
     * @throws InvalidAlgorithmParameterException the invalid algorithm parameter exception
     * @throws InvalidKeyException                the invalid key exception
     * @throws IllegalBlockSizeException          the illegal block size exception
     * @throws BadPaddingException                the bad padding exception
     */
    public static String decrypt(String encryptedText, String strAesKey, String strIvKey) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Key aesKey = getAesKey(strAesKey);

        byte[] bytes = encryptedText.getBytes(StandardCharsets.UTF_8);
        byte[] ivKey = strIvKey.getBytes(StandardCharsets.UTF_8);

        Cipher cipher = Cipher.getInstance(AES_DEFAULT_ENCRYPT_SPEC);
        cipher.init(Cipher.DECRYPT_MODE, aesKey, new IvParameterSpec(ivKey));

        // The Base64 decoding has to happen before doFinal. Malformed Base64 makes the decoder
        // throw IllegalArgumentException, which is not one of the declared exceptions.
        byte[] base64Decrypted = decodingBase64(bytes);
        // A wrong key or IV, or altered ciphertext, usually surfaces here as BadPaddingException.
        byte[] decrypted = cipher.doFinal(base64Decrypted);

        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static byte[] encodingBase64(byte[] bytes) {
        return Base64.getEncoder().encode(bytes);
    }

    private static byte[] decodingBase64(final byte[] bytes) {
        return Base64.getDecoder().decode(bytes);
    }

    /**
     * Gets aes key.
     * 키 문자열을 32바이트로 맞춘다 (넘치면 자르고, 모자라면 0으로 채움).
     *
     * @param aesKey the aes key
     * @return the aes key
     */
    private static Key getAesKey(String aesKey) {
        // The key length is always 32 bytes, so AES-256 is used whatever the input length.
        byte[] arrBytes = new byte[AES_KEY_SIZE_BYTE];
        byte[] bytes = aesKey.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;

        if(length > arrBytes.length) {
            length = arrBytes.length;
        }

        // At most 32 bytes are copied. A 10-byte key fills bytes 0 to 9 and leaves bytes 10 to 31
        // as zero, and a 40-byte key keeps only its first 32 bytes. A null key throws
        // NullPointerException at getBytes.
        System.arraycopy(bytes, 0, arrBytes, 0, length);

        return new SecretKeySpec(arrBytes, "AES");
    }
}
