/*
 * REST endpoints under /api/info for a signed-in user's parcel service and its guides. Handlers
 * turn the Principal into a LoginUser, wrap the request data in a BaseDto and pass it to
 * InfoService, which does the reads and writes. The join and rejoin flows share one fixed order:
 * validate, write the membership row, write a log row, look up the user's notification
 * preferences, send a template message or a plain SMS, and finally reissue the token header and
 * cookie. The public guide endpoints serve fixed documents, paged library lists, cities and postal
 * prefixes. Two private helpers rebuild a Spring Security authentication from a user stored in the
 * HTTP session.
 */
package com.spring.eco.domain.info.controller;

import com.spring.eco.domain.basket.code.ServiceTypeCode;
import com.spring.eco.domain.common.model.AlimTalkVo;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.model.Pagination;
import com.spring.eco.domain.common.service.CommonService;
import com.spring.eco.domain.common.service.talk.TalkPushService;
import com.spring.eco.domain.info.model.InfoDownDto;
import com.spring.eco.domain.info.model.JoinCityDto;
import com.spring.eco.domain.info.model.JoinLibDto;
import com.spring.eco.domain.info.model.JoinLibVo;
import com.spring.eco.domain.info.model.RegPostUserDto;
import com.spring.eco.domain.info.model.UserInfoVo;
import com.spring.eco.domain.info.service.InfoService;
import com.spring.eco.domain.info.validator.RegPostUserValidator;
import com.spring.eco.domain.info.validator.RejoinPostUserValidator;
import com.spring.eco.global.error.exception.BusinessException;
import com.spring.eco.global.error.exception.LoginUserParsingException;
import com.spring.eco.global.infra.client.KdotAlimTalkClient;
import com.spring.eco.global.infra.sms.talk.model.TalkRequest;
import com.spring.eco.global.infra.sms.talk.model.TalkTemplate;
import com.spring.eco.global.infra.sms.talk.model.TalkType;
import com.spring.eco.global.model.LoginSecurityUser;
import com.spring.eco.global.model.LoginSessionUser;
import com.spring.eco.global.model.LoginUser;
import com.spring.eco.global.model.PagingResponse;
import com.spring.eco.global.model.RestResponse;
import com.spring.eco.global.swagger.annotation.ApiDocumentResponse;
import com.spring.eco.global.utils.file.FileDownload;
import com.spring.eco.global.utils.spring.ServletResponseUtil;

import io.swagger.v3.oas.annotations.Operation;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.http.ResponseEntity;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping("/api/info")
@RequiredArgsConstructor
public class InfoController {


    /**
     * Reissues the token header and cookie at the end of the join, rejoin and edit handlers, so
     * the client gets a token built from the same LoginUser.
     */
    private final ServletResponseUtil<RestResponse> servletResponseUtil;
    private final InfoService infoService;
    private final RegPostUserValidator regPostUserValidator;
    private final RejoinPostUserValidator rejoinPostUserValidator;
    /**
     * Supplies the AlimTalkVo (phone number, library name, service type label, consent flags) that
     * decides whether and how a join notice is sent.
     */
    private final TalkPushService talkPushService;
    /**
     * Sends the join notice, as a template message through sendAlimTalk or as plain text through
     * sendSms.
     */
    private final KdotAlimTalkClient kdotAlimTalkClient;

    private final CommonService commonService;
    /**
     * Same type as servletResponseUtil; in this class only tokenRefresh uses it.
     */
    private final ServletResponseUtil<RestResponse> restResponseUtil;

