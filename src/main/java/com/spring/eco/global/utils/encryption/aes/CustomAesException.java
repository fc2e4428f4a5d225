/*
 * Wraps AES failures in an unchecked exception tagged with an ExceptionType, whose name is put in
 * brackets at the start of the message.
 */
package com.spring.eco.global.utils.encryption.aes;

/********************************************************
 * 소개   : AesEncryptUtil 관련 Exception 처리 클래스. </br>
 *********************************************************/
public class CustomAesException extends RuntimeException {

    private static final long serialVersionUID = 1L;
    final ExceptionType exceptionType;

    public CustomAesException(ExceptionType exceptionType, String message) {
        // For example, type BadPaddingException with message "decrypt" gives the message
        // "[BadPaddingException] decrypt"; a null exceptionType throws NullPointerException here.
        super("[" + exceptionType.name() + "] " + message);
        this.exceptionType = exceptionType;
    }
    public CustomAesException(ExceptionType exceptionType, String message, Throwable cause) {
        super("[" + exceptionType.name() + "] " + message, cause);
        this.exceptionType = exceptionType;
    }

    /**
     * The constant names match the JDK exception class names they label, and name() returns them
     * unchanged.
     */
    public enum ExceptionType {
        InvalidAlgorithmParameterException, NoSuchPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, BadPaddingException, InvalidKeyException, IllegalArgumentException,
    }
}
