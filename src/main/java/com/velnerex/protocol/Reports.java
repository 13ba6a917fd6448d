/*
 * Response listing Report objects.
 */
package com.velnerex.protocol;

import com.velnerex.protocol.object.Report;

import java.util.ArrayList;

public class Reports extends Protocol {

    ArrayList<Report> list;

    /**
     * Creates an empty list the first time if none was set, so callers never receive null.
     */
    public ArrayList<Report> getList() {

        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

}
