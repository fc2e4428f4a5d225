/*
 * Serves the Q&A board's REST endpoints under /api/bbs/qna: the list, a post's detail, the current
 * user's name, a captcha image, and the steps to create, load for editing, update and delete a
 * question. Each handler looks up the caller with UserInfoUtil.getLoginUser. It copies the user's
 * uuid, or 0 for an anonymous reader, and fixed category codes into the bound QnaDto. It then
 * wraps the DTO in a BaseDto for QnaService. Writes, edit loads and the name lookup turn away
 * anonymous callers with a BusinessException. List, register and update validate first and raise a
 * BindException on errors.
 */
package com.spring.eco.domain.communication.controller;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.model.Pagination;
import com.spring.eco.domain.communication.code.BoardCategoryCode;
import com.spring.eco.domain.communication.code.ServicePageCategoryCode;
import com.spring.eco.domain.communication.model.qna.QnaDto;
import com.spring.eco.domain.communication.model.qna.QnaVo;
import com.spring.eco.domain.communication.service.QnaService;
import com.spring.eco.domain.communication.validator.QnaSearchValidator;
import com.spring.eco.domain.communication.validator.QnaValidator;
import com.spring.eco.domain.user.util.UserInfoUtil;
import com.spring.eco.global.error.exception.BusinessException;
import com.spring.eco.global.model.LoginUser;
import com.spring.eco.global.model.PagingResponse;
import com.spring.eco.global.model.RestResponse;
import com.spring.eco.global.swagger.annotation.ApiDocumentResponse;
import com.spring.eco.global.utils.captcha.SimpleCaptcha;

import io.swagger.v3.oas.annotations.Operation;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import java.security.Principal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import javax.servlet.http.HttpSession;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import nl.captcha.Captcha;
import org.springframework.http.MediaType;

import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@Slf4j
@RestController
@RequestMapping("/api/bbs/qna")
@RequiredArgsConstructor
public class QnaController {

    private final QnaService qnaService;
    
    private final SimpleCaptcha simpleCaptcha;

	/**
	 * QnaValidator checks question content for register and update, while qnaSearchValidator
	 * checks the list's search parameters.
	 */
	private final QnaValidator qnaValidator;

	private final QnaSearchValidator qnaSearchValidator;
	
	@ApiDocumentResponse
	@Operation(summary = "현재 로그인한 사용자 이름", description = "현재 로그인한 사용자 이름을 조회 합니다."
			, tags = { "소통마당 > 묻고 답하기" })
	@GetMapping(value = "/username")
	public RestResponse getLoginUserName(Principal principal) {
		
		// Null when the request carries no authenticated principal, and each handler branches on
		// this result.
		LoginUser loginUser = UserInfoUtil.getLoginUser(principal);
		
		Map<String, Object> result = new HashMap<String, Object>();
		
		if(loginUser != null) {
			
			// The name goes back wrapped in a map under the key cbUserName, not as a bare string.
			result.put("cbUserName", loginUser.getUserName());
			
			return new RestResponse(result);
			
		}else {
			
			// An anonymous caller gets a BusinessException asking them to log in, not an empty
			// name.
			throw new BusinessException("로그인 후 이용해주세요.");
			
		}
		
	}

    @ApiDocumentResponse
    @Operation(summary = "묻고 답하기 목록 조회", description = "묻고 답하기 목록을 조회 합니다."
    		, tags = { "소통마당 > 묻고 답하기" })
    @GetMapping(value = "")
    public RestResponse getQnaList(@ModelAttribute final QnaDto qnaDto
			, final BindingResult bindingResult
			, Principal principal) throws BindException {
    	
    	LoginUser loginUser = UserInfoUtil.getLoginUser(principal);
    	
    	if(loginUser != null) {
    		
        	log.info("loginUser : {}", loginUser.getUserName());
            
    		// The viewer's uuid becomes userKey before validation and the service call, so the
    		// query can depend on who is asking.
    		qnaDto.setUserKey(loginUser.getUuid());
    		
    	}else {
    		
    		log.info("loginUser : {}", "비로그인");
    		
    		// An anonymous viewer goes on with userKey 0, and the "my" filter is refused for them
    		// just below.
    		qnaDto.setUserKey(0);

    		// listing only one's own posts requires a login
    		if("my".equals(qnaDto.getWrite())) {
    			
    			throw new BusinessException("로그인 후 이용해주세요.");
    			
    		}
    		
    	}
    	
    	// Both category codes are overwritten after binding, so any values the client sent are
    	// dropped and the query always targets this board.
    	qnaDto.setBoardCategoryCode(BoardCategoryCode.BOARD_CATEGORY_CODE_02.getCode());
		qnaDto.setSpCategoryCode(ServicePageCategoryCode.SP_CATEGORY_CODE_03.getCode());
		
		// Validation runs after userKey and the codes are set, so it sees the forced values. Its
		// errors stop the request before any paging value is parsed.
		qnaSearchValidator.validate(qnaDto, bindingResult);

		if (bindingResult.hasErrors()) {

			throw new BindException(bindingResult);

		}
		
		Pagination pagination = new Pagination();
		// Page and sizePerPage are bound as strings and parsed here. For example, page "3" and
		// sizePerPage "10" give currentPageNo 3 with 10 rows per page. A non-numeric value throws
		// NumberFormatException.
		pagination.setCurrentPageNo(Integer.parseInt(qnaDto.getPage()));
		pagination.setSizePerPage(Integer.parseInt(qnaDto.getSizePerPage()));
		
		BaseDto<QnaDto> param = BaseDto.<QnaDto>builder()
				.data(qnaDto)
				.pagination(pagination)
				.build();
		
		// The service returns the rows and the paging data together, and both are wrapped as they
		// come.
		PagingResponse<List<QnaVo>> pageDataResult = qnaService.getQnaList(param);
    	
    	return new RestResponse(pageDataResult);
    	
    }

