package com.velnerex.protocol;

/**
 * Response carrying the tag library as one comma-separated string, null when the server omits it.
 */
public class TagsLib extends Protocol {

    String tag;

    public String getTag() {
        return tag;
    }

}
