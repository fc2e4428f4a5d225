/*
 * Serializable holder for a single user name.
 */
package com.spring.eco.domain.communication.model.qna;

import java.io.Serializable;

// 특정 컬럼 조회만을 위한 Vo
public class QnaUserVo implements Serializable {

	/**
	 * Declared explicitly, so the stream id does not shift when fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;
	private String cbUserName;
	
	public String getCbUserName() {
		return cbUserName;
	}
	
	public void setCbUserName(String cbUserName) {
		this.cbUserName = cbUserName;
	}
}