    /********************************
     * 기능 : 개인정보 조회
     ********************************/
    @ApiDocumentResponse
    @Operation(summary = "개인정보 조회", description = "로그인한 계정의 개인정보와 지역 키를 기반으로 권역 도서관 목록을 조회한다.", tags = "개인 정보")
    @GetMapping(value = "")
    public RestResponse getLocalInfoList(Principal principal) {

        // Wraps the result under the key "userInfo" rather than returning it bare, so the client
        // reads it as response.data.userInfo.
        Map<String, Object> retMap = new HashMap<>();
        // 개인정보 세팅
        LoginUser loginUser = Optional.ofNullable(principal).isPresent()? LoginUser.of(principal) : null;

        // A missing Principal leaves loginUser null, and the request ends here with a
        // BusinessException instead of a service call.
        if(loginUser != null){
            // Only the user's uuid is passed on, so the service looks the user up by key alone.
            Long cbUserKey = loginUser.getUuid();

            BaseDto<Long> param = BaseDto.<Long>builder()
                    .data(cbUserKey)
                    .build();


            // 사용자 정보 조회
            UserInfoVo userInfo = infoService.getUserInfo(param);

            retMap.put("userInfo", userInfo);

            return new RestResponse(retMap);
        }else{
            throw new BusinessException("로그인이 필요합니다.");
        }

    }

    /********************************
     * 기능 : 나의 서비스 조회
     ********************************/
    @Operation(summary = "나의 서비스 조회", description = "사용자의 권역 도서관 조회", tags = "개인 정보")
    @GetMapping("/libList/{postUserType}")
    public RestResponse getLibList(@ModelAttribute JoinLibDto joinLibDto, @PathVariable("postUserType") String postUserType ,Principal principal) {

        // 개인정보 세팅
        joinLibDto.setPostUserType(postUserType);
        // This endpoint has no login check: with no Principal the BaseDto carries a null user and
        // InfoService decides what to return.
        LoginUser loginUser = Optional.ofNullable(principal).isPresent()? LoginUser.of(principal) : null;


        BaseDto<JoinLibDto> param = BaseDto.<JoinLibDto>builder()
                .data(joinLibDto)
                .user(loginUser)
                .build();

        List<JoinLibVo> libList = infoService.getLocalInfoList(param);

        return new RestResponse(libList);
    }

    /********************************
     * 기능 : 나의 서비스 조회
     ********************************/
    @Operation(summary = "나의 서비스 조회", description = "나의 택배 서비스 정보를 조회 한다.", tags = "개인 정보")
    @GetMapping("/mypage")
    public RestResponse getMypageInfo(Principal principal) {

        // 개인정보 세팅
        LoginUser loginUser = Optional.ofNullable(principal).isPresent()? LoginUser.of(principal) : null;

        // Same login guard as getLocalInfoList; only the service call differs (getUserMypageInfo)
        // and the result is returned unwrapped.
        if(loginUser != null){

            Long cbUserKey = loginUser.getUuid();

            BaseDto<Long> param = BaseDto.<Long>builder()
                    .data(cbUserKey)
                    .build();


            // 사용자 정보 조회
            UserInfoVo userInfo = infoService.getUserMypageInfo(param);

            return new RestResponse(userInfo);
        }else{
            throw new BusinessException("로그인이 필요합니다.");
        }
    }

