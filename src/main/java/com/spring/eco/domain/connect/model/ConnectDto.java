/*
 * Request parameter holder for the connect check, carrying an id, a name and an etc text that the
 * validator checks and the service logs and passes on.
 */
package com.spring.eco.domain.connect.model;

/**
 * 도메인 - 테스트 사용 파라미터
 */
public class ConnectDto
{

    /**
     * As a primitive int this is 0 when never set.
     */
    private int myId;
    private String myName;
    private String myEtc;


    public int getMyId() {
        return myId;
    }

    public String getMyName() {
        return myName;
    }

    public String getMyEtc() {
        return myEtc;
    }

    public void setMyId(int myId) {
        this.myId = myId;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public void setMyEtc(String myEtc) {
        this.myEtc = myEtc;
    }
}
