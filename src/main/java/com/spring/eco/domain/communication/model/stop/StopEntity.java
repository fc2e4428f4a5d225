/*
 * Mutable Lombok bean holding one stop record: its keys, a start and end date pair, registration
 * date, type code, reason, region, title and deletion markers.
 */
package com.spring.eco.domain.communication.model.stop;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class StopEntity {
    private int postStopKey;
    private int pblNo;
    private String pblName;
    private Date postStopUserStart;
    private Date postStopUserEnd;
    private Date regDate;
    private String postStopReason;
    private String regionName;
    private String postStopType;
    private String postStopDeleteDate;
    private String deleteYn;
    private int regionKey;
    private String postStopTitle;
}
