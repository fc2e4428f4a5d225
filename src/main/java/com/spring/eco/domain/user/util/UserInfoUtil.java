package com.spring.eco.domain.user.util;

import com.spring.eco.global.model.LoginSecurityUser;
import com.spring.eco.global.model.LoginUser;

import java.security.Principal;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;

/**
 * 로그인 사용자 조회 유틸
 */
public class UserInfoUtil {

    /**
     * @param principal 요청의 Principal
     * @return 로그인 사용자, 로그인하지 않았으면 null
     */
    public static LoginUser getLoginUser(Principal principal) {
        if (principal instanceof UsernamePasswordAuthenticationToken
                && ((UsernamePasswordAuthenticationToken) principal).getPrincipal() instanceof LoginSecurityUser) {
            return LoginUser.of(principal);
        }
        return null;
    }
}
