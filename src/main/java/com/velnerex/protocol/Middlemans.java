/*
 * Response listing middleman users. The field is named getMiddleman, so its getter is
 * getGetMiddleman.
 */
package com.velnerex.protocol;

import com.velnerex.protocol.object.User;

import java.util.ArrayList;

public class Middlemans extends Protocol {

    ArrayList<User> getMiddleman;

    public ArrayList<User> getGetMiddleman() {
        return getMiddleman;
    }

}
