/*
 * Response to publishing an article, returning circleid and articleid.
 */
package com.velnerex.protocol;

public class PublishArticle extends Protocol {

    int circleid;
    int articleid;

    public int getCircleid() {
        return circleid;
    }

    public int getArticleid() {
        return articleid;
    }

}