    @ApiDocumentResponse
    @Operation(summary = "묻고 답하기 게시글 상세 조회", description = "묻고 답하기 게시글을 상세 조회 합니다."
    		, tags = { "소통마당 > 묻고 답하기" })
    @GetMapping(value = "/{boardKey}")
    public RestResponse getQnaDetail(@ModelAttribute final QnaDto qnaDto
    		, @PathVariable("boardKey") final int boardKey
    		, Principal principal) {
    	
    	LoginUser loginUser = UserInfoUtil.getLoginUser(principal);
    	
    	if(loginUser != null) {
    		
        	log.info("loginUser : {}", loginUser.getUserName());
            
    		// Unlike editing, reading a post is open to anonymous callers, and userKey is filled
    		// in either way.
    		qnaDto.setUserKey(loginUser.getUuid());
    		
    	}else {
    		
    		log.info("loginUser : {}", "비로그인");
    		qnaDto.setUserKey(0);
    		
    	}

    	// The path key overwrites any boardKey bound from request parameters.
    	qnaDto.setBoardKey(boardKey);
		qnaDto.setBoardCategoryCode(BoardCategoryCode.BOARD_CATEGORY_CODE_02.getCode());
		qnaDto.setSpCategoryCode(ServicePageCategoryCode.SP_CATEGORY_CODE_03.getCode());
    	
		// No pagination is attached, because a single post is fetched.
		BaseDto<QnaDto> param = BaseDto.<QnaDto>builder()
				.data(qnaDto)
				.build();
		
    	QnaVo qnaDetail = qnaService.getQnaDetail(param);
    	
    	return new RestResponse(qnaDetail);
    	
    }
    
    @ApiDocumentResponse
    @Operation(summary = "묻고 답하기 질문 등록", description = "묻고 답하기 질문을 등록 합니다."
    		, tags = { "소통마당 > 묻고 답하기" })
    @PostMapping(value = "")
    public RestResponse registQuestion(@ModelAttribute final QnaDto qnaDto
    		, final BindingResult bindingResult
    		, Principal principal) throws BindException {
    	
    	LoginUser loginUser = UserInfoUtil.getLoginUser(principal);
    	
    	if(loginUser != null) {
    		
    		// A question is registered only for a logged-in caller, and its owner key comes from
    		// the login, never from the form.
    		qnaDto.setUserKey(loginUser.getUuid());
    		
    		qnaDto.setBoardCategoryCode(BoardCategoryCode.BOARD_CATEGORY_CODE_02.getCode());
    		qnaDto.setSpCategoryCode(ServicePageCategoryCode.SP_CATEGORY_CODE_03.getCode());
    		
    		// Nothing is stored when QnaValidator reports errors, because the BindException is
    		// thrown before the service call.
    		qnaValidator.validate(qnaDto, bindingResult);

    		if(bindingResult.hasErrors()) {
    			
    			throw new BindException(bindingResult);
    			
    		}
    		
    		BaseDto<QnaDto> param = BaseDto.<QnaDto>builder()
    				.data(qnaDto)
    				.build();
    		
    		// Success returns a plain OK with no key for the new post.
    		qnaService.registQuestion(param);
    		
    		return RestResponse.OK();
    		
    	}else {
    		
    		throw new BusinessException("로그인 후 이용해주세요.");
    		
    	}
    	
    	
    }

