/*
 * Handles the server reply to a photo deletion started by PhotoManageFragment.onTagClick. On a
 * true result it shows a success toast and notifies the parent. It then removes the photo whose id
 * was stored in selectedPhotoId from the user info and updates the photo group and the photos
 * field. Otherwise it shows a failure toast.
 */
package com.velnerex.fragment2;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class PhotoDeleteCallback
  implements RestManager.ProtocolCallback
{
  final PhotoManageFragment fragment;

  PhotoDeleteCallback(PhotoManageFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onSuccess(Protocol response)
  {
    boolean success = response.getResult();
    if (success)
    {
      this.fragment.showToast("删除成功");
      // The parent page is told to reload before the local list is updated.
      this.fragment.notifyParentChanged();
      this.fragment.userInfo.delPhoto(this.fragment.selectedPhotoId);
      this.fragment.photoGroup.setPhotos(this.fragment.photos);
      this.fragment.reloadPhotos();
    }
    else {
      this.fragment.showToast("删除失败");
    }
  }

  public void onFailure()
  {
  }

  public boolean isActive()
  {
    return true;
  }
}
