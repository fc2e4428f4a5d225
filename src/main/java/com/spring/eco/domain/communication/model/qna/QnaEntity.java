/*
 * Holds one question with its answer: board and service page category keys and names, a
 * registration key, date and modify key, question title, content and flag strings, answer title
 * and content, a user name, a newContent string and the attached file list. It has only fields
 * with getter and setter pairs, so nothing derives one field from another.
 */
package com.spring.eco.domain.communication.model.qna;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.spring.eco.domain.communication.model.common.BoardFileVo;

import java.util.Date;
import java.util.List;

/**
 * When Jackson writes this object, null Strings, a null Date and a null fileList are dropped,
 * while an empty fileList is still written as []. The int keys always appear, as 0 when unset.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class QnaEntity {

	private int boardKey;
	private String spCategoryCode;
	private String spCategoryName;
	private String boardCategoryCode;
	
	private int boardRegKey;
	/**
	 * getBoardRegDate returns the stored Date itself, which is mutable, so a caller changing it
	 * changes this object.
	 */
	private Date boardRegDate;
	private int boardModifyKey;

	private String qnaQuestionTitle;
	private String qnaQuestionContent;
	private String qnaSecretYn;
	/**
	 * The answer and read flags are independent Strings. Nothing here ties qnaAnswerYn to whether
	 * the answer title or content is set.
	 */
	private String qnaAnswerYn;
	private String qnaReadYn;
	
	private String qnaAnswerTitle;
	private String qnaAnswerContent;
	
	private String cbUserName;
	private String newContent;
	
	/**
	 * Holds the list passed to setFileList as-is, with no copy, so later changes to that list show
	 * here. It stays null until set.
	 */
	private List<BoardFileVo> fileList;
	
	public int getBoardKey() {
		return boardKey;
	}
	public String getSpCategoryCode() {
		return spCategoryCode;
	}
	public String getSpCategoryName() {
		return spCategoryName;
	}
	public String getBoardCategoryCode() {
		return boardCategoryCode;
	}
	public int getBoardRegKey() {
		return boardRegKey;
	}
	public Date getBoardRegDate() {
		return boardRegDate;
	}
	public int getBoardModifyKey() {
		return boardModifyKey;
	}
	public String getQnaQuestionTitle() {
		return qnaQuestionTitle;
	}
	public String getQnaQuestionContent() {
		return qnaQuestionContent;
	}
	public String getQnaSecretYn() {
		return qnaSecretYn;
	}
	public String getQnaAnswerYn() {
		return qnaAnswerYn;
	}
	public String getQnaReadYn() {
		return qnaReadYn;
	}
	public String getQnaAnswerTitle() {
		return qnaAnswerTitle;
	}
	public String getQnaAnswerContent() {
		return qnaAnswerContent;
	}
	public String getCbUserName() {
		return cbUserName;
	}
	public String getNewContent() {
		return newContent;
	}
	public List<BoardFileVo> getFileList() {
		return fileList;
	}
	
	public void setBoardKey(int boardKey) {
		this.boardKey = boardKey;
	}
	public void setSpCategoryCode(String spCategoryCode) {
		this.spCategoryCode = spCategoryCode;
	}
	public void setSpCategoryName(String spCategoryName) {
		this.spCategoryName = spCategoryName;
	}
	public void setBoardCategoryCode(String boardCategoryCode) {
		this.boardCategoryCode = boardCategoryCode;
	}
	public void setBoardRegKey(int boardRegKey) {
		this.boardRegKey = boardRegKey;
	}
	public void setBoardRegDate(Date boardRegDate) {
		this.boardRegDate = boardRegDate;
	}
	public void setBoardModifyKey(int boardModifyKey) {
		this.boardModifyKey = boardModifyKey;
	}
	public void setQnaQuestionTitle(String qnaQuestionTitle) {
		this.qnaQuestionTitle = qnaQuestionTitle;
	}
	public void setQnaQuestionContent(String qnaQuestionContent) {
		this.qnaQuestionContent = qnaQuestionContent;
	}
	public void setQnaSecretYn(String qnaSecretYn) {
		this.qnaSecretYn = qnaSecretYn;
	}
	public void setQnaAnswerYn(String qnaAnswerYn) {
		this.qnaAnswerYn = qnaAnswerYn;
	}
	public void setQnaReadYn(String qnaReadYn) {
		this.qnaReadYn = qnaReadYn;
	}
	public void setQnaAnswerTitle(String qnaAnswerTitle) {
		this.qnaAnswerTitle = qnaAnswerTitle;
	}
	public void setQnaAnswerContent(String qnaAnswerContent) {
		this.qnaAnswerContent = qnaAnswerContent;
	}
	public void setCbUserName(String cbUserName) {
		this.cbUserName = cbUserName;
	}
	public void setNewContent(String newContent) {
		this.newContent = newContent;
	}
	public void setFileList(List<BoardFileVo> fileList) {
		this.fileList = fileList;
	}
}
