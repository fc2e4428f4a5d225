/*
 * Builds text-message requests of type TALK for user account events: joining, finding an id,
 * issuing a temporary password, changed member details, a posted Q&A answer, and withdrawal. Each
 * event has a full method that takes an explicit SMS text and a shorter overload that passes null,
 * so the full method composes a default text from the user's name, the site name and any event
 * value. Every request carries a fixed template, a positional list of template values starting
 * with the user name, and isRequireFast(false). The join, temporary-password and Q&A requests also
 * attach the default site link.
 */
package com.spring.eco.domain.user.util;

import com.spring.eco.global.infra.sms.talk.model.TalkRequest;
import com.spring.eco.global.infra.sms.talk.model.TalkTemplate;
import com.spring.eco.global.infra.sms.talk.model.TalkType;
import com.spring.eco.global.utils.object.EcoStringUtil;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

public class TalkRequestBuilder {

    /**
     * Link attached only to the join, temporary-password and Q&A answer requests; the other three
     * requests set no link.
     */
    private final static String DEFAULT_SITE_URL = "https://www.library.kr";
    /**
     * Site name inserted into every default SMS text, so changing it changes all six fallback
     * messages.
     */
    private final static String DEFAULT_SITE_NAME = "경기도서관";

    /**
     * Produces the join notice: the template values hold just the user name, and without a caller
     * text the fallback is a welcome message built from that name.
     */
    public static TalkRequest userJoin(@NonNull String userName, @NonNull String userPhone, String smsMessage) {
        List<String> templateData = new ArrayList<>();
        templateData.add(userName);

        // The builder is created with the message type and the recipient phone, and the remaining
        // fields are set in chained calls before build().
        TalkRequest.Builder requestBuilder = new TalkRequest.Builder(TalkType.TALK, userPhone);
        requestBuilder.template(TalkTemplate.USER_JOIN)
                .templateData(templateData)
                .isRequireFast(false)
                .link(DEFAULT_SITE_URL);

        // A caller-supplied text replaces the default message; otherwise the else branch builds
        // the default text from the user name and site name.
        if (!EcoStringUtil.isEmpty(smsMessage)) {
            requestBuilder.smsMessage(smsMessage);
        } else {
            // create default sms message
            String msg = userName + "님, " + "환영합니다. " + DEFAULT_SITE_NAME + "에서 로그인 후 이용해주세요.";
            requestBuilder.smsMessage(msg);
        }
        return requestBuilder.build();
    }

    /**
     * Passes null as smsMessage so the default welcome text is used.
     */
    public static TalkRequest userJoin(@NonNull String userName, @NonNull String userPhone) {
        return userJoin(userName, userPhone, null);
    }

    /**
     * Template values go in the order user name, then found id; the default text also states the
     * found id, and no link is attached.
     */
    public static TalkRequest findUserId(@NonNull String userName, @NonNull String findId, @NonNull String userPhone, String smsMessage) {
        List<String> templateData = new ArrayList<>();
        templateData.add(userName);
        templateData.add(findId);

        TalkRequest.Builder requestBuilder = new TalkRequest.Builder(TalkType.TALK, userPhone);

        requestBuilder.template(TalkTemplate.USER_FIND_ID)
                .templateData(templateData)
                .isRequireFast(false);

        if (!EcoStringUtil.isEmpty(smsMessage)) {
            requestBuilder.smsMessage(smsMessage);
        } else {
            // create default sms message
            String msg = userName + "님, " + DEFAULT_SITE_NAME + " 아이디는 " + findId + "입니다.";
            requestBuilder.smsMessage(msg);
        }
        return requestBuilder.build();
    }

    public static TalkRequest findUserId(@NonNull String userName, @NonNull String findId, @NonNull String userPhone) {
        return findUserId(userName, findId, userPhone, null);
    }

