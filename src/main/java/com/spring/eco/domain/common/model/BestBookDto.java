/*
 * Lombok bean for one ranked book row; bestRank is a primitive int, so it reads 0 when unset,
 * while regionKey, a Long, stays null.
 */
package com.spring.eco.domain.common.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 월별 인기도서 (POST_BEST_BOOK) 집계 행
 */
@Getter
@Setter
public class BestBookDto {
    private String bestDate;
    private Long regionKey;
    private String regionName;
    private int bestRank;
    private String bookTitle;
    private String bookAuthor;
    private String bookPub;
    private String bookPubYear;
    private String bookIsbn;
    private String abbrId;
    private String callNo;
    private String bookImgUrl;
}
