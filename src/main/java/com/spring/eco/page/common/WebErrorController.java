/*
 * Serves the error view at /error and at /error under the configured context path. handleError
 * asks isNotFound whether the failure is a 404, checking in turn the response status, the servlet
 * error status attribute and a statusCode request parameter. It then puts the status, a not-found
 * message, the forwarded URI and the failed request URI into the model for error-page/errorpage.
 */
package com.spring.eco.page.common;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.web.servlet.error.ErrorController;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;

@Controller
public class WebErrorController implements ErrorController {

	private static final Logger log = LoggerFactory.getLogger(WebErrorController.class);
	
	/**
	 * The checks stop at the first source that is present: once the error status attribute exists,
	 * the statusCode parameter is never read, so ?statusCode=404 counts only when that attribute
	 * is absent.
	 */
	private boolean isNotFound(HttpServletRequest request, HttpServletResponse response) {
		
		if (response.getStatus() == 404) {
			log.debug("request uri : {}", request.getRequestURI());
			log.debug(" [+] WebErrorController > isNotFound S1 : response.getStatus() = {}", response.getStatus());
			return true;
		}
		
		Object status = request.getAttribute("javax.servlet.error.status_code");
		if (status != null) {
			int statusCode = Integer.parseInt(status.toString());
			return statusCode == HttpStatus.NOT_FOUND.value();
		}
		
		// 요청 파라미터로 전달된 상태 코드 확인
		String statusCode = request.getParameter("statusCode");
		// The parameter is matched as text, so "404" matches while "0404" or " 404" do not.
		if (statusCode != null && String.valueOf(HttpStatus.NOT_FOUND.value()).equals(statusCode)) {
			log.debug(" [+] WebErrorController request uri : {}", request.getRequestURI());
			log.debug(" [+] WebErrorController > isNotFound S3 : statusCode = {}", statusCode);  
			return true;
		}
		
		return false;
	}
	
	private String getRedirectUrl(HttpServletRequest request, HttpServletResponse response) {
		Object forwardUrl = request.getAttribute("javax.servlet.forward.request_uri");
		if (forwardUrl == null) {
			return null;
		}
		return forwardUrl.toString();
	}
	
	private String getRequestURI(HttpServletRequest request, HttpServletResponse response) {
		Object requestURI = request.getAttribute("javax.servlet.error.request_uri");
		if (requestURI == null) {
			return null;
		}
		return requestURI.toString();
	}

	@GetMapping(value = {"/error","${server.servlet.context-path}/error"})
	public String handleError(Model model, HttpServletRequest request, HttpServletResponse response) {
		// The value -1 reaches the model when no 404 is detected and no error status attribute
		// exists.
		int statusCode = -1;
		
		if (isNotFound(request, response)) {
			statusCode = HttpStatus.NOT_FOUND.value();
			model.addAttribute("statusCode", statusCode);
			model.addAttribute("message", "요청하신 페이지를 찾을 수 없습니다.");
		} else {
			Object status = request.getAttribute("javax.servlet.error.status_code");
			if (status != null) {
				statusCode = Integer.parseInt(status.toString());
			}
			model.addAttribute("statusCode", statusCode);
		}
		
		// Each getter returns null when its attribute is absent, and the model key is then left
		// out.
		if (getRedirectUrl(request, response) != null) {
			model.addAttribute("redirectUrl", getRedirectUrl(request, response));
		}
		
		if (getRequestURI(request, response) != null) {
			model.addAttribute("requestURI", getRequestURI(request, response));
		}
		
		return "error-page/errorpage";
	}

}
