/*
 * Response carrying a short URL, read through getShortUrl.
 */
package com.velnerex.protocol;

public class ShortUrl extends Protocol {

    String shorturl;

    public String getShortUrl() {
        return shorturl;
    }

}
