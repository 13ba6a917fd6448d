/*
 * Click listener that calls toggleSelected on its TagItem_ target for every tap, ignoring the view
 * argument.
 */
package com.velnerex.view.common;

import android.view.View;

class TagItemClickListener
    implements android.view.View.OnClickListener
{

    final TagItem_ target;

    TagItemClickListener(TagItem_ tagitem_) {
        target = tagitem_;
    }

    @Override
    public void onClick(View view) {
        target.toggleSelected();
    }
}
