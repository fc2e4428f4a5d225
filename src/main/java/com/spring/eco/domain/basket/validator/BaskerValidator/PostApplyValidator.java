/*
 * Validates a parcel service application against the member's remaining quota. After the member
 * check, it fetches the member's current application counts from StatusService and subtracts them
 * from the quarterly limits for the MYLIFE or DURU user type. It then compares the selected books,
 * and the number of distinct new libraries, against those remainders. Finally it maps each
 * selected library to a pblNo and runs the stop-information check on that set. Every check runs
 * even after an earlier one fails, so errors accumulate.
 */
package com.spring.eco.domain.basket.validator.BaskerValidator;

import com.spring.eco.domain.basket.code.ServiceTypeCode;
import com.spring.eco.domain.basket.model.basket.PostApplyDto;
import com.spring.eco.domain.basket.model.basket.PostApplyListDto;
import com.spring.eco.domain.basket.model.status.PostStatusDto;
import com.spring.eco.domain.basket.model.status.StatusCountVo;
import com.spring.eco.domain.basket.service.StatusService;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.service.CommonService;
import com.spring.eco.global.utils.spring.BindingErrorUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

/**
 *  택배 관리 - 택배 서비스 신청 Validator
 */

@Component
@RequiredArgsConstructor
public class PostApplyValidator implements Validator {

	/**
	 * These are initialized fields, so Lombok leaves them out of the generated constructor and
	 * only the two services are injected.
	 */
	private final String MYLIFE_CODE = ServiceTypeCode.SERVICE_MYLIFE.getCode();
	private final String DURU_CODE = ServiceTypeCode.SERVICE_DURU.getCode();
	private final StatusService statusService;
	private final CommonService commonService;
	
	@Override
	public boolean supports(Class<?> clazz) {
		return PostApplyDto.class.isAssignableFrom(clazz);
	}

	@Override
	public void validate(@NonNull Object target, @NonNull Errors errors) {
		PostApplyDto params = (PostApplyDto) target;
		BindingResult bindingResult = (BindingResult) errors;
		
		
		// Common : 회원 정보 확인
		BaseDto<Long> userParam = BaseDto.<Long>builder().data(params.getCbUserKey()).build();
		boolean isCheckPostUser = commonService.isCheckPostUser(userParam);
		if(!isCheckPostUser)
			BindingErrorUtil.addError(bindingResult, "cbUserKey", "유효하지 않은 택배 회원입니다.");

		
		// Apply : CheckList가 1 이상 있는지 검증
		if(params.getCheckList().size() < 1) {
			BindingErrorUtil.addError(bindingResult, "checkList", "택배 서비스를 신청할 도서를 선택해 주십시오.");
		}
		
		
		//////////////// 사용자별 신청 가능한 도서 권수 및 택배 회수 검증  ////////////////
		PostStatusDto statusDto = new PostStatusDto();
		statusDto.setPostUserType(params.getPostUserType());	// postUserType 입력
		statusDto.setCbUserKey(params.getCbUserKey());		// CbUserKey 입력
		BaseDto<PostStatusDto> statusParam = BaseDto.<PostStatusDto>builder().data(statusDto).build();	// 파라미터 입력
		StatusCountVo result = statusService.getStatusCount(statusParam);	// [택배 회원별] 택배 신청 현황 조회
		String postUserType = params.getPostUserType();
		// Both stay 0 when postUserType matches neither code, so in that case any non-empty
		// checkList also fails the two quota checks below.
		int ablePostCnt = 0;
		int ableBookCnt = 0;
		
		int applyPostCnt = result.getApplyPostCnt();
		int applyBookCnt = result.getApplyBookCnt();
		
		System.out.println("신청한 택배 횟수 : " + applyPostCnt);
		System.out.println("신청한 도서 권수 : " + applyBookCnt);
		
		// 마이라이프 이용자 신청가능 권수 및 횟수
		if(postUserType.equals(MYLIFE_CODE)) {
			// The remainder is the quarterly limit minus what was already applied. A limit of 3
			// applications with 1 used leaves 2.
			ablePostCnt = result.getQuartCount().getPostMylifeApplyCnt() - applyPostCnt;
			ableBookCnt = result.getQuartCount().getPostMylifeBookCnt() - applyBookCnt;
			System.out.println("신청 가능한 택배 횟수 : " + ablePostCnt);
			System.out.println("신청 가능한 도서 권수 : " + ableBookCnt);
		}
		// 두루 이용자 신청가능 권수 및 횟수
		else if(postUserType.equals(DURU_CODE)){
			ablePostCnt = result.getQuartCount().getPostDuruApplyCnt() - applyPostCnt;
			ableBookCnt = result.getQuartCount().getPostDuruBookCnt() - applyBookCnt;
		}
		// 타입 오류 리턴
		else {
			BindingErrorUtil.addError(bindingResult, "postUserType", "택배 회원 확인에 실패하였습니다.");
		}
		
		// 신청 할 도서 권수 검증
		if( params.getCheckList().size() > ableBookCnt)
			BindingErrorUtil.addError(bindingResult, "checkList", "신청 가능한 도서 권수를 초과하였습니다.");
		
		// 신청 할 택배 횟수 검증
		List<Long> postLibList = new ArrayList<>();
		for(PostApplyListDto libCode : params.getCheckList()) {
			postLibList.add(libCode.getLibNo());
		}
		
		Set<Long> DupLibList = new HashSet<>(postLibList); // 객체에서 넘어온 도서번호 중복 제거
		// Library numbers returned here are removed from the selected set, so only the rest count
		// against the post quota.
		List<Long> applyLibList = statusService.getApplyLibList(statusParam);
		
		applyLibList.forEach( n -> {
			DupLibList.remove( n );	// 기존 중복을 제외한 도서번호만 가져옴
		});
		
		// Example: checkList libraries 10, 10, 20, 30 with 20 returned above leave {10, 30}. With
		// ablePostCnt 2 the size 2 passes; with 1 it fails.
		if( DupLibList.size() > ablePostCnt ) {
			BindingErrorUtil.addError(bindingResult, "checkList", "신청 가능한 택배 횟수를 초과하였습니다.");
		}
		
		// Common : 자료 호출중지 정보 확인
		Set<Long> pblNoSet = new HashSet<>();
		// Iterates the distinct library numbers and collects each one's pblNo, converted to long.
		// The stop check therefore receives pblNo values, not the library numbers the other
		// validators send.
		for(Long libNo : new HashSet<>(postLibList)) {
			BaseDto<Long> libParam = BaseDto.<Long>builder().data(libNo).build();
			pblNoSet.add( (long) commonService.getPblNo(libParam));
		}
		
		BaseDto<Set<Long>> stopParam = BaseDto.<Set<Long>>builder().data(pblNoSet).build();
		Map<String, Object> stopMessage = commonService.getStopInfoCheck(stopParam);
		if(stopMessage != null)
			BindingErrorUtil.addError(bindingResult, "cbUserKey", stopMessage.get("message").toString());
	}
}
