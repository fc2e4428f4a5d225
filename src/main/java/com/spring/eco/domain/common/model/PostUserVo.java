/*
 * Holds a service status, a service type, and start and end dates, exposed through Lombok getters
 * and setters.
 */
package com.spring.eco.domain.common.model;

import java.util.Date;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PostUserVo {
    private String postUserServiceStatus;
    private String postUserServiceType;
    private Date postUserMylifeStart;
    private Date postUserMylifeEnd;
}
