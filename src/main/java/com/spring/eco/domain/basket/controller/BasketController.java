/*
 * Serves the logged-in user's book basket under /api/basket: listing, adding, updating existing
 * entries, deleting, checking loan availability through a legacy HTTP API, applying for parcel
 * delivery, and checking for a stored phone number. Every handler except the loan check turns the
 * Principal into a LoginUser, throws BusinessException when there is none, and copies the user's
 * uuid onto any bound DTO. Delete, add and apply first run a validator into the BindingResult.
 * Delete, add, edit and apply hand a BaseDto to BasketService and throw when its result is below
 * 1. A successful delivery application ends with an AlimTalk or SMS notice.
 */
package com.spring.eco.domain.basket.controller;

import com.spring.eco.domain.basket.model.basket.BasketDeleteDto;
import com.spring.eco.domain.basket.model.basket.BasketDto;
import com.spring.eco.domain.basket.model.basket.BasketVo;
import com.spring.eco.domain.basket.model.basket.LoanCheckDto;
import com.spring.eco.domain.basket.model.basket.PostApplyDto;
import com.spring.eco.domain.basket.model.basket.RegistBasketDto;
import com.spring.eco.domain.basket.model.basket.SearchRealObjectDto;
import com.spring.eco.domain.basket.service.BasketService;
import com.spring.eco.domain.basket.validator.BaskerValidator.DeleteBasketValidator;
import com.spring.eco.domain.basket.validator.BaskerValidator.PostApplyValidator;
import com.spring.eco.domain.basket.validator.BaskerValidator.RegistBasketValidator;
import com.spring.eco.domain.common.model.AlimTalkVo;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.model.Pagination;
import com.spring.eco.domain.common.service.CommonService;
import com.spring.eco.domain.common.service.httpapi.HttpLegacyAPI;
import com.spring.eco.domain.common.service.talk.TalkPushService;
import com.spring.eco.global.error.exception.BusinessException;
import com.spring.eco.global.error.exception.SqlCRUDException;
import com.spring.eco.global.infra.client.KdotAlimTalkClient;
import com.spring.eco.global.infra.sms.talk.model.TalkRequest;
import com.spring.eco.global.infra.sms.talk.model.TalkTemplate;
import com.spring.eco.global.infra.sms.talk.model.TalkType;
import com.spring.eco.global.model.LoginUser;
import com.spring.eco.global.model.PagingResponse;
import com.spring.eco.global.model.RestResponse;
import com.spring.eco.global.swagger.annotation.ApiDocumentResponse;
import com.spring.eco.global.utils.api.APIInfoEnum;
import com.spring.eco.global.utils.object.EcoStringUtil;

import io.swagger.v3.oas.annotations.Operation;

import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 책바구니 (신청) 처리 Controller
 */
@Slf4j
@RestController
@RequestMapping("/api/basket")
@RequiredArgsConstructor
public class BasketController {

    private final BasketService basketService;
    private final PostApplyValidator postApplyValidator;
    private final DeleteBasketValidator deleteBasketValidator;
    private final RegistBasketValidator registBasketValidator;
    private final CommonService commonService;
    /**
     * Used only by the loan-availability check, to call the URL taken from
     * APIInfoEnum.CYBER_REAL_API.
     */
    private final HttpLegacyAPI httpLegacyAPI;
    /**
     * Supplies the notification contact record and book titles after a delivery application
     * succeeds.
     */
    private final TalkPushService talkPushService;
    /**
     * Sends the AlimTalk or SMS request built in registMylifeApply.
     */
    private final KdotAlimTalkClient kdotAlimTalkClient;



