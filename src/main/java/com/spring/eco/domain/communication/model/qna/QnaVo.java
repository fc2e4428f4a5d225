package com.spring.eco.domain.communication.model.qna;

// Entity 조회 값에 대한 매핑
public class QnaVo extends QnaEntity {
	// 답변 존재 여부
	int isExistAnswer;
	// 본인 확인 여부
	int isMe;
	/**
	 * Both flags above are package-private ints that read 0 until set.
	 */
	public int getIsExistAnswer() {
		return isExistAnswer;
	}
	public int getIsMe() {
		return isMe;
	}
	
	public void setIsExistAnswer(int isExistAnswer) {
		this.isExistAnswer = isExistAnswer;
	}
	public void setIsMe(int isMe) {
		this.isMe = isMe;
	}
}
