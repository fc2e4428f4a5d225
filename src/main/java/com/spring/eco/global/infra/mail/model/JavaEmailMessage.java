/*
 * Read view of an email; ThymeleafMailSender reads its recipient, subject and template variables.
 */
package com.spring.eco.global.infra.mail.model;

import java.util.Map;

public interface JavaEmailMessage {

    String getSubject();
    String getTo();
    String getText();
    Map<String, Object> getTemplateData();

}
