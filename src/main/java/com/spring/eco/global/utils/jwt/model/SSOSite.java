/*
 * Lists the SSO sites. Each one ties a short site code to a request path and a secret key from
 * SSOInfo, and findSite maps an incoming code back to its constant.
 */
package com.spring.eco.global.utils.jwt.model;

import com.spring.eco.global.utils.jwt.consts.SSOInfo;

import lombok.Getter;

@Getter
public enum SSOSite {

    EBOOK("ebook", "/login/sso", SSOInfo.EBOOK_KEY),
    HOME_PAGE("home", "/page/sso", SSOInfo.HOME_PAGE_KEY),
    /**
     * Shares its request path with HOME_PAGE, so only the site code tells these two apart.
     */
    DELIVERY_BOOK("post", "/page/sso", SSOInfo.DELIVERY_BOOK_KEY),
    ;

    private final String site;
    private final String ssoRequestURI;
    private final String secretKey;

    SSOSite(String site, String ssoRequestURI, String secretKey) {
        this.site = site;
        this.ssoRequestURI = ssoRequestURI;
        this.secretKey = secretKey;
    }

    /**
     * Scans the constants in a line and matches the code exactly, with case counted. It returns
     * null when nothing matches, including for a null argument, so callers must check the result.
     */
    public static SSOSite findSite(String site) {
        for (SSOSite s : values()) {
            if (s.site.equals(site)) {
                return s;
            }
        }
        return null;
    }

}
