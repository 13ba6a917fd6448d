/*
 * Search-by-mobile response whose own user field hides Protocol.user. getUser returns that field.
 */
package com.velnerex.protocol;

import com.velnerex.protocol.object.User;

public class SearchMobile extends Protocol {
    User user;

    @Override
    public User getUser() {
        return user;
    }

}
