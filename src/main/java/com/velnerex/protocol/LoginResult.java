/*
 * Response to a login, carrying the session id, the user, and whether the account is new.
 */
package com.velnerex.protocol;

import json.mapper.core.conversion.annotation.JsonField;

import com.velnerex.protocol.object.User;

public class LoginResult extends Protocol {

    String sessionid;
    /**
     * This field hides Protocol.user, and the getUser override returns it instead.
     */
    User user;

    @Override
    public User getUser() {
        return user;
    }

    public String getSessionid() {
        return sessionid;
    }



    /**
     * Maps to the key "new", which is a Java keyword and cannot be a field name.
     */
    @JsonField(name = "new")
    boolean newUser;
    public boolean isNewUser() {
        return newUser;
    }
}
