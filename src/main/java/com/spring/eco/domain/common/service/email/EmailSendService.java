package com.spring.eco.domain.common.service.email;

import com.spring.eco.domain.common.model.email.CyberEmail;
import com.spring.eco.global.infra.mail.ThymeleafMailSender;
import com.spring.eco.global.infra.mail.model.EmailMessage;
import com.spring.eco.global.infra.mail.model.MailType;

import java.nio.charset.StandardCharsets;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.thymeleaf.exceptions.TemplateInputException;

/**
 * 이메일 보내기
 * <p> 비동기 전송을 위해 {@code @Async} 를 사용합니다.
 **/

@Service
@RequiredArgsConstructor
@Slf4j
public class EmailSendService {

    private final JavaMailSender javaMailSender;

    private final ThymeleafMailSender thymeleafMailSender;


    /**
     * Thymeleaf 템플릿 엔진을 사용하여 이메일을 전송하는 기능입니다.
     *
     * @param cyberEmail 전송할 이메일 정보와 사용할 템플릿의 종류를 포함한 Custom Email Request DTO 객체입니다.
     */
    @Async("mailExecutor")
    public void sendEmail(CyberEmail cyberEmail) {

        // Runs on the mailExecutor pool only when called through the Spring proxy, so calls from
        // inside this class run synchronously. Only template path errors are caught here. Other
        // exceptions never reach the caller and go to Spring's async uncaught-exception handler.
        try {
            
            // 이메일 타입
            MailType type = cyberEmail.getType();

            // 이메일 메시지
            EmailMessage emailMessage = cyberEmail.getEmailMessage();


            thymeleafMailSender.sendThymeleafEmail(emailMessage, type);
        } catch (TemplateInputException e) {
            log.error("타임리프 path 를 정확히 입력해주세요", e);
        }
        
        
    }


    /**
     * 간단한 텍스트 내용만 담아 이메일을 보내는 메소드입니다. 
     * 메일을 발송하는데 실패할 경우 오류를 로깅합니다. 
     * 
     * @param emailMessage 전송할 이메일 제목,수신인,본문을 담은 Custom Email 객체입니다.
     */
    @Async("mailExecutor")
    public void sendEmailOnlyText(EmailMessage emailMessage) {

        MimeMessage mimeMessage = javaMailSender.createMimeMessage();

        try {
            // Multipart mode with UTF-8, so non-ASCII subjects and bodies are encoded.
            MimeMessageHelper messageHelper = new MimeMessageHelper(mimeMessage, true, StandardCharsets.UTF_8.name());

            messageHelper.setSubject(emailMessage.getSubject());
            messageHelper.setTo(emailMessage.getTo());
            // The single-argument setText sends the body as plain text, not HTML.
            messageHelper.setText(emailMessage.getText());
            
            // send throws Spring's unchecked MailException, which the MessagingException catch
            // below does not handle.
            javaMailSender.send(mimeMessage);
            log.info("mail send success");
        } catch (MessagingException e) {
            log.error("failed to mail send", e);
        }
    }

}
