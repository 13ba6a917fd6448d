/*
 * Click listener that calls submit on the ImageUploadGroupView_ it was built with whenever its
 * view is tapped, ignoring the view argument.
 */
package com.velnerex.view.common;

import android.view.View;

class ImageUploadGroupViewClickListener
    implements android.view.View.OnClickListener
{

    final ImageUploadGroupView_ target;

    ImageUploadGroupViewClickListener(ImageUploadGroupView_ imageuploadgroupview_) {
        target = imageuploadgroupview_;
    }

    @Override
    public void onClick(View view) {
        target.submit();
    }
}
