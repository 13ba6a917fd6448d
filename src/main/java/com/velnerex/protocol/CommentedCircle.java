/*
 * Response that reports a single count along with the inherited status fields.
 */
package com.velnerex.protocol;

public class CommentedCircle extends Protocol {

    int count;

    public int getCount() {
        return count;
    }
}
