/*
 * Turns a LoginSessionUser into an immutable LoginUser with typed codes and two derived flags, and
 * serves it as a JwtUser. of(LoginSessionUser) maps the level, post level, status and Y/N strings
 * to enums and rejects a missing level or status. It then decides, from the reset flags and the
 * ages of two dates, whether a password change or a terms agreement is required, and assembles the
 * result through the Builder. createClaims and getUniqueIdentifier supply token contents, and
 * of(Principal) recovers the LoginUser held by a LoginSecurityUser inside a Spring Security
 * authentication token.
 */
package com.spring.eco.global.model;

import com.spring.eco.global.error.exception.LoginUserParsingException;
import com.spring.eco.global.model.code.PostLevel;
import com.spring.eco.global.model.code.UserLevel;
import com.spring.eco.global.model.code.UserLoginPolicy;
import com.spring.eco.global.model.code.UserStatus;
import com.spring.eco.global.utils.jwt.JwtUser;

import java.io.Serializable;
import java.security.Principal;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import lombok.Getter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;

@Getter
public class LoginUser implements JwtUser, Serializable {
    private static final Logger log = LoggerFactory.getLogger(LoginUser.class);
    private static final long serialVersionUID = 1L;

    private final long uuid;
    private final long newUuid;
    private final String userName;
    private final UserLevel userLevel;
    private final YesOrNo authMeYn;
    private final YesOrNo passwordResetYn;
    private final YesOrNo isManagerPasswordReset;
    /**
     * Derived, not copied: YES when either reset flag is YES or when the last password change is
     * older than UserLoginPolicy.PASSWORD_CHANGE_PERIOD days.
     */
    private final YesOrNo requirePasswordChangeYn;
    /**
     * Derived: YES unless the terms were agreed, and YES again when the agreement is older than
     * PRIVACY_POLICY_CHANGE_PERIOD days.
     */
    private final YesOrNo requireAgreeTermsYn;
    private final UserStatus userStatus;
    private final Long libraryKey;
    private final Long regionKey;
    private final String postTypeCode;
    private final String postServiceStatusCode;
    private final PostLevel postAuth;
    private final String rejectNote;
    private final YesOrNo isSameRegion;

    /**
     * Generates a fresh random UUID string on each call; no field of the user goes into it.
     */
    public String getSimpleHashPw() {
        return UUID.randomUUID().toString();
    }

    /**
     * Builds a new map on each call. HashMap accepts null values, so libraryKey, regionKey and the
     * post codes appear even when null, while rejectNote is added only when present. uLevel holds
     * the level code string, but isSameRegion is stored as the YesOrNo enum itself.
     */
    @Override
    public Map<String, Object> createClaims() {
        Map<String, Object> claims = new HashMap<>();
        claims.put("uName", this.userName);
        // userLevel.getCode() needs a non-null level, which of(LoginSessionUser) ensures by
        // throwing first.
        claims.put("uLevel", this.userLevel.getCode());
        claims.put("libraryKey", this.libraryKey);
        claims.put("regionKey", this.regionKey);
        claims.put("postTypeCode", this.postTypeCode);
        claims.put("postServiceStatusCode", this.postServiceStatusCode);
        claims.put("isSameRegion", this.isSameRegion);

        if (this.rejectNote != null) {
            claims.put("rejectNote", this.rejectNote);
        }

        return claims;
    }

    /**
     * The numeric uuid as a decimal string, for example 42 becomes "42"; newUuid is not used here.
     */
    @Override
    public String getUniqueIdentifier() {
        return String.valueOf(this.uuid);
    }

