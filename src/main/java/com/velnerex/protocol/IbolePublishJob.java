/*
 * Response listing IboleEvent objects, with the same payload as IboleEvents but without being
 * Serializable.
 */
package com.velnerex.protocol;

import com.velnerex.protocol.object.IboleEvent;

import java.util.ArrayList;

public class IbolePublishJob extends Protocol {

    ArrayList<IboleEvent> iboleEvents;

    public ArrayList<IboleEvent> getIboleEvents() {
        return iboleEvents;
    }
}
