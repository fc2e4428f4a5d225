/*
 * Handles single sign-on hand-offs to and from external sites. ssoPage builds the move view from
 * an optional token, a decoded rd path with the context path stripped, and a fresh random state
 * value that it also keeps in the session. ssoSitePage resolves a site and its configured domain
 * and context path. It sends anonymous users straight to the site, and sends logged-in users to
 * the site's SSO entry point with a JWT signed by that site's key. ssoLogOut checks a token
 * against the current user before ending the session. Failures go through return404Page.
 */
package com.spring.eco.page;

import com.spring.eco.domain.common.service.chaum.JwtTokenService;
import com.spring.eco.domain.user.service.SystemService;
import com.spring.eco.domain.user.util.UserInfoUtil;
import com.spring.eco.global.model.LoginUser;
import com.spring.eco.global.utils.jwt.SSOTokenUtil;
import com.spring.eco.global.utils.jwt.chaum.ChaumTokenFail;
import com.spring.eco.global.utils.jwt.chaum.ChaumTokenResult;
import com.spring.eco.global.utils.jwt.consts.SSOInfo;
import com.spring.eco.global.utils.jwt.model.SSOSite;
import com.spring.eco.global.utils.jwt.model.SSOUser;
import com.spring.eco.global.utils.object.EcoStringUtil;
import com.spring.eco.global.utils.spring.EnvironmentUtil;
import com.spring.eco.global.utils.spring.ServletRequestUtil;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.security.SecureRandom;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
@RequiredArgsConstructor
public class SSOController {
  private static final Logger log = LoggerFactory.getLogger(SSOController.class);

  private final EnvironmentUtil env;

  private final JwtTokenService jwtTokenService;

  private final SystemService systemService;

  @GetMapping("/page/sso/result")
  public String result() {
    return "thymeleaf/sso/result";
  }

  @GetMapping("/page/sso")
  public String ssoPage(HttpServletRequest request, Model model) {
    // Token and rd are optional; each reaches the model only when the query string has it.
    String token = request.getParameter("token");
    if (token != null) {
      model.addAttribute("token", token);
    }

    String rd = request.getParameter("rd");
    if (rd != null) {
      // rd is decoded first so the context-path check compares plain text; with context path /app,
      // an rd of %2Fapp%2Fbook decodes to /app/book and is stored as /book. With an empty context
      // path, startsWith always matches and substring(0) leaves rd unchanged.
      rd = EcoStringUtil.urlDecode(rd);
      String contextPath = request.getContextPath();
      if(rd.startsWith(contextPath)){
        rd = rd.substring(contextPath.length());
      }
      model.addAttribute("rd", rd);
    }

    String oldCsrfToken = (String) request.getSession().getAttribute(SSOInfo.SSO_CSRF_SESSION_NAME);
    // session 값이 있을경우 session 값을 삭제
    if (oldCsrfToken != null) {
      request.getSession().removeAttribute(SSOInfo.SSO_CSRF_SESSION_NAME);
    }

    SecureRandom random = new SecureRandom();
    // BigInteger(130, random) draws a uniform value in [0, 2^130), and toString(32) writes it in
    // base 32, at most 26 digits since 130 bits make 26 five-bit digits; leading zero digits are
    // dropped, so it can be shorter.
    String csrfToken = new BigInteger(130, random).toString(32);
    // The session copy replaces any earlier value, and the same string goes to the view as state,
    // so session and page hold one matching value.
    request.getSession().setAttribute(SSOInfo.SSO_CSRF_SESSION_NAME, csrfToken);
    model.addAttribute("state", csrfToken);

    // Referer is added only when present, while type below is added even when null.
    String referer = request.getHeader("referer");
    if (referer != null) {
      model.addAttribute("referer", referer);
    }

    String type = request.getParameter("type");
    model.addAttribute("type", type);

    return "sso/move";
  }

