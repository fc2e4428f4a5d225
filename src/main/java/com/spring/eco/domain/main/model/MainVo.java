/*
 * Mutable holder whose fields cover every main-page list at once: banner fields, board fields with
 * a separate title for notice, QnA and FAQ, and post-stop fields. Fields left unset stay null, or
 * 0 for the primitive banOrder. Accessors are plain getters and setters with no checks or
 * conversions.
 */
package com.spring.eco.domain.main.model;

import java.util.Date;

public class MainVo extends MainEntity{

    /**
     * Primitive int, so an unset order reads as 0 and cannot be told apart from an explicit 0.
     */
    private int banOrder;
    private String banSort;
    private String banImage;
    private String banImageOriginal;
    private String banImageCkUrl;
    /**
     * The activation window is kept as Date objects here, while RestBannerResp carries fields of
     * the same names as strings.
     */
    private Date banActStart;
    private Date banActEnd;
    private Long boardKey;
    /**
     * Kept as a String, unlike regDate, so its format is whatever the source supplies.
     */
    private String boardRegDate;
    /**
     * Each list has its own title field, so a consumer reads the one that matches the endpoint it
     * called.
     */
    private String noticeTitle;
    private String qnaQuestionTitle;
    private String faqTitle;
    private Long pblNo;
    /**
     * The fields from here to postStopTitle serve the post-stop list, mixing Long keys, Date
     * bounds and String labels.
     */
    private Long postStopKey;
    private Date postStopUserStart;
    private Date postStopUserEnd;
    private String pblName;
    private String postStopType;
    private String regionName;
    private Date regDate;
    private String postStopTitle;

    /**
     * Getters return the stored references directly, and Date values are not copied, so a caller
     * that mutates one changes this object.
     */
    public int getBanOrder() {
        return banOrder;
    }

    public String getBanSort() {
        return banSort;
    }

    public String getBanImage() {
        return banImage;
    }

    public String getBanImageOriginal() {
        return banImageOriginal;
    }

    public String getBanImageCkUrl() {
        return banImageCkUrl;
    }

    public Date getBanActStart() {
        return banActStart;
    }

    public Date getBanActEnd() {
        return banActEnd;
    }

    public Long getBoardKey() {
        return boardKey;
    }

    public String getBoardRegDate() {
        return boardRegDate;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getQnaQuestionTitle() {
        return qnaQuestionTitle;
    }

    public String getFaqTitle() {
        return faqTitle;
    }

    public Long getPblNo() {
        return pblNo;
    }

    public Long getPostStopKey() {
        return postStopKey;
    }

    public Date getPostStopUserStart() {
        return postStopUserStart;
    }

    public Date getPostStopUserEnd() {
        return postStopUserEnd;
    }

    public String getPblName() {
        return pblName;
    }

    public String getPostStopType() {
        return postStopType;
    }

    public String getRegionName() {
        return regionName;
    }

    public Date getRegDate() {
        return regDate;
    }

    public String getPostStopTitle() {
        return postStopTitle;
    }

    /**
     * Setters assign without validation, so every reference field accepts null.
     */
    public void setBanOrder(final int banOrder) {
        this.banOrder = banOrder;
    }

    public void setBanSort(final String banSort) {
        this.banSort = banSort;
    }

    public void setBanImage(final String banImage) {
        this.banImage = banImage;
    }

    public void setBanImageOriginal(final String banImageOriginal) {
        this.banImageOriginal = banImageOriginal;
    }

    public void setBanImageCkUrl(final String banImageCkUrl) {
        this.banImageCkUrl = banImageCkUrl;
    }

    public void setBanActStart(final Date banActStart) {
        this.banActStart = banActStart;
    }

    public void setBanActEnd(final Date banActEnd) {
        this.banActEnd = banActEnd;
    }

    public void setBoardKey(final Long boardKey) {
        this.boardKey = boardKey;
    }

    public void setBoardRegDate(final String boardRegDate) {
        this.boardRegDate = boardRegDate;
    }

    public void setNoticeTitle(final String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public void setQnaQuestionTitle(final String qnaQuestionTitle) {
        this.qnaQuestionTitle = qnaQuestionTitle;
    }

    public void setFaqTitle(final String faqTitle) {
        this.faqTitle = faqTitle;
    }

    public void setPblNo(final Long pblNo) {
        this.pblNo = pblNo;
    }

    public void setPostStopKey(final Long postStopKey) {
        this.postStopKey = postStopKey;
    }

    public void setPostStopUserStart(final Date postStopUserStart) {
        this.postStopUserStart = postStopUserStart;
    }

    public void setPostStopUserEnd(final Date postStopUserEnd) {
        this.postStopUserEnd = postStopUserEnd;
    }

    public void setPblName(final String pblName) {
        this.pblName = pblName;
    }

    public void setPostStopType(final String postStopType) {
        this.postStopType = postStopType;
    }

    public void setRegionName(final String regionName) {
        this.regionName = regionName;
    }

    public void setRegDate(final Date regDate) {
        this.regDate = regDate;
    }

    public void setPostStopTitle(final String postStopTitle) {
        this.postStopTitle = postStopTitle;
    }
}
