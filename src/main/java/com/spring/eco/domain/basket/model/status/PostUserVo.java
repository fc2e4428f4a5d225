/*
 * Reuses the postal user fields from PostUserEntity without adding members.
 */
package com.spring.eco.domain.basket.model.status;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PostUserVo extends PostUserEntity {
}
