/*
 * Liveness endpoint: GET /health/check answers with RestResponse.OK and calls no other component,
 * so it only shows that the web layer is up and serving requests.
 */
package com.spring.eco.domain.common.controller;

import com.spring.eco.domain.common.service.CommonService;
import com.spring.eco.global.model.RestResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/health")
@RequiredArgsConstructor
public class HealthCheckController {
    
    private final CommonService commonService;

    @GetMapping(value = {"/check"})
    public RestResponse healthCheck() {
        return RestResponse.OK();
    }

}
