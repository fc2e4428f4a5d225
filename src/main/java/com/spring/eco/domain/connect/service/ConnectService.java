/*
 * Runs the database check inside a Spring transaction, so a runtime exception rolls back whatever
 * the mapper statement did. It logs the request's etc text, then passes the whole wrapped request
 * to the mapper and returns the mapped row. The mapper is injected through the constructor.
 */
package com.spring.eco.domain.connect.service;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.connect.mapper.ConnectMapper;
import com.spring.eco.domain.connect.model.ConnectDto;
import com.spring.eco.domain.connect.model.ConnectVo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 도메인 - 테스트 서비스
 */
@Service
public class ConnectService {

    private static final Logger log = LoggerFactory.getLogger(ConnectService.class);
    private final ConnectMapper connectMapper;

    /**
     * 롤백 및 조회 테스트
     * @param baseDto ConnectDto 요청 파라미터
     * @return ConnectVo
     */
    @Transactional
    public ConnectVo checkDatabase(BaseDto<ConnectDto> baseDto) {
        // getData() must not be null, or this throws before the query runs.
        log.debug("my etc: {}", baseDto.getData().getMyEtc());
        return connectMapper.checkDatabase(baseDto);
    }

    public ConnectService(final ConnectMapper connectMapper) {
        this.connectMapper = connectMapper;
    }
}
