/*
 * Mutable holder for one mail's recipient, subject, plain text and template variables. It is built
 * through the Lombok builder, which calls the package-private constructor, and read through the
 * JavaEmailMessage getters. The map reference is stored as given.
 */
package com.spring.eco.global.infra.mail.model;

import java.util.Map;

import lombok.Builder;
import lombok.Setter;

@Setter
@Builder
public class EmailMessage implements JavaEmailMessage {

    private String to;
    private String subject;
    private String text;
    private Map<String, Object> templateData;

    EmailMessage(final String to, final String subject, final String text, final Map<String, Object> templateData) {
        this.to = to;
        this.subject = subject;
        this.text = text;
        this.templateData = templateData;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    @Override
    public String getTo() {
        return to;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public Map<String, Object> getTemplateData() {
        return templateData;
    }

}
