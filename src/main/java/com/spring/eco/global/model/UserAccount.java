/*
 * Adapts a CyberUser to Spring Security's User by passing its name, hashed password and role
 * strings to the parent, and keeps the original object for getCyberUser.
 */
package com.spring.eco.global.model;

import java.util.Collection;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.User;

public class UserAccount extends User {
    private final CyberUser cyberUser;

    public UserAccount(CyberUser cyberUser) {
        super(cyberUser.getUserName(), cyberUser.getHashedPassword(), authorities(cyberUser.getUserRoles()));
        this.cyberUser = cyberUser;
    }

    /**
     * Wraps each role string as a SimpleGrantedAuthority; collecting into a set drops duplicate
     * roles.
     */
    private static Collection<? extends GrantedAuthority> authorities(final Set<String> roles) {
        return roles.stream()
                    .map(SimpleGrantedAuthority::new)
                    .collect(Collectors.toSet());
    }

    public CyberUser getCyberUser() {
        return cyberUser;
    }
}
