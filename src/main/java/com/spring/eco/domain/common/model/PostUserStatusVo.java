/*
 * Holder for a user key, a pblNo and a user name, with Lombok accessors.
 */
package com.spring.eco.domain.common.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PostUserStatusVo {
  private Long cbUserKey;
  private Long pblNo;
  private String userName;
}