    @ApiDocumentResponse
    @Operation(summary = "묻고 답하기 질문 수정 페이지 상세 조회", description = "묻고 답하기 질문 수정 페이지 상세 조회 합니다."
    		, tags = { "소통마당 > 묻고 답하기" })
    @GetMapping(value = "/edit/{boardKey}")
    public RestResponse getQnaEditDetail(@ModelAttribute final QnaDto qnaDto
    		, @PathVariable("boardKey") final int boardKey
    		, Principal principal) {
    	
    	LoginUser loginUser = UserInfoUtil.getLoginUser(principal);
    	
    	if(loginUser != null) {
    		
    		qnaDto.setUserKey(loginUser.getUuid());
    		
    		qnaDto.setBoardKey(boardKey);
    		qnaDto.setBoardCategoryCode(BoardCategoryCode.BOARD_CATEGORY_CODE_02.getCode());
    		qnaDto.setSpCategoryCode(ServicePageCategoryCode.SP_CATEGORY_CODE_03.getCode());
        	
    		BaseDto<QnaDto> param = BaseDto.<QnaDto>builder()
    				.data(qnaDto)
    				.build();
    		
        	// The edit form loads through getQnaEditDetail, a separate service call from
        	// getQnaDetail, with the caller's uuid as userKey.
        	QnaVo qnaDetail = qnaService.getQnaEditDetail(param);
        	
        	return new RestResponse(qnaDetail);
        	
    	}else {
    		
    		throw new BusinessException("로그인 후 이용해주세요.");
    		
    	}
    	
    }

    @ApiDocumentResponse
    @Operation(summary = "묻고 답하기 질문 수정", description = "묻고 답하기 질문을 수정 합니다."
    		, tags = { "소통마당 > 묻고 답하기" })
    @PostMapping(value = "/edit/{boardKey}")
    public RestResponse updateQuestion(@ModelAttribute final QnaDto qnaDto
    		, @RequestPart(value = "newFiles", required = false) final MultipartFile[] newFiles
    		, @PathVariable("boardKey") final int boardKey
    		, final BindingResult bindingResult
    		, Principal principal) throws BindException {
    	
    	LoginUser loginUser = UserInfoUtil.getLoginUser(principal);
    	
    	if(loginUser != null) {
    		
    		qnaDto.setUserKey(loginUser.getUuid());
    		qnaDto.setBoardKey(boardKey);
    		qnaDto.setBoardCategoryCode(BoardCategoryCode.BOARD_CATEGORY_CODE_02.getCode());
    		qnaDto.setSpCategoryCode(ServicePageCategoryCode.SP_CATEGORY_CODE_03.getCode());
    		
    		// The same validator as for registration checks the edited content before the files
    		// are attached.
    		qnaValidator.validate(qnaDto, bindingResult);

    		if(bindingResult.hasErrors()) {
    			
    			throw new BindException(bindingResult);
    			
    		}
    		
    		// The uploaded parts replace whatever qnaFiles held after binding. The value is null
    		// when no part named newFiles was sent.
    		qnaDto.setQnaFiles(newFiles);
    		
    		BaseDto<QnaDto> param = BaseDto.<QnaDto>builder()
    				.data(qnaDto)
    				.build();
    		
    		qnaService.updateQuestion(param);
    		
    		return RestResponse.OK();
        	
    	}else {
    		
    		throw new BusinessException("로그인 후 이용해주세요.");
    		
    	}
    	
    }

    @ApiDocumentResponse
    @Operation(summary = "묻고 답하기 질문 삭제", description = "묻고 답하기 질문을 삭제 합니다."
    		, tags = { "소통마당 > 묻고 답하기" })
    @PostMapping(value = "/{boardKey}")
    public RestResponse deleteQuestion(@ModelAttribute final QnaDto qnaDto
    		, @PathVariable("boardKey") final int boardKey
    		, Principal principal) {
    	
    	LoginUser loginUser = UserInfoUtil.getLoginUser(principal);
    	
    	if(loginUser != null) {
    		
    		qnaDto.setUserKey(loginUser.getUuid());
    		// Deletion shares the path of the detail GET and is told apart only by the POST
    		// method.
    		qnaDto.setBoardKey(boardKey);
    		qnaDto.setBoardCategoryCode(BoardCategoryCode.BOARD_CATEGORY_CODE_02.getCode());
    		
    		BaseDto<QnaDto> param = BaseDto.<QnaDto>builder()
    				.data(qnaDto)
    				.build();
    		
    		qnaService.deleteQuestion(param);
    		
    		return RestResponse.OK();
        	
    	}else {
    		
    		throw new BusinessException("로그인 후 이용해주세요.");
    		
    	}
    	
    }
    
    /**
     * 자동입력 방지문자 : 새 captcha 를 세션(simpleCaptcha)에 두고 그 이미지를 답한다
     */
    @GetMapping(value = "/captcha", produces = MediaType.IMAGE_PNG_VALUE)
    public byte[] getCaptcha(HttpSession session) throws IOException {

    	// Each call builds a new 200 by 50 image with text, a background and noise.
    	Captcha captcha = new Captcha.Builder(200, 50).addText().addBackground().addNoise().build();
    	// Storing the captcha under the session key simpleCaptcha replaces any earlier captcha in
    	// the same session, so only the latest image is held.
    	session.setAttribute("simpleCaptcha", captcha);

    	ByteArrayOutputStream image = new ByteArrayOutputStream();
    	// The image is encoded as PNG in memory and sent as the raw body, which matches the
    	// image/png type the mapping produces.
    	ImageIO.write(captcha.getImage(), "png", image);
    	return image.toByteArray();
    }

}
