/*
 * Banner shape returned by the main banner endpoint, filled by ObjectMapper conversion from the
 * remote banner maps, with Lombok generating accessors, a builder and both constructors.
 */
package com.spring.eco.domain.main.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class RestBannerResp {
    
    private Long banSeq;
    private String fixYn;
    private String banImage;
    private String banImageOriginal;
    private String banLink;
    private String banActStart;
    private String banActEnd;
}
