/*
 * Renders an HTML email body from a Thymeleaf template and sends it through Spring's
 * JavaMailSender. sendThymeleafEmail checks the recipient and falls back to a default subject. It
 * then renders the body through setContext, using the path from the given MailTemplateType, and
 * puts both into a multipart UTF-8 MIME message. A missing recipient, a rendering failure or a
 * MessagingException is logged and the method returns without throwing, so the caller learns
 * nothing about the outcome.
 */
package com.spring.eco.global.infra.mail;

import com.spring.eco.global.infra.mail.model.JavaEmailMessage;
import com.spring.eco.global.infra.mail.model.MailTemplateType;
import com.spring.eco.global.utils.object.EcoStringUtil;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Component;
import org.thymeleaf.context.Context;
import org.thymeleaf.spring5.SpringTemplateEngine;

@RequiredArgsConstructor
@Component
@Slf4j
public class ThymeleafMailSender {

    private final JavaMailSender javaMailSender;
    private final SpringTemplateEngine templateEngine;

    public void sendThymeleafEmail(final @NonNull JavaEmailMessage emailMessage, final @NonNull MailTemplateType type) {

        MimeMessage mimeMessage = javaMailSender.createMimeMessage();

        String to = emailMessage.getTo();
        if(EcoStringUtil.isEmpty(to)) {
            log.error("메일 수신자가 없습니다.");
            return;
        }

        to = to.strip();
        to = to.replaceAll(" ", "");
        String subject = emailMessage.getSubject();
        // A null or empty subject gets a fixed default; the message's getText() value is not read
        // anywhere in this class.
        if(EcoStringUtil.isEmpty(subject)) {
            subject = "경기도서관 - 안내";
        }
        String contextHtml;
        // The body is rendered before the MIME helper is built, so a template failure returns
        // early and the message is left untouched.
        try {
            contextHtml = setContext(emailMessage.getTemplateData(), type.getTemplatePath());
        } catch (NullPointerException npe) {
            log.error("failed to set context", npe);
            return;
        }catch (Throwable e) {
            log.error("failed to set context", e);
            return;
        }

        try {
            // The true flag makes the message multipart, and UTF-8 is the encoding for both
            // subject and body.
            MimeMessageHelper messageHelper = new MimeMessageHelper(
                mimeMessage,
                true,
                StandardCharsets.UTF_8.name());
            messageHelper.setSubject(subject);
            messageHelper.setTo(to);
            // The second argument marks the rendered text as HTML rather than plain text.
            messageHelper.setText(contextHtml, true);
            javaMailSender.send(mimeMessage);
            log.info("mail send success");
        }catch (MessagingException e) {
            log.error("failed to mail send", e);
        }

    }

    /**
     * Copies the map into a fresh Thymeleaf Context only when it has entries, so a null or empty
     * map renders the template with no variables; the injected engine resolves the path.
     */
    public String setContext(final Map<String, Object> templateData, final @NonNull String templatePath) {
        Context context = new Context();
        if(templateData != null && !templateData.isEmpty()) {
            context.setVariables(templateData);
        }
        return templateEngine.process(templatePath, context);
    }

}
