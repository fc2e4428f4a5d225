package com.spring.eco.domain.common.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Pagination {
	private int currentPageNo;//현재 페이지 번호
	private int sizePerPage = 10;//한 페이지당 게시글 수
	private int totalCnt;//총 게시글 수
	private int pageCnt;//총 페이지 수
	private int startRowNum;//DB 쿼리에서 사용할 시작 행 번호

	private int range = -1;//현재 페이지 블록
	private int pageSize = 10;//네비게이션에 표시할 페이지 번호 수
	private int startPageNo;//페이지 네비게이션 블럭 - 시작쪽 
	private int endPageNo;//페이지 네비게이션 블럭 - 끝쪽 

	private boolean prev;//이전 페이지 이동 여부
	private boolean next; // 다음 페이지 이동 여부

	/**
	 * When totalCnt is zero or less, only the derived fields are reset; the current page, the
	 * sizes and the range keep their old values.
	 */
	public void setPageInfo(int currentPageNo, int sizePerPage, int range, int pageSize, int totalCnt) {
		if(totalCnt > 0) {
			// Page 0 becomes 1; negative pages are not adjusted.
			if (currentPageNo == 0)
				currentPageNo = 1;

			this.currentPageNo = currentPageNo;
			this.sizePerPage = sizePerPage;
			this.range = range;
			this.pageSize = pageSize;
			this.totalCnt = totalCnt;

			this.pageCnt = calcPage(totalCnt, sizePerPage);// Math.ceil(totalCnt/sizePerPage)
			// A page past the end is clamped, so page 9 with 25 rows at 10 per page becomes page
			// 3.
			if (this.currentPageNo > this.pageCnt)
				this.currentPageNo = this.pageCnt;

			// -1 means the block is derived from the page, so page 23 with pageSize 10 gives range
			// 3 (pages 21 to 30). The result is stored, so later calls keep this block.
			if (this.range == -1) {
				this.range = calcRange(this.currentPageNo, pageSize);// Math.ceil(currentPageNo/pageSize)
				if (this.range == 0) this.range = 1;
			}

			// The row number is 1-based, so page 3 at 10 per page starts at row 21.
			this.startRowNum = (this.currentPageNo - 1) * sizePerPage + 1;
			this.startPageNo = (this.range - 1) * pageSize + 1;
			this.endPageNo = this.range * pageSize;

			if (this.endPageNo > this.pageCnt)
				this.endPageNo = this.pageCnt;
			this.prev = this.currentPageNo != 1;
			this.next = this.currentPageNo != this.pageCnt ;
		}else {
			this.totalCnt = 0;
			this.pageCnt = 0;
			this.startRowNum = 0;
			this.startPageNo = 0;
			this.endPageNo = 0;
			this.prev = false;
			this.next = false;
		}
	}

	public void setPageInfo(int totalCnt) {
		setPageInfo(this.currentPageNo, this.sizePerPage, this.range, this.pageSize, totalCnt);
	}

	/**
	 * Resets to 10 rows, 10 page links and a derived block.
	 */
	public void pageDefaultInfo(int currentPageNo, int totalCnt) {
		int sizePerPage = 10;
		int range = -1;
		int pageSize = 10;
		setPageInfo(currentPageNo, sizePerPage, range, pageSize, totalCnt);
	}

	private strictfp int calcPage(int totalCnt, int sizePerPage) {
		return (int) Math.ceil((double) totalCnt / sizePerPage);
	}

	private strictfp int calcRange(int currentPageNo, int pageSize) {
		return (int) Math.ceil((double) currentPageNo / pageSize);
	}
}
