package com.spring.eco.domain.basket.model.histroy;

import lombok.Getter;
import lombok.Setter;

/**
 * Apply dates are held as strings here, unlike the Date in PostBookEntity.
 */
@Getter
@Setter
public class HistoryEntity {
	private String bookTitle;					// 도서명 (책이름)
	private String postApplyDate;				// 신청일
	private String postRejectNote;				// 반려사유
	private String postMylifeApplyDate;			// 마이라이프 신청일
	private String postMylifeRejectNote;		// 마이라이프 반려사유
	private String postDuruApplyDate;			// 두루바구니 신청일
	private String postDuruRejectNote;			// 두루바구니 반려사유
	private String postStatusValueStr;			// 신청상태값명
	private String pblName;						// 소장처명 (도서관명)
}
