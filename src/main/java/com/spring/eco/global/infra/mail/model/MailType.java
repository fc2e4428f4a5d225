/*
 * Fixed set of mail kinds, each pairing a template name with a subject line.
 */
package com.spring.eco.global.infra.mail.model;

public enum MailType implements MailTemplateType{

    FIND_ID("find-id", "경기도 사이버 도서관 - 아이디 찾기"),
    FIND_PW("find-pw", "경기도 사이버 도서관 - 임시비밀번호 안내"),
    TEST("test", "테스트");

    private final String templatePath;
    private final String subject;

    MailType(String templatePath, String subject) {
        this.templatePath = templatePath;
        this.subject = subject;
    }

    @Override
    public String getTemplatePath() {
        // Prefixes the stored name with the template root, so FIND_ID yields
        // "/email-template/find-id"; ThymeleafMailSender takes the subject from the message, not
        // from this enum.
        final String rootPath = "/email-template/";
        return rootPath + templatePath;
    }

    public String getSubject() {
        return subject;
    }
}
