package com.spring.eco.domain.basket.model.status;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PostQuarterEntity {
	/**
	 * Primitive ints, so unset counts read as 0, never null.
	 */
	private int postMylifeBookCnt;		// 마이라이프 도서확보권수
	private int postMylifeApplyCnt;		// 마이라이프 신청권수
	private int postDuruBookCnt;		// 두루 도서확보권수
	private int postDuruApplyCnt;		// 두루 신청권수
}