  /**
   * Marks the request as a 404 on the response, in the servlet error attribute and in the model,
   * records statusCode and errorMessage as flash attributes, then redirects to
   * /error?statusCode=404 under the context path. sendRedirect sets a redirect status and commits
   * the response, which is why every caller returns right after calling this.
   */
  private void return404Page(
      HttpServletRequest req,
      HttpServletResponse resp,
      RedirectAttributes redirectAttributes,
      Model model
  ) throws IOException {
    //redirect http status code 설정
    resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
    req.setAttribute("javax.servlet.error.status_code", HttpServletResponse.SC_NOT_FOUND);
    model.addAttribute("statusCode", HttpServletResponse.SC_NOT_FOUND);

    redirectAttributes.addFlashAttribute("statusCode", HttpServletResponse.SC_NOT_FOUND);
    String errorMessage = "요청을 찾을 수 없습니다.";
    redirectAttributes.addFlashAttribute("errorMessage", errorMessage);

    String redirect404Url = "/error?statusCode=404";
    resp.sendRedirect(req.getContextPath() + redirect404Url);
  }

  /**
   * 외부 사이트 sso redirect 용 page
   */
  @GetMapping("/page/sso/{site}")
  public void ssoSitePage(HttpServletRequest request,
                          HttpServletResponse response,
                          RedirectAttributes redirectAttributes,
                          Model model,
                          @PathVariable(value = "site") String site,
                          Principal principal) throws IOException {

    // An unknown site name yields null and ends in the 404 redirect before any configuration is
    // read.
    SSOSite ssoSite = SSOSite.findSite(site);

    if (ssoSite == null) {
      log.error("sso site not found : {}", site);
      return404Page(request, response, redirectAttributes, model);
      return;
    }

    // Domain and context path come from the environment per site; a site outside these three
    // branches keeps null and is caught by the emptiness check below.
    String domain = null;

    if (SSOSite.EBOOK == ssoSite) {
      domain = env.getEbookDomain();
    } else if (SSOSite.HOME_PAGE == ssoSite) {
      domain = env.getHomePageDomain();
    } else if (SSOSite.DELIVERY_BOOK == ssoSite) {
      domain = env.getDeliveryBookDomain();
    }

    String contextPath = null;
    if (SSOSite.EBOOK == ssoSite) {
      contextPath = env.getEbookContextPath();
    } else if (SSOSite.HOME_PAGE == ssoSite) {
      contextPath = env.getHomePageContextPath();
    } else if (SSOSite.DELIVERY_BOOK == ssoSite) {
      contextPath = env.getDeliveryBookContextPath();
    }

    if (EcoStringUtil.isEmpty(domain) || EcoStringUtil.isEmpty(contextPath)) {
      log.error("sso site domain or contextPath not found : {}", site);
      return404Page(request, response, redirectAttributes, model);
      return;
    }

    // A missing rd becomes the empty string, so the URLs built below never contain the text null.
    String redirectUrl = (request.getParameter("rd") == null) ? "" : request.getParameter("rd");
    String scheme = request.getScheme();
    // The scheme follows the incoming request, so an http request yields an http target URL.
    String ssoDomain = scheme + "://" + domain;

    LoginUser loginUser = Optional.ofNullable(principal).isPresent() ? LoginUser.of(principal) : null;

    if (loginUser == null) {
      // 로그인 유저가 아닌 경우
      log.info("sso site not login : {}", site);

      // A path that does not contain the context path gets it prefixed: with /ebook, rd /main
      // becomes /ebook/main, while /ebook/main stays as is. The test is a substring match, not a
      // prefix match.
      if (redirectUrl != null && !redirectUrl.contains(contextPath)) {
        redirectUrl = contextPath + redirectUrl;
      }

      String fullRedirectUrl = ssoDomain + redirectUrl;

      // The redirect goes out only when the URL stays on the configured domain and contains one of
      // the two listed host strings; anything else gets the 404 redirect.
      if (isPathOnDomain(fullRedirectUrl, ssoDomain)
          && (fullRedirectUrl.contains("portal.example") || fullRedirectUrl.contains("203.0.113.10"))) {
        log.debug("redirectURL : {}", fullRedirectUrl);
        response.sendRedirect(fullRedirectUrl);
      } else {
        log.error("sso site redirectURL is not valid URL " + "ssoSitePage01 " + " : {}", fullRedirectUrl);
        return404Page(request, response, redirectAttributes, model);
        return;
      }
    } else {
      // 로그인 유저인 경우
      String key = ssoSite.getSecretKey();
      // The JWT carries only the user's uuid and is signed with the selected site's own key; a
      // null token ends in the 404 redirect.
      SSOUser ssoUser = new SSOUser(loginUser.getUuid());
      String token = SSOTokenUtil.generateJwtToken(ssoUser, key);
      String queryParam = null;

      if (token == null) {
        log.error("sso site token is null SITE[" + ssoSite.getSite() + "]");
        return404Page(request, response, redirectAttributes, model);
        return;
      }

      // The path is URL-encoded so its own ? and & stay inside one parameter, turning /a?b=1 into
      // %2Fa%3Fb%3D1; the ebook site receives it as redirectUrl, the other sites as rd.
      String encodedRedirectUrl = URLEncoder.encode(redirectUrl, StandardCharsets.UTF_8);
      if (SSOSite.EBOOK == ssoSite) {
        queryParam = "?token=" + token + "&redirectUrl=" + encodedRedirectUrl;
      } else {
        queryParam = "?token=" + token + "&rd=" + encodedRedirectUrl;
      }

      String ssoRequestURI = ssoDomain + contextPath + ssoSite.getSsoRequestURI() + queryParam;
      boolean isSafeUrl = ServletRequestUtil.isSafeURL(ssoRequestURI);

      // The log line leaves out the query string, so the token is not written to the log.
      log.info("ssoRequestURI : {}", ssoDomain + contextPath + ssoSite.getSsoRequestURI());

      if (isSafeUrl) {
        response.sendRedirect(ssoRequestURI);
      } else {
        log.error("sso site redirectURL is not valid URL " + "ssoSitePage02" + " : {}",
            ssoDomain + contextPath + ssoSite.getSsoRequestURI());
        return404Page(request, response, redirectAttributes, model);
        return;
      }
    }
  }

