/*
 * Records login and access events: insertAccessLogging builds an AccessLogVo from the given
 * AccessLogger and inserts it through the mapper. Each call runs in its own new transaction, so
 * the insert commits or rolls back apart from the caller's work. An insert count of zero only logs
 * a warning and never throws.
 */
package com.spring.eco.domain.user.service;

import com.spring.eco.domain.user.mapper.LoggingMapper;
import com.spring.eco.domain.user.model.logs.AccessLogVo;
import com.spring.eco.domain.user.model.logs.AccessLogger;

import lombok.AllArgsConstructor;
import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@AllArgsConstructor
public class UserLogService {
    private static final Logger log = LoggerFactory.getLogger(UserLogService.class);
    private final LoggingMapper loggingMapper;

    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public void insertAccessLogging(@NonNull AccessLogger accessLogger) {
        AccessLogVo accessLogVo = accessLogger.build();
        int logResult = loggingMapper.insertAccessLogging(accessLogVo);

        if (logResult <= 0) {
            log.warn("로그인 및 접근 로그 기록 실패 [insertAccessLogging]");
        }
    }
}
