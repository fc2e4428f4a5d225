/*
 * Gives read-only endpoints under /api/bbs/stop to list and view entries for libraries whose
 * delivery service is stopped. The list handler parses paging from the bound StopDto, attaches the
 * caller as a LoginUser when one is logged in, and passes all of it to StopService in a BaseDto.
 * The detail handler passes only the path key. Neither handler turns away anonymous callers.
 */
package com.spring.eco.domain.communication.controller;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.model.Pagination;
import com.spring.eco.domain.communication.model.stop.StopDto;
import com.spring.eco.domain.communication.model.stop.StopVo;
import com.spring.eco.domain.communication.service.StopService;
import com.spring.eco.global.model.LoginUser;
import com.spring.eco.global.model.PagingResponse;
import com.spring.eco.global.model.RestResponse;
import com.spring.eco.global.swagger.annotation.ApiDocumentResponse;

import io.swagger.v3.oas.annotations.Operation;

import java.security.Principal;
import java.util.List;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping("/api/bbs/stop")
@RequiredArgsConstructor
public class StopController {

    private final StopService stopService;

    @ApiDocumentResponse
    @Operation(summary = "택배서비스 중단 목록 조회", description = "현재 택배 서비스가 중단중인 도서관의 목록을 조회합니다."
    		, tags = { "택배서비스 중단 확인" })
    @GetMapping(value = "")
    public RestResponse getStopList(@ModelAttribute final StopDto dto, Principal principal) {
    	
    	// Optional serves here only as a null check. A null principal leaves the user null, so
    	// anonymous callers can still list, and the service receives user null.
    	LoginUser loginUser = (Optional.ofNullable(principal).isPresent() ? LoginUser.of(principal) : null);
    	
    	Pagination pagination = new Pagination();
		// Paging values are parsed from strings, so page "2" and sizePerPage "20" give
		// currentPageNo 2 with 20 rows. A non-numeric value throws NumberFormatException.
		pagination.setCurrentPageNo(Integer.parseInt(dto.getPage()));
		pagination.setSizePerPage(Integer.parseInt(dto.getSizePerPage()));
		
		BaseDto<StopDto> param = BaseDto.<StopDto>builder()
				.data(dto)
				.pagination(pagination)
				.user(loginUser)
				.build();
		
		PagingResponse<List<StopVo>> pageDataResult = stopService.getStopList(param);
    	
    	return new RestResponse(pageDataResult);
    	
    }

    @ApiDocumentResponse
    @Operation(summary = "택배서비스 중단 목록 상세 조회", description = "택배서비스 중단 목록 상세 조회 합니다."
    		, tags = { "택배서비스 중단 확인" })
    @GetMapping(value = "/{stopKey}")
    public RestResponse getStopDetail(@PathVariable("stopKey") final Long stopKey) {
    	
    	// The detail lookup ignores login state and wraps only the Long key. A non-numeric path
    	// segment fails Spring's type conversion before this method runs.
    	BaseDto<Long> param = BaseDto.<Long>builder()
				.data(stopKey)
				.build();
    	
    	StopVo result = stopService.getStopDetail(param);
    	
    	return new RestResponse(result);
    	
    }
    
}