    /**
     * 책바구니에 담긴 도서의 목록을 반환한다.
     */
    @ApiDocumentResponse
    @Operation(summary = "책바구니 목록 조회", description = "책바구니에 담긴 도서 목록을 조회합니다.", tags = {"책바구니 관리"})
    @GetMapping("")
    public RestResponse getBasketList(@ModelAttribute BasketDto dto, Principal principal) {
        // This is equivalent to a null check on principal. An unauthenticated request leaves
        // loginUser null and ends in the BusinessException in the else branch.
        LoginUser loginUser = Optional.ofNullable(principal).isPresent() ? LoginUser.of(principal) : null;
        if (loginUser != null) {
            long cbUserKey = loginUser.getUuid();
            // The key is set after request binding, so any cbUserKey sent by the client is
            // overwritten with the login user's uuid.
            dto.setCbUserKey(cbUserKey);

            Pagination pagination = new Pagination();
            // page and sizePerPage arrive as strings. A missing or non-numeric value makes
            // Integer.parseInt throw NumberFormatException before the service is reached.
            pagination.setCurrentPageNo(Integer.parseInt(dto.getPage()));
            pagination.setSizePerPage(Integer.parseInt(dto.getSizePerPage()));

            // Unlike the write endpoints, this BaseDto carries pagination and the user alongside
            // the data, so the service can return one page wrapped in a PagingResponse.
            BaseDto<BasketDto> param = BaseDto.<BasketDto>builder()
                    .data(dto)
                    .pagination(pagination)
                    .user(loginUser)
                    .build();

            PagingResponse<List<BasketVo>> result = basketService.getBasketList(param);
            return new RestResponse(result);
        } else {
            throw new BusinessException("로그인이 필요합니다.");
        }
    }

    /**
     * 책바구니 물품을 삭제한다.
     */
    @ApiDocumentResponse
    @Operation(summary = "책바구니 목록 삭제", description = "책바구니에 담긴 도서 목록을 삭제합니다.", tags = {"책바구니 관리"})
    @PostMapping("/del")
    public RestResponse deleteBasketList(@ModelAttribute BasketDeleteDto dto, BindingResult bindingResult, Principal principal) throws BindException {
        LoginUser loginUser = Optional.ofNullable(principal).isPresent() ? LoginUser.of(principal) : null;
        if (loginUser != null) {
            long cbUserKey = loginUser.getUuid();
            dto.setCbUserKey(cbUserKey);

            // Validation runs only after cbUserKey is filled in, so the validator sees the login
            // user's key. Any error is rethrown as BindException, and nothing is deleted.
            deleteBasketValidator.validate(dto, bindingResult);
            if (bindingResult.hasErrors()) {
                throw new BindException(bindingResult);
            }

            BaseDto<BasketDeleteDto> param = BaseDto.<BasketDeleteDto>builder()
                    .data(dto)
                    .build();

            int result = basketService.deleteBasketList(param);
            // A result of 0 from the service is not treated as success; it surfaces as
            // SqlCRUDException instead of an OK response.
            if (result < 1) {
                throw new SqlCRUDException("책바구니 목록에서 삭제 실패하였습니다.");
            }
            return RestResponse.OK();
        } else {
            throw new BusinessException("로그인이 필요합니다.");
        }
    }

    /**
     * 책바구니에 도서를 추가한다.
     */
    @ApiDocumentResponse
    @Operation(summary = "책바구니 목록 담기", description = "책바구니에 해당 도서를 추가합니다.", tags = {"책바구니 관리"})
    @PostMapping("")
    public RestResponse registBasketList(@ModelAttribute RegistBasketDto dto, BindingResult bindingResult, Principal principal) throws BindException {
        LoginUser loginUser = Optional.ofNullable(principal).isPresent() ? LoginUser.of(principal) : null;
        if (loginUser != null) {
            Long cbUserKey = loginUser.getUuid();
            String postUserType = loginUser.getPostTypeCode();

            dto.setCbUserKey(cbUserKey);
            // Both the user key and the post user type come from the login, not the request, and
            // they must be set before the validator runs.
            dto.setPostUserType(postUserType);

            registBasketValidator.validate(dto, bindingResult);
            if (bindingResult.hasErrors()) {
                throw new BindException(bindingResult);
            }

            BaseDto<RegistBasketDto> param = BaseDto.<RegistBasketDto>builder().data(dto).build();

            // The library number is mapped to a pblNo through CommonService and stored on the
            // wrapped DTO. This must happen before registBasketList, which receives param.
            int libNo = dto.getLibNo();
            BaseDto<Integer> libParam = BaseDto.<Integer>builder()
                    .data(libNo)
                    .build();
            int pblNo = commonService.getPblNo(libParam);
            param.getData().setPblNo(pblNo);

            int result = basketService.registBasketList(param);
            if (result < 1) {
                throw new SqlCRUDException("책바구니 목록 담기에 실패하였습니다.");
            }
            return RestResponse.OK();
        } else {
            throw new BusinessException("로그인이 필요합니다.");
        }
    }

