/*
 * Comparator placing higher Photo pids first: comparing pids 3 and 7 yields 7 - 3 = 4, so 7
 * precedes 3; elements that are not Photo make the casts throw.
 */
package com.velnerex.view.common;

import com.velnerex.protocol.object.Photo;

import java.util.Comparator;

class ImageUploadGroupViewPhotoComparator
    implements Comparator
{

    final ImageUploadGroupView target;

    ImageUploadGroupViewPhotoComparator(ImageUploadGroupView imageuploadgroupview) {
        target = imageuploadgroupview;
    }

    public int comparePhotos(Photo leftBean, Photo rightBean) {
        return rightBean.getPid() - leftBean.getPid();
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return comparePhotos((Photo)obj, (Photo)obj1);
    }
}
