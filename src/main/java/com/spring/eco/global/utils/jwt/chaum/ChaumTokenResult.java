/*
 * Holds the outcome of checking a token: either a success carrying the user key and the isDomin
 * flag, or a failure carrying a ChaumTokenFail and its message. Builder.success or Builder.fail
 * sets the fields, build copies them into an immutable result, and toResponseMap turns it into a
 * string map.
 */
package com.spring.eco.global.utils.jwt.chaum;

import java.util.HashMap;
import java.util.Map;

/**
 * 차움 TOKEN 기반 검증 결과를 나타내는 클래스입니다.
 * Builder를 통해 생성합니다.
 *
 */

public class ChaumTokenResult {
    /**
     * On a success result, failType and failMessage stay null; on a failure result, userKey stays
     * 0 and isDomin stays null.
     */
    private final ChaumTokenFail failType;
    private final String failMessage;
    private final boolean success;
    private final long userKey;
    private final String isDomin;

    public ChaumTokenResult(Builder builder) {
        this.failType = builder.failType;
        this.failMessage = builder.failMessage;
        this.success = builder.success;
        this.userKey = builder.userKey;
        this.isDomin = builder.isDomin;
    }

    /**
     * Success yields success=Y, userKey (e.g. 12345 becomes "12345") and isDomin; failure yields
     * success=N and failType's enum name.
     */
    public Map<String, String> toResponseMap() {
        Map<String, String> response = new HashMap<>();
        if (this.success) {
            response.put("success", "Y");
            response.put("userKey", String.valueOf(this.userKey));
            response.put("isDomin", this.isDomin);
        } else {
            response.put("success", "N");
            response.put("failType", failType.name());
        }
        return response;
    }


    // 실패 이유를 반환하는 getter 메서드입니다.
    public ChaumTokenFail getFailType() {
        return failType;
    }

    // 실패 메시지를 반환하는 getter 메서드입니다.
    public String getFailMessage() {
        return failMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getUserKey() {
        return userKey;
    }

    public String getIsDomin() {
        return isDomin;
    }

    public static class Builder {
        private ChaumTokenFail failType;
        private String failMessage;
        private boolean success;
        private long userKey;
        private String isDomin;

        /**
         * Long.parseLong throws NumberFormatException on non-numeric decrypted text;
         * decodeAndDecrypt's catch-all then returns ETC.
         */
        public Builder success(String userKey, String isDomin) {
            this.success = true;
            this.userKey = Long.parseLong(userKey);
            this.isDomin = isDomin;
            return this;
        }

        /**
         * The message comes from the enum; a null failType leaves the message null.
         */
        public Builder fail(ChaumTokenFail failType) {
            this.success = false;
            this.failType = failType;
            this.failMessage = failType != null ? failType.getMessage() : null;
            return this;
        }

        public ChaumTokenResult build() {
            return new ChaumTokenResult(this);
        }
    }
}
