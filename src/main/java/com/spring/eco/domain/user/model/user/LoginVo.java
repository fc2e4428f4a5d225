/*
 * Adds no members, exposing LoginEntity's fields and accessors unchanged.
 */
package com.spring.eco.domain.user.model.user;

public class LoginVo extends LoginEntity {

}
