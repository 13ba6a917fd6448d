package com.velnerex.view.common;

import android.view.View;

/**
 * Forwards a tap to the group view's listener.
 */
class ImageUploadGroupView2ClickListener
    implements android.view.View.OnClickListener
{

    final ImageUploadGroupView2_ target;

    ImageUploadGroupView2ClickListener(ImageUploadGroupView2_ imageuploadgroupview2_) {
        target = imageuploadgroupview2_;
    }

    @Override
    public void onClick(View view) {
        target.notifyListener();
    }
}
