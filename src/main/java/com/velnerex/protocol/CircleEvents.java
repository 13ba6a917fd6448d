/*
 * Serializable response holding a list of CircleEvent objects. Protocol is not Serializable, so
 * the inherited status fields are left out of the serialized form.
 */
package com.velnerex.protocol;

import com.velnerex.protocol.object.CircleEvent;

import java.io.Serializable;
import java.util.ArrayList;

public class CircleEvents extends Protocol implements Serializable {
    private static final long serialVersionUID = -7965240687216501027L;
    ArrayList<CircleEvent> circleEvents;

    public ArrayList<CircleEvent> getCircleEvents() {
        return circleEvents;
    }

}
