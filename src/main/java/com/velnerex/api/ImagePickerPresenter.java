package com.velnerex.api;

import android.content.Intent;
import android.net.Uri;

import com.velnerex.base.BaseController;
import com.velnerex.base.BaseFragment;
import com.velnerex.album2.AlbumFragment;
import com.velnerex.album2.ImageAlbumFragment;
import com.velnerex.fragment2.ImageViewerFragment;
import com.velnerex.view.common.ImageUploadGroupView;

import java.util.ArrayList;

public class ImagePickerPresenter extends BaseController implements ImageUploadGroupView.PhotoSelectListener {


    ImageUploadGroupView imageGroupView;
    ArrayList<Uri> selectedImages = new ArrayList<Uri>();

    @Override
    public void onPhotosSelected(ImageViewerFragment.ImageViewerMode mode, BaseFragment resultFragment, int albumType) {
        if (imageGroupView != null) {
            uploadImages(mode, resultFragment, albumType);
        }
    }

    public void handleActivityResult(Intent data) {
        logDebug("onActivityResult");
        if (data != null) {
            Uri selectedImageUri = data.getData();
            logDebug(selectedImageUri != null ? selectedImageUri.toString() : "");
            if (imageGroupView != null && selectedImageUri != null) {
                selectedImages.add(selectedImageUri);
            }
        } else {
            logDebug("data is  null");
        }
    }

    public void setImageGroupView(ImageUploadGroupView imageGroupView) {
        this.imageGroupView = imageGroupView;
        imageGroupView.setSelectListener(this);
        // The group's add cell and add button ask their submitter for photos.
        imageGroupView.setSubmitter(this);
        selectedImages.clear();
    }

    public ArrayList<Uri> getSelectedImages() {
        return selectedImages;
    }

    private void uploadImages(ImageViewerFragment.ImageViewerMode mode, BaseFragment resultFragment, int albumType) {

        AlbumFragment albumFragment = new ImageAlbumFragment();
        albumFragment.setSelectionCallback(mode);
        albumFragment.setAlbumType(albumType);
        albumFragment.setResultFragment(resultFragment);
        setCurrentFragment(albumFragment);
    }
}
