/*
 * Handles each upload reply for PhotoManageFragment. On a true result it shows a success toast and
 * adds the returned image to the user info; otherwise it shows a failure toast. In both cases it
 * closes the progress dialog, reloads the photos field from the user info and passes it to the
 * photo group. onCancel shows an error toast and closes the dialog.
 */
package com.velnerex.fragment2;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.PublishPics;
import com.velnerex.protocol.object.Photo;

class PhotoUploadCallback
  implements RestManager.PicsCallback
{
  final PhotoManageFragment fragment;

  PhotoUploadCallback(PhotoManageFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onPicsSuccess(PublishPics response)
  {
    this.fragment.dismissProgressDialog();
    if (response.getResult())
    {
      this.fragment.showToast("上传成功");
      Photo photo = new Photo();
      photo.setPhoto(response.getImage());
      this.fragment.userInfo.addPhoto(response.getImage());
    }
    else
    {
      this.fragment.showToast("上传失败");
    }
    this.fragment.dismissProgressDialog();
    // The reload comes before setPhotos, so the group gets the list as read after the addition.
    this.fragment.reloadPhotos();
    this.fragment.photoGroup.setPhotos(this.fragment.photos);
  }

  public void onCancel()
  {
    this.fragment.showToast("上传图片失败");
    this.fragment.dismissProgressDialog();
  }

  public boolean isPicsReady()
  {
    return false;
  }
}