    /********************************
     * 기능 : 택배 서비스 가입
     ********************************/
    @ApiDocumentResponse
    @Operation(summary = "택배 서비스 가입", description = "택배 서비스를 이용하도록 내첫도, 두루두루 중 하나 선택해서 가입처리 한다.", tags = "개인 정보")
    @PostMapping("/post-service")
    public RestResponse registPostService(@ModelAttribute RegPostUserDto regPostUserDto, BindingResult bindingResult, HttpServletResponse response, Principal principal) throws BindException, IOException {
        // 개인정보 세팅
        LoginUser loginUser = Optional.ofNullable(principal).isPresent()? LoginUser.of(principal) : null;

        // 정보 검증
        regPostUserValidator.validate(regPostUserDto, bindingResult);
        // Validator errors are rethrown as BindException before anything is written, so an invalid
        // form never reaches the insert or the log.
        if(bindingResult.hasErrors()){
            throw new BindException(bindingResult);
        }

        // Both service steps below get this same BaseDto, so the membership row and its log row
        // come from identical data.
        BaseDto<RegPostUserDto> registPostService = BaseDto.<RegPostUserDto>builder()
        .data(regPostUserDto)
        .user(loginUser)
        .build();

        // 1. 택배 회원 가입 처리
        int result = infoService.registPostService(registPostService);
        // Counts below 1 mean no row was written; the log step and the notice are skipped and the
        // client gets the error message.
        if(result < 1) throw new BusinessException("택배 서비스 가입에 실패하였습니다.");

        // 2. 택배 가입 로그 등록
        int logResult = infoService.registPostServiceLog(registPostService);
        // The log is written only after the membership insert succeeded; if the log fails, the
        // error is thrown after the membership insert has already run.
        if(logResult < 1) throw new BusinessException("택배 서비스 가입에 실패하였습니다.");

        // 3. 알림톡 요청
        int hour = 60 * 60;

        // Notification data is read after both writes, so it reflects the new membership for this
        // user.
        AlimTalkVo alimTalkVo = talkPushService.getAlimTalkInfo(registPostService);

        // A notice goes out if the user accepts either channel; with both flags other than "Y"
        // nothing is sent and the handler goes on to the token refresh.
        if(alimTalkVo.getTalkAcceptYn().equals("Y") ||alimTalkVo.getSmsAcceptYn().equals("Y")){

            // Template arguments in order: library name, service type label, library name again.
            // The template takes the library name in two places, so the order must match the
            // template.
            ArrayList<String> talkData = new ArrayList<>();
            talkData.add(alimTalkVo.getPblName());
            talkData.add(alimTalkVo.getPostUserTypeStr());
            talkData.add(alimTalkVo.getPblName());
            // Talk consent wins: with both flags "Y" only the template message is sent, and the
            // SMS branch runs only when talk is not accepted but SMS is.
            if("Y".equals(alimTalkVo.getTalkAcceptYn())){
                TalkRequest kdotRequest = new TalkRequest.Builder(TalkType.TALK, alimTalkVo.getCbPhoneNum())
                        .template(TalkTemplate.USER_POST_JOIN_KDOT)
                        .templateData(talkData)
                        .cbNewUserKey(alimTalkVo.getCbNewUserKey())
                        .build();

                kdotAlimTalkClient.sendAlimTalk(kdotRequest);
            }else{
                // The SMS has no template data, so the text is built here from the same two
                // values, e.g. library "A도서관" and label "내첫도" give "A도서관으로 내첫도 서비스 신청이 되었습니다.".
                String smsMessage = alimTalkVo.getPblName()+"으로 "+ alimTalkVo.getPostUserTypeStr() + " 서비스 신청이 되었습니다.";
                TalkRequest kdotRequest = new TalkRequest.Builder(TalkType.TALK, alimTalkVo.getCbPhoneNum())
                        .template(TalkTemplate.USER_POST_JOIN_KDOT)
                        .cbNewUserKey(alimTalkVo.getCbNewUserKey())
                        .smsMessage(smsMessage)
                        .build();

                kdotAlimTalkClient.sendSms(kdotRequest);
            }

        }

        // 60 * 60 = 3600 is passed as the duration, the same value used by the other refresh calls
        // in this class.
        servletResponseUtil.refreshHeaderTokenAndCookie(response, hour, loginUser);
        return RestResponse.OK();
    }

