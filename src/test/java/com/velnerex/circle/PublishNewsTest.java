package com.velnerex.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.album2.AlbumFragment;
import com.velnerex.api.IboleApiClient;
import com.velnerex.category.PublishNewsEditFragment;
import com.velnerex.main.profile.CommonCircleFragment;
import com.velnerex.pages.AlbumTest;
import com.velnerex.pages.MediaStoreProvider;
import com.velnerex.protocol.object.CircleEvent;
import com.velnerex.protocol.object.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Publishing news from the circle page's publish menu. */
@RunWith(RobolectricTestRunner.class)
public class PublishNewsTest extends AppTestBase {

    static View popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static PublishNewsEditFragment openNewsEditor(MainActivity_ activity) {
        activity.findViewById(R.id.btnPublish).performClick();
        settle();
        popup().findViewById(R.id.btnNews).performClick();
        settle();
        return FeedTest.shown(activity, PublishNewsEditFragment.class);
    }

    /** Picks the first count photos of the gallery's album through the editor's add cell; answers the grid. */
    static GridView pickPhotos(MainActivity_ activity, PublishNewsEditFragment editor, int count) {
        GridView grid = (GridView) editor.getView().findViewById(R.id.gridView);
        grid.getChildAt(0).findViewById(R.id.imageview).performClick();
        settle();
        View album = FeedTest.shown(activity, AlbumFragment.class).getView();
        GridView albums = (GridView) album.findViewById(R.id.gridviewAlbum);
        albums.getChildAt(0).performClick();
        settle();
        for (int k = 0; k < count; k++) albums.getChildAt(k).performClick();
        settle();
        assertTrue(visibleTexts(album).contains(count + "/9"));
        album.findViewById(R.id.titleBar).findViewById(R.id.btnPublish).performClick();
        settle();
        return grid;
    }

    /** The device's photo gallery: one album holding the given JPEG files, as the media store lists them. */
    static void installGallery(String... names) throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        dir.mkdirs();
        for (String name : names) {
            File file = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            AlbumTest.addImage(file.getPath(), "image/jpeg", "1", "Camera");
        }
    }

    @Test
    public void newsWithTextAndTwoPhotosUploadsThemAndShowsInTheFeedAndMyPublishes() throws Exception {
        installGallery("a.jpg", "b.jpg");
        int uid = FeedTest.namedAccount("13600000012", "secret2", "赵敏");
        MainActivity_ activity = launchLoggedIn("13600000012", "secret2");
        PublishNewsEditFragment editor = openNewsEditor(activity);
        GridView grid = pickPhotos(activity, editor, 2);
        assertEquals(3, grid.getAdapter().getCount());

        ((EditText) editor.getView().findViewById(R.id.editText)).setText("两张照片");
        editor.getView().findViewById(R.id.titleBar).findViewById(R.id.btnPublish).performClick();
        settle();

        IboleApiClient api = FeedTest.clientOf("13600000012", "secret2");
        CircleEvent post = api.fetchMyPublish(uid, "", 10, 0, uid).getCircleEvents().get(0);
        assertEquals("两张照片", post.getArticle().getContent());
        assertEquals(2, post.getArticle().getPhotos().size());
        for (Photo photo : post.getArticle().getPhotos()) {
            HttpURLConnection connection = (HttpURLConnection) new URL(photo.getPhoto()).openConnection();
            assertEquals(200, connection.getResponseCode());
            assertTrue(connection.getInputStream().readAllBytes().length > 0);
        }
        assertFalse(editor.isVisible());
        assertTrue(visibleTexts(activity.findViewById(R.id.listView1)).contains("两张照片"));
        activity.onBackPressed();
        settle();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btnPublished).performClick();
        settle();
        assertTrue(visibleTexts(FeedTest.shown(activity, CommonCircleFragment.class).getView()).contains("两张照片"));
    }

    @Test
    public void anEmptyPostIsRefusedAndPhotosAloneArePosted() throws Exception {
        installGallery("c.jpg");
        int uid = FeedTest.namedAccount("13600000013", "secret3", "孙丽");
        MainActivity_ activity = launchLoggedIn("13600000013", "secret3");
        PublishNewsEditFragment editor = openNewsEditor(activity);
        View publish = editor.getView().findViewById(R.id.titleBar).findViewById(R.id.btnPublish);
        publish.performClick();
        settle();
        IboleApiClient api = FeedTest.clientOf("13600000013", "secret3");
        assertEquals(0, api.fetchMyPublish(uid, "", 10, 0, uid).getCircleEvents().size());
        assertTrue(editor.isVisible());

        pickPhotos(activity, editor, 1);
        publish.performClick();
        publish.performClick();
        settle();
        List<CircleEvent> mine = api.fetchMyPublish(uid, "", 10, 0, uid).getCircleEvents();
        assertEquals(1, mine.size());
        assertEquals(" ", mine.get(0).getArticle().getContent());
        assertEquals(1, mine.get(0).getArticle().getPhotos().size());
    }

    @Test
    public void aChosenTemplateBecomesTheText() {
        FeedTest.namedAccount("13600000015", "secret5", "钱进");
        PublishNewsEditFragment editor = openNewsEditor(launchLoggedIn("13600000015", "secret5"));
        editor.getView().findViewById(R.id.btnShowTemplates).performClick();
        settle();
        ViewGroup buttons = (ViewGroup) popup().findViewById(R.id.linearLayout);
        buttons.getChildAt(0).performClick();
        settle();
        assertEquals("我在找新的工作机会，有合适的职位请推荐给我。",
                ((EditText) editor.getView().findViewById(R.id.editText)).getText().toString());
    }

    @Test
    public void withoutADisplayNameTheProfileIsAskedForFirst() {
        registerAccount("13600000014", "secret4");
        MainActivity_ activity = launchLoggedIn("13600000014", "secret4");
        activity.findViewById(R.id.btnPublish).performClick();
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("抱歉，请先完善你的资料，再发布信息...", Shadows.shadowOf(dialog).getMessage().toString());
    }
}
