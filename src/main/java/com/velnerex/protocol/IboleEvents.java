/*
 * Serializable response listing IboleEvent objects. Instances stay readable while serialVersionUID
 * is unchanged, and the inherited Protocol fields are not serialized.
 */
package com.velnerex.protocol;

import com.velnerex.protocol.object.IboleEvent;

import java.io.Serializable;
import java.util.ArrayList;

public class IboleEvents extends Protocol implements Serializable {
    private static final long serialVersionUID = -2895883491376222787L;
    ArrayList<IboleEvent> iboleEvents;

    public ArrayList<IboleEvent> getIboleEvents() {
        return iboleEvents;
    }
}
