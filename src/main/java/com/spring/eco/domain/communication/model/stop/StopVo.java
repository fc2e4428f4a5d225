/*
 * Extends the stop record with a readable type label, filled each time the type code is set by
 * matching it against the ServiceStopCode codes.
 */
package com.spring.eco.domain.communication.model.stop;

import com.spring.eco.domain.communication.code.ServiceStopCode;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class StopVo extends StopEntity {
    private String postStopTypeStr;

    @Override
    public void setPostStopType(String postStopType) {
        super.setPostStopType(postStopType);
        for (ServiceStopCode status : ServiceStopCode.values()) {
            if (status.getCode().equals(postStopType)) {
                this.postStopTypeStr = status.getDesc();
                return;
            }
        }
        // Reached when no code matches, so this setter never leaves the label stale.
        this.postStopTypeStr = "없음";
    }
}
