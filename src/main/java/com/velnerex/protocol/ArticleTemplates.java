/*
 * Response body that carries a list of article templates on top of the status fields inherited
 * from Protocol.
 */
package com.velnerex.protocol;

import com.velnerex.protocol.object.ArticleTemplate;

import java.util.ArrayList;

public class ArticleTemplates extends Protocol {

    ArrayList<ArticleTemplate> articletemplates;

    public ArrayList<ArticleTemplate> getArticletemplates() {
        return articletemplates;
    }
}
