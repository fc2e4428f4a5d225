/*
 * Plain bean holding the test table's id and name columns, which ConnectVo extends with an etc
 * field.
 */
package com.spring.eco.domain.connect.model;

/**
 * 도메인 - 테스트 테이블 ORM
 */
public class ConnectEntity {

    private int myId;
    private String myName;

    public int getMyId() {
        return myId;
    }

    public String getMyName() {
        return myName;
    }

    public void setMyId(int myId) {
        this.myId = myId;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }
}
