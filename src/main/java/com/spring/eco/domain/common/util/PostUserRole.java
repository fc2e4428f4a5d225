/*
 * Maps a user's postal service type and status codes to a PostLevel role code. checkPostAuth first
 * ends an active status when the user is in another region, then delegates to getPostUserRole.
 */
package com.spring.eco.domain.common.util;

import com.spring.eco.domain.basket.code.UserStatusCode;
import com.spring.eco.domain.post.code.ServiceTypeCode;
import com.spring.eco.domain.user.model.user.LoginVo;
import com.spring.eco.global.model.code.PostLevel;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

/**
 * 회원권한 확인 유틸
 */
@Slf4j
@Component
public class PostUserRole {
	
	public String getPostUserRole(String type, String stat) {
		String role;
		
		// A null or "N" type, or a cancelled or rejected status, gives the normal role; past that
		// point stat must be non-null. For example, the MYLIFE type with STATUS_YES gives MYLIFE_Y
		// and with any other status MYLIFE_N, and an unknown type gives the normal role.
		if (type == null || type.equals("N")
				|| stat.equals(UserStatusCode.STATUS_CANCEL.getCode())
				|| stat.equals(UserStatusCode.STATUS_REJECT.getCode())) {	// 우편물서비스 가입이 없으면 일반회원
			role = PostLevel.NORMAL_AUTH.getCode();
		} else if (type.equals(ServiceTypeCode.SERVICE_MYLIFE.getCode())) {	// 마이라이프
			if (stat.equals(UserStatusCode.STATUS_YES.getCode())) {
				role = PostLevel.MYLIFE_Y.getCode();
			} else {
				role = PostLevel.MYLIFE_N.getCode();
			}
		} else if (type.equals(ServiceTypeCode.SERVICE_DURU.getCode())) { // 두루서비스
			if (stat.equals(UserStatusCode.STATUS_YES.getCode())) {
				role = PostLevel.DURU_Y.getCode();
			} else {
				role = PostLevel.DURU_N.getCode();
			}
		} else {
			role = PostLevel.NORMAL_AUTH.getCode();
		}
		
		return role;
	}
	
	public String checkPostAuth(LoginVo user) {
		// 협약이 된 우편물서비스 중 지역코드가 다른경우 우편물 상태를 종료로 변경
		if (user.getIsSameRegion().equals("N")) {
			if (user.getPostServiceStatusCode() != null) {
				if (user.getPostServiceStatusCode().equals(UserStatusCode.STATUS_YES.getCode())) {
					// This changes the passed LoginVo, so the caller's object keeps STATUS_END
					// afterwards; getIsSameRegion must be non-null.
					user.setPostServiceStatusCode(UserStatusCode.STATUS_END.getCode());
				}
			}
		}
		
		String type = user.getPostTypeCode();
		String stat = user.getPostServiceStatusCode();
		
		return getPostUserRole(type, stat);
	}
}