    /**
     * 기존에 책바구니에 담아둔 도서의 상태값을 갱신한다.
     */
    @ApiDocumentResponse
    @Operation(summary = "책바구니 목록 담기(기존)", description = "기존에 책바구니 담아둔 도서의 경우 상태값 업데이트.", tags = {"책바구니 관리"})
    @PostMapping("/edit")
    public RestResponse editBasketList(@ModelAttribute RegistBasketDto dto, BindingResult bindingResult, Principal principal) throws BindException {
        LoginUser loginUser = Optional.ofNullable(principal).isPresent() ? LoginUser.of(principal) : null;
        if (loginUser != null) {
            Long cbUserKey = loginUser.getUuid();
            dto.setCbUserKey(cbUserKey);

            // Unlike registBasketList, this path runs no validator and looks up no pblNo. Only the
            // user key is forced before the service updates the existing entry.
            BaseDto<RegistBasketDto> param = BaseDto.<RegistBasketDto>builder().data(dto).build();
            int result = basketService.editBasketList(param);
            if (result < 1) {
                throw new SqlCRUDException("책바구니 목록 담기를 실패하였습니다.");
            }
            return RestResponse.OK();
        } else {
            throw new BusinessException("로그인이 필요합니다.");
        }
    }

    /**
     * This endpoint needs no login. Each checked item becomes a map with string keys lib_no and
     * accession_no, and the whole list is sent in one legacy API call.
     */
    @ApiDocumentResponse
    @Operation(summary = " 대출가능 확인", description = "택배 신청 전, 도서에 대한 대출 가능 여부를 확인한다 ", tags = {"책바구니 관리"})
    @PostMapping("/check")
    public RestResponse getMylifeCheckApply(@ModelAttribute LoanCheckDto dto) throws Exception {

        List<Map<String, String>> bookRealCheck = new ArrayList<>();
        // A null check list makes the for-each throw NullPointerException, while an empty one
        // sends an empty list to the legacy API.
        for (SearchRealObjectDto search : dto.getCheckList()) {
            Map<String, String> bookCheck = new HashMap<>();
            bookCheck.put("lib_no", String.valueOf(search.getLibNo()));
            bookCheck.put("accession_no", search.getAccessionNo());
            bookRealCheck.add(bookCheck);
        }

        ResponseEntity<String> result = httpLegacyAPI.LegacyAPICallList(APIInfoEnum.CYBER_REAL_API.getUrl(), bookRealCheck);
        // An error status is not thrown. The client gets a normal RestResponse whose body holds
        // the HTTP status under the key "code".
        if(result.getStatusCode().isError()){
            Map<String, Object> code = new HashMap<String, Object>(){{put("code", result.getStatusCode());}};
            return new RestResponse(code);
        }
        // On success, the legacy JSON body is parsed into a map and returned unchanged.
        Map<String, Object> resultMap = EcoStringUtil.LegacyJsonStringToMap(result.getBody());

        return new RestResponse(resultMap);
    }

