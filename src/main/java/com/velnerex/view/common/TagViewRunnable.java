/*
 * Runnable that hands the captured TagView_ and tag list to the static TagView_.layoutTags
 * whenever it runs.
 */
package com.velnerex.view.common;

import java.util.List;

class TagViewRunnable
    implements Runnable
{

    final TagView_ target;
    private final List tags;

    TagViewRunnable(TagView_ tagview_, List list) {
        target = tagview_;
        tags = list;
    }

    @Override
    public void run() {
        TagView_.layoutTags(target, tags);
    }
}
