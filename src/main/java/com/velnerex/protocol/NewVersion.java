/*
 * Response to a version check, holding the update and force flags and the description, url and
 * newversion strings, all read-only.
 */
package com.velnerex.protocol;

public class NewVersion extends Protocol {

    boolean update, force;
    String description, url, newversion;

    public boolean isUpdate() {
        return update;
    }

    public boolean isForce() {
        return force;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getNewversion() {
        return newversion;
    }
}
