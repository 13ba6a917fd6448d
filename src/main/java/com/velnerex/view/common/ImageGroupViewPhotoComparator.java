/*
 * Sorts Photo objects by descending pid: compare returns right minus left, so pids 9 and 4 give 4
 * - 9 = -5 and 9 comes first.
 */
package com.velnerex.view.common;

import com.velnerex.protocol.object.Photo;

import java.util.Comparator;

class ImageGroupViewPhotoComparator
    implements Comparator
{

    final ImageGroupView target;

    ImageGroupViewPhotoComparator(ImageGroupView imagegroupview) {
        target = imagegroupview;
    }

    public int comparePhotos(Photo leftBean, Photo rightBean) {
        return rightBean.getPid() - leftBean.getPid();
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return comparePhotos((Photo)obj, (Photo)obj1);
    }
}
