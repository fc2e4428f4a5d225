/*
 * Extends BasketEntity with stop-related fields. As the element type of
 * BasketMapper.getBasketList, it lets each listed entry carry both the basket columns and these
 * fields.
 */
package com.spring.eco.domain.basket.model.basket;

public class BasketVo extends BasketEntity {
	/**
	 * An Integer, not an int, so null stays distinct from a count of zero.
	 */
	private Integer stopCount;
    private String otherRegion;
    /**
     * Start and end are plain Strings. No date parsing, and no check that start comes before end,
     * happens in this class.
     */
    private String stopStartDate;
    private String stopEndDate;
    private String stopType;
    private String stopReason;
	public Integer getStopCount() {
		return stopCount;
	}
	public String getOtherRegion() {
		return otherRegion;
	}
	public String getStopStartDate() {
		return stopStartDate;
	}
	public String getStopEndDate() {
		return stopEndDate;
	}
	public String getStopType() {
		return stopType;
	}
	public String getStopReason() {
		return stopReason;
	}
	public void setStopCount(final Integer stopCount) {
		this.stopCount = stopCount;
	}
	public void setOtherRegion(final String otherRegion) {
		this.otherRegion = otherRegion;
	}
	public void setStopStartDate(final String stopStartDate) {
		this.stopStartDate = stopStartDate;
	}
	public void setStopEndDate(final String stopEndDate) {
		this.stopEndDate = stopEndDate;
	}
	public void setStopType(final String stopType) {
		this.stopType = stopType;
	}
	public void setStopReason(final String stopReason) {
		this.stopReason = stopReason;
	}
}
