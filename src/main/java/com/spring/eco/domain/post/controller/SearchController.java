/*
 * Search endpoints. Three of them require a login: they copy the user's key, as a string, and the
 * post type code onto the bound SearchDto, then ask SearchService for the user's libraries, the
 * user's region name, or a book search whose total count feeds a Pagination added to the result
 * map. The suggestion endpoint needs no login. There, searchSuggest builds a query string from the
 * search text and appends it to a URL made from the configured keyword-engine host, port and
 * suggestPath. SearchService then converts the remote reply into SearchVo items.
 */
package com.spring.eco.domain.post.controller;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.model.Pagination;
import com.spring.eco.domain.post.model.SearchDto;
import com.spring.eco.domain.post.model.SearchVo;
import com.spring.eco.domain.post.service.SearchService;
import com.spring.eco.domain.post.util.RestTemplateCall;
import com.spring.eco.global.config.spring.CustomProperty;
import com.spring.eco.global.error.exception.BusinessException;
import com.spring.eco.global.model.LoginUser;
import com.spring.eco.global.model.RestResponse;
import com.spring.eco.global.swagger.annotation.ApiDocumentResponse;

import io.swagger.v3.oas.annotations.Operation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.Principal;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping("/api/post/search")
@AllArgsConstructor

public class SearchController {

    private final SearchService searchService;
    private final CustomProperty customProperty;
    private final RestTemplateCall restTemplateCall;
    /**
     * Fixed path on the keyword engine, joined after host and port to form the suggestion URL.
     */
    private final String suggestPath = "/ksf/api/suggest";

    @ApiDocumentResponse
    @Operation(summary = "이용자 정보 세팅", description = "이용자 KEY를 통해 소속도서관을 세팅합니다.", tags = {"도서관 검색"})
    @GetMapping("/user/lib")
    public RestResponse getUserLib(@ModelAttribute SearchDto dto, Principal principal) throws  Exception{

        LoginUser loginUser = Optional.ofNullable(principal).isPresent() ? LoginUser.of(principal) : null;
        BaseDto<SearchDto> param = BaseDto.<SearchDto>builder()
                .data(dto)
                .build();

        // Without a principal the request fails with a BusinessException instead of returning
        // data.
        if(loginUser != null) {
            String cbUserKey = String.valueOf(loginUser.getUuid());
            String postUserType = loginUser.getPostTypeCode();

            param.getData().setCbUserKey(cbUserKey);
            param.getData().setPostUserType(postUserType);
            // The param wrapper carries the same dto instance that was just updated.
            List<SearchVo> result = searchService.getUserLib(param);

            return new RestResponse(result);
        } else {
            throw new BusinessException("로그인이 필요합니다.");
        }
    }

    @ApiDocumentResponse
    @Operation(summary = "이용자 정보 세팅", description = "이용자 KEY를 통해 소속지역을 세팅합니다.", tags = {"지역 검색"})
    @GetMapping("/user/region")
    public RestResponse getUserRegion(@ModelAttribute SearchDto dto, Principal principal) throws  Exception{

        LoginUser loginUser = Optional.ofNullable(principal).isPresent() ? LoginUser.of(principal) : null;
        BaseDto<SearchDto> param = BaseDto.<SearchDto>builder()
                .data(dto)
                .build();

        // Same login rule and key setup as getUserLib, but the service returns only a region name
        // string.
        if(loginUser != null) {
            String cbUserKey = String.valueOf(loginUser.getUuid());
            String postUserType = loginUser.getPostTypeCode();

            param.getData().setCbUserKey(cbUserKey);
            param.getData().setPostUserType(postUserType);
            String result = searchService.getUserRegionName(param);
            return new RestResponse(result);
        } else {
            throw new BusinessException("로그인이 필요합니다.");
        }
    }
    @ApiDocumentResponse
    @Operation(summary = "도서(서지)검색 API", description = "API검색을 통해 서지정보를 검색합니다(책소개 제외).", tags = {"도서 검색"})
    @GetMapping("/book")
    public RestResponse getSearchList(@ModelAttribute SearchDto dto, Principal principal) throws Exception{

        LoginUser loginUser = Optional.ofNullable(principal).isPresent() ? LoginUser.of(principal) : null;

        if(loginUser != null) {
            String cbUserKey = String.valueOf(loginUser.getUuid());
            String postUserType = loginUser.getPostTypeCode();

            dto.setCbUserKey(cbUserKey);
            dto.setPostUserType(postUserType);

            Pagination pagination = new Pagination();

            // Both values are parsed before the search runs, so a missing or non-numeric page or
            // sizePerPage throws NumberFormatException and no search takes place.
            pagination.setCurrentPageNo(Integer.parseInt(dto.getPage()));
            pagination.setSizePerPage(Integer.parseInt(dto.getSizePerPage()));

            Map<String, Object> result =  searchService.getSearchList(dto);
            // The service result must hold an Integer under "total"; if the key is missing, the
            // unboxing cast throws NullPointerException.
            int total = (int) result.get("total");

            // The search total is what sizes the pagination, while page number and size were
            // already set on the same object.
            pagination.setPageInfo(total);

            result.put("pagination", pagination);

            return new RestResponse(result);
        } else {
            throw new BusinessException("로그인이 필요합니다.");
        }
    }
    @ApiDocumentResponse
    @Operation(summary = "자동완성 API", description = "자동완성", tags = {"통합자료 검색"})
    @GetMapping("/suggest")
    public RestResponse getSearchSuggest(@ModelAttribute SearchDto searchDto, BindingResult bindingResult) throws Exception{

        String suggestIp = customProperty.getSearchKeywordEngineIP();
        String suggestPort = customProperty.getSearchKeywordEnginePort();

        String suggestQuery = searchSuggest(searchDto);

        // The URL is plain concatenation of scheme, host, a colon, port, suggestPath, a question
        // mark and the query, with no encoding applied to host or port.
        String suggestUrl = "http://" + suggestIp + ":" + suggestPort + suggestPath + "?" + suggestQuery;

        System.out.println("suggestUrl = " + suggestUrl);

        Map<String, Object> result = restTemplateCall.getSearchSuggestRestCall(suggestUrl);

        List<SearchVo> suggestList = searchService.getSearchSuggestion(result);

        return new RestResponse(suggestList);
    }

    /**
     * Carries no request mapping, so it is reached only through getSearchSuggest.
     */
    @ApiDocumentResponse
    @Operation(summary = "자동완성 API", description = "자동완성 쿼리", tags = {"통합자료 검색"})
    public String searchSuggest(SearchDto searchDto) throws UnsupportedEncodingException {

        //검색어 : required (utf-8 encoding)
        String keyword = searchDto.getSearchTxt();

        String domainCode = "0";

        // The keyword is URL-encoded as UTF-8, so search text "a b" becomes term=a+b, and a null
        // searchTxt makes URLEncoder.encode throw NullPointerException. Domain, mode and the cap
        // of 10 results are fixed.
        String query = "target=complete&domain_no=" + domainCode + "&term=" + (URLEncoder.encode(keyword, "UTF-8")) + "&mode=s&max_count=10";



        System.out.println("자동완성 query : " + query);

        return query;
    }




}
