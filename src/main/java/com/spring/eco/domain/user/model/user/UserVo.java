/*
 * Adds no members, exposing UserEntity's fields and accessors unchanged.
 */
package com.spring.eco.domain.user.model.user;

public class UserVo extends UserEntity{



}
