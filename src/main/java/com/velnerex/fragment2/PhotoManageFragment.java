/*
 * Shows a user's photo group and, in SELF mode, lets the user add and delete photos. The caller
 * sets the display mode, user info and group id; refresh then applies the mode to the photo group.
 * A tag click sends a delete request handled by PhotoDeleteCallback. The group's select action
 * opens an album picker; its results come back in onActivityResult and are uploaded one request
 * per photo, each reply handled by PhotoUploadCallback under one shared progress dialog. Both
 * callbacks change userInfo and reload the photos field from it.
 */
package com.velnerex.fragment2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.velnerex.api.RestManager;
import com.velnerex.base.BaseFragment;
import com.velnerex.album2.AlbumFragment;
import com.velnerex.album2.ImageAlbumFragment;
import com.velnerex.protocol.UserInfo;
import com.velnerex.protocol.object.Photo;
import com.velnerex.view.common.ImageUploadGroupView;
import com.velnerex.view.common.TitleBar;

import java.util.ArrayList;

public class PhotoManageFragment extends BaseFragment
  implements ImageUploadGroupView.TagListener, ImageUploadGroupView.PhotoSelectListener
{
  /**
   * Each callback is created once per fragment and reused for every request; it reads this
   * fragment's fields when a reply arrives.
   */
  RestManager.PicsCallback uploadCallback = new PhotoUploadCallback(this);
  RestManager.ProtocolCallback deleteCallback = new PhotoDeleteCallback(this);
  TitleBar titleBar;
  ImageUploadGroupView photoGroup;
  private ImageViewerFragment.ImageViewerMode displayMode;
  UserInfo userInfo;
  ArrayList<Photo> photos;
  String selectedPhotoId;
  private int groupId;
  private ArrayList<Photo> newPhotos;

  void refresh()
  {
    applyDisplayMode();
  }

  private void applyDisplayMode() {
    // Only SELF enables editing and registers the listeners, while OTHER only sets the type.
    // displayMode must be set before refresh, since switching on a null enum throws
    // NullPointerException.
    switch (this.displayMode)
    {
    case SELF:
      this.photoGroup.setPhotoType(ImageViewerFragment.ImageViewerMode.SELF);
      this.photoGroup.enableEdit();
      this.photoGroup.setTagListener(this);
      this.photoGroup.setSelectListener(this);
      break;
    case OTHER:
      this.photoGroup.setPhotoType(ImageViewerFragment.ImageViewerMode.OTHER);
    }
    this.photoGroup.setPhotos(this.photos);
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only request code 0 with non-null data is handled; the photo list is read under the key
    // "data" inside the bundle extra named "data".
    if ((data != null) && (requestCode == 0))
    {
      Bundle extras = data.getBundleExtra("data");
      this.newPhotos = ((ArrayList)extras.getSerializable("data"));
      // Each photo is sent as its own request with the group id as a string. showProgress creates
      // the dialog only once, so the loop does not stack dialogs.
      for (Photo photo : this.newPhotos) {
        this.protocolService.uploadPicture(this.uploadCallback, photo.getData(), String.valueOf(this.groupId), "U", null);
        showProgress();
      }
    }
    else
      logMessage("data is null");
  }

  private void openPhotoPicker()
  {
    AlbumFragment albumFragment = new ImageAlbumFragment();
    albumFragment.setSelectionCallback(ImageViewerFragment.ImageViewerMode.SELF);
    // The album receives the current photo count, or 0 when there is no list.
    if (this.photos != null)
      albumFragment.setAlbumType(this.photos.size());
    else {
      albumFragment.setAlbumType(0);
    }
    albumFragment.setResultFragment(this);
    pushFragment(albumFragment);
  }

  private void showProgress()
  {
    // A dialog that is already showing is kept, so repeated calls show one dialog.
    if (this.progressDialog == null)
    {
      this.progressDialog = new ProgressDialog(getBaseActivity());
      this.progressDialog.setMessage("请等待...");
      this.progressDialog.setCancelable(false);
      this.progressDialog.show();
    }
  }

  protected void dismissProgressDialog()
  {
    logMessage("dismissDialog");
    // Setting the field to null lets the next showProgress create a fresh dialog, and a second
    // dismiss call does nothing.
    if (this.progressDialog != null)
    {
      this.progressDialog.dismiss();
      this.progressDialog = null;
    }
  }

  public void onPhotosSelected(ImageViewerFragment.ImageViewerMode mode, BaseFragment fragment, int photoCount)
  {
    openPhotoPicker();
  }

  public void onTagClick(String photoId) {
    // Stored so that PhotoDeleteCallback knows which photo to remove from the user info.
    this.selectedPhotoId = photoId;
    this.protocolService.deleteUserPhoto(this.deleteCallback, photoId);
  }

  public void setDisplayMode(ImageViewerFragment.ImageViewerMode mode) {
    this.displayMode = mode;
  }

  public void setUserInfo(UserInfo userInfo) {
    // Null is ignored; otherwise photos takes the list held by the new user info.
    if (userInfo != null)
    {
      this.userInfo = userInfo;
      this.photos = userInfo.getPhotolist();
    }
  }

  /**
   * Takes the photo list again from the user info that the upload and delete callbacks changed.
   */
  void reloadPhotos() {
    if (this.userInfo != null)
      this.photos = this.userInfo.getPhotolist();
  }

  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }
}