    /**
     * Template values are the user name, then the temporary password. That same password string
     * appears unaltered in the default SMS text, so whatever the caller passes in is what the user
     * receives.
     */
    public static TalkRequest findUserPassword(@NonNull String userName, @NonNull String tempPassword, @NonNull String userPhone, String smsMessage) {
        List<String> templateData = new ArrayList<>();
        templateData.add(userName);
        templateData.add(tempPassword);

        TalkRequest.Builder requestBuilder = new TalkRequest.Builder(TalkType.TALK, userPhone);

        requestBuilder.template(TalkTemplate.USER_FIND_PASS)
                .templateData(templateData)
                .isRequireFast(false)
                .link(DEFAULT_SITE_URL);

        if (!EcoStringUtil.isEmpty(smsMessage)) {
            requestBuilder.smsMessage(smsMessage);
        } else {
            String msg = userName + "님, " + DEFAULT_SITE_NAME + " 계정 임시 비밀번호는 " + tempPassword + "입니다. 로그인 후 비밀번호를 변경해주세요.";
            requestBuilder.smsMessage(msg);
        }
        return requestBuilder.build();
    }

    public static TalkRequest findUserPassword(@NonNull String userName, @NonNull String tempPassword, @NonNull String userPhone) {
        return findUserPassword(userName, tempPassword, userPhone, null);
    }

    /**
     * The default text says the member's details were changed and asks the user to get in contact
     * if they did not make the change; only the user name is templated and no link is set.
     */
    public static TalkRequest changeUserPassword(@NonNull String userName, @NonNull String userPhone, String smsMessage) {
        List<String> templateData = new ArrayList<>();
        templateData.add(userName);

        TalkRequest.Builder requestBuilder = new TalkRequest.Builder(TalkType.TALK, userPhone);

        requestBuilder.template(TalkTemplate.USER_CHANGE_PASS)
                .templateData(templateData)
                .isRequireFast(false);

        if (!EcoStringUtil.isEmpty(smsMessage)) {
            requestBuilder.smsMessage(smsMessage);
        } else {
            String msg = userName + "님의 " + DEFAULT_SITE_NAME + " 회원정보가 수정되었습니다."
                    + " 본인이 변경한 내용이 아니라면 연락 주시면 확인 후 도움을 드리도록 하겠습니다.";
            requestBuilder.smsMessage(msg);
        }
        return requestBuilder.build();
    }

    public static TalkRequest changeUserPassword(@NonNull String userName, @NonNull String userPhone) {
        return changeUserPassword(userName, userPhone, null);
    }

    /**
     * Reports that an inquiry received an answer; only the user name is templated and the site
     * link is attached.
     */
    public static TalkRequest qnaAnswer(@NonNull String userName, @NonNull String userPhone, String smsMessage) {
        List<String> templateData = new ArrayList<>();
        templateData.add(userName);

        TalkRequest.Builder requestBuilder = new TalkRequest.Builder(TalkType.TALK, userPhone);

        requestBuilder.template(TalkTemplate.USER_QNA_ANSWER)
                .templateData(templateData)
                .isRequireFast(false)
                .link(DEFAULT_SITE_URL);

        if (!EcoStringUtil.isEmpty(smsMessage)) {
            requestBuilder.smsMessage(smsMessage);
        } else {
            String msg = userName + "님께서 " + DEFAULT_SITE_NAME
                    + " 문의하신 글에 답변이 등록되었습니다. ";
            requestBuilder.smsMessage(msg);
        }

        return requestBuilder.build();
    }

    public static TalkRequest qnaAnswer(@NonNull String userName, @NonNull String userPhone) {
        return qnaAnswer(userName, userPhone, null);
    }

    /**
     * Confirms withdrawal with a thank-you default text; only the user name is templated and no
     * link is set.
     */
    public static TalkRequest userWithdraw(@NonNull String userName, @NonNull String userPhone, String smsMessage) {
        List<String> templateData = new ArrayList<>();
        templateData.add(userName);

        TalkRequest.Builder requestBuilder = new TalkRequest.Builder(TalkType.TALK, userPhone);
        requestBuilder.template(TalkTemplate.USER_WITHDRAW)
                .templateData(templateData)
                .isRequireFast(false);

        if (!EcoStringUtil.isEmpty(smsMessage)) {
            requestBuilder.smsMessage(smsMessage);
        } else {
            String msg = userName + "님의 " + DEFAULT_SITE_NAME + " 회원탈퇴가 처리되었습니다."
                    + " 이용해 주셔서 감사합니다.";
            requestBuilder.smsMessage(msg);
        }
        return requestBuilder.build();
    }

    public static TalkRequest userWithdraw(@NonNull String userName, @NonNull String userPhone) {
        return userWithdraw(userName, userPhone, null);
    }
}
