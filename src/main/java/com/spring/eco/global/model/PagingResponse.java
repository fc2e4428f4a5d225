/*
 * Generic response wrapper that pairs a Pagination with one page of data of type T and two
 * optional Integer counts; it is built either through the Lombok builder or through the no-arg
 * constructor plus setters.
 */
package com.spring.eco.global.model;

import com.spring.eco.domain.common.model.Pagination;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
public class PagingResponse<T> {
    Pagination pagination;
    T listData;
    Integer cityCnt;
    Integer libCnt;

    @Builder
    public PagingResponse(final Pagination pagination, final T listData, final Integer cityCnt, final Integer libCnt) {
        this.pagination = pagination;
        this.listData = listData;
        this.cityCnt = cityCnt;
        this.libCnt = libCnt;
    }
}
