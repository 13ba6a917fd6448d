/*
 * Response carrying one CircleItemArticle in its circleEvent field, which has no getter.
 */
package com.velnerex.protocol;

import com.velnerex.protocol.object.CircleItemArticle;

public class Articles extends Protocol {

    CircleItemArticle circleEvent;
}
