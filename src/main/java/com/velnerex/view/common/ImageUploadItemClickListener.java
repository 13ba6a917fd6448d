/*
 * Handles a tap on one photo cell of an upload grid, identified by the adapter and the cell
 * position captured at construction. A tap on the placeholder photo asks a listener to select more
 * photos for the owner's mode, context and count; a tap on any other photo opens the picker at
 * that position.
 */
package com.velnerex.view.common;

import android.view.View;

import com.velnerex.fragment2.ImageViewerFragment.ImageViewerMode;

class ImageUploadItemClickListener
    implements android.view.View.OnClickListener
{

    final ImageUploadGroupView.PhotoAdapter target;
    private final int position;

    ImageUploadItemClickListener(ImageUploadGroupView.PhotoAdapter photoadapter, int i) {
        target = photoadapter;
 		position = i;
    }

    @Override
    public void onClick(View view) {
        if (target.owner.photos.get(position).equals(target.getPlaceholderPhoto()))
        {
			if (target.owner.photoType == ImageViewerMode.UPLOAD) {
				if (target.owner.submitter != null) {
					target.owner.submitter.onPhotosSelected(
							target.owner.photoType,
							target.owner.userContext,
							target.owner.photoCount);
				}
			} else if (target.owner.photoType == ImageViewerMode.SELF
					|| target.owner.photoType == ImageViewerMode.SELF_JOB){
				// In SELF and SELF_JOB modes selectListener takes precedence and submitter is the
				// fallback; with neither set, or in any other mode, the placeholder tap does
				// nothing.
				if (target.owner.selectListener != null) {
					target.owner.selectListener.onPhotosSelected(target.owner.photoType,
							target.owner.userContext,
							target.owner.photoCount);
				} else if (target.owner.submitter != null) {
					target.owner.submitter.onPhotosSelected(target.owner.photoType,
							target.owner.userContext,
							target.owner.photoCount);
				}
			}
			
		} else {
			target.openPhotoPicker(position, target, target.owner.photoType);
		}
    }
}
