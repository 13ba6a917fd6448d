/*
 * Serializable list of users that may arrive either as users or as a middleman list. getUsers
 * picks one of the two, and addUser and removeUser edit whichever list it picks.
 */
package com.velnerex.protocol;

import com.velnerex.protocol.object.User;

import java.io.Serializable;
import java.util.ArrayList;

public class UserList extends Protocol implements Serializable {

    private static final long serialVersionUID = 7684838276766469855L;

    /**
     * Both lists start out empty, so getUsers returns users until the middleman list has entries.
     */
    public UserList() {
        this.users = new ArrayList<>();
        this.getMiddleMan = new ArrayList<>();
    }

    int updatecount;

    public int getUpdatecount() {
        return updatecount;
    }

    ArrayList<User> users;

    ArrayList<User> getMiddleMan ;

    /**
     * The middleman list wins whenever it is non-empty; otherwise users is returned.
     */
    public ArrayList<User> getUsers() {
        if (getMiddleMan != null && !getMiddleMan.isEmpty()) {
            return getMiddleMan;
        } else if (users != null) {
            return users;
        } else return new ArrayList<>();
    }

    public void setUsers(ArrayList<User> users) {
        this.users = users;
    }

    /**
     * If the middleman list is non-empty, users is reassigned to it, so both fields then refer to
     * one list.
     */
    public void addUser(User user) {
        users = getUsers();
        users.add(user);
    }

    public void removeUser(User user) {

        int uid = user.getUid();
        users = getUsers();

        // Breaks right after the removal, because continuing a for-each loop over a list that was
        // just changed could throw ConcurrentModificationException.
        for (User u : users) {
            if (uid == u.getUid()) {
                users.remove(u);
                break;
            }
        }
    }

}
