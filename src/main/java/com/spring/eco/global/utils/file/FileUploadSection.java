package com.spring.eco.global.utils.file;

/**
 * 소개           : 시스템 각 기능별 파일 업로드 code Enum 클래스
 * 임무 : 기능별 업로드를 위한 코드 Enum 제공
 */
public enum FileUploadSection {

    /* 게시글(공지사항, 이벤트, FAQ) */
    BOARD("bd", "board"),  /* BOARD BOARD_EVENT BOARD_FAQ */
    /**
     * NEWS and NEWS_CT share code "nl". getSection("nl") always returns NEWS because the first
     * declared constant wins.
     */
    NEWS("nl", "news"),
    NEWS_CT("nl", "news"),
    SHARE_INFO("si", "share-Info"), /* SHARE_INFO SHARE_INFO_LIB SHARE_INFO_K_LIB */
    BOOK_COVER("bc", "book-cover"), /* MO, KA BOOK_RECOM BOOK_RECOM_HIST */
    LIBRN_COMPILATION_COVER("lc", "lib-compilation-cover"), /* MS 도서관 종합 안내 커버 */

    ETC_SCREEN("ecs", "screen"),
    ETC_SMS("es", "sms"),
    ETC_LIB("ecl", "lib"),
    POST_INVOICE("post", "invoice"),

    ETC("etc", "etc");

    final String code;
    final String path;

    FileUploadSection(String code, String dirName) {
        this.code = code;

        // The separator is fixed once, when the enum is initialised. For example, "board" becomes
        // "board/" on Unix-like systems and "board\" elsewhere.
        String osName = System.getProperty("os.name").toLowerCase();

        if (osName.contains("nix") || osName.contains("nux") || osName.contains("aix")) {
            dirName = dirName.replace("\\", "/"); //(리눅스&유닉스 OS일 때)
            this.path = dirName + "/";
        } else {
            this.path = dirName + "\\";
        }
    }

    public static boolean isExistCode(String code) {
        for (FileUploadSection section : FileUploadSection.values())
            if (section.getCode().equals(code))
                return true;

        return false;
    }

    public static FileUploadSection getSection(String code) {

        for (FileUploadSection section : FileUploadSection.values())
            if (section.getCode().equals(code))
                return section;

        // Returns null for an unknown or null code, so callers must check the result.
        return null;
    }

    private String getCode() {
        return this.code;
    }

    public String getDirPath() {
        return this.path;
    }
}
