/*
 * Response describing one published person. It carries the event and circle ids, a time value, a
 * type string, publish statistics, the person as a User and a list of recommended users. Every
 * field is read through a getter, and none has a setter.
 */
package com.velnerex.protocol;

import com.velnerex.protocol.object.PublishStatic;
import com.velnerex.protocol.object.User;

import java.util.ArrayList;

public class IbolePublishPerson extends Protocol {

    int eventid;
    int circleid;
    int time;
    String type;
    PublishStatic publishStatic;
    User person;

    public int getEventid() {
        return eventid;
    }

    public int getCircleid() {
        return circleid;
    }

    public int getTime() {
        return time;
    }

    public String getType() {
        return type;
    }


    public PublishStatic getPublishStatic() {
        return publishStatic;
    }

    public User getPerson() {
        return person;
    }

    public ArrayList<User> getRecommenduser() {
        return recommenduser;
    }

    ArrayList<User> recommenduser;
}
