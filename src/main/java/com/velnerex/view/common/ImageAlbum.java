/*
 * Lets the user browse image buckets in a grid and then pick photos from one, up to a limit.
 * setViewMode sets selectLimit from the viewer mode less the reserved count. setData then lowers
 * it by the photos already selected and refills the grid with buckets or photos. Picking a bucket
 * re-runs both steps in photo mode, and each photo toggle updates the shared selectedPhotos list
 * and the tvNum counter. setReservedCount must come before setViewMode, and setupAdapter before
 * setData, which uses albumAdapter.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.TextView;

import com.velnerex.album.AlbumAdapter;
import com.velnerex.album.AlbumAdapter.ViewMode;
import com.velnerex.base.BaseFrameLayout;
import com.velnerex.fragment2.ImageViewerFragment;
import com.velnerex.g.ImageBucket;
import com.velnerex.protocol.object.Photo;

import java.util.ArrayList;
import java.util.List;

public class ImageAlbum extends BaseFrameLayout implements
		AlbumAdapter.AlbumSelectListener
{

	GridView gridviewAlbum;

	TextView tvNum;
	private ArrayList<Photo> selectedPhotos;
	public int selectLimit;
	private AlbumAdapter albumAdapter;

	/**
	 * The same list object is handed to AlbumAdapter, and it is refilled in place rather than
	 * replaced.
	 */
	private ArrayList items = new ArrayList();
	private ViewMode pickType = ViewMode.ALBUM;
	private int reservedCount;
	private int initialSelectedCount;

	public ImageAlbum(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	void setupAdapter()
	{
		albumAdapter = new AlbumAdapter(getBaseActivity(), items);
		gridviewAlbum.setAdapter(albumAdapter);
	}

	private ImageViewerFragment.ImageViewerMode viewMode;

	public void setReservedCount(int reservedCount)
	{
		this.reservedCount = reservedCount;
	}

	/**
	 * Each listed mode resets the limit before reservedCount is taken off, so UPLOAD with 2
	 * reserved gives 7. A null or unlisted mode keeps the earlier limit and still subtracts
	 * reservedCount.
	 */
	public void setViewMode(ImageViewerFragment.ImageViewerMode mode)
	{
		if (mode != null)
		{
			this.viewMode = mode;
			switch (mode)
			{
				case SELF:
					selectLimit = 3;
					break;
				case UPLOAD:
					selectLimit = 9;
					break;
				case SELF_JOB:
					selectLimit = 3;
					break;
				default:
					break;
			}
		}

		selectLimit -= reservedCount;
	}

	public void setData(Object result, ViewMode pickType, List<Photo> selectedPhotos)
	{
		// The cast keeps the caller's list, which must be an ArrayList and which onPhotoSelected
		// later adds to and removes from.
		this.selectedPhotos = (ArrayList<Photo>) selectedPhotos;
		initialSelectedCount = this.selectedPhotos.size();
		// A limit of 7 with 2 already selected becomes 5; a limit of 0 stays 0.
		selectLimit = selectLimit == 0 ? 0 : selectLimit - initialSelectedCount;
		this.pickType = pickType;
		albumAdapter.setSelectionEnabled(true);
		if (result != null)
		{
			// Null or any other type leaves the grid items unchanged.
			if (result instanceof List)
			{
				List<ImageBucket> buckets = (List<ImageBucket>) result;
				items.clear();
				items.addAll(buckets);
				albumAdapter.setSelectListener(ImageAlbum.this);
				albumAdapter.setMode(pickType);
				albumAdapter.notifyDataSetChanged();
			}
			else if (result instanceof ImageBucket)
			{
				ImageBucket tmp = (ImageBucket) result;
				List<Photo> photos = tmp.getPhotos();
				items.clear();
				items.addAll(photos);
				albumAdapter.setMode(pickType);
				albumAdapter.setSelectionEnabled(true);
				albumAdapter.setSelectListener(ImageAlbum.this);
				albumAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onAlbumSelected(ImageBucket album)
	{
		// Recomputes the limit from the stored mode, and setData recounts initialSelectedCount, so
		// the counter starts at 0.
		setViewMode(viewMode);
		setData(album, ViewMode.PHOTO, selectedPhotos);
		tvNum.setText("0/" + selectLimit);
		showView(tvNum);
	}

	@Override
	public void onPhotoSelected(Photo photo)
	{
		// Counts only photos added since setData, and isSelected tells a select from an unselect.
		// With limit 3, adds at counts 0 to 2 go through. At 3, selection is disabled and the
		// toast shown.
		int selectedCount = selectedPhotos.size() - initialSelectedCount;
		if (photo.isSelected())
		{
			if (selectedCount == selectLimit)
			{
				albumAdapter.setSelectionEnabled(false);
			}

			if (selectedCount >= selectLimit)
			{
				showToast("最多可选" + selectLimit + "张！");
			}
			else
			{
				if (!selectedPhotos.contains(photo))
				{
					tvNum.setText(String.valueOf(++selectedCount) + "/" + selectLimit);
					selectedPhotos.add(photo);
				}
			}

		}
		else
		{
			if (selectedPhotos.contains(photo))
			{
				albumAdapter.setSelectionEnabled(true);
				tvNum.setText(String.valueOf(--selectedCount) + "/" + selectLimit);
				selectedPhotos.remove(photo);
			}
		}
	}
}
