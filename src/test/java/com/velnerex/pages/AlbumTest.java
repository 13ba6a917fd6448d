package com.velnerex.pages;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.album2.ImageAlbumFragment;
import com.velnerex.api.UiImagePickerPresenter;
import com.velnerex.category.CircleJobEditFragment;
import com.velnerex.category.CircleMainFragmentWrapper;
import com.velnerex.category.PublishNewsEditFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/** Photos picked from the phone's albums for a news post, and one taken with the camera. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest extends AppTestBase {

    @Before
    public void mediaStore() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        addImage("/sdcard/DCIM/Camera/a.jpg", "image/jpeg", "1", "Camera");
        addImage("/sdcard/DCIM/Camera/b.png", "image/png", "1", "Camera");
        addImage("/sdcard/Pictures/Screenshots/c.jpg", "image/jpeg", "2", "Screenshots");
        addImage("/sdcard/Pictures/Screenshots/d.gif", "image/gif", "2", "Screenshots");
    }

    @Test
    public void photosPickedFromAnAlbumGoBackToThePost() {
        PushOpenTest.namedAccount("13400000201", "secret1", "李雷");
        MainActivity_ activity = launchLoggedIn("13400000201", "secret1");
        PublishNewsEditFragment post = openNewsPost(activity);
        View addCell = cell((GridView) post.getView().findViewById(R.id.gridView), 0);
        addCell.findViewById(R.id.imageview).performClick();
        settle();

        ImageAlbumFragment album = PagesTestSupport.shown(activity, ImageAlbumFragment.class);
        GridView grid = (GridView) album.getView().findViewById(R.id.gridviewAlbum);
        // only JPEG and PNG images count: the GIF in Screenshots is left out
        assertEquals(new HashSet<>(Arrays.asList("Camera  2", "Screenshots  1")),
                new HashSet<>(Arrays.asList(label(grid, 0), label(grid, 1))));
        bucket(grid, "Camera").performClick();
        settle();
        assertEquals(2, grid.getAdapter().getCount());
        TextView count = (TextView) album.getView().findViewById(R.id.tvNum);
        assertEquals("0/9", count.getText().toString());
        cell(grid, 0).performClick();
        assertEquals("1/9", count.getText().toString());

        album.getView().findViewById(R.id.btnPublish).performClick();
        settle();
        PagesTestSupport.shown(activity, PublishNewsEditFragment.class);
        // the picked photo and the add cell
        assertEquals(2, ((GridView) post.getView().findViewById(R.id.gridView)).getAdapter().getCount());
    }

    @Test
    public void photoFromTheCameraGoesToTheImagePicker() {
        PushOpenTest.namedAccount("13400000202", "secret1", "李雷");
        MainActivity_ activity = launchLoggedIn("13400000202", "secret1");
        PublishNewsEditFragment post = openNewsPost(activity);
        post.getView().findViewById(R.id.btnAddImage).performClick();
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("image/*", picker.intent.getType());

        Uri taken = Uri.parse("content://media/external/images/media/1");
        Shadows.shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(taken));
        settle();
        assertEquals(Arrays.asList(taken), UiImagePickerPresenter.getInstance(activity).getSelectedImages());
    }

    @Test
    public void jobPhotosAreLimitedToThreeWithAWarningPastThem() {
        for (int i = 0; i < 3; i++) {
            addImage("/sdcard/DCIM/Camera/job" + i + ".jpg", "image/jpeg", "1", "Camera");
        }
        PushOpenTest.namedAccount("13400000203", "secret1", "李雷");
        MainActivity_ activity = launchLoggedIn("13400000203", "secret1");
        CircleJobEditFragment form = PromptTest.openJobForm(activity);
        GridView formGrid = (GridView) form.getView().findViewById(R.id.gridView);
        cell(formGrid, 0).findViewById(R.id.imageview).performClick();
        settle();
        ImageAlbumFragment album = PagesTestSupport.shown(activity, ImageAlbumFragment.class);
        GridView grid = (GridView) album.getView().findViewById(R.id.gridviewAlbum);
        bucket(grid, "Camera").performClick();
        settle();
        for (int i = 0; i < 4; i++) {
            cell(grid, i).performClick();
        }
        assertEquals("3/3", ((TextView) album.getView().findViewById(R.id.tvNum)).getText().toString());
        assertEquals("最多可选3张！", ShadowToast.getTextOfLatestToast());

        album.getView().findViewById(R.id.btnPublish).performClick();
        settle();
        // three photos and no add cell
        assertEquals(3, formGrid.getAdapter().getCount());
    }

    static String label(GridView albums, int position) {
        return ((TextView) cell(albums, position).findViewById(R.id.textviewNum)).getText().toString();
    }

    /** The album cell of the bucket with the name. */
    static View bucket(GridView albums, String name) {
        for (int i = 0; i < albums.getAdapter().getCount(); i++) {
            if (label(albums, i).startsWith(name + " ")) {
                return cell(albums, i);
            }
        }
        throw new AssertionError("no album " + name);
    }

    public static void addImage(String path, String mimeType, String bucketId, String bucketName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.SIZE, "1024");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, Uri.parse(path).getLastPathSegment());
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.Media.DATE_ADDED, "1400000000");
        values.put(MediaStore.Images.Media.DATE_MODIFIED, "1400000000");
        values.put(MediaStore.Images.Media.ORIENTATION, "0");
        values.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucketName);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** The news post, opened from the circle tab's publish button and its menu. */
    static PublishNewsEditFragment openNewsPost(MainActivity_ activity) {
        CircleMainFragmentWrapper circle = PagesTestSupport.shown(activity, CircleMainFragmentWrapper.class);
        circle.getView().findViewById(R.id.btnPublish).performClick();
        settle();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btnNews).performClick();
        settle();
        return PagesTestSupport.shown(activity, PublishNewsEditFragment.class);
    }

    /** The cell at the position as the grid's adapter makes it. */
    static View cell(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }
}
