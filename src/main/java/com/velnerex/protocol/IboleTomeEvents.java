/*
 * Serializable response listing IboleTomeEvent objects. The field is named iboleEvents but is read
 * through getIboleTomeEvents, and the inherited Protocol fields are not serialized.
 */
package com.velnerex.protocol;

import com.velnerex.protocol.object.IboleTomeEvent;

import java.io.Serializable;
import java.util.ArrayList;

public class IboleTomeEvents extends Protocol implements Serializable{
    private static final long serialVersionUID = 892920700714901336L;
    ArrayList<IboleTomeEvent> iboleEvents;

    public ArrayList<IboleTomeEvent> getIboleTomeEvents() {
        return iboleEvents;
    }
}
