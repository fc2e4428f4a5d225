/*
 * Looks up the banners for a service type by wrapping the type's code in a MybatisString and
 * passing it to the common mapper.
 */
package com.spring.eco.domain.common.service;

import com.spring.eco.domain.common.mapper.CommonMapper;
import com.spring.eco.domain.common.model.BannerVo;
import com.spring.eco.domain.common.model.MybatisString;
import com.spring.eco.global.model.CyberServiceType;

import java.util.List;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class BannerService {

	private static final Logger log = LoggerFactory.getLogger(BannerService.class);

	private final CommonMapper commonMapper;

	public BannerService(final CommonMapper commonMapper) {
		this.commonMapper = commonMapper;
	}

	/**
	 * 배너
	 * @param type
	 * @return
	 */
	public List<BannerVo> getBannerList(@NonNull CyberServiceType type) {
		// The mapper receives the code only through this wrapper's value. A null type is rejected
		// by the Lombok null check before this line runs.
		MybatisString mybatisString = new MybatisString();
		mybatisString.setValue(type.getCode());
		return commonMapper.getBannerList(mybatisString);
	}

}
