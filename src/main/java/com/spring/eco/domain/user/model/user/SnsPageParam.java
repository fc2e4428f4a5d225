/*
 * Builder-created parameter holder whose fields get generated getters and no setters.
 */
package com.spring.eco.domain.user.model.user;

import com.spring.eco.domain.user.model.code.SNS;
import com.spring.eco.global.utils.object.EcoStringUtil;
import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class SnsPageParam {
    SNS sns;
    String snsId;
    String pageReturnUri;
    String returnReferer;

    /**
     * True only when sns is non-null and both snsId and pageReturnUri are non-empty by
     * EcoStringUtil; returnReferer is not checked.
     */
    public boolean isValidParam(){
        return getSns() != null
            && !EcoStringUtil.isEmpty(getSnsId())
            && !EcoStringUtil.isEmpty(getPageReturnUri());
    }
}
