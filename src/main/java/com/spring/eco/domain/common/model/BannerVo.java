/*
 * Banner row bean with Lombok accessors plus one method that normalises fixYn and banImageOriginal
 * in place before the banner is shown.
 */
package com.spring.eco.domain.common.model;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 배너
 */
@Getter
@Setter
public class BannerVo {
    private Long banSeq;
    private String fixYn;
    private String banImage;
    private String banImageOriginal;
    private String banLink;
    private Date banActStart;
    private Date banActEnd;

    /**
     * 화면 표시용 정리: 고정 여부는 Y/N, 빈 원본 파일명은 null
     */
    public void cleanForDisplay() {
        // Case-insensitive, so "y" becomes "Y"; null or any other value becomes "N".
        this.fixYn = "Y".equalsIgnoreCase(this.fixYn) ? "Y" : "N";
        if (this.banImageOriginal != null && this.banImageOriginal.isBlank()) {
            this.banImageOriginal = null;
        }
    }
}
