/*
 * Derives client facts from a servlet request or its User-Agent string: the client IP from proxy
 * headers with the socket address as a fallback, a browser name and version, an OS name, and
 * whether a redirect URL passes a scheme and newline check. Browser and OS detection are ordered
 * substring searches, so the first matching token wins. getClientBrowserVersion expects the name
 * that getClientBrowserType returned for the same string.
 */
package com.spring.eco.global.utils.spring;

import javax.servlet.http.HttpServletRequest;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServletRequestUtil {
    private static final Logger log = LoggerFactory.getLogger(ServletRequestUtil.class);

    /**
     * Headers are tried in a fixed order, and each later one is read only while the value is still
     * null, empty or "unknown" in any case. The X-Forwarded-For value is returned unsplit, so a
     * comma-separated chain comes back whole.
     */
    public static String getClientIP(@NonNull HttpServletRequest request) {
        String headerType = "X-Forwarded-For";
        String ip = request.getHeader(headerType);

        if (ip == null || ip.isEmpty() || "unknown".equalsIgnoreCase(ip)) {
            headerType = "Proxy-Client-IP";
            ip = request.getHeader(headerType);
        }

        if (ip == null || ip.isEmpty() || "unknown".equalsIgnoreCase(ip)) {
            headerType = "WL-Proxy-Client-IP";
            ip = request.getHeader(headerType);
        }

        if (ip == null || ip.isEmpty() || "unknown".equalsIgnoreCase(ip)) {
            headerType = "HTTP_CLIENT_IP";
            ip = request.getHeader(headerType);
        }

        if (ip == null || ip.isEmpty() || "unknown".equalsIgnoreCase(ip)) {
            headerType = "HTTP_X_FORWARDED_FOR";
            ip = request.getHeader(headerType);
        }

        if (ip == null || ip.isEmpty() || "unknown".equalsIgnoreCase(ip)) {
            headerType = "RemoteAddr";
            ip = request.getRemoteAddr();
        }

        // Guarantees a non-null result: if even the remote address is unusable, the literal
        // "unknown" is returned.
        if (ip == null || ip.isEmpty() || "unknown".equalsIgnoreCase(ip)) {
            ip = "unknown";
        }
        return ip;
    }

    /**
     * Order matters because tokens overlap: Edge, Whale and Opera agents also contain "Chrome" and
     * "Safari", and Chrome agents contain "Safari". Trident catches IE 11, which lacks "MSIE".
     * Matching is case-sensitive.
     */
    public static String getClientBrowserType(@NonNull String userAgentString) {
        if (userAgentString.contains("Trident")) {
            return "IE";
        } else if (userAgentString.contains("MSIE")) {
            return "IE";
        } else if (userAgentString.contains("Edge")) {
            return "Edge";
        } else if (userAgentString.contains("Whale")) {
            return "Whale";
        } else if (userAgentString.contains("OPR")) {
            return "Opera";
        } else if (userAgentString.contains("Chrome")) {
            return "Chrome";
        } else if (userAgentString.contains("CriOS")) {
            return "Chrome";
        } else if (userAgentString.contains("Safari")) {
            return "Safari";
        } else if (userAgentString.contains("Firefox")) {
            return "Firefox";
        } else if (userAgentString.contains("Opera")) {
            return "Opera";
        }
        return "Other Browser";
    }

    public static String getClientBrowserVersion(@NonNull String userAgentString, @NonNull String browserType) {
        String version;
        final String BLANK = " ";

        switch (browserType) {
            case "IE":
                // For IE, the "rv:" token is preferred over "MSIE "; "rv:11.0) like Gecko" gives
                // "11.0".
                version = getVersionAfter(userAgentString, "rv:", "MSIE ");
                break;
            case "Edge":
                // These branches assume the marker is present; if it is not, the [1] index throws
                // ArrayIndexOutOfBoundsException.
                version = userAgentString.split("Edge/")[1].split(BLANK)[0];
                break;
            case "Chrome":
                version = getVersionAfter(userAgentString, "Chrome/", "CriOS/");
                break;
            case "Safari":
                version = getVersionAfter(userAgentString, "Version/", "Safari/");
                break;
            case "Firefox":
                version = userAgentString.split("Firefox/")[1].split(BLANK)[0];
                break;
            case "Opera":
                version = getVersionAfter(userAgentString, "OPR/", "Version/", "Opera/");
                break;
            case "Whale":
                version = userAgentString.split("Whale/")[1].split(BLANK)[0];
                break;
            default:
                version = "Unknown version";
        }
        return version;
    }

    /** 브라우저 UA 에서 처음 나오는 표식 뒤의 버전 */
    private static String getVersionAfter(String userAgentString, String... markers) {
        // Markers are tried in the given order and the first one present wins. split treats a
        // marker as a regex, and it takes the text after the first occurrence up to a space,
        // semicolon or closing parenthesis, so "Chrome/5.6 Safari" yields "5.6".
        for (String marker : markers) {
            if (userAgentString.contains(marker)) {
                return userAgentString.split(marker)[1].split("[ ;)]")[0];
            }
        }
        return "Unknown version";
    }

    /**
     * Android agents contain "Linux", and iPhone or iPad agents contain "Mac OS X", so those
     * checks must come before the generic ones. The lowercase "windows nt" check covers lowercased
     * agent strings.
     */
    public static String getClientOs(@NonNull String userAgentString) {
        if (userAgentString.contains("Windows")) {
            return "Windows";
        } else if (userAgentString.contains("windows nt")) {
            return "Windows";
        } else if (userAgentString.contains("Android")) {
            return "Android";
        } else if (userAgentString.contains("iPhone")) {
            return "iPhone";
        } else if (userAgentString.contains("iPad")) {
            return "iPad";
        } else if (userAgentString.contains("iPod")) {
            return "iPod";
        } else if (userAgentString.contains("Mac OS X")) {
            return "Mac OS X";
        } else if (userAgentString.contains("Macintosh")) {
            return "Macintosh";
        } else if (userAgentString.contains("Linux")) {
            return "Linux";
        }
        return "Other OS";
    }

    public static boolean isSafeURL(@NonNull String url) {
        boolean isStartScheme = url.startsWith("http://") || url.startsWith("https://");
        boolean isSafe = !(url.contains("\n") || url.contains("\r"));
        return isStartScheme && isSafe;
    }

}
