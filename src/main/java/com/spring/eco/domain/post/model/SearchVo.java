/*
 * Search result row returned by getUserLibList. It adds a suggested word and its accompanying info
 * string to the inherited fields, and both stay null unless set.
 */
package com.spring.eco.domain.post.model;

public class SearchVo extends SearchEntity {
    private String suggWord;
    private String suggInfo;

    public String getSuggWord() {
        return suggWord;
    }

    public String getSuggInfo() {
        return suggInfo;
    }

    public void setSuggWord(String suggWord) {
        this.suggWord = suggWord;
    }

    public void setSuggInfo(String suggInfo) {
        this.suggInfo = suggInfo;
    }
}
