/*
 * Serves the main-page endpoints under /api/main. The banner endpoint takes a raw map from the
 * external REST call and splits its entries by fixYn into one fixed banner and an ordered list.
 * Each entry is then converted to RestBannerResp with the injected ObjectMapper. The notice, QnA,
 * FAQ and post-stop endpoints pass to MainBannerService and wrap the returned MainVo list in
 * RestResponse. The post-stop endpoint first copies a logged-in user's region key into the MainDto
 * it hands to the service.
 */
package com.spring.eco.domain.main.controller;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.spring.eco.domain.main.model.MainDto;
import com.spring.eco.domain.main.model.MainVo;
import com.spring.eco.domain.main.model.RestBannerResp;
import com.spring.eco.domain.main.service.MainBannerService;
import com.spring.eco.domain.post.util.RestTemplateCall;
import com.spring.eco.global.model.LoginUser;
import com.spring.eco.global.model.RestResponse;
import com.spring.eco.global.swagger.annotation.ApiDocumentResponse;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.security.Principal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/main")
@Tag(name = "메인페이지", description = "메인 페이지")
public class MainController {

    private static final Logger log = LoggerFactory.getLogger(MainController.class);

    private final MainBannerService mainBannerService;
    /**
     * Banner data comes from this REST helper as an untyped map, while the other endpoints read
     * through mainBannerService.
     */
    private final RestTemplateCall restTemplateCall;
    private final ObjectMapper objectMapper;

    @ApiDocumentResponse
    @Operation(summary = "메인 배너 조회", description = "메인 배너 조회", tags = "메인")
    @GetMapping("/banner")
    public Map<String, Object> getMainBanner(@ModelAttribute MainDto dto, BindingResult bindingResult) throws Exception {

        // Expects the remote response to carry the banner entries as a list of maps under the
        // "data" key, which the unchecked cast below relies on.
        Map<String, Object> banner = restTemplateCall.getCyberBannerRestCall();
        log.debug("banner : {}", banner);

        List<Map<String, Object>> bannerList = (List<Map<String, Object>>) banner.get("data");
        // Only the first entry with fixYn "Y" becomes the fixed banner, and any later "Y" entries
        // are dropped. When there is none, an empty map stands in. Every entry needs a fixYn value
        // because equals is called on it.
        Map<String, Object> fix =  bannerList.stream()
                                    .filter(b -> b.get("fixYn").equals("Y"))
                                    .findFirst()
                                    .orElseGet(HashMap::new);
        // Entries with fixYn "N" keep their source order, and entries with any other value fall
        // into neither group. Example: Y, N, Y, N, X gives the first Y as fix and the two N
        // entries as order.
        List<Map<String, Object>> order =  bannerList.stream()
                                            .filter(b -> b.get("fixYn").equals("N"))
                                            .collect(Collectors.toList());

        // convertValue copies map keys onto RestBannerResp fields by name, so the empty-map
        // fallback yields a banner whose fields are all null rather than a null banner.
        RestBannerResp fixBanner = objectMapper.convertValue(fix, RestBannerResp.class);
        List<RestBannerResp> orderBanner = order.stream()
                                            .map(o -> objectMapper.convertValue(o, RestBannerResp.class))
                                            .collect(Collectors.toList());

        // Unlike the other endpoints, this one returns a bare map keyed fixBanner and orderBanner
        // instead of a RestResponse wrapper.
        Map<String, Object> resultMap = new HashMap<>();

        resultMap.put("fixBanner", fixBanner);
        resultMap.put("orderBanner", orderBanner);

        return resultMap;
    }

    @ApiDocumentResponse
    @Operation(summary = "메인 공지사항 조회", description = "메인 공지사항 조회", tags = "메인")
    @GetMapping("/notice")
    public RestResponse getMainNotice(@ModelAttribute MainDto dto, BindingResult bindingResult) throws Exception{

        List<MainVo> mainNotice = mainBannerService.getMainNotice();
        log.debug("mainNotice : {}", mainNotice);

        return new RestResponse(mainNotice);
    }

    @ApiDocumentResponse
    @Operation(summary = "메인 묻고답하기(QnA) 조회", description = "메인 묻고답하기(QnA) 조회", tags = "메인")
    @GetMapping("/qna")
    public RestResponse getMainQna(@ModelAttribute MainDto dto, BindingResult bindingResult) throws Exception{

        List<MainVo> mainQna = mainBannerService.getMainQna();
        log.debug("mainQna : {}", mainQna);

        return new RestResponse(mainQna);
    }

    @ApiDocumentResponse
    @Operation(summary = "메인 자주묻는질문(FAQ) 조회", description = "메인 자주묻는질문(FAQ) 조회", tags = "메인")
    @GetMapping("/faq")
    public RestResponse getMainFaq(@ModelAttribute MainDto dto, BindingResult bindingResult) throws Exception{

        List<MainVo> mainFaq = mainBannerService.getMainFaq();
        log.debug("mainFaq : {}", mainFaq);

        return new RestResponse(mainFaq);
    }

    @ApiDocumentResponse
    @Operation(summary = "메인 서비스 중단(PostStop) 조회", description = "메인 서비스 중단(PostStop) 조회", tags = "메인")
    @GetMapping("/stop")
    public RestResponse getMainPostStop(@ModelAttribute MainDto dto,
                                     Principal principal,
                                     BindingResult bindingResult) throws Exception{

        // Anonymous requests arrive with a null principal, so loginUser stays null and no region
        // is imposed on the DTO.
        LoginUser loginUser = Optional.ofNullable(principal).isPresent()? LoginUser.of(principal) : null;

        if(loginUser != null){
            // For a logged-in user the login's region key replaces any regionKey bound from the
            // request, and it is turned into text because MainDto stores it as a String.
            String regKey = String.valueOf(loginUser.getRegionKey());
            dto.setRegionKey(regKey);
        }

        // Anonymous callers reach the service with whatever regionKey the request bound, which may
        // be null.
        List<MainVo> mainPostStop = mainBannerService.getMainPostStop(dto);
        log.debug("mainPostStop : {}", mainPostStop);

        return new RestResponse(mainPostStop);

    }

    /**
     * Constructor injection fills the three final collaborators, and none of them is checked for
     * null here.
     */
    public MainController(final MainBannerService mainBannerService, final RestTemplateCall restTemplateCall, final ObjectMapper objectMapper) {
        this.mainBannerService = mainBannerService;
        this.restTemplateCall = restTemplateCall;
        this.objectMapper = objectMapper;
    }
}
