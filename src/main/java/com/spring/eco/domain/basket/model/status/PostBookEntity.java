package com.spring.eco.domain.basket.model.status;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PostBookEntity {
	/**
	 * Setting this through PostBookVo also fills its display name from PostStatusCode.
	 */
	private String postStatusNumberKey;			// mypostuserbasket 장바구니 신청일련번호
	private String postNumberKey;				// 장바구니 신청일련번호
	private String postBookKey;
	private String postStatusBookKey;			// 신청상태값 일렬번호 키
	private String bookTitle;					// 도서명 (책이름)
	private String bookAuth;					// 도서저자
	private String accssNo;						// 바코드번호 (accssNo == bookBarcode)
	private String pblName;						// 소장처명 (도서관명)
	private Long pblNoUc;						// 소장처 고유 코드값
	private String bookPubYear;					// 발행연도
	private String bookPub;						// 출판사
	private String callNo;						// 청구기호
	private String bookEIsbn;					// isbn코드
	private String abbrId;						// 소장처 약자 아이디
	/**
	 * Kept as Date here, while HistoryEntity holds apply dates as strings.
	 */
	private Date postApplyDate;					// 신청일
	private String postInvoiceSend;				// 발신우편번호
	private String postInvoiceReceive;			// 회수우편번호
	private String postSendUrl;					// 발신 송장이미지 경로
	private String postReturnUrl;				// 회수 송장이미지 경로
	private String postRejectNote;				// 반려사유
	/**
	 * Boxed Integer, so it may be null; check before unboxing.
	 */
	private Integer stop;						// 책 이동된 여부

	private String postBasketKey;				// book advice API 파라미터
	private String basketType;					// book advice API 파라미터 orign : 오리지널, duru : 두루(책번호만 넘겨받음)

}
