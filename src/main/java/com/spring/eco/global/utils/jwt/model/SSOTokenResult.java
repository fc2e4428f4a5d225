/*
 * Immutable outcome of an SSO token check, assembled through the nested Builder. A success call
 * stores the user and a YES flag, and a fail call stores a NO flag with the code and message of an
 * SSOTokenFailCode. isSuccess reads only the flag, and toMap exposes the three status fields but
 * never the user.
 */
package com.spring.eco.global.utils.jwt.model;

import com.spring.eco.global.model.YesOrNo;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

@Getter
public class SSOTokenResult {

    //YesOrNo.YES 또는 YesOrNo.NO 의 값
    private final String validTokenYn;

    //SSOTokenFailCode.getCode()
    private final String verifyFailCode;

    /**
     * Message taken from SSOTokenFailCode.getMessage(); it is null on success.
     */
    private final String verifyFailReason;

    /**
     * Only a success call sets this, so a builder that only called fail leaves it null.
     */
    private final SSOUser user;

    /**
     * Copies the builder's field values when it is built, so later builder calls do not change a
     * result that already exists.
     */
    public SSOTokenResult(Builder builder) {
        this.validTokenYn = builder.validTokenYn;
        this.verifyFailCode = builder.verifyFailCode;
        this.verifyFailReason = builder.verifyFailReason;
        this.user = builder.user;
    }

    public boolean isSuccess() {
        // The flag is passed as the argument of equals, so a null flag from a builder that was
        // never given success or fail yields false instead of being dereferenced.
        return YesOrNo.YES.value().equals(validTokenYn);
    }

    /**
     * Builds a new HashMap on each call. On success the two failure entries are still present,
     * with null values.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("validTokenYn", this.validTokenYn);
        map.put("verifyFailCode", this.verifyFailCode);
        map.put("verifyFailReason", this.verifyFailReason);
        return map;
    }

    public static class Builder {
        private String validTokenYn;
        private String verifyFailCode;
        private String verifyFailReason;
        private SSOUser user;

        /**
         * The flag and failure fields are written before the null check, so a call rejected for a
         * null user has already changed them.
         */
        public Builder success(SSOUser user) {
            this.validTokenYn = YesOrNo.YES.value();
            this.verifyFailCode = null;
            this.verifyFailReason = null;
            if (user == null) {
                throw new IllegalArgumentException("user must not be null");
            }
            this.user = user;
            return this;
        }

        /**
         * Does not clear a user set by an earlier success, so success followed by fail builds a NO
         * result that still carries that user. A null code throws NullPointerException at getCode.
         */
        public Builder fail(SSOTokenFailCode code) {

            this.validTokenYn = YesOrNo.NO.value();
            this.verifyFailCode = code.getCode();
            this.verifyFailReason = code.getMessage();
            return this;
        }

        public SSOTokenResult build() {
            return new SSOTokenResult(this);
        }
    }


}
