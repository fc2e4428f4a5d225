/*
 * Mutable pair of a system id and a system name, with Lombok accessors.
 */
package com.spring.eco.domain.common.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CommonVo {
    private String sysId;
    private String sysName;
}
