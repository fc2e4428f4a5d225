/*
 * Lists parcel delivery stages as two-digit codes with descriptions, in declared order.
 * checkStatusContains scans every constant to validate an incoming code.
 */
package com.spring.eco.domain.basket.code;

public enum PostStatusCode {

    POST_STATUS_01("01", "대출 신청"),
    POST_STATUS_02("02", "발송 접수"),
    POST_STATUS_03("03", "발송 접수 완료"),
    POST_STATUS_04("04", "택배 발송"),
    POST_STATUS_05("05", "반납 접수"),
    POST_STATUS_06("06", "반납 접수 완료"),
    POST_STATUS_07("07", "처리 완료");


    private final String code;
    private final String comment;

    PostStatusCode(String code, String comment) {
        this.code = code;
        this.comment = comment;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return comment;
    }

    /**
     * 상태 코드 검증함수
     * @param code : 요청코드
     * @return 검증성공여부
     */
    public static boolean checkStatusContains(String code){
        for (PostStatusCode stat: values()){
            // This is a linear scan over values(). A null code, an unknown code, or one without
            // the leading zero (such as "1" instead of "01") returns false.
            if(stat.getCode().equals(code)){
                return true;
            }
        }
        return false;
    }



}
