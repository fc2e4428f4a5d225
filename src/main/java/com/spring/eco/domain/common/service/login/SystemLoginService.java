/*
 * Spring service that receives a SystemLoginMapper through its constructor; it declares no
 * methods, so the mapper is never called here.
 */
package com.spring.eco.domain.common.service.login;

import com.spring.eco.domain.common.mapper.SystemLoginMapper;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;

/**
 * 회원정보 조회 서비스
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class SystemLoginService {
	private final SystemLoginMapper systemLoginMapper;
}
