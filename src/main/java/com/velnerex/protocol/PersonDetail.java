/*
 * Response whose circleEvent field has the empty inner type Detail.
 */
package com.velnerex.protocol;

public class PersonDetail extends Protocol {

    public class Detail {

    }

    Detail circleEvent;

}
