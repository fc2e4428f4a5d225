/*
 * Holds two string selectors, a post type and a document type, exposed through plain getters and
 * setters.
 */
package com.spring.eco.domain.info.model;

public class InfoDownDto {
    private String postType;
    private String docType;

    public String getPostType() {
        return postType;
    }

    public String getDocType() {
        return docType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }
}
