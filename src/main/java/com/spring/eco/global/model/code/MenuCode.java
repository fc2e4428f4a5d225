/*
 * Maps each menu to a display name, a code and a URI prefix. It resolves a menu from a code, from
 * a request URI by substring match, or from an array of role codes. Every lookup scans values() in
 * declaration order, and a miss gives null or an empty list.
 */
package com.spring.eco.global.model.code;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public enum MenuCode {
	LOGIN("로그인", "MN00", "/login"),
	USERS("회원관리", "MN01", "/users"),
	STATISTICS("통계", "MN02", "/statistics"),
	VIEW_HISTORY("개인정보 이력 관리", "MN03", "/view-history"),
	POST("도서 택배 시스템", "MN04", "/post"),
	SEARCHENGINE("종합목록 현황 조회", "MN05", "/book-manage"),
	NEWSLETTER("도서관 소식지 관리", "MN06", "/news-letter"),
	BOOK_MAGIC("북매직", "MN07", "/book-magic"),
	BOARD("게시판 관리", "MN08", "/board-mng"),
	ETC("기타", "MN09", "/etc"),
	NOT_ACCESS_IP("미등록IP", "MN10", ""),
	TOKEN_REFRESH("토큰 갱신", "MN99", "/token/refresh")
	;

	private final String menu;
	private final String code;
	private final String uriPrefix;

	public static MenuCode getEnum(String code) {
		for (MenuCode menuCode : values()) {
			if (menuCode.getCode().equals(code)) {
				return menuCode;
			}
		}
		return null;
	}

	/**
	 * The URI is matched by substring, not by prefix. VIEW_HISTORY is checked first, so it takes
	 * priority over any other entry whose prefix also occurs in the URI. Otherwise the first entry
	 * in declaration order wins, e.g. "/api/users/1" contains "/users" and gives USERS.
	 */
	public static MenuCode of(@NonNull String uri){
		// 개인정보 이력조회 일 경우 우선 선택
		if(uri.contains(VIEW_HISTORY.getUriPrefix())){
			return VIEW_HISTORY;
		}

		// uri 안에 prefix가 포함되어 있는 값을 선택
		for (MenuCode menuCode: values()){
			// NOT_ACCESS_IP has an empty prefix, which every string contains, so without this
			// check it would match any URI that reached it.
			if (!menuCode.getUriPrefix().isEmpty() && uri.contains(menuCode.getUriPrefix())){
				return menuCode;
			}
		}
		return null;
	}

	/**
	 * Returns entries in enum declaration order, not array order. A duplicated role code still
	 * adds its entry once, and unknown codes are ignored.
	 */
	public static List<MenuCode> of(String[] roles){
		if(roles == null || roles.length == 0){
			return new ArrayList<>();
		}

		List<MenuCode> result = new ArrayList<>();
		for (MenuCode menuCode : values()){
			if(Arrays.asList(roles).contains(menuCode.getCode())){
				result.add(menuCode);
			}
		}

		return result;
	}

	/**
	 * 전체 메뉴 권한 가져오기
	 * @return 전체 메뉴 권한
	 */
	public static List<MenuCode> getAllGrant() {
		return Arrays.asList(MenuCode.values());
	}

	public String getMenu() {
		return menu;
	}

	public String getCode() {
		return code;
	}

	public String getUriPrefix() {
		return uriPrefix;
	}
}