    /********************************
     * 기능 : 내첫도 추가가입
     ********************************/
    @ApiDocumentResponse
    @Operation(summary = "내첫도 추가가입", description = "내첫도 가입 만료인 회원 대상으로 추가 가입을 진행한다.", tags = "개인 정보")
    @PostMapping("/rejoin-service")
    public RestResponse rejoinPostService(@ModelAttribute RegPostUserDto regPostUserDto, HttpServletResponse response, Principal principal, BindingResult bindingResult) throws BindException, IOException {
        // 개인정보 세팅
        LoginUser loginUser = Optional.ofNullable(principal).isPresent()? LoginUser.of(principal) : null;
        // The service type is overwritten with the SERVICE_MYLIFE code before validation, so
        // rejoin always applies to that service whatever the client sent.
        regPostUserDto.setPostUserType(ServiceTypeCode.SERVICE_MYLIFE.getCode());

        // 정보 검증
        rejoinPostUserValidator.validate(regPostUserDto, bindingResult);
        if(bindingResult.hasErrors()){
            throw new BindException(bindingResult);
        }

        // Same sequence as registPostService, except step 1 calls registRejoinService; the log
        // step and the notice code are the same.
        BaseDto<RegPostUserDto> registPostService = BaseDto.<RegPostUserDto>builder()
                .data(regPostUserDto)
                .user(loginUser)
                .build();

        // 1. 택배 회원 가입 처리
        int result = infoService.registRejoinService(registPostService);
        // A count below 1 stops the flow before the log row and the notice.
        if(result < 1) throw new BusinessException("택배 서비스 가입에 실패하였습니다.");

        // 2. 택배 가입 로그 등록
        int logResult = infoService.registPostServiceLog(registPostService);
        // The rejoin is logged through the same registPostServiceLog used for a first join.
        if(logResult < 1) throw new BusinessException("택배 서비스 가입에 실패하였습니다.");

        // 3. 알림톡 요청
        int hour = 60 * 60;

        // Notification lookup, channel choice and message building below match registPostService
        // line for line.
        AlimTalkVo alimTalkVo = talkPushService.getAlimTalkInfo(registPostService);

        if(alimTalkVo.getTalkAcceptYn().equals("Y") ||alimTalkVo.getSmsAcceptYn().equals("Y")){
            ArrayList<String> talkData = new ArrayList<>();
            talkData.add(alimTalkVo.getPblName());
            talkData.add(alimTalkVo.getPostUserTypeStr());
            talkData.add(alimTalkVo.getPblName());
            if("Y".equals(alimTalkVo.getTalkAcceptYn())){
                TalkRequest kdotRequest = new TalkRequest.Builder(TalkType.TALK, alimTalkVo.getCbPhoneNum())
                        .template(TalkTemplate.USER_POST_JOIN_KDOT)
                        .templateData(talkData)
                        .cbNewUserKey(alimTalkVo.getCbNewUserKey())
                        .build();

                kdotAlimTalkClient.sendAlimTalk(kdotRequest);
            }else{
                String smsMessage = alimTalkVo.getPblName()+"으로 "+ alimTalkVo.getPostUserTypeStr() + " 서비스 신청이 되었습니다.";
                TalkRequest kdotRequest = new TalkRequest.Builder(TalkType.TALK, alimTalkVo.getCbPhoneNum())
                        .template(TalkTemplate.USER_POST_JOIN_KDOT)
                        .cbNewUserKey(alimTalkVo.getCbNewUserKey())
                        .smsMessage(smsMessage)
                        .build();

                kdotAlimTalkClient.sendSms(kdotRequest);
            }

        }

        // The token is reissued only after a successful rejoin; any earlier exception skips it.
        servletResponseUtil.refreshHeaderTokenAndCookie(response, hour, loginUser);
        return RestResponse.OK();
    }

