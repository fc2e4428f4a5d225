/*
 * Holds the secret key strings that SSOSite binds to each site, plus a session attribute name for
 * the SSO CSRF token.
 */
package com.spring.eco.global.utils.jwt.consts;

public interface SSOInfo {
    String EBOOK_KEY = "YOUR_EBOOK_SECRET_KEY";
    String HOME_PAGE_KEY = "YOUR_HOME_PAGE_SECRET_KEY";
    String DELIVERY_BOOK_KEY = "YOUR_DELIVERY_BOOK_SECRET_KEY";

    String SSO_CSRF_SESSION_NAME = "SSO_CSRF_TK";

}