    /**
     * 책바구니 목록으로 택배를 신청하고, 신청 완료를 알림톡 또는 SMS로 안내한다.
     */
    @ApiDocumentResponse
    @Operation(summary = " 택배 신청", description = "책 바구니에 담긴 목록으로 택배를 신청합니다.", tags = {"책바구니 관리"})
    @PostMapping("/apply")
    public RestResponse registMylifeApply( @ModelAttribute PostApplyDto dto, BindingResult bindingResult, Principal principal) throws BindException {
        LoginUser loginUser = Optional.ofNullable(principal).isPresent() ? LoginUser.of(principal) : null;
        if (loginUser != null) {
            Long cbUserKey = loginUser.getUuid();
            String postUserType = loginUser.getPostTypeCode();

            dto.setCbUserKey(cbUserKey);
            dto.setPostUserType(postUserType);

            // As with adding, the validator sees the login user's key and post type rather than
            // any values supplied in the request.
            postApplyValidator.validate(dto, bindingResult);
            if (bindingResult.hasErrors()) {
                throw new BindException(bindingResult);
            }
            // The user travels with the data, so talkPushService can look up contact details and
            // titles from this same param after the service call.
            BaseDto<PostApplyDto> param = BaseDto.<PostApplyDto>builder()
                    .data(dto)
                    .user(loginUser)
                    .build();
            // A result below 1 throws before any notification code runs, so no message is sent for
            // a failed application.
            int result = basketService.registPostApply(param);
            if (result < 1) {
                throw new BusinessException("택배 신청 실패하였습니다.");
            } else {
                // ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★ 알림톡/SMS START ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★

                AlimTalkVo alimTalkVo = talkPushService.getAlimTalkInfo(param);

                // Both accept flags are compared by calling equals on the returned values, so
                // alimTalkVo and both flags must be non-null here. When neither is "Y", no message
                // is sent.
                if(alimTalkVo.getTalkAcceptYn().equals("Y") || alimTalkVo.getSmsAcceptYn().equals("Y")) {

                    List<String> bookTitles = talkPushService.getBookTitles(param);

                    if (!bookTitles.isEmpty()) {
                        // Several titles are shortened to the first plus a count: titles A, B and
                        // C give "A 외 2권". A single title is used as is. An empty list leaves the
                        // field as the service returned it.
                        if (bookTitles.size() > 1) {
                            alimTalkVo.setBookTitles(bookTitles.get(0) + " 외 " + (bookTitles.size() - 1) + "권");
                        } else {
                            alimTalkVo.setBookTitles(bookTitles.get(0));
                        }
                    }

                    // Template values are positional: the user name comes first and the summarized
                    // titles second.
                    ArrayList<String> talkData = new ArrayList<>();
                    talkData.add(alimTalkVo.getCbUserName());
                    talkData.add(alimTalkVo.getBookTitles());

                    // AlimTalk takes priority when its flag is "Y". Given the outer check, the
                    // else branch is reached only when SMS alone is accepted.
                    if ("Y".equals(alimTalkVo.getTalkAcceptYn())) {

                        TalkRequest kdotRequest = new TalkRequest.Builder(TalkType.TALK, alimTalkVo.getCbPhoneNum())
                                .template(TalkTemplate.USER_M_APPLY_KDOT)
                                .templateData(talkData)
                                .cbNewUserKey(alimTalkVo.getCbNewUserKey())
                                .build();

                        kdotAlimTalkClient.sendAlimTalk(kdotRequest);

                    } else {

                        // The SMS request carries this composed text via smsMessage and no
                        // templateData, and it is dispatched through sendSms rather than
                        // sendAlimTalk.
                        String smsMessage = alimTalkVo.getCbUserName() + "님께서 신청하신 도서 " + alimTalkVo.getBookTitles() + "의 택배 신청이 완료되었습니다.";

                        TalkRequest smsRequest = new TalkRequest.Builder(TalkType.TALK, alimTalkVo.getCbPhoneNum())
                                .template(TalkTemplate.USER_M_APPLY_KDOT)
                                .cbNewUserKey(alimTalkVo.getCbNewUserKey())
                                .smsMessage(smsMessage)
                                .build();

                        kdotAlimTalkClient.sendSms(smsRequest);

                    }

                }

                // ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★ 알림톡/SMS END ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
            }

            return RestResponse.OK();
        } else {
            throw new BusinessException("로그인이 필요합니다.");
        }
    }

    @ApiDocumentResponse
    @Operation(summary = "사용자 확인", description = "사용자 휴대폰 번호 존재 여부 확인", tags = {"책바구니 관리"})
    @GetMapping("/phone")
    public RestResponse getPostUserPhoneExist(Principal principal) throws Exception {
        LoginUser loginUser = Optional.ofNullable(principal).isPresent() ? LoginUser.of(principal) : null;
        // This handler checks for a login before anything else and builds a BaseDto that carries
        // only the user, with no data.
        if (loginUser == null) {
            throw new BusinessException("로그인이 필요합니다.");
        }

        BaseDto<String> param = BaseDto.<String>builder()
                .user(loginUser)
                .build();

        int result = basketService.getPostUserPhoneExist(param);

        // The service's integer is wrapped in a RestResponse without being checked, so a 0 is
        // still returned as a normal response.
        return new RestResponse(result);
    }
}
