/*
 * Runs SimpleAPI calls and turns their failures into application exceptions or empty 400
 * responses. callAPI maps each known failure type to a BusinessException with its own code and a
 * 404 to Custom404Exception. It passes a 400 from the real-time API back as an empty BAD_REQUEST
 * response. postCallAPI returns an empty 400 for timeouts and most errors, and it throws only when
 * the error message holds a JSON body with a non-empty errorCode. Both methods send the request
 * through the same SimpleAPI.call.
 */
package com.spring.eco.global.infra.restapi.component;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.spring.eco.global.error.exception.BusinessException;
import com.spring.eco.global.error.exception.Custom404Exception;
import com.spring.eco.global.infra.restapi.exception.BadWebClientRequestException;
import com.spring.eco.global.infra.restapi.exception.ExtServerIntervalException;
import com.spring.eco.global.infra.restapi.model.HttpRequestParam;
import com.spring.eco.global.utils.api.APIInfoEnum;
import com.spring.eco.global.utils.object.EcoStringUtil;

import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.hc.client5.http.ConnectTimeoutException;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.UnknownContentTypeException;

@Component
@RequiredArgsConstructor
@Slf4j
public class HttpApiClient {
    private final SimpleAPI simpleAPI;

    public <T> ResponseEntity<T> callAPI(
        HttpRequestParam request,
        Class<T> responseType
    ) throws JsonProcessingException {
        // The specific catch clauses must stay ahead of the final catch of Exception; Java rejects
        // a subclass catch placed after its superclass.
        try {
            return simpleAPI.call(request, responseType);
        }
        catch (IllegalArgumentException ie){
            log.error("IllegalArgumentException error", ie);
            throw new BusinessException("HPAP01", "API 통신 중 오류가 발생했습니다. [HPAP01]");
        }
        catch (JsonProcessingException e) {
            log.error("JsonProcessingException error", e);
            throw new BusinessException("HPAP02", "API 결과값 송신 중 오류가 발생했습니다. [HPAP02]");
        }
        catch (BadWebClientRequestException be) {
            log.error("BadWebClientRequestException error", be);
            throw new BusinessException("HPAP03", "API 통신 중 오류가 발생했습니다. [HPAP03]");
        }
        catch (ExtServerIntervalException ee) {
            log.error("ExtServerIntervalException error", ee);
            throw new BusinessException("HPAP04", "API 서버가 준비 중 입니다. [HPAP04]");
        }
        catch (UnknownContentTypeException e) {
            log.debug("http call success but response is not request type");
            log.error("UnknownContentTypeException error", e);
            throw new BusinessException("HPAP05", "API 통신 중 오류가 발생했습니다. [HPAP05]");
        }
        catch (HttpClientErrorException ece) {
            // A 404 from the remote server becomes Custom404Exception rather than a
            // BusinessException.
            if (ece.getStatusCode() == HttpStatus.NOT_FOUND) {
                log.error("HttpClientErrorException NOT_FOUND error", ece);
                throw new Custom404Exception("해당 서비스가 존재 하지 않습니다.");
            }
            else {
                log.error("HttpClientErrorException SERVER error", ece);
                // The test is substring containment: a request counts as real-time when its path
                // appears anywhere inside the CYBER_REAL_API URL.
                boolean isRealTime = APIInfoEnum.CYBER_REAL_API.getUrl().contains(request.getPath());
                if (isRealTime && ece.getStatusCode() == HttpStatus.BAD_REQUEST) {
                    // 실시간 API의 400 응답은 예외 없이 그대로 반환한다.
                    return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
                }
                else {
                    throw new BusinessException("API 서버가 준비 중 입니다.");
                }
            }
        }
        catch (Exception ex) {
            // Any other exception with no cause gets the generic error; otherwise the cause chain
            // is followed to look for a timeout underneath.
            Throwable rootCause = ex.getCause();
            if (rootCause == null) {
                log.error("Exception error", ex);
                throw new BusinessException("HPAP05", "API 통신 중 오류가 발생했습니다. [HPAP06]");
            }
            // Walks to the deepest cause and stops when a cause refers to itself, so a timeout
            // wrapped in several layers is still recognised.
            while ((rootCause.getCause() != null) && (rootCause.getCause() != rootCause)) {
                rootCause = rootCause.getCause();
            }
            //서버 연결 시간 초과
            if (rootCause instanceof ConnectTimeoutException) {
                log.error("ConnectTimeoutException error", ex);
                throw new BusinessException("HPAP06", "API 서버가 준비 중 입니다. [HPAP07]");
            }
            //서버 데이터 요청 시간 초과
            if (rootCause instanceof SocketTimeoutException) {
                log.error("SocketTimeoutException error", ex);
                throw new BusinessException("HPAP07", "API 서버가 준비 중 입니다. [HPAP08]");
            }

            log.error("Exception error", ex);
            throw new BusinessException("HPAP08", "API 통신 중 오류가 발생했습니다. [HPAP09]");
        }
    }

    public <T>  ResponseEntity<T> postCallAPI(
        HttpRequestParam request,
        Class<T> responseType
    ) throws JsonProcessingException {

        try {
            // Makes the same call as callAPI but handles failure differently.
            return simpleAPI.call(request, responseType);
        } catch (Exception e) {
            // Unlike callAPI, a null cause is allowed here: the loop is skipped and both
            // instanceof checks are simply false.
            Throwable rootCause = e.getCause();
            while ((rootCause != null) && (rootCause.getCause() != null)
                    && (rootCause.getCause() != rootCause)) {
                rootCause = rootCause.getCause();
            }

            //서버 연결 시간 초과
            if (rootCause instanceof ConnectTimeoutException) {
                log.error("ConnectTimeoutException error", e);
                return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
            }

            //서버 데이터 요청 시간 초과
            if (rootCause instanceof SocketTimeoutException) {
                log.error("SocketTimeoutException error", e);
                return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
            }

            String errMsg = e.getMessage();

            // 오류 메시지에 JSON 본문이 없으면 그대로 400 으로 응답한다.
            if (errMsg == null || errMsg.indexOf("{") < 0 || errMsg.lastIndexOf("}") < errMsg.indexOf("{")) {
                return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
            }

            // Takes the text from the first "{" through the last "}"; for a message like 400 :
            // [{"errorCode":"E1"}] the slice is {"errorCode":"E1"}.
            String errJson = errMsg.substring(errMsg.indexOf("{"),  errMsg.lastIndexOf("}") +1);
            Map errorMap = EcoStringUtil.LegacyJsonStringToMap(errJson);
            // A missing or null errorCode becomes the empty string; any other value is converted
            // with toString and trimmed.
            String errCode = Optional.ofNullable(errorMap.get("errorCode")).orElse("").toString().trim();

            // Only a non-empty error code raises a BusinessException; a JSON body without one ends
            // in the same empty 400 as the other failures.
            if(!errCode.isEmpty()) {
                throw new BusinessException("검색 엔진 API 오류가 발생하였습니다. <br> 잠시 후 다시 시도해 주십시오");
            }

            return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
        }

    }
}
