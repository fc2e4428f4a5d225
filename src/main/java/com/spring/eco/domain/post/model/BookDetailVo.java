/*
 * Book-detail result that checkBasket returns. It adds a basket key, a sub number, a stop value
 * and a basket type to the inherited fields. The numeric extras are Long, so they stay null when
 * unset.
 */
package com.spring.eco.domain.post.model;

public class BookDetailVo extends BookDetailEntity {
    /**
     * Long here, while SearchEntity holds postBasketKey as int, so values above 2147483647 fit
     * only in this class.
     */
    private Long postBasketKey;
    private Long pblNoSub;
    /**
     * Nullable Long, so an unset value is null rather than 0. Check it before unboxing.
     */
    private Long stop;
    /**
     * Basket type as text, separate from the inherited type property.
     */
    private String basketType;

    public Long getPostBasketKey() {
        return this.postBasketKey;
    }

    public Long getPblNoSub() {
        return this.pblNoSub;
    }

    public Long getStop() {
        return this.stop;
    }

    public String getBasketType() {
        return this.basketType;
    }

    public void setPostBasketKey(final Long postBasketKey) {
        this.postBasketKey = postBasketKey;
    }

    public void setPblNoSub(final Long pblNoSub) {
        this.pblNoSub = pblNoSub;
    }

    public void setStop(final Long stop) {
        this.stop = stop;
    }

    public void setBasketType(final String basketType) {
        this.basketType = basketType;
    }
}
