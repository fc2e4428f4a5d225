/*
 * Copies a LoginVo into an immutable, Serializable LoginSessionUser, which LoginUser.of later
 * reads to build the authenticated user. of() formats the LoginVo's two Date values as "yyyyMMdd
 * HHmmss" strings. getBuilder passes them, with the other attributes, to the positional Builder
 * constructor, and build() hands the Builder to the constructor, which copies every field. The
 * dates are stored as strings and exposed only through getters that parse them back into
 * LocalDateTime with the same pattern, so the write and read patterns must stay identical.
 */
package com.spring.eco.global.model;

import com.spring.eco.domain.user.model.user.LoginVo;
import com.spring.eco.global.utils.object.EcoDateUtil;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.Optional;

import lombok.AccessLevel;
import lombok.Getter;

@Getter
public class LoginSessionUser implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long uuid;
    private final long newUuid;
    private final String levelCode;
    private final String userName;
    private final String isSelfVerified;
    private final String isPasswordReset;
    private final String isManagerPasswordReset;
    /**
     * No generated getter here, so the raw string stays internal and getPassWordChangeDate exposes
     * it parsed; the string holds eight date digits, a space and six time digits, 15 characters in
     * all.
     */
    @Getter(AccessLevel.NONE)
    private final String passwordChangeDate;
    private final String isAgreeTerms;
    /**
     * Kept internal like passwordChangeDate; getAgreeTermsDate parses it with
     * AGREE_TERMS_DATE_FORMAT.
     */
    @Getter(AccessLevel.NONE)
    private final String agreeTermsDate;
    private final String userStatusCode;
    /**
     * Boxed so that an absent library or region is carried as null rather than a default number.
     */
    private final Long libraryKey;
    private final Long regionKey;
    private final String postTypeCode;
    private final String postServiceStatusCode;
    private final String postAuth;
    private final String rejectNote;
    private final String isSameRegion;
    /**
     * These are instance fields, not static ones, so each serialized object carries them; both
     * equal the literal pattern that of() uses to write the strings, and the getters rely on that
     * match.
     */
    private final String PASSWORD_RESET_DATE_FORMAT = "yyyyMMdd HHmmss";
    private final String AGREE_TERMS_DATE_FORMAT = "yyyyMMdd HHmmss";

    /**
     * Returns null when no date was stored; otherwise parses the string with EcoDateUtil, and
     * LoginUser.of catches a DateTimeParseException from this call and rethrows it as
     * LoginUserParsingException.
     */
    public LocalDateTime getPassWordChangeDate() {
        return this.passwordChangeDate == null ? null
                : EcoDateUtil.getDateTimeFromString(this.passwordChangeDate, this.PASSWORD_RESET_DATE_FORMAT);
    }

    /**
     * Same null-or-parse rule as getPassWordChangeDate, using the agree-terms pattern.
     */
    public LocalDateTime getAgreeTermsDate() {
        return this.agreeTermsDate == null ? null
                : EcoDateUtil.getDateTimeFromString(this.agreeTermsDate, this.AGREE_TERMS_DATE_FORMAT);
    }

    /**
     * Copies every Builder field one to one without validation, so nulls pass straight through;
     * Builder.build() is the caller in this code.
     */
    public LoginSessionUser(Builder builder) {
        this.uuid = builder.uuid;
        this.newUuid = builder.newUuid;
        this.levelCode = builder.levelCode;
        this.userName = builder.userName;
        this.isSelfVerified = builder.isSelfVerified;
        this.isPasswordReset = builder.isPasswordReset;
        this.isManagerPasswordReset = builder.isManagerPasswordReset;
        this.passwordChangeDate = builder.passwordChangeDate;
        this.isAgreeTerms = builder.isAgreeTerms;
        this.agreeTermsDate = builder.agreeTermsDate;
        this.userStatusCode = builder.userStatusCode;
        this.libraryKey = builder.libraryKey;
        this.regionKey = builder.regionKey;
        this.postTypeCode = builder.postTypeCode;
        this.postServiceStatusCode = builder.postServiceStatusCode;
        this.postAuth = builder.postAuth;
        this.rejectNote = builder.rejectNote;
        this.isSameRegion = builder.isSameRegion;
    }

    /**
     * A null Date becomes a null string rather than an exception, because Optional.map skips the
     * formatter when empty; all other LoginVo values are passed on unchanged by getBuilder.
     */
    public static LoginSessionUser of(LoginVo user) {
        final Date passwordResetDate = user.getPasswordChangeDate();
        final Date agreeTermsDate = user.getAgreeTermsDate();

        // dates are carried as formatted strings
        final String passwordResetDateStr = Optional.ofNullable(passwordResetDate)
                                                    .map(date -> EcoDateUtil.dateToString(date, "yyyyMMdd HHmmss")).orElse(null);
        final String agreeTermsDateStr = Optional.ofNullable(agreeTermsDate)
                                                 .map(date -> EcoDateUtil.dateToString(date, "yyyyMMdd HHmmss")).orElse(null);

        final LoginSessionUser.Builder sessionUserBuilder = getBuilder(user, passwordResetDateStr, agreeTermsDateStr);

        return sessionUserBuilder.build();
    }

    /**
     * The Builder constructor's parameters are positional and not in field order: userName comes
     * before levelCode and postTypeCode before regionKey. Swapped arguments of the same type would
     * still compile and would put values in the wrong fields.
     */
    private static Builder getBuilder(final LoginVo user, final String passwordResetDateStr, final String agreeTermsDateStr) {
        final LoginSessionUser.Builder sessionUserBuilder = new LoginSessionUser.Builder(user.getUuid(),
                                                                                         user.getNewUuid(),
                                                                                         user.getUserName(),
                                                                                         user.getLevelCode(),
                                                                                         user.getIsSelfVerified(),
                                                                                         user.getIsPasswordReset(),
                                                                                         user.getIsManagerPasswordReset(),
                                                                                         passwordResetDateStr,
                                                                                         user.getIsAgreeTerms(),
                                                                                         agreeTermsDateStr,
                                                                                         user.getUserStatusCode(),
                                                                                         user.getLibraryKey(),
                                                                                         user.getPostTypeCode(),
                                                                                         user.getRegionKey(),
                                                                                         user.getPostServiceStatusCode(),
                                                                                         user.getPostAuth(),
                                                                                         user.getRejectNote(),
                                                                                         user.getIsSameRegion());
        // Re-applies the keys through the fluent setters only when they are present; the
        // constructor already received the same values, so the built object carries the LoginVo's
        // keys, null included.
        if (user.getLibraryKey() != null) {
            sessionUserBuilder.libraryKey(user.getLibraryKey());
        }
        if (user.getRegionKey() != null) {
            sessionUserBuilder.regionKey(user.getRegionKey());
        }
        return sessionUserBuilder;
    }

    /**
     * Holds values between getBuilder and build(). Most are fixed by the constructor, while
     * libraryKey, regionKey, postTypeCode, postServiceStatusCode and agreeTermsDate can be
     * replaced through fluent setters before build().
     */
    public static class Builder {
        private final long uuid;
        private final long newUuid;
        private final String levelCode;
        private final String userName;
        private final String isSelfVerified;
        private final String isPasswordReset;
        private final String isManagerPasswordReset;
        private final String passwordChangeDate;
        private final String isAgreeTerms;
        /**
         * Not final, so the agreeTermsDate setter can overwrite the constructor value.
         */
        private String agreeTermsDate;
        private final String userStatusCode;
        private Long libraryKey;
        private Long regionKey;
        private String postTypeCode;
        private String postServiceStatusCode;
        private final String postAuth;
        private String rejectNote;
        private String isSameRegion;

        /**
         * Positional constructor taking all eighteen values; the argument order in getBuilder must
         * stay in step with it.
         */
        public Builder(final long uuid, final long newUuid, final String userName, final String levelCode, final String isSelfVerified, final String isPasswordReset,
                       final String isManagerPasswordReset, final String passwordChangeDate, final String isAgreeTerms, final String agreeTermsDate, final String userStatusCode,
                       final Long libraryKey, final String postTypeCode, final Long regionKey, final String postServiceStatusCode, final String postAuth, final String rejectNote,
                       final String isSameRegion) {
            this.uuid = uuid;
            this.newUuid = newUuid;
            this.userName = userName;
            this.levelCode = levelCode;
            this.isSelfVerified = isSelfVerified;
            this.isPasswordReset = isPasswordReset;
            this.isManagerPasswordReset = isManagerPasswordReset;
            this.passwordChangeDate = passwordChangeDate;
            this.isAgreeTerms = isAgreeTerms;
            this.agreeTermsDate = agreeTermsDate;
            this.userStatusCode = userStatusCode;
            this.libraryKey = libraryKey;
            this.postTypeCode = postTypeCode;
            this.regionKey = regionKey;
            this.postServiceStatusCode = postServiceStatusCode;
            this.postAuth = postAuth;
            this.rejectNote = rejectNote;
            this.isSameRegion = isSameRegion;
        }

        /**
         * Each setter returns this so calls can chain, and the last value set before build() wins.
         */
        public Builder libraryKey(final Long libraryKey) {
            this.libraryKey = libraryKey;
            return this;
        }

        public Builder regionKey(final Long regionKey) {
            this.regionKey = regionKey;
            return this;
        }

        public Builder postTypeCode(final String postTypeCode) {
            this.postTypeCode = postTypeCode;
            return this;
        }

        public Builder postServiceStatusCode(final String postServiceStatusCode) {
            this.postServiceStatusCode = postServiceStatusCode;
            return this;
        }

        /**
         * Expects the string in AGREE_TERMS_DATE_FORMAT, because the built object parses it with
         * that pattern on read.
         */
        public Builder agreeTermsDate(final String agreeTermsDate) {
            this.agreeTermsDate = agreeTermsDate;
            return this;
        }

        /**
         * Creates a new LoginSessionUser from the Builder's current values on each call, so a
         * Builder can be changed and built again.
         */
        public LoginSessionUser build() {
            return new LoginSessionUser(this);
        }
    }
}
