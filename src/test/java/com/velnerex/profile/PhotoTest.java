package com.velnerex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.album2.ImageAlbumFragment;
import com.velnerex.fragment2.ImageViewerFragmentImpl;
import com.velnerex.fragment2.PhotoViewFragment;
import com.velnerex.pages.MediaStoreProvider;
import com.velnerex.protocol.object.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;

/** Photos of a user: one's own are added from the phone's album and deleted; another's are only viewed. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest extends ResumeTestBase {

    /** A photo stored for the member as the upload address stores it. */
    static void upload(Member member) throws Exception {
        String form = "type=U&ext=jpg&id=" + member.uid + "&pic="
                + URLEncoder.encode(Base64.getEncoder().encodeToString(new byte[]{1, 2, 3}), "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + "/app/uploadPicByIOMethod.action").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }

    /** A JPEG file on the phone, in the media store's camera album. */
    static void phoneImage() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.SIZE, String.valueOf(file.length()));
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_ADDED, "1400000000");
        values.put(MediaStore.Images.Media.DATE_MODIFIED, "1400000000");
        values.put(MediaStore.Images.Media.ORIENTATION, "0");
        values.put(MediaStore.Images.Media.BUCKET_ID, "1");
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    static View cell(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    static GridView grid(PhotoViewFragment page) {
        return (GridView) page.getView().findViewById(R.id.gridView);
    }

    static ArrayList<Photo> stored(Member member) {
        ArrayList<Photo> photos = member.info(member.uid).getPhotolist();
        return photos == null ? new ArrayList<>() : photos;
    }

    @Test
    public void ownPhotoIsAddedFromThePhonesAlbum() throws Exception {
        phoneImage();
        Member me = new Member("13200000301", "Li Lei");
        MainActivity_ activity = me.launch();
        click(openMyHome(activity), R.id.layoutPhotos);
        PhotoViewFragment page = top(activity, PhotoViewFragment.class);
        assertEquals(1, grid(page).getAdapter().getCount());
        cell(grid(page), 0).findViewById(R.id.imageview).performClick();
        settle();

        ImageAlbumFragment album = top(activity, ImageAlbumFragment.class);
        GridView albums = (GridView) album.getView().findViewById(R.id.gridviewAlbum);
        cell(albums, 0).performClick();
        settle();
        cell(albums, 0).performClick();
        confirm(album);

        assertEquals(1, stored(me).size());
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PhotoViewFragment.class, top(activity, PhotoViewFragment.class).getClass());
        assertEquals(2, grid(page).getAdapter().getCount());
    }

    @Test
    public void ownPhotoIsDeletedFromTheViewer() throws Exception {
        Member me = new Member("13200000302", "Li Lei");
        upload(me);
        MainActivity_ activity = me.launch();
        click(openMyHome(activity), R.id.layoutPhotos);
        PhotoViewFragment page = top(activity, PhotoViewFragment.class);
        assertEquals(2, grid(page).getAdapter().getCount());
        cell(grid(page), 0).findViewById(R.id.imageview).performClick();
        settle();
        ImageViewerFragmentImpl viewer = top(activity, ImageViewerFragmentImpl.class);
        click(viewer, R.id.btnMenu);

        assertTrue(stored(me).isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, grid(page).getAdapter().getCount());
    }

    @Test
    public void anothersPhotosAreOnlyViewed() throws Exception {
        Member me = new Member("13200000303", "Li Lei");
        Member friend = new Member("13200000304", "Han Meimei");
        me.befriend(friend);
        upload(friend);
        MainActivity_ activity = me.launch();
        click(openFriendHome(activity), R.id.layoutPhotos);
        PhotoViewFragment page = top(activity, PhotoViewFragment.class);
        assertEquals(1, grid(page).getAdapter().getCount());
        cell(grid(page), 0).findViewById(R.id.imageview).performClick();
        settle();
        ImageViewerFragmentImpl viewer = top(activity, ImageViewerFragmentImpl.class);
        click(viewer, R.id.btnMenu);

        assertEquals(1, stored(friend).size());
    }
}
