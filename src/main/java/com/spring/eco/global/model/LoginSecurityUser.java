/*
 * Adapts a LoginUser to Spring Security's User, using its user name and simple-hash password as
 * credentials. Granted authorities are derived from its post type and status codes, and the
 * LoginUser stays reachable through getLoginUser.
 */
package com.spring.eco.global.model;

import com.spring.eco.domain.common.util.PostUserRole;
import com.spring.eco.global.model.code.PostLevel;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.User;

public class LoginSecurityUser extends User {

    private final LoginUser loginUser;

    public LoginSecurityUser(LoginUser loginUser){
        super(loginUser.getUserName(), loginUser.getSimpleHashPw(), defaultAuthority(loginUser));
        this.loginUser = loginUser;
    }

    private static Collection<? extends GrantedAuthority> defaultAuthority(LoginUser loginUser){
        String type = loginUser.getPostTypeCode();
        String stat = loginUser.getPostServiceStatusCode();

        PostUserRole postUserRole = new PostUserRole();

        String role = postUserRole.getPostUserRole(type,stat);

        Set<SimpleGrantedAuthority> authorities = new HashSet<>();

        // A null, "N" or empty type gets NO_POST_SERVICE plus the normal-level code. Otherwise,
        // type A and status Y, for example, give POST_TYPE_A, POST_STAT_Y and the role
        // PostUserRole computes for that pair. The set drops duplicates.
        if(type == null || type.equals("N") || type.equals("")){
            authorities.add(new SimpleGrantedAuthority("NO_POST_SERVICE"));
            authorities.add(new SimpleGrantedAuthority(PostLevel.NORMAL_AUTH.getCode()));
        }else {
            authorities.add(new SimpleGrantedAuthority("POST_STAT_"+stat));
            authorities.add(new SimpleGrantedAuthority("POST_TYPE_"+type));
            authorities.add(new SimpleGrantedAuthority(role));
        }
        System.out.println("authorities = " + authorities);
        return authorities;
    }

    public LoginUser getLoginUser() {
        return loginUser;
    }
}
