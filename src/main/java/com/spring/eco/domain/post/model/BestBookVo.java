/*
 * Best-book result row that adds callNoStr, recomputed from the call number every time setCallNo
 * runs.
 */
package com.spring.eco.domain.post.model;

public class BestBookVo extends BestBookEntity {
    private String callNoStr;

    // also keeps the first digit of the call number in callNoStr
    @Override
    public void setCallNo(String callNo) {
        super.setCallNo(callNo);
        // Every non-digit is removed, so "813.6 K12" becomes "813612". A null input becomes "".
        String noIntCallno=callNo == null ? "" : callNo.replaceAll("[^0-9]","");
        // Taking only the first character turns the example into "8". An input with no digits
        // yields "" instead of failing in substring.
        this.callNoStr =noIntCallno.isEmpty() ? "" : noIntCallno.substring(0,1);
    }

    public String getCallNoStr() {
        return this.callNoStr;
    }

    /**
     * A value set here can disagree with the call number, and the next setCallNo overwrites it.
     */
    public void setCallNoStr(final String callNoStr) {
        this.callNoStr = callNoStr;
    }
}
