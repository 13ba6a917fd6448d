/*
 * Serializable list of UserWithTags entries with a plain getter and setter. Unlike UserList, it
 * has no middleman list and substitutes no empty list for null.
 */
package com.velnerex.protocol;

import com.velnerex.protocol.object.UserWithTags;

import java.io.Serializable;
import java.util.ArrayList;

public class UserListWithTags extends Protocol implements Serializable {

    private static final long serialVersionUID = 8880955091992137829L;
    ArrayList<UserWithTags> users;

    public ArrayList<UserWithTags> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<UserWithTags> users) {
        this.users = users;
    }

}
