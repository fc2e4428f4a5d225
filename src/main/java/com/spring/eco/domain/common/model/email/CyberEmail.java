/*
 * Pairs a mail type with an EmailMessage built for it. A caller creates a Builder with the type
 * and recipient, may set template data and text, and then calls build(), which takes the message
 * subject from the mail type.
 */
package com.spring.eco.domain.common.model.email;

import com.spring.eco.global.infra.mail.model.EmailMessage;
import com.spring.eco.global.infra.mail.model.MailType;

import java.util.Map;

import lombok.NonNull;

public class CyberEmail {

	MailType type;
	EmailMessage emailMessage;

	/**
	 * The constructor is private, so instances come only from Builder.build(). Lombok's NonNull
	 * adds a null check on both arguments.
	 */
	private CyberEmail(@NonNull MailType type, @NonNull EmailMessage emailMessage) {
		this.type = type;
		this.emailMessage = emailMessage;
	}

	public MailType getType() {
		return type;
	}

	public EmailMessage getEmailMessage() {
		return emailMessage;
	}

	public static class Builder {

		private final MailType type;
		private final String to;
		private Map<String, Object> templateData;
		private String text;

		public Builder(@NonNull MailType type, @NonNull String to) {
			this.type = type;
			this.to = to;
		}

		/**
		 * Throws IllegalArgumentException on a null or empty map. If this is never called, build()
		 * passes null template data.
		 */
		public Builder templateData(Map<String, Object> templateData) {
			if (templateData == null || templateData.isEmpty()) {
				throw new IllegalArgumentException("templateData is empty");
			}
			this.templateData = templateData;
			return this;
		}

		public Builder text(String text) {
			if (text == null || text.isEmpty()) {
				throw new IllegalArgumentException("text is empty");
			}
			this.text = text;
			return this;
		}

		public CyberEmail build() {
			EmailMessage emailMessage = EmailMessage.builder()
				.to(to)
				.templateData(templateData)
				.subject(type.getSubject())
				.text(text)
				.build();

			return new CyberEmail(type, emailMessage);
		}
	}

}
