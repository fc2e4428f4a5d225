/*
 * Unit tests for ServletRequestUtil's browser, version and OS parsing of User-Agent strings, with
 * each case written as one "type version on OS" string.
 */
package com.spring.eco.global.utils.spring;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class ServletRequestUtilTest {

    /**
     * The detected type is passed back in to read the version, so a wrong type also gives a wrong
     * version.
     */
    private String browser(String userAgent) {
        String type = ServletRequestUtil.getClientBrowserType(userAgent);
        return type + " " + ServletRequestUtil.getClientBrowserVersion(userAgent, type) + " on " + ServletRequestUtil.getClientOs(userAgent);
    }

    @Test
    void parsesMobileAndOldBrowsers() {
        // The CriOS token is reported as Chrome on iPhone, although the string also contains
        // Safari.
        assertThat(browser("Mozilla/5.0 (iPhone; CPU iPhone OS 16_0 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) CriOS/118.0.5993.92 Mobile/15E148 Safari/604.1"))
                .isEqualTo("Chrome 118.0.5993.92 on iPhone");
        assertThat(browser("Mozilla/5.0 (compatible; MSIE 10.0; Windows NT 6.2; Trident/6.0)")).isEqualTo("IE 10.0 on Windows");
        // The version comes from the Version/ token (12.16), not from Opera/9.80.
        assertThat(browser("Opera/9.80 (Windows NT 6.1) Presto/2.12.388 Version/12.16")).isEqualTo("Opera 12.16 on Windows");
        assertThat(browser("Mozilla/5.0 (Linux; Android 13; SM-S918N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.0.0 Mobile Safari/537.36"))
                .isEqualTo("Chrome 119.0.0.0 on Android");
        // For iPad Safari, the version is likewise taken from Version/15.0.
        assertThat(browser("Mozilla/5.0 (iPad; CPU OS 15_0 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/15.0 Mobile/15E148 Safari/604.1"))
                .isEqualTo("Safari 15.0 on iPad");
    }
}