    /**
     * Fails with LoginUserParsingException on an unknown level or status or on an unparsable date;
     * other fields are carried over even when null.
     */
    public static LoginUser of(final LoginSessionUser ssoSessionUser) throws LoginUserParsingException {
        long uuid = ssoSessionUser.getUuid();
        String userName = ssoSessionUser.getUserName();
        UserLevel userLevel = UserLevel.find(ssoSessionUser.getLevelCode());
        // PostLevel.find is called before any check, and its result is passed on exactly as
        // returned.
        PostLevel postAuth = PostLevel.find(ssoSessionUser.getPostAuth());

        if (userLevel == null) {
            throw new LoginUserParsingException("UserLevel must not be null");
        }

        YesOrNo authMeYn = YesOrNo.find(Optional.ofNullable(ssoSessionUser.getIsSelfVerified()).orElse("N")); // null 인 경우는 일단 "N" 으로 처리
        // YesOrNo.find returns null for a non-null string other than Y or N, so such a value ends
        // up as null, not NO.
        YesOrNo passwordResetYn = YesOrNo.find(Optional.ofNullable(ssoSessionUser.getIsPasswordReset()).orElse("N"));
        YesOrNo isManagerPasswordReset = YesOrNo.find(Optional.ofNullable(ssoSessionUser.getIsManagerPasswordReset()).orElse("N"));
        YesOrNo requirePasswordChangeYn = YesOrNo.NO;
        // Either reset flag forces a change, whatever the change date says.
        if (isManagerPasswordReset == YesOrNo.YES || passwordResetYn == YesOrNo.YES) {
            requirePasswordChangeYn = YesOrNo.YES;
        }

        LocalDateTime passwordChangeDate = null;
        try {
            passwordChangeDate = ssoSessionUser.getPassWordChangeDate();
        } catch (DateTimeParseException e) {
            log.error("PasswordChangeDate parse error", e);
            throw new LoginUserParsingException("PasswordChangeDate parse error", e);
        }
        // compareTo is negative only when the change date lies before the cutoff, which is now
        // minus the period. With a period of N days, a change made N+1 days ago gives a negative
        // value and sets YES, while one made N-1 days ago gives a positive value. A null date
        // yields 0, so a missing date never forces a change by age.
        int diff = passwordChangeDate == null ? 0 : passwordChangeDate.compareTo(LocalDateTime.now()
                                                                                              .minusDays(UserLoginPolicy.PASSWORD_CHANGE_PERIOD));
        if (diff < 0) {
            requirePasswordChangeYn = YesOrNo.YES;
        }

        YesOrNo isAgreeTerms = YesOrNo.find(Optional.ofNullable(ssoSessionUser.getIsAgreeTerms()).orElse("N"));
        // Starts from the stored agreement flag: anything but YES means agreement is required,
        // including an unknown code that find maps to null.
        YesOrNo requireAgreeTermsYn = isAgreeTerms == YesOrNo.YES ? YesOrNo.NO : YesOrNo.YES;

        LocalDateTime agreeTermsDate = null;
        try {
            agreeTermsDate = ssoSessionUser.getAgreeTermsDate();
        } catch (DateTimeParseException e) {
            log.error("AgreeTermsDate parse error", e);
            throw new LoginUserParsingException("AgreeTermsDate parse error", e);
        }
        // Same cutoff comparison as for the password date, this time against
        // PRIVACY_POLICY_CHANGE_PERIOD; it can only raise the flag to YES, never clear it.
        diff = agreeTermsDate == null ? 0 : agreeTermsDate.compareTo(LocalDateTime.now()
                                                                                  .minusDays(UserLoginPolicy.PRIVACY_POLICY_CHANGE_PERIOD)); // 2년마다 1회의 동의를 필요로 함
        if (diff < 0) {
            requireAgreeTermsYn = YesOrNo.YES;
        }

        // Checked after the date parsing, so a bad date is reported before an unknown status.
        UserStatus userStatus = UserStatus.find(ssoSessionUser.getUserStatusCode());
        if (userStatus == null) {
            throw new LoginUserParsingException("UserStatus must not be null");
        }

        // library
        Long libraryKey = ssoSessionUser.getLibraryKey();
        Long regionKey = ssoSessionUser.getRegionKey();
        String postTypeCode = ssoSessionUser.getPostTypeCode();
        String postServiceStatusCode = ssoSessionUser.getPostServiceStatusCode();
        String rejectNote = ssoSessionUser.getRejectNote();
        // A missing flag defaults to "N"; createClaims emits this enum, not the string.
        YesOrNo isSameRegion = YesOrNo.find(Optional.ofNullable(ssoSessionUser.getIsSameRegion())
                                                    .orElse("N"));

        // Arguments are positional, so their order must stay in step with the Builder constructor.
        LoginUser.Builder loginUser = new LoginUser.Builder(uuid,
                                                            ssoSessionUser.getNewUuid(),
                                                            userName,
                                                            userLevel,
                                                            authMeYn,
                                                            passwordResetYn,
                                                            isManagerPasswordReset,
                                                            requirePasswordChangeYn,
                                                            requireAgreeTermsYn,
                                                            userStatus,
                                                            postAuth, rejectNote, isSameRegion);
        // A null passed to these chained setters simply leaves the field null.
        loginUser.libraryKey(libraryKey)
                 .regionKey(regionKey)
                 .postTypeCode(postTypeCode)
                 .postServiceStatusCode(postServiceStatusCode);

        return loginUser.build();
    }

