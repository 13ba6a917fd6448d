/*
 * Response to publishing a person, returning only the circle id.
 */
package com.velnerex.protocol;

public class PublishPerson extends Protocol {

    int circleid;

    public int getCircleid() {
        return circleid;
    }
}
