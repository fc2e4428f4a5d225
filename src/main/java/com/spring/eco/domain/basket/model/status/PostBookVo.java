/*
 * Extends the book record so that setting either status key also fills a readable description by
 * scanning the status code enums.
 */
package com.spring.eco.domain.basket.model.status;

import com.spring.eco.domain.basket.code.BookStatusCode;
import com.spring.eco.domain.basket.code.PostStatusCode;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PostBookVo extends PostBookEntity {
	private String postStatusNumberKeyStr;		// 신청상태값 일렬번호 키 명 (해당 테이블)
	private String postStatusBookKeyStr;		// 신청상태값 일렬번호 키 명 (해당 테이블)

	@Override
	public void setPostStatusNumberKey(String postStatusNumberKey) {
		// The override replaces the Lombok setter, so this super call is what stores the key
		// itself.
		super.setPostStatusNumberKey(postStatusNumberKey);

		// If no code matches, a null key included, the description keeps its earlier value; if
		// several match, the last wins.
		for (PostStatusCode stat : PostStatusCode.values()) {
			if (stat.getCode().equals(postStatusNumberKey)) {
				this.postStatusNumberKeyStr = stat.getDesc();
			}
		}
	}

	@Override
	public void setPostStatusBookKey(String postStatusBookKey) {
		super.setPostStatusBookKey(postStatusBookKey);

		for (BookStatusCode stat : BookStatusCode.values()) {
			if (stat.getCode().equals(postStatusBookKey)) {
				this.postStatusBookKeyStr = stat.getDesc();
			}
		}
	}
}
