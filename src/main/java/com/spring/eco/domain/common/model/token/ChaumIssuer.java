/*
 * Lists the issuers, each tied to a fixed string that getValue() returns.
 */
package com.spring.eco.domain.common.model.token;

public enum ChaumIssuer {
	CYBER("GGCYBER"),
	POST("GGDELIVERY"),
	EBOOK("GGEBOOK"),
	CHAUM_ISSUER("GGLIB"),
	;

	private final String value;

	ChaumIssuer(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
