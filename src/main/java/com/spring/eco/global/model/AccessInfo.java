/*
 * Captures a request's client IP, browser type and version, and operating system once at
 * construction through ServletRequestUtil. Its checks treat null, empty or a fallback label as
 * unknown.
 */
package com.spring.eco.global.model;

import com.spring.eco.global.utils.spring.ServletRequestUtil;

import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccessInfo {

    private static final Logger log = LoggerFactory.getLogger(AccessInfo.class);

    String accessIp;
    String browserType;
    String browserVersion;
    String osType;

    /**
     * Null is caught first by the Optional check, so the equalsIgnoreCase calls never run on null.
     * The literal "unknown" matches in any letter case.
     */
    public boolean isUnknownIp() {
        return Optional.ofNullable(this.accessIp).isEmpty() || this.accessIp.equalsIgnoreCase("unknown") || this.accessIp.equalsIgnoreCase("");
    }

    public boolean isUnknownBrowser() {
        return Optional.ofNullable(this.browserType).isEmpty() || this.browserType.equalsIgnoreCase("Other Browser") || this.browserType.equalsIgnoreCase("");
    }

    public boolean isUnknownOs() {
        return Optional.ofNullable(this.osType).isEmpty() || this.osType.equalsIgnoreCase("Other OS") || this.osType.equalsIgnoreCase("");
    }

    /**
     * Browser type must be resolved before the version, because the version lookup takes the type
     * as input. All three parsers read the same User-Agent header value, which is null when the
     * header is absent.
     */
    public AccessInfo(@NonNull HttpServletRequest request) {
        this.accessIp          = ServletRequestUtil.getClientIP(request);
        String userAgentString = request.getHeader("User-Agent");

        this.browserType    = ServletRequestUtil.getClientBrowserType(userAgentString);
        this.browserVersion = ServletRequestUtil.getClientBrowserVersion(userAgentString, this.browserType);
        this.osType         = ServletRequestUtil.getClientOs(userAgentString);
    }

    public String getAccessIp() {
        return accessIp;
    }

    public String getBrowserType() {
        return browserType;
    }

    public String getBrowserVersion() {
        return browserVersion;
    }

    public String getOsType() {
        return osType;
    }
}
