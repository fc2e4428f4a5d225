/*
 * Common endpoints under /api/common. getUserInfo requires a logged-in principal and looks up user
 * information by the login's unique identifier. getPblNo wraps a library key from the path in a
 * BaseDto and returns the converted key from CommonService. getTest only logs the rows returned by
 * CommonService.test and answers OK.
 */
package com.spring.eco.domain.common.controller;

import com.spring.eco.domain.common.mapper.CommonMapper;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.model.CommonDto;
import com.spring.eco.domain.common.service.CommonService;
import com.spring.eco.domain.user.model.system.SystemDto;
import com.spring.eco.domain.user.util.UserInfoUtil;
import com.spring.eco.global.error.exception.BusinessException;
import com.spring.eco.global.model.LoginUser;
import com.spring.eco.global.model.RestResponse;
import com.spring.eco.global.swagger.annotation.ApiDocumentResponse;

import io.swagger.v3.oas.annotations.Operation;

import java.security.Principal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping("/api/common")
@RequiredArgsConstructor
public class CommonController {

    private final CommonService commonService;
    private final CommonMapper commonMapper;

    /**
     * 사용자 정보
     * @param principal 사용자 정보
     */
    @ApiDocumentResponse
    @Operation(summary = "사용자 정보", description = "사용자 정보", tags = {"공용 API"})
    @GetMapping("/user-info")
    public RestResponse getUserInfo(@ModelAttribute SystemDto systemDto, BindingResult bindingResult, Principal principal) throws BindException {
        // UserInfoUtil returns null when no login can be read from the principal, and the request
        // then fails with a BusinessException.
        LoginUser loginUser = UserInfoUtil.getLoginUser(principal);
        if (loginUser == null) {
            throw new BusinessException("로그인이 필요합니다.");
        }
        // The string unique identifier, not the numeric uuid, is the key passed to the service.
        String userKey = loginUser.getUniqueIdentifier();

        log.debug("### userKey : [" + userKey + "]");

        return new RestResponse(commonService.getUserInfo(userKey));
    }

    /**
     * 도서관 Key 변환
     * @param pblNoUc 도서관Key 6자리
     * @return int pblNo 도서관Key 3자리이하
     */
    @ApiDocumentResponse
    @Operation(summary = "도서관 Key 변환", description = "도서관Key(6자리 -> 3자리이하) 변환", tags = {"공용 API"})
    @GetMapping("/{pblNoUc}")
    public RestResponse getPblNo(@PathVariable Integer pblNoUc) {
        // The builder wraps the path value so the service receives it in the shared BaseDto form;
        // a path segment that is not an integer fails binding before this method runs.
        BaseDto<Integer> param = BaseDto.<Integer>builder().data(pblNoUc).build();
        int result = commonService.getPblNo(param);
        
        return new RestResponse(result);
    }

    @RequestMapping("/test")
    public RestResponse getTest(
            @ModelAttribute CommonDto dto
            ) {

        List<HashMap<String,String>> test = commonService.test();
        // A null list is skipped, and the endpoint answers OK whether or not any rows came back.
        if(test != null){
            for (Map<String, String> map : test) {
                StringBuilder sb = new StringBuilder();
                // msize counts down the entries that remain, so "] " is appended after every value
                // except the last; with two entries, only the first value is followed by "] ".
                int msize = map.size();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    sb.append("[");
                    sb.append(entry.getValue());
                    if(--msize > 0){
                        sb.append("] ");
                    }
                }

                log.info("[-] test : {}",sb);
            }
        }

        return RestResponse.OK();
    }


}//end class
