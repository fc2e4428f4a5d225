/*
 * Reads application properties and the active profile from Spring's Environment, giving named
 * access to upload, SSO domain, context path and port settings. Getters return null for an unset
 * property unless noted below.
 */
package com.spring.eco.global.utils.spring;

import lombok.RequiredArgsConstructor;

import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class EnvironmentUtil {
    private final Environment env;

    public String get(String key) {return env.getProperty(key);}

    public String getFileUploadRootDir() {return env.getProperty("file.upload.path");}

    /**
     * Only the first active profile counts: with "dev,local" active, isDev is true and isLocal is
     * false, and with none active all three checks are false.
     */
    public String getActiveProfile() {return env.getActiveProfiles().length == 0 ? null : env.getActiveProfiles()[0];}

    public boolean isLocal() {return "local".equals(this.getActiveProfile());}

    public boolean isDev() {return "dev".equals(this.getActiveProfile());}

    public boolean isProduct() {return "prd".equals(this.getActiveProfile());}

    public String getContextPath() {
        String propKey = "global.server.servlet.context-path";
        String contextPath = env.getProperty(propKey);
        // A missing property becomes an empty string so callers can prefix paths without a null
        // check.
        contextPath = contextPath == null ? "" : contextPath;
        return contextPath;
    }

    public String getEbookDomain() {
        return env.getProperty("custom.sso-domain-ebook");
    }

    public String getEbookContextPath() {
        return env.getProperty("custom.sso-domain-ebook-context-path");
    }

    public String getDeliveryBookDomain() {
        return env.getProperty("custom.sso-domain-book-delivery");
    }

    public String getDeliveryBookContextPath() {
        return env.getProperty("custom.sso-domain-book-delivery-context-path");
    }

    public String getHomePageDomain() {
        return env.getProperty("custom.sso-domain-home");
    }

    public String getHomePageContextPath() {
        return env.getProperty("custom.sso-domain-home-context-path");
    }

    public String getSearchLibraryIpUrl() {
        return env.getProperty("custom.search-publicLib-ip");
    }

    public int getServerPort() {
        // The key is built from the profile, for example "dev.server.port"; with no active profile
        // it becomes "null.server.port".
        String propKey = this.getActiveProfile() + ".server.port";
        String strPort = env.getProperty(propKey);
        // An unset port yields 0, and a non-numeric value throws NumberFormatException.
        return strPort == null ? 0 : Integer.parseInt(strPort);
    }
}
