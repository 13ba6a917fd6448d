/*
 * Response holding a list of Message objects under the capitalized field MsgEvents.
 */
package com.velnerex.protocol;

import com.velnerex.protocol.object.Message;

import java.util.ArrayList;

public class Messages extends Protocol {

    ArrayList<Message> MsgEvents;

    public ArrayList<Message> getMsgEvents() {
        return MsgEvents;
    }


}
