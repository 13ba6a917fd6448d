/*
 * Base class of every response type in this package. It holds the result flag, info text, code,
 * uid, checkuid, a User and a UserInfo. Subclasses add their own payload fields and inherit these.
 * Only result, info and code have setters.
 */
package com.velnerex.protocol;

import com.velnerex.protocol.object.User;

public class Protocol {

    boolean result;
    String info;
    int code, checkuid,uid;
    User user;

    /**
     * UserInfo itself extends Protocol, so each UserInfo also carries a userInfo field of its own.
     */
    UserInfo userInfo ;

    public UserInfo getUserInfo(){
        return this.userInfo ;
    }
    public User getUser() {
        return user;
    }

    public boolean getResult() {
        return result;
    }

    public String getInfo() {
        return info;
    }

    public int getCode() {
        return code;
    }

    public int getUid() {
        return uid;
    }

    public int getCheckuid() {
        return checkuid;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setCode(int code) {
        this.code = code;
    }


}
