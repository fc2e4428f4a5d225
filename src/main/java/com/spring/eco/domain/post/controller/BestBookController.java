/*
 * REST endpoints that return paged best-book lists, one for books and one for public libraries.
 * Both follow the same path: page number and page size are parsed from the request DTO into a new
 * Pagination, and the caller's user key and region key are written onto that same DTO. The DTO and
 * the pagination are then wrapped in a BaseDto for BestBookService, whose PagingResponse is
 * returned inside a RestResponse. Login is optional, and without a principal fixed fallback keys
 * are used.
 */
package com.spring.eco.domain.post.controller;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.model.Pagination;
import com.spring.eco.domain.post.mapper.SearchMapper;
import com.spring.eco.domain.post.model.BestBookDto;
import com.spring.eco.domain.post.model.BestBookVo;
import com.spring.eco.domain.post.service.BestBookService;
import com.spring.eco.global.model.LoginUser;
import com.spring.eco.global.model.PagingResponse;
import com.spring.eco.global.model.RestResponse;
import com.spring.eco.global.swagger.annotation.ApiDocumentResponse;

import io.swagger.v3.oas.annotations.Operation;

import java.security.Principal;
import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping("/api/post/best")
@AllArgsConstructor
public class BestBookController {

    private final BestBookService bestBookService;
    private final SearchMapper searchMapper;

    @ApiDocumentResponse
    @Operation(summary = "인기도서 조회", description = "인기도서를 조회합니다.", tags = {"인기도서"})
    @GetMapping("/book")
    public RestResponse getBestBook(@ModelAttribute BestBookDto dto, BaseDto<Long> userParam, Principal principal) {

        Pagination pagination = new Pagination();

        // Integer.parseInt throws NumberFormatException if page or sizePerPage is missing or not
        // numeric, so both must arrive as digit strings; for example page "2" and sizePerPage "10"
        // ask for page 2 with 10 rows per page.
        pagination.setCurrentPageNo(Integer.parseInt(dto.getPage()));
        pagination.setSizePerPage(Integer.parseInt(dto.getSizePerPage()));


        // A null principal marks an anonymous request, and only then is LoginUser.of skipped.
        LoginUser loginUser = Optional.ofNullable(principal).isPresent() ? LoginUser.of(principal) : null;

        String cbUserKey;
        String regKey;

        if(loginUser != null) {
            cbUserKey = String.valueOf(loginUser.getUuid());
            regKey = String.valueOf(loginUser.getRegionKey());

        } else {
            // Anonymous callers search with an empty user key and the region key "99999".
            cbUserKey = "";
            regKey = "99999";
        }

        BaseDto<BestBookDto> param = BaseDto.<BestBookDto>builder()
                .data(dto)
                .pagination(pagination)
                .build();

        // The builder holds the same dto instance, so these setters change the object the service
        // receives.
        param.getData().setCbUserKey(cbUserKey);
        param.getData().setRegionKey(regKey);
        PagingResponse<List<BestBookVo>> result = bestBookService.getBestBook(param);

        return new RestResponse(result);
    }

    /**
     * Same flow as getBestBook, served at /api/post/best/lib and routed to getBestLib instead.
     */
    @ApiDocumentResponse
    @Operation(summary = "공공도서관 인기도서 조회", description = "공공도서관 인기도서를 조회합니다.", tags = {"인기도서"})
    @GetMapping("/lib")
    public RestResponse getBestLib(@ModelAttribute BestBookDto dto, Principal principal) {

        Pagination pagination = new Pagination();

        pagination.setCurrentPageNo(Integer.parseInt(dto.getPage()));
        pagination.setSizePerPage(Integer.parseInt(dto.getSizePerPage()));


        LoginUser loginUser = Optional.ofNullable(principal).isPresent() ? LoginUser.of(principal) : null;
        String cbUserKey;
        String regKey;
        if(loginUser != null) {
            cbUserKey = String.valueOf(loginUser.getUuid());
            regKey = String.valueOf(loginUser.getRegionKey());
        } else {
            cbUserKey = "";
            regKey = "99999";
        }
        BaseDto<BestBookDto> param = BaseDto.<BestBookDto>builder()
                .data(dto)
                .pagination(pagination)
                .build();

        param.getData().setCbUserKey(cbUserKey);
        param.getData().setRegionKey(regKey);

        PagingResponse<List<BestBookVo>> result = bestBookService.getBestLib(param);
        return new RestResponse(result);
    }


}
