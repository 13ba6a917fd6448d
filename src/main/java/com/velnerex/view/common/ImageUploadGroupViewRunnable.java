/*
 * Runnable that invokes superRefresh on the captured ImageUploadGroupView_ each time it is run.
 */
package com.velnerex.view.common;

class ImageUploadGroupViewRunnable
    implements Runnable
{

    final ImageUploadGroupView_ target;

    ImageUploadGroupViewRunnable(ImageUploadGroupView_ imageuploadgroupview_) {
        target = imageuploadgroupview_;
    }

    @Override
    public void run() {
        target.superRefresh();
    }
}
