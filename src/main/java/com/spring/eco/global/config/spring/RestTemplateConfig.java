/*
 * Registers the application's RestTemplate from Spring Boot's builder, failing a call when
 * connecting exceeds 5 seconds or waiting for response data exceeds 10 seconds.
 */
package com.spring.eco.global.config.spring;

import java.time.Duration;

import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

/**
 * 외부 API 호출용 RestTemplate
 */
@Configuration
public class RestTemplateConfig {

	@Bean
	public RestTemplate restTemplate(RestTemplateBuilder builder) {
		return builder
				.setConnectTimeout(Duration.ofSeconds(5))
				.setReadTimeout(Duration.ofSeconds(10))
				.build();
	}
}
