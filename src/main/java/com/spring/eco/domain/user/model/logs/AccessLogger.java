/*
 * Turns a servlet request plus a chosen AccessWork into an AccessLogVo in two stages. The nested
 * Builder gathers the user id and key, the parsed request details and the message text.
 * Builder.build() fixes these into an immutable AccessLogger, and AccessLogger.build() formats the
 * client details and creates the value object. A typical chain is new
 * Builder(...).addInfo(...).build().build(). Only the second build() validates, so a logger with
 * no user id can exist until its record is requested.
 */
package com.spring.eco.domain.user.model.logs;

import com.spring.eco.domain.user.util.UserInfoUtil;
import com.spring.eco.global.model.AccessInfo;
import com.spring.eco.global.model.LoginUser;
import com.spring.eco.global.utils.object.EcoStringUtil;

import java.security.Principal;

import javax.servlet.http.HttpServletRequest;

import lombok.NonNull;

public class AccessLogger {

    private final Long cbUserKey;
    private final String cbUserId;
    private final String cbAccessInfo;
    private final AccessInfo accessInfo;

    /**
     * 접근 로그 DTO 생성
     */
    public AccessLogVo build(){

        // IP and browser text are resolved before cbUserId is checked, and a missing id throws
        // IllegalArgumentException with no record returned. For example, Chrome, 120 and Windows
        // give "Chrome 120 on Windows". An unknown browser on Windows gives "UNKNOWN BROWSER  on
        // Windows", with two spaces, because the version becomes empty.
        String cbWorkerIp;
        String cbWorkerInfo;

        /** 접근 정보 없으면 */
        if( accessInfo == null  ) {
            cbWorkerIp = "UNKNOWN IP";
            cbWorkerInfo = "UNKNOWN BROWSER INFO";
        } else {
            cbWorkerIp = accessInfo.isUnknownIp()? "UNKNOWN IP" : accessInfo.getAccessIp();
            String browserType = accessInfo.isUnknownBrowser()? "UNKNOWN BROWSER" : accessInfo.getBrowserType();
            String browserVersion = accessInfo.isUnknownBrowser()? "" : accessInfo.getBrowserVersion();
            String osType = accessInfo.isUnknownOs()? "UNKNOWN OS" : accessInfo.getOsType();
            cbWorkerInfo = browserType + " " + browserVersion + " on " + osType;
        }

        if( EcoStringUtil.isEmpty(cbUserId)) {
            throw new IllegalArgumentException("cbUserId is required");
        }

        AccessLogVo accessLogVo = new AccessLogVo();

        accessLogVo.setCbUserKey(cbUserKey);
        accessLogVo.setCbUserId(cbUserId);
        accessLogVo.setCbAccessInfo(cbAccessInfo);
        accessLogVo.setCbWorkerInfo(cbWorkerInfo);
        accessLogVo.setCbWorkerIp(cbWorkerIp);

        return accessLogVo;
    }

    public static class Builder {

        /**
         * Primitive, so it stays 0 unless the login constructor or cbUserKey(long) sets it.
         */
        private long cbUserKey;
        private String cbUserId;
        private final AccessInfo accessInfo;
        private String accessLog;

        /** 비로그인 대상자 */
        public Builder( @NonNull String cbUserId, @NonNull HttpServletRequest request, @NonNull AccessWork accessWork){
            // Lombok's @NonNull checks run before this body, so a null argument throws
            // NullPointerException; cbUserKey is left at 0 here.
            this.cbUserId = cbUserId;
            this.accessInfo = new AccessInfo(request);
            this.accessLog = accessWork.getMessage();
        }

        /** 로그인 대상자 */
        public Builder( @NonNull Principal principal, @NonNull HttpServletRequest request, @NonNull AccessWork accessWork){
            // If no login user comes back for the principal, key and id stay unset, and
            // AccessLogger.build() later rejects the missing id.
            final LoginUser loginUser = UserInfoUtil.getLoginUser(principal);
            if (loginUser != null){
                this.cbUserKey = loginUser.getUuid();
                this.cbUserId = loginUser.getUniqueIdentifier();
            }
            this.accessInfo = new AccessInfo(request);
            this.accessLog = accessWork.getMessage();
        }

        public AccessLogger.Builder cbUserKey( long uuid ){
            this.cbUserKey = uuid;
            return this;
        }

        /**
         * Appends with no separator: message "X" plus " (retry)" gives "X (retry)", and a null
         * argument is appended as the text "null".
         */
        public AccessLogger.Builder addInfo(String addInfo){
            if (this.accessLog != null ){
                this.accessLog = this.accessLog + addInfo;
            } else {
                this.accessLog = addInfo;
            }
            return this;
        }

        public AccessLogger build(){
            return new AccessLogger(this);
        }
    }

    public AccessLogger(AccessLogger.Builder builder){
        this.cbUserKey = builder.cbUserKey;
        this.cbUserId = builder.cbUserId;
        this.cbAccessInfo = builder.accessLog;
        this.accessInfo = builder.accessInfo;
    }


}