    /**
     * Casts twice: the principal must be a UsernamePasswordAuthenticationToken whose own principal
     * is a LoginSecurityUser, otherwise a ClassCastException is thrown, and a null principal
     * causes a NullPointerException.
     */
    public static LoginUser of(Principal principal) {
        // CURRENT USER 정보 확인
        final UsernamePasswordAuthenticationToken authenticationToken = (UsernamePasswordAuthenticationToken) principal;
        final LoginSecurityUser securityUser = (LoginSecurityUser) authenticationToken.getPrincipal();
        return securityUser.getLoginUser();
    }

    /**
     * Copies the Builder's values without checks; validation happens only in of(LoginSessionUser).
     */
    public LoginUser(Builder builder) {
        this.uuid = builder.uuid;
        this.newUuid = builder.newUuid;
        this.userName = builder.userName;
        this.userLevel = builder.userLevel;
        this.authMeYn = builder.authMeYn;
        this.passwordResetYn = builder.passwordResetYn;
        this.isManagerPasswordReset = builder.isManagerPasswordReset;
        this.requirePasswordChangeYn = builder.requirePasswordChangeYn;
        this.requireAgreeTermsYn = builder.requireAgreeTermsYn;
        this.userStatus = builder.userStatus;
        this.libraryKey = builder.libraryKey;
        this.regionKey = builder.regionKey;
        this.postTypeCode = builder.postTypeCode;
        this.postServiceStatusCode = builder.postServiceStatusCode;
        this.postAuth = builder.postAuth;
        this.rejectNote = builder.rejectNote;
        this.isSameRegion = builder.isSameRegion;
    }

    /**
     * Required values come through the constructor; libraryKey, regionKey, postTypeCode and
     * postServiceStatusCode stay null unless their setters are called.
     */
    public static class Builder {
        private final long uuid;
        private final long newUuid;
        private final String userName;
        private final UserLevel userLevel;
        private final YesOrNo authMeYn;
        private final YesOrNo passwordResetYn;
        private final YesOrNo isManagerPasswordReset;
        private final YesOrNo requirePasswordChangeYn;
        private final YesOrNo requireAgreeTermsYn;
        private final UserStatus userStatus;
        private Long libraryKey;
        private Long regionKey;
        private String postTypeCode;
        private String postServiceStatusCode;
        private PostLevel postAuth;
        private String rejectNote;
        private final YesOrNo isSameRegion;

        public Builder(final long uuid,
                       final long newUuid,
                       final String userName,
                       final UserLevel userLevel,
                       final YesOrNo authMeYn,
                       final YesOrNo passwordResetYn,
                       final YesOrNo isManagerPasswordReset,
                       final YesOrNo requirePasswordChangeYn,
                       final YesOrNo requireAgreeTermsYn,
                       final UserStatus userStatus,
                       final PostLevel postAuth,
                       final String rejectNote,
                       final YesOrNo isSameRegion) {
            this.uuid = uuid;
            this.newUuid = newUuid;
            this.userName = userName;
            this.userLevel = userLevel;
            this.authMeYn = authMeYn;
            this.passwordResetYn = passwordResetYn;
            this.isManagerPasswordReset = isManagerPasswordReset;
            this.requirePasswordChangeYn = requirePasswordChangeYn;
            this.requireAgreeTermsYn = requireAgreeTermsYn;
            this.userStatus = userStatus;
            this.postAuth = postAuth;
            this.rejectNote = rejectNote;
            this.isSameRegion = isSameRegion;
        }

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
         * Each call makes a new LoginUser from the Builder's current values.
         */
        public LoginUser build() {
            return new LoginUser(this);
        }
    }

}
