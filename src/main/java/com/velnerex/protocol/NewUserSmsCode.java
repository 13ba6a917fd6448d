/*
 * Response returning an SMS code string for a new user.
 */
package com.velnerex.protocol;

public class NewUserSmsCode extends Protocol {

    String smscode;

    public String getSmscode() {
        return smscode;
    }

}