    /********************************
     * 기능 : 서비스 안내 다운로드
     ********************************/
    @ApiDocumentResponse
    @Operation(summary = "서비스 안내 다운로드", description = "내첫도, 두루두루에 따라 알맞은 양식의 문서를 다운로드 한다.", tags = "서비스 안내")
    @GetMapping(value = "/download")
    public ResponseEntity<?> downloadServiceInfo(@ModelAttribute InfoDownDto dto) throws Exception{
        // 전송될 파일정보
        String path = "/was_data/upload/post";
        // Each string starts empty and is filled only by the postType blocks below; with a
        // postType matching neither code they all stay empty when passed on.
        String fileName = "";
        String fileExt = "";
        String fileRoot = "";
        String uuid = "";

        // The SERVICE_MYLIFE and SERVICE_DURU codes differ, so at most one of the two blocks sets
        // the values.
        if(ServiceTypeCode.SERVICE_MYLIFE.getCode().equals(dto.getPostType())){
            // docType "A" selects the .hwp application form and "D" the .docx one; both read the
            // same stored name "mylifeapply". Any other docType, including null, selects the PDF
            // manual.
            if("A".equals(dto.getDocType())){
                fileName = "내첫도_서비스신청서";
                fileExt = ".hwp";
                uuid = "mylifeapply";
            }else if("D".equals(dto.getDocType())){
                fileName = "내첫도_서비스신청서";
                fileExt = ".docx";
                uuid = "mylifeapply";
            }else{
                fileName = "내첫도_이용매뉴얼";
                fileExt = ".pdf";
                uuid = "mylifeserviceinfo";
            }
        }
        // Same mapping for the other service, e.g. postType SERVICE_DURU with docType "D" gives
        // name "두루두루_서비스신청서", extension ".docx" and stored name "duruapply".
        if(ServiceTypeCode.SERVICE_DURU.getCode().equals(dto.getPostType())){
            if("A".equals(dto.getDocType())){
                fileName = "두루두루_서비스신청서";
                fileExt = ".hwp";
                uuid = "duruapply";
            }else if("D".equals(dto.getDocType())){
                fileName = "두루두루_서비스신청서";
                fileExt = ".docx";
                uuid = "duruapply";
            }else{
                fileName = "두루두루_이용매뉴얼";
                fileExt = ".pdf";
                uuid = "duruserviceinfo";
            }
        }

        if(path != null){
            // The folder is the fixed path above, not anything from the request.
            fileRoot = path;
        }

        // Name and extension are joined and then URL-encoded as UTF-8 so the Korean file name can
        // go into the response headers, e.g. "두루두루_이용매뉴얼.pdf" becomes a percent-encoded string
        // with the dot kept.
        fileName = URLEncoder.encode(fileName+fileExt, "UTF-8");

        // The stored file is found by folder and uuid; the encoded fileName is only the name the
        // client sees.
        return FileDownload.fileDownLoadResponseEntity(fileRoot, uuid, fileName);
    }

    /********************************
     * 기능 : 참여도서관 조회
     ********************************/
    @ApiDocumentResponse
    @Operation(summary = "참여도서관 조회", description = "내첫도 및 두루두루 서비스를 운영중인 도서관 목록들을 조회한다.", tags = "서비스 안내")
    @GetMapping(value = "/join-lib")
    public RestResponse getServiceLibList(@ModelAttribute JoinLibDto joinLibDto) {

        // 페이징 객체 생성
        Pagination pagination = new Pagination();
        // page and sizePerPage arrive as strings; Integer.parseInt throws NumberFormatException if
        // either is null or not a number, so both must be sent.
        pagination.setCurrentPageNo(Integer.parseInt(joinLibDto.getPage()));
        pagination.setSizePerPage(Integer.parseInt(joinLibDto.getSizePerPage()));

        // Unlike the other list queries, this one takes a Pagination, and the service returns a
        // PagingResponse with paging data instead of a plain list.
        BaseDto<JoinLibDto> param = BaseDto.<JoinLibDto>builder()
                .data(joinLibDto)
                .pagination(pagination)
                .build();

        PagingResponse<List<JoinLibVo>> pageDataResult = infoService.getServiceLibList(param);

        return new RestResponse(pageDataResult);
    }

    /********************************
     * 기능 : 내첫도 및 두루두루 시,군 조회
     ********************************/
    @ApiDocumentResponse
    @Operation(summary = "내첫도 및 두루두루 시,군 조회", description = "내첫도 및 두루두루 서비스를 운영중인 시,군을 조회한다.", tags = "서비스 안내")
    @GetMapping(value = "/city")
    public RestResponse getJoinCity(JoinCityDto joinCityDto) {

        // No @ModelAttribute is written, but Spring still binds query parameters into a non-simple
        // parameter type such as JoinCityDto.
        BaseDto<JoinCityDto> param = BaseDto.<JoinCityDto>builder()
                .data(joinCityDto)
                .build();

        // The city list comes back as JoinLibVo rows, the same type as the library lists.
        List<JoinLibVo> joinCity = infoService.getJoinCity(param);

        return new RestResponse(joinCity);
    }

