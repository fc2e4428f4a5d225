package com.spring.eco.domain.communication.code;

/**
 * 택배 서비스 중단 유형 (POST_STOP.POST_STOP_TYPE) : per 는 반납 접수까지 모두 중단한다
 */
public enum ServiceStopCode {

    SERVICE_STOP_PER("per", "전체 중단"),
    SERVICE_STOP_APPLY("apply", "신규 신청 중단");

    private final String code;
    private final String comment;

    ServiceStopCode(String code, String comment) {
        this.code = code;
        this.comment = comment;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return comment;
    }
}
