/*
 * Starts the Spring Boot application, which scans and auto-configures beans from this package
 * downward.
 */
package com.spring.eco;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class EcoApplication {

	public static void main(String[] args) {
		SpringApplication.run(EcoApplication.class, args);
	}
}
