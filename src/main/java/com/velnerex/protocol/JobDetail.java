/*
 * Response carrying the details of a single job as a CircleItemJob.
 */
package com.velnerex.protocol;

import com.velnerex.protocol.object.CircleItemJob;

public class JobDetail extends Protocol {

    CircleItemJob job;

    public CircleItemJob getJob() {
        return job;
    }

}
