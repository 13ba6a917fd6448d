/*
 * Shows the device's photo buckets in an ImageAlbum and sends the selected photos back to another
 * fragment when the title bar's back action fires. initViews needs titleBar and imageAlbum already
 * assigned. It creates the scanner and then loads the buckets behind a progress dialog, which
 * onPhotosLoaded dismisses. onPhotosLoaded clears selectedPhotos and passes it to the album, and
 * onBackClick serializes that same list.
 */
package com.velnerex.album2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.velnerex.album.AlbumAdapter.ViewMode;
import com.velnerex.base.BaseFragment;
import com.velnerex.fragment2.ImageViewerFragment.ImageViewerMode;
import com.velnerex.g.ImageScanner;
import com.velnerex.protocol.object.Photo;
import com.velnerex.view.common.ImageAlbum;
import com.velnerex.view.common.TitleBar;

import java.util.ArrayList;

public class AlbumFragment extends BaseFragment implements TitleBar.OnBackClickListener {
	
	
	TitleBar titleBar;
	ImageAlbum imageAlbum;
	private ProgressDialog progressDialog4;
	private BaseFragment resultFragment;
	private ImageScanner photoLoader;
	private int albumType;
	/**
	 * One list instance is shared with imageAlbum through setData and read in onBackClick, so it
	 * is cleared rather than reassigned.
	 */
	private ArrayList<Photo> selectedPhotos = new ArrayList<Photo>();
	private ImageViewerMode selectionCallback;
	
	
	public void setAlbumType(int albumType) {
		this.albumType = albumType;
	}

	public void setResultFragment(BaseFragment resultFragment) {
		// A null argument is ignored, so an earlier fragment stays in place.
		if(resultFragment != null){
			this.resultFragment = resultFragment;
		}
	}

	void initViews() {
		titleBar.setTitle("相册");
		titleBar.setBackListener(this);
		titleBar.setRightText("确定");
		
		// This has to run before loadPhotos, because loadLocalPhotos calls getBuckets on
		// photoLoader.
		photoLoader = new ImageScanner(getBaseContext());

		loadPhotos();
	}
	

	

	public void setSelectionCallback(ImageViewerMode selectionCallback) {
		if(selectionCallback != null){
			this.selectionCallback = selectionCallback;
		}
	}

	private void loadPhotos() {
		// If a subclass defers onPhotosLoaded, the dialog stays visible until that call dismisses
		// it.
		progressDialog4 = ProgressDialog.show(getBaseContext(), null,
				"图片加载中...");
		final ArrayList<?> local = loadLocalPhotos();
		onPhotosLoaded(local);
	}

	protected void onPhotosLoaded(ArrayList<?> src) {
		progressDialog4.dismiss();
		
		// albumType is passed as the album's reserved count, not as a view mode.
		imageAlbum.setReservedCount(albumType);
		selectedPhotos.clear();
		imageAlbum.setData(src, ViewMode.ALBUM,selectedPhotos);
		imageAlbum.setViewMode(selectionCallback);
	}

	private ArrayList<?> loadLocalPhotos() {
		// Unmounted storage only shows a toast, and getBuckets is still called.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			showToast("没有外部存储.");
		}
		return photoLoader.getBuckets();
	}

	@Override
	public void onBackClick(TitleBar bar) {
		Intent data = new Intent();
		Bundle bundleData = new Bundle();
		// The receiver has to read the Bundle extra "data" and then the serializable "data" inside
		// it.
		bundleData.putSerializable("data", selectedPhotos);
		data.putExtra("data", bundleData);
		// The result is delivered directly with request code 0 and result code 1, and then this
		// fragment closes.
		resultFragment.onActivityResult(0, 1, data);
		closeFragment();
	}
}
