/*
 * Writes to servlet responses directly: JSON bodies from ResponseEntity objects, no-cache headers,
 * a refreshed JWT cookie for a logged-in user, and redirects. sendRedirect chooses by request URI:
 * API requests get a 302 with a JSON error body, and page requests get a container redirect under
 * the context path. The injected ObjectMapper is used only for the API redirect body; the public
 * writeBody serializes with whichever mapper the caller passes.
 */
package com.spring.eco.global.utils.spring;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.spring.eco.global.error.model.HttpErrorResponse;
import com.spring.eco.global.error.model.RestErrorResponse;
import com.spring.eco.global.model.LoginUser;
import com.spring.eco.global.utils.jwt.SystemUserTokenUtil;
import com.spring.eco.global.utils.jwt.TokenUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseCookie;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class ServletResponseUtil<T extends ResponseEntity<?>> {
    private final ObjectMapper objectMapper;

    /**
     * Only the entity body is serialized; status and headers are applied separately by
     * setResponse.
     */
    public String createBodyFromHttpEntity(ObjectMapper objectMapper, T responseEntity) throws JsonProcessingException {
        return objectMapper.writeValueAsString(responseEntity.getBody());
    }

    public void refreshHeaderTokenAndCookie(HttpServletResponse response, int sec, final LoginUser loginUser) throws IOException {
        TokenUtils<LoginUser> tokenUtils = new TokenUtils<>();
        // Multiplying by 1000L keeps the milliseconds in long arithmetic, so large second counts
        // do not overflow int; sec = 1800 expires 1,800,000 ms from now.
        long expireDate = System.currentTimeMillis() + (sec * 1000L);
        Date expireDateObj = new Date(expireDate);
        String accessToken = tokenUtils.generateJwtToken(loginUser, expireDateObj);
        ResponseCookie cookie = SystemUserTokenUtil.getAuthorizationCookie(accessToken, sec);
        // addHeader rather than setHeader, so Set-Cookie headers already on the response are kept.
        response.addHeader("Set-Cookie", cookie.toString());
    }

    private void setResponse(HttpServletResponse response, T responseEntity) {
        response.setContentType("application/json");
        response.setCharacterEncoding("UTF-8");
        response.setStatus(responseEntity.getStatusCodeValue());
    }

    private void setResponse(HttpServletResponse response, RestErrorResponse responseEntity) {
        response.setContentType("application/json");
        response.setCharacterEncoding(StandardCharsets.UTF_8.name());
        response.setStatus(responseEntity.getStatusCodeValue());
    }

    /**
     * Status and content type must be set before the body is written, because writing may commit
     * the response.
     */
    public void writeBody(HttpServletResponse response, ObjectMapper objectMapper, T responseEntity) throws IOException {
        setResponse(response, responseEntity);
        response.getWriter().write(createBodyFromHttpEntity(objectMapper, responseEntity));
    }

    public void setNoCache(HttpServletResponse response) {
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0);
        response.setHeader("Cache-Control", "no-store");
        response.addHeader("Cache-Control", "no-cache");
    }


    public void sendRedirect(@NonNull HttpServletRequest request, @NonNull HttpServletResponse response, @NonNull String redirectUrl) throws IOException {
        // A relative target gets a leading slash, so "login" becomes "/login".
        if (!redirectUrl.startsWith("/")) {
            redirectUrl = "/" + redirectUrl;
        }

        response.setStatus(HttpStatus.FOUND.value()); //302
        response.setHeader("Location", redirectUrl);   //redirect url

        // A match anywhere in the URI counts, for example "/app/api/x". In that branch the
        // Location header holds the URL without the context path.
        if (request.getRequestURI().contains("/api")) {
            responseRedirect(response, redirectUrl);
        } else {
            sendRedirectPage(request, response, redirectUrl);
        }

    }

    public void sendRedirectPage(@NonNull HttpServletRequest request, @NonNull HttpServletResponse response, @NonNull String redirectUrl) throws IOException {
        // The container redirect prefixes the context path, so "/login" under "/app" becomes
        // "/app/login", and it replaces the status and Location set earlier.
        response.sendRedirect(request.getContextPath() + redirectUrl);
    }

    private void responseRedirect(HttpServletResponse response, @NonNull String redirectUrl) throws IOException {
        HttpErrorResponse httpResponseModel = HttpErrorResponse.builder()
                .httpStatus(HttpStatus.FOUND)
                .build();

        // The client receives the 302 status in a JSON body built from HttpStatus.FOUND; flushing
        // then commits the response so later filters cannot change it.
        RestErrorResponse restErrorResponse = new RestErrorResponse(httpResponseModel);

        writeBody(response, this.objectMapper, restErrorResponse);
        response.getWriter().flush();
    }


    /**
     * Private overload for RestErrorResponse, used only by the API redirect path.
     */
    private void writeBody(HttpServletResponse response, ObjectMapper objectMapper, RestErrorResponse responseEntity) throws IOException {
        setResponse(response, responseEntity);
        response.getWriter().write(createBodyFromHttpEntity(objectMapper, responseEntity));
    }

    private String createBodyFromHttpEntity(ObjectMapper objectMapper, RestErrorResponse responseEntity) throws JsonProcessingException {
        return objectMapper.writeValueAsString(responseEntity.getBody());
    }

}
