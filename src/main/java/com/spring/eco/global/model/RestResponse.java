/*
 * Wraps any value as the only entry of a map under the key data and always answers with HTTP 200.
 */
package com.spring.eco.global.model;

import java.util.Collections;
import java.util.Map;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * API 정상 응답: {"data": 응답값}
 */
public class RestResponse extends ResponseEntity<Map<String, Object>> {

	public RestResponse(Object data) {
		super(Collections.singletonMap("data", data), HttpStatus.OK);
	}

	/**
	 * Produces a body whose data entry is the string OK.
	 */
	public static RestResponse OK() {
		return new RestResponse("OK");
	}
}
