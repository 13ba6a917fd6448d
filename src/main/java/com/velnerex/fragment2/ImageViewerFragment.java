/*
 * Full-screen pager over a list of photos, with a row of dot indicators and one action button
 * whose role depends on the viewer mode. Callers set photos, starting index, mode and listener
 * before initViews runs; initViews then builds the dots, the adapter and a progress dialog. Paging
 * updates currentIndex and widens the matching dot. The action button either hands the current
 * photo path to the listener or downloads and saves the image. Destroying the fragment clears the
 * shared image loader caches.
 */
package com.velnerex.fragment2;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnerex.R;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.object.Photo;
import com.velnerex.util.ImageSaver;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.popup.ImageMenuPop;
import com.velnerex.view.popup.ImageMenuPop_;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ortiz.touch.ExtendedViewPager;
import com.ortiz.touch.TouchImageView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerFragment extends BaseFragment implements ViewPager.OnPageChangeListener, ImageMenuPop.ImageMenuListener {


	ExtendedViewPager viewPager;
	LinearLayout indicatorContainer;
	ImageView actionButton;
	
	/**
	 * Chooses the action icon, whether paths lose their last 7 characters, and what the action
	 * button does.
	 */
	public enum ImageViewerMode{

		SELF,
		UPLOAD,
		VIEWER,
		HEAD_OTHER,
		HEAD_SELF,
		HEAD_EDIT,
		OTHER,
		SELF_JOB
		
	} 
	
	public interface ImageViewerCallback{
		void onPageSelected(int position);
		void onPhotoSaved(String photo);
	} 
	
	private ImageViewerMode mode;
	/**
	 * Index into photos of the shown page; must be in range before initViews, since
	 * refreshIndicators reads that entry.
	 */
	private int currentIndex;              // default 0
	private List<ImageView> indicatorViews;
	private ImageViewerCallback listener;
	
	Drawable actionDrawable;
	PhotoPagerAdapter pagerAdapter;
	ProgressDialog progressDialog2;
	
	
	public void setListener(ImageViewerCallback listener){
		// A null argument is ignored, so a listener once set cannot be cleared here.
		if(listener!=null){
			this.listener = listener;
		}
	}
	
	public void setMode(ImageViewerMode mode){
		this.mode = mode;
	}
	
	void initViews(){
		
		addIndicators();
		pagerAdapter = new PhotoPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		// Sets the start page before the page-change listener is attached, so this jump does not
		// reach onPageSelected.
		viewPager.setCurrentItem(currentIndex);
		refreshIndicators();
		
		viewPager.setOnPageChangeListener(this);
		
		// Horizontal determinate dialog with range 0 to 100 that the user cannot cancel.
		progressDialog2 = new ProgressDialog(getBaseActivity());
		progressDialog2.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog2.setMax(100);
		progressDialog2.setIndeterminate(false);
		progressDialog2.setCancelable(false);
	}
	

	private void addIndicators(){
		int size = photos.size();
		indicatorViews = new ArrayList<ImageView>();
		// One 8dp-square dot with 2dp side margins per photo; an empty list gives no dots.
		for (int i = 0; i < size; i++) {
			
			ImageView view = new ImageView(getBaseContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(StringUtils.dpToPx(getBaseContext(), 8), StringUtils.dpToPx(getBaseContext(), 8));
			view.setBackgroundResource(R.drawable.point);
			params.leftMargin = StringUtils.dpToPx(getBaseContext(), 2);
			params.rightMargin = StringUtils.dpToPx(getBaseContext(), 2);
			view.setLayoutParams(params);
			indicatorViews.add(view);
			indicatorContainer.addView(view);
		}
		// mode must be set by now: switching on a null enum throws NullPointerException.
		updateActionButton();
	}
	

	private void updateActionButton(){
		// SELF_JOB falls to default and leaves the button's background unchanged.
		switch (mode) {
		
		case VIEWER:
		case HEAD_OTHER:
		case HEAD_SELF:
		case OTHER:
			actionButton.setBackgroundResource(R.drawable.download);
			break;
		case SELF:case UPLOAD:
			actionButton.setBackgroundResource(R.drawable.btn_dustbin);
			break;
		case HEAD_EDIT:
			// In HEAD_EDIT the options menu opens at once while the dots are built, instead of an
			// icon being set.
			showOptionsMenu();
			break;
		default:
			break;
		}

	}
	
	
	void onActionClick(){
		
		switch (mode) {
		// Owner modes pass the current photo's path back to the listener rather than saving it.
		case SELF:case UPLOAD:
		case SELF_JOB:
			if(listener!=null){
				listener.onPhotoSaved(photos.get(currentIndex).getPhoto());
			}
			break;

		case VIEWER:
		case HEAD_OTHER:
		case HEAD_SELF:
		case OTHER:
			// Viewer modes download the current photo and save it through ImageSaver when loading
			// completes.
			loadImage(photos.get(currentIndex).getPhoto());
			break;
		default:
			break;
		}
	}
	private void loadImage(String filePath) {
		
		ImageLoader.getInstance().loadImage(filePath, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
			    
				ImageSaver imageHelper = new ImageSaver(getBaseContext());
				// The loaded bitmap is only saved; it is not shown in any view.
				imageHelper.saveBitmap(loadedImage);
				
			}
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				showDebugToast("下载图片失败！");
				super.onLoadingFailed(imageUri, view, failReason);
			}
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				super.onLoadingStarted(imageUri, view);
				
				showDebugToast("开始下载");
			}
		});
	}
	
	
	public void onMenuTriggered() {
		showOptionsMenu();
	}
	
	void onRefresh() {
		
	}

	private ArrayList<Photo> photos = new ArrayList<Photo>();
	
	public void setPhotos(ArrayList<Photo> photos){
		// Null is ignored and the current list kept; otherwise the given list is kept by
		// reference.
		if(photos!=null)this.photos = photos;
	}

	public void setCurrentIndex(int currentIndex){
		this.currentIndex = currentIndex;
	}
	
		
	private void showOptionsMenu(){
		ImageMenuPop pop = ImageMenuPop_.create(getBaseContext(), null);
		pop.setRole(mode);
		pop.setListener(this);
		
		String path  = photos.get(currentIndex).getPhoto();
		// These five modes drop the last 7 characters of the path; a path shorter than 7
		// characters makes substring throw StringIndexOutOfBoundsException.
		if(mode == ImageViewerMode.VIEWER || mode == ImageViewerMode.OTHER || mode == ImageViewerMode.SELF || mode == ImageViewerMode.HEAD_OTHER || mode  == ImageViewerMode.HEAD_SELF){
			// strip the 7-character suffix from the path
			path = path.substring(0, path.length()-7);
		}
		pop.setImageUrl(path);
		
		showPopupAtBottom(pop);	
		
	}
	
	
	public void loadPhoto(TouchImageView imageView, String url){
		Picasso.with(getBaseContext()).load(url).into(imageView);
	}


	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	class PhotoPagerAdapter extends PagerAdapter{

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return createPhotoView(container, position);
		}

		// number of pages
		@Override
		public int getCount() {
			// Page count follows photos.size() at each call.
			return photos.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so identity is enough to match them.
			return view == object;
		}
		
		public View createPhotoView(ViewGroup container, int position){
			TouchImageView view = new TouchImageView(container.getContext());
			String path  = photos.get(position).getPhoto();
			if(mode == ImageViewerMode.VIEWER || mode == ImageViewerMode.OTHER || mode == ImageViewerMode.SELF || mode == ImageViewerMode.HEAD_OTHER || mode  == ImageViewerMode.HEAD_SELF){
				// strip the 7-character suffix from the path
				path = path.substring(0, path.length()-7);
			}
			loadPhoto(view, path);
			// -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
			container.addView(view, -2,-2);
			
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Tapping a photo pops the back stack, closing the viewer.
					getBaseActivity().getSupportFragmentManager().popBackStack();
				}
			});
			
			return view;
	   }
		
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the memory and disk caches of the shared ImageLoader instance, which affects all
		// its users in the app.
		clearImageCache();
	}

	
	private void clearImageCache(){
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		setHasOptionsMenu(true);
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		setHasOptionsMenu(true);
	}
	@Override
	public void onPageSelected(int position) {
		setHasOptionsMenu(true);
		// Only this callback moves currentIndex, so the action button and menu then act on the new
		// page.
		currentIndex = position;
		refreshIndicators();
	}
	
	
	private void refreshIndicators(){

		// Resets every dot to the 8dp point, then widens the current one to a 24dp cylinder: with
		// 3 photos and currentIndex 1, the second dot becomes the wide one.
		for (ImageView view : indicatorViews) {
			LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) view.getLayoutParams();
			params.width = StringUtils.dpToPx(getBaseContext(), 8);
			view.setLayoutParams(params);
			view.setBackgroundResource(R.drawable.point);
		}
		ImageView view = indicatorViews.get(currentIndex);
		LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) view.getLayoutParams();
		params.width = StringUtils.dpToPx(getBaseContext(), 24);
		view.setLayoutParams(params);
		view.setBackgroundResource(R.drawable.cylinder);
		
	}

	@Override
	public void onSourceSelected(int selectedSource) {
		if(listener!=null){
			// Passes the source number chosen in the menu through the onPageSelected callback.
			listener.onPageSelected(selectedSource);
		}
		
	}

	@Override
	public void onTagClick(String tag) {
		if(listener!=null){
			listener.onPhotoSaved(tag);
			// Closes only when a listener received the tag.
			closeFragment();
		}
		
	}
	
	/**
	 * Wraps one path in a single-item list that replaces the current photos.
	 */
	public void setSinglePhoto(String photo){
		ArrayList<Photo> photos = new ArrayList<Photo>();
		Photo object = new Photo();
		object.setPhoto(photo);
		photos.add(object);
		setPhotos(photos);
	}
	

	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	.showImageForEmptyUri(R.drawable.yopull_default_error)
	.showImageOnFail(R.drawable.yopull_default_error)
	.cacheInMemory(false)
	.cacheOnDisk(false)
	.considerExifParams(true)
	.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565)
	.resetViewBeforeLoading(true).build();

}
