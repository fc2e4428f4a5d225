/*
 * Mutable holder of a service status and its reject note, with Lombok accessors.
 */
package com.spring.eco.domain.common.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class StatusCheckVo {
    private String postUserServiceStatus;
    private String postUserRejectNote;
}
