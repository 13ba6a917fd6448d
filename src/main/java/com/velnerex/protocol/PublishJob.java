/*
 * Response to publishing a job, returning its circle id and job id.
 */
package com.velnerex.protocol;

public class PublishJob extends Protocol {

    int circleid, jobid;

    public int getCircleid() {
        return circleid;
    }

    public int getJobid() {
        return jobid;
    }

}