  private static boolean isPathOnDomain(String url, String ssoDomain) {
    if (url == null || !url.startsWith(ssoDomain)) {
      return false;
    }
    if (url.length() == ssoDomain.length()) {
      return true;
    }
    char next = url.charAt(ssoDomain.length());
    return next == '/' || next == '?' || next == '#';
  }

  @GetMapping("/page/sso/logout")
  public String ssoLogOut(Principal principal, HttpServletRequest request, HttpServletResponse response) {
    String resultURL = null;

    // A null login user means no user is logged in here, and the request goes straight to the
    // local logout.
    LoginUser loginUser = UserInfoUtil.getLoginUser(principal);

    // 이미 로그아웃한 경우
    if (loginUser == null) {
      return "redirect:/logout";
    }

    long loginUserKey = loginUser.getUuid();
    // The session's user key is mapped to the newer key through SystemService because the token's
    // user key is compared against that newer value.
    long loginNewUserKey = systemService.findNewUserKeyByCbUserKey(loginUserKey);
    String token = request.getParameter("token");

    // Failures redirect to the portal main page with a ggdelivery-logout code: GCL01 when the
    // token fails to decode, GCL02 when the user keys differ, GCL03 when no token is sent.
    String redirectChaum = "https://www.portal.example/ggl/main";
    String failParam = "?ggdelivery-logout=";

    if(token != null) {
      ChaumTokenResult tokenResult = jwtTokenService.decodeAndDecryptTokenV2(token);

      if (!tokenResult.isSuccess()) {
        ChaumTokenFail failType = tokenResult.getFailType();
        log.error("sso logout chaum token fail TYPE[{}] USERKEY[{}]", failType.name(), loginNewUserKey);
        log.error(failType.getMessage());
        log.error(tokenResult.getFailMessage());
        return "redirect:" + redirectChaum + failParam + "GCL01";
      } else {
        long tokenUserKey = tokenResult.getUserKey();
        if(loginNewUserKey != tokenUserKey) {
          log.error("sso logout chaum token userKey not match TOKENUSERKEY[{}] LOGINUSERKEY[{}]", tokenUserKey, loginNewUserKey);
          return "redirect:" + redirectChaum + failParam + "GCL02";
        }
      }
      // getSession(false) avoids creating a session only to invalidate it; clearing the security
      // context afterwards leaves no authentication on the current thread.
      HttpSession oldSession = request.getSession(false);
      log.info("SSO LOGOUT oldSession Delete Start");
      if (oldSession !=  null ) {
        log.info("SSO LOGOUT oldSession invalidate");
        oldSession.invalidate() ;
      }
      SecurityContextHolder.clearContext();
      resultURL = "redirect:" + redirectChaum;
    }else{
      log.info("sso logout token is null");
      resultURL = "redirect:" + redirectChaum + failParam + "GCL03";
    }

    return resultURL;
  }


}
