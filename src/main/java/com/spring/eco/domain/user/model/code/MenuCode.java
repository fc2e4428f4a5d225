/*
 * Maps admin menus to a display name, a code and a URI prefix. Menus can be resolved from a stored
 * code, a request URI, a role-code array or authorization records. Every lookup scans values() in
 * declaration order, so the order of the constants decides which match comes first.
 */
package com.spring.eco.domain.user.model.code;

import com.spring.eco.domain.user.model.system.SysMngAuthorize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.NonNull;

public enum MenuCode {
    LOGIN("로그인", "MN00", "/login")
    , USERS("회원관리", "MN01", "/users")
    , STATISTICS("통계", "MN02", "/statistics")
    , VIEW_HISTORY("개인정보 이력 관리", "MN03", "/view-history")
    , POST("도서 택배 시스템", "MN04", "/post")
    , SEARCHENGINE("종합목록 현황 조회", "MN05", "/book-manage")
    , NEWSLETTER("도서관 소식지 관리","MN06", "/news-letter")
    , BOOK_MAGIC("북매직","MN07", "/book-magic")
    , BOARD("게시판 관리", "MN08", "/board-mng")
    , ETC("기타", "MN09", "/etc")
    , NOT_ACCESS_IP("미등록IP", "MN10", "")
    , TOKEN_REFRESH("토큰 갱신","MN99", "/token/refresh")
    ;

    private final String menu;
    private final String code; // db에서 사용 될 코드.
    private final String uriPrefix;

    MenuCode(String menu, String code, String uriPrefix) {
        this.menu = menu;
        this.code = code;
        this.uriPrefix = uriPrefix;
    }

    /**
     * Exact, case-sensitive match on code; unknown or null input returns null.
     */
    public static MenuCode getEnum(String code) {
        for(MenuCode menuCode : MenuCode.values()) {
            if(menuCode.getCode().equals(code)) {
                return menuCode;
            }
        }
        return null;
    }

    public static MenuCode of(@NonNull final String uri) {
        // USERS comes before VIEW_HISTORY in the loop below, so "/users/view-history" would
        // resolve to USERS; this check makes it VIEW_HISTORY.
        if (uri.contains(MenuCode.VIEW_HISTORY.getUriPrefix())) {
            // 개인정보 이력 관리 메뉴는 다른 메뉴보다 먼저 판별함.
            return MenuCode.VIEW_HISTORY;
        }

        for (MenuCode menuCode : MenuCode.values()) {
            // Matching uses contains, not startsWith, so "/api/post/list" gives POST.
            // NOT_ACCESS_IP has an empty prefix, which every string contains, so it is skipped and
            // never returned here.
            if (!menuCode.getUriPrefix().isEmpty() && uri.contains(menuCode.getUriPrefix())) {
                return menuCode;
            }
        }

        return null;
    }

    /**
     * The result follows enum declaration order, not the order of roles; unknown codes are ignored
     * and a repeated code adds its constant once.
     */
    public static List<MenuCode> of(String[] roles) {
        if (roles == null || roles.length == 0) {
            return new ArrayList<>();
        }

        List<MenuCode> result = new ArrayList<>();

        for (MenuCode menuCode : MenuCode.values()) {
            if (Arrays.asList(roles).contains(menuCode.getCode())) {
                result.add(menuCode);
            }
        }

        return result;
    }

    public static List<MenuCode> of(List<SysMngAuthorize> sysMngAuthorizeList) {
        if (sysMngAuthorizeList == null || sysMngAuthorizeList.isEmpty()) {
            return new ArrayList<>();
        }

        List<MenuCode> result = new ArrayList<>();

        for (SysMngAuthorize sysMngAuthorize : sysMngAuthorizeList) {
            // Codes are upper-cased first, so "mn01" gives USERS. An unrecognised code adds a null
            // element, and each record adds one entry, so duplicates repeat.
            result.add(MenuCode.getEnum(sysMngAuthorize.getMenuCode().toUpperCase()));
        }

        return result;
    }

    public static List<MenuCode> getAllGrant() {
        // Includes every constant, LOGIN, NOT_ACCESS_IP and TOKEN_REFRESH among them; the list is
        // fixed-size, so add or remove throws UnsupportedOperationException.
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
