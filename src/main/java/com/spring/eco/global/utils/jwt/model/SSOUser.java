/*
 * Authenticated SSO user, identified only by an immutable numeric key.
 */
package com.spring.eco.global.utils.jwt.model;

import lombok.Getter;

@Getter
public class SSOUser {

    private final long uniqueKey;

    public SSOUser(long uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

}
