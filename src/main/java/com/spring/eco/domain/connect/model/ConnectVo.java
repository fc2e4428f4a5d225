/*
 * Result object the mapper query returns: the entity's id and name plus the etc text.
 */
package com.spring.eco.domain.connect.model;

/**
 * 도메인 - 테스트 반환값 응답 객체
 */
public class ConnectVo extends ConnectEntity {

    private String myEtc;

    public void setMyEtc(String myEtc) {
        this.myEtc = myEtc;
    }

    public String getMyEtc() {
        return myEtc;
    }
}
