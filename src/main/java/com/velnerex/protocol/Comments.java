/*
 * Response holding a list of Comment objects, stored in the commenteds field and read through its
 * getter.
 */
package com.velnerex.protocol;

import com.velnerex.protocol.object.Comment;

import java.util.ArrayList;

public class Comments extends Protocol {

    ArrayList<Comment> commenteds;

    public ArrayList<Comment> getCommenteds() {
        return commenteds;
    }

}
