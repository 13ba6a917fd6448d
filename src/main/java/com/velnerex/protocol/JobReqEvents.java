/*
 * Serializable response listing JobReqEvent objects, stored in the field job and read through
 * getJobReqEvents. The inherited Protocol fields stay out of serialization.
 */
package com.velnerex.protocol;

import com.velnerex.protocol.object.JobReqEvent;

import java.io.Serializable;
import java.util.ArrayList;

public class JobReqEvents extends Protocol implements Serializable {
    private static final long serialVersionUID = -8643141012966795571L;
    ArrayList<JobReqEvent> job;

    public ArrayList<JobReqEvent> getJobReqEvents() {
        return job;
    }
}
