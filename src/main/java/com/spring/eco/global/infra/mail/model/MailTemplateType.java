/*
 * Supplies the template path that ThymeleafMailSender hands to the Thymeleaf engine for rendering.
 */
package com.spring.eco.global.infra.mail.model;

public interface MailTemplateType {
    String getTemplatePath();

}
