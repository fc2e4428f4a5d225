package com.spring.eco.domain.common.model;

import com.spring.eco.global.model.LoginUser;
import com.spring.eco.global.utils.file.FileDto;

import javax.servlet.http.HttpSession;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 서비스, 매퍼 공통 파라미터 (data, user, pagination, fileData)
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class BaseDto<T> {

    /** Petra 양방향 암호화 키 ID (SQL 에서 #{twoWayNum} 으로 사용) */
    public static final int TWO_WAY_NUM = 1;

    private T data;
    private LoginUser user;
    private Pagination pagination;
    private FileDto fileData;

    public int getTwoWayNum() {
        return TWO_WAY_NUM;
    }

    /**
     * @return 현재 요청의 세션, 요청 밖에서는 null
     */
    public HttpSession getSession() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        if (attributes instanceof ServletRequestAttributes) {
            return ((ServletRequestAttributes) attributes).getRequest().getSession();
        }
        return null;
    }
}