    /********************************
     * 기능 : 택배 회원 개인정보 수정
     ********************************/
    @ApiDocumentResponse
    @Operation(summary = "택배 회원 개인정보 수정", description = "택배 회원 정보수정에서 소속도서관을 변경한다.", tags = "개인 정보")
    @PostMapping("/edit")
    public RestResponse modifyPostUserInfo(@ModelAttribute RegPostUserDto regPostUserDto, HttpServletResponse response, Principal principal) throws IOException {
        // 개인정보 세팅
        LoginUser loginUser = Optional.ofNullable(principal).isPresent()? LoginUser.of(principal) : null;

        // Unlike the join flows, this update runs no validator; the DTO goes straight to the
        // service.
        BaseDto<RegPostUserDto> dto = BaseDto.<RegPostUserDto>builder()
                .data(regPostUserDto)
                .user(loginUser)
                .build();
        // 택배 회원 소속 도서관 변경 처리
        int result = infoService.modifyPostUserInfo(dto);
        // A count below 1 means the library change wrote nothing, and the token is not reissued.
        if(result < 1) throw new BusinessException("소속 도서관 변경에 실패하였습니다.");

        int hour = 60 * 60;
        // The token is reissued after the update with the LoginUser built at the start of the
        // request.
        servletResponseUtil.refreshHeaderTokenAndCookie(response, hour, loginUser);
        return RestResponse.OK();
    }


    /********************************
     * 기능 : 시/군 우편주소 반환
     ********************************/
    @ApiDocumentResponse
    @Operation(summary = "시/군 우편주소 반환", description = " 전체 시/군 우편번호 앞자리 3개 반환", tags = "서비스 안내")
    @GetMapping(value = "/city-post")
    public RestResponse getJoinCityPost() {
        // The service returns the three-digit postal prefixes of every city and county, and they
        // are sent back as an array without change.
        String[] addressList = infoService.getCityAddressList();

        return new RestResponse(addressList);
    }

    //security get Authentication
    private Authentication getAuthentication(HttpServletRequest request) {
        // getSession() with no argument creates a session when none exists, so this reads from the
        // current or a new session.
        HttpSession session = request.getSession();
        if(session == null) {
            log.warn("Session is null");
            return null;
        }
        // The session login is kept under "_LOGIN_USER"; if it is missing, null is returned so the
        // caller skips the refresh.
        LoginSessionUser loginUser = session.getAttribute("_LOGIN_USER") == null ? null : (LoginSessionUser) session.getAttribute("_LOGIN_USER");
        if(loginUser == null) {
            log.debug("Session loginUser is null");
            return null;
        }
        LoginUser user;
        try {
            // Parse failures are logged and rethrown unchanged, so they reach the caller with
            // their stack trace.
            user = LoginUser.of(loginUser);
        } catch (LoginUserParsingException e) {
            log.error("LoginUser parse error", e);
            throw e;
        }
        // A null result from LoginUser.of is turned into a NullPointerException, so the method
        // never wraps a null user.
        if(user == null) {
            log.error("LoginUser parse error");
            throw new NullPointerException("LoginUser parse error");
        }

        // The three-argument UsernamePasswordAuthenticationToken constructor marks the token as
        // authenticated; credentials are null and the authorities come from LoginSecurityUser.
        LoginSecurityUser userDetails = new LoginSecurityUser(user);
        return new UsernamePasswordAuthenticationToken(userDetails,
                null,
                userDetails.getAuthorities());
    }

    //Security Context Refresh
    private void tokenRefresh(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // A null result (no session user) means nothing is stored in the security context and only
        // an error is logged.
        Authentication authentication = getAuthentication(request);
        if(authentication != null) {
            // The authentication is stored before the token is reissued, so the rest of this
            // request runs as the rebuilt user.
            SecurityContextHolder.getContext().setAuthentication(authentication);
            // Jwt header + cookie refresh.
            LoginSecurityUser loginSecurityUser = (LoginSecurityUser) authentication.getPrincipal();
            // The token is built from the LoginUser inside the principal, with the same 60*60
            // duration the handlers use.
            restResponseUtil.refreshHeaderTokenAndCookie(response, 60*60, loginSecurityUser.getLoginUser());
            HttpSession session = request.getSession();
            // The session entry is removed only after the context and token are set, so a later
            // call finds no "_LOGIN_USER" and does not rebuild the user again.
            session.removeAttribute("_LOGIN_USER");
        } else {
            log.error("Authentication is null");
        }
    }

}
