/*
 * Book-detail endpoints. The detail lookup requires a logged-in user: it resolves the region name
 * to a code and fetches the book's holdings through an external search call. It then checks each
 * returned library entry against the user's basket through BookDetailService and writes the basket
 * fields into that entry in place, so the returned map carries both. A second endpoint runs a
 * bibliographic search through the service with no login check.
 */
package com.spring.eco.domain.post.controller;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.service.CommonService;
import com.spring.eco.domain.post.model.BookDetailDto;
import com.spring.eco.domain.post.model.BookDetailVo;
import com.spring.eco.domain.post.model.SearchDto;
import com.spring.eco.domain.post.service.BookDetailService;
import com.spring.eco.domain.post.util.RestTemplateCall;
import com.spring.eco.global.error.exception.BusinessException;
import com.spring.eco.global.model.LoginUser;
import com.spring.eco.global.model.RestResponse;
import com.spring.eco.global.swagger.annotation.ApiDocumentResponse;

import io.swagger.v3.oas.annotations.Operation;

import java.security.Principal;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping("/api/post/book")
@AllArgsConstructor
public class BookDetailController {
    private final BookDetailService bookDetailService;
    private final CommonService commonService;
    private final RestTemplateCall restTemplateCall;
    @ApiDocumentResponse
    @Operation(summary = "도서 상세조회", description = "책바구니 현황을 조회합니다.", tags = {"도서 정보"})
    @GetMapping("/detail/{abbrId}/{regionName}")
    public RestResponse getBookDetail(@ModelAttribute BookDetailDto bookDetailDto,@PathVariable("abbrId") String abbrId, @PathVariable("regionName") String regionName, Principal principal) throws Exception {
        // Anonymous requests skip every lookup and end in the BusinessException of the else
        // branch.
        LoginUser loginUser = Optional.ofNullable(principal).isPresent() ? LoginUser.of(principal) : null;
        if(loginUser != null) {
            String postUserType = loginUser.getPostTypeCode();
            Long userKey = loginUser.getUuid();
            // User key, user type and both path values are copied onto the bound DTO before any
            // remote call.
            bookDetailDto.setCbUserKey(userKey);
            bookDetailDto.setPostUserType(postUserType);
            bookDetailDto.setAbbrId(abbrId);
            bookDetailDto.setRegionName(regionName);

            BaseDto<BookDetailDto> param = BaseDto.<BookDetailDto>builder()
                    .data(bookDetailDto)
                    .build();

            String regionCode = restTemplateCall.getRegionCodeRestCall(regionName);
            // An empty region code aborts the request with a BusinessException before the detail
            // call is made.
            if(regionCode.equals("")){
                throw new BusinessException("지역코드 조회에 실패했습니다.");
            }
            Map<String,Object> detail  = restTemplateCall.getBookSearchDetailRestCall(postUserType, abbrId, regionCode);

            // The remote response must hold a list of maps under "data"; each map is one library's
            // holding and is edited in place.
            List<Map<String, Object>> searchData = (List<Map<String, Object>>) detail.get("data");
            for (Map<String, Object> libCheck : searchData) {
                // lib_no must be an Integer here, and the entry itself, now carrying the user key,
                // becomes the query parameter for checkBasket.
                int pblNoUc = (Integer) libCheck.get("lib_no");
                libCheck.put("cbUserKey",bookDetailDto.getCbUserKey());
                libCheck.put("lib_no",pblNoUc);

                BaseDto<Map<String, Object>> bookParam = BaseDto.<Map<String, Object>>builder()
                        .data(libCheck)
                        .build();
                BookDetailVo basket = bookDetailService.checkBasket(bookParam);

                // With no basket row the entry goes back without basket fields; with one, each
                // field is filled and zero or null values become "", so a basket key of 0 is sent
                // as an empty string.
                if(basket != null) {
                    if(basket.getPostBasketKey()!=0) {
                        libCheck.put("basket_key", basket.getPostBasketKey());
                    } else {
                        libCheck.put("basket_key","");
                    }
                    if(basket.getPblNoSub() != null) {
                        libCheck.put("pbl_no",basket.getPblNoSub());
                    } else {
                        libCheck.put("pbl_no","");
                    }
                    if(basket.getStop() != null) {
                        libCheck.put("stopYn",basket.getStop());
                    } else {
                        libCheck.put("stopYn","");
                    }
                    if(basket.getBasketType() != null) {
                        libCheck.put("basket_type",basket.getBasketType());
                    } else {
                        libCheck.put("basket_type","");
                    }

                }
            }

            // detail is the remote map itself, which now holds the enriched entries.
            return new RestResponse(detail);
        } else {
            throw new BusinessException("로그인이 필요합니다.");
        }
    }

    @ApiDocumentResponse
    @Operation(summary = "도서(서지)검색 API", description = "API검색을 통해 서지정보를 검색합니다", tags = {"도서 검색"})
    @GetMapping("/bookInfo")
    public RestResponse getSearchList(@ModelAttribute SearchDto dto) throws Exception{

        // Unlike the detail lookup, this one reads no principal, so the search works for anonymous
        // callers.
        Map<String, Object> result = bookDetailService.getSearchListInfo(dto);

        return new RestResponse(result);
    }

}
