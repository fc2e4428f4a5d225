package com.spring.eco.global.utils.jwt.chaum;

/**
 * 차움에서 전달한 매개변수 중 target 값을 매핑하는 enum 입니다.
 *
 */

public enum ChaumTarget {
    /**
     * The code is matched case-insensitively by find; url is the redirect path returned by
     * getRedirectUrl.
     */
    CYBER("cyber", "/page/cyber"),
    CYBER_MYPAGE("cybermy", "/page/cyber/my");

    private final String code;
    private final String url;

    ChaumTarget(String code, String url) {
        this.code = code;
        this.url = url;
    }



    /**
     * 주어진 코드에 해당하는 ChaumTarget을 찾습니다.
     *
     * @param code 검색할 코드
     * @return 해당 코드에 매칭되는 ChaumTarget.
     *         해당 code 값이 enum에 없거나,
     *         요청으로 전달받은 code값이 null이거나 빈 문자열인 경우 null을 반환합니다.
     */
    public static ChaumTarget find(String code) {
        // code가 null이거나 빈 문자열이면 null 반환
        if (code == null || code.isEmpty()) return null;

        // 대소문자 구분 없이 비교하도록 함(equalsIgnoreCase 사용)
        // 동일한 코드가 여러 개인 경우 먼저 선언된 값을 반환
        for (ChaumTarget target : values()) {
            // The first match in declaration order wins, so "CYBER" and "cyber" both resolve to
            // CYBER.
            if (target.getCode().equalsIgnoreCase(code))
                return target;
        }

        // 일치하는 값이 없으므로 null 반환
        return null;
    }


    /**
     * 주어진 코드가 유효한지 확인합니다.
     *
     * @param code 검사할 코드
     * @return 코드가 유효하지 않으면 true, 유효하면 false.
     */
    public static boolean isNotValid(String code) {
        // Null, empty and unknown codes all count as not valid.
        ChaumTarget target = ChaumTarget.find(code);
        return (target == null);

    }

    /**
     * 주어진 코드에 해당하는 URL을 반환합니다.
     *
     * @param code 검색할 코드
     * @return 해당 코드에 맞는  리다이렉트용 페이지 URL.
     *         코드가 유효하지 않으면 null을 반환합니다.
     */
    public static String getRedirectUrl(String code) {
        ChaumTarget target = ChaumTarget.find(code);
        // Callers must handle null for unknown, null or empty codes.
        return target == null ? null : target.getUrl();
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

}
