/*
 * Catalogue of message templates for the talk messaging client: each constant carries either a
 * code with a comma-separated list of #{...} placeholders, or, for KDOT entries, a talk code and
 * template code with no placeholders. find maps an incoming code to a constant, isKdot tells which
 * kind a constant is, and getDataPlaceholdersList splits the placeholder string into the ordered
 * names a sender fills in.
 */
package com.spring.eco.global.infra.sms.talk.model;

import java.util.ArrayList;
import java.util.List;

public enum TalkTemplate {

    USER_BOOKING("gsl_001", "#{회원명},#{대출예약전자책정보}", null, null),
    USER_BOOKING_WAIT("gsl_051", "#{회원명},#{기간정보},#{대출예약전자책정보}", null, null),
    USER_POST_APR("gsl_201", "#{회원명},#{신청서비스명}", null, null),
    USER_POST_REJECT("gsl_211", "#{회원명},#{소속도서관명},#{신청서비스명}", null ,null),
    USER_M_APPLY("gsl_231", "#{회원명},#{신청도서정보상세}", null, null),
    USER_M_SEND("gsl_251", "#{회원명},#{신청도서정보상세}", null, null),
    USER_M_REJECT("gsl_261", "#{회원명},#{신청도서정보상세}", null, null),
    USER_M_SEND_READY("gsl_281", "#{회원명},#{도서관명},#{도서명},#{권수}", null, null),
    USER_M_RETURN("gsl_291", "#{회원명}", null, null),
    STAFF_STATUS("gsl_501", "#{해당도서관담당사서},#{도서관명},#{일자},#{내생애도서신청정보}, #{두루두루신청정보}", null, null),
    USER_JOIN("gsl_801", "#{회원명}", null, null),
    USER_POST_JOIN("gsl_831", "#{회원명},#{소속도서관명},#{신청서비스명},#{소속도서관명}", null ,null),
    USER_FIND_PASS_EMAIL("gsl_901", "#{회원명}", null, null),
    USER_FIND_PASS("gsl_902", "#{회원명},#{아이디},#{임시비밀번호}", null, null),
    USER_CHANGE_PASS("gsl_911", "#{회원명}", null, null),
    USER_FIND_ID("gsl_924", "#{회원명},#{아이디}", null, null),
    USER_FIND_ID_EMAIL("gsl_941", "#{회원명}", null, null),
    USER_WITHDRAW("gsl_951", "#{회원명}", null, null),
    USER_QNA_ANSWER("gsl_961", "#{회원명}", null, null),


    // KDOT templates: identified by talk code and template code instead of code
    USER_POST_JOIN_KDOT(null, null, "B05", "SJB_247590"),
    USER_M_APPLY_KDOT(null, null, "B06", "SJB_247595"),

    ;


    /**
     * Lookup key used by find; it is null on KDOT entries, so find never returns them.
     */
    private final String code;
    private final String dataPlaceholders;
    private final String talkCode;
    private final String templateCode;


    TalkTemplate(String code, String dataPlaceholders, String talkCode, String templateCode) {
        this.code = code;
        this.dataPlaceholders = dataPlaceholders;
        this.talkCode = talkCode;
        this.templateCode = templateCode;
    }


    /**
     * Splits on commas and trims each piece, so the space before STAFF_STATUS's last placeholder
     * is dropped. Order and duplicates are kept, so USER_POST_JOIN gives four names with its
     * second placeholder repeated. Call this only on non-KDOT entries: their dataPlaceholders is
     * null and split throws NullPointerException.
     */
    public List<String> getDataPlaceholdersList() {
        String[] placeholdersArray = this.dataPlaceholders.split(",");
        List<String> placeholdersList = new ArrayList<>();

        for (String placeholder : placeholdersArray) {
            placeholdersList.add(placeholder.trim());
        }

        return placeholdersList;
    }


    /**
     * Linear scan in declaration order; returns null for an unknown or null code.
     */
    public static TalkTemplate find(String code) {
        for (TalkTemplate template : TalkTemplate.values()) {
            if (template.getCode() != null && template.getCode().equals(code)) {
                return template;
            }
        }

        return null;
    }


    /**
     * KDOT status rests on talkCode alone; templateCode is not checked.
     */
    public boolean isKdot() {
        return this.talkCode != null;
    }


    public String getCode() {
        return code;
    }

    public String getDataPlaceholders() {
        return dataPlaceholders;
    }

    public String getTalkCode() {
        return talkCode;
    }

    public String getTemplateCode() {
        return templateCode;
    }
}
