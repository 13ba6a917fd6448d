package com.velnerex.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.album2.ImageAlbumFragment;
import com.velnerex.category.NewsDetailFragment;
import com.velnerex.category.PublishNewsEditFragment;
import com.velnerex.fragment2.ImageViewerFragmentImpl;
import com.velnerex.protocol.PublishArticle;
import com.velnerex.util2.MediaConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.springframework.util.LinkedMultiValueMap;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

/** The image viewer: one dot per photo, and the action its mode gives (delete, save). */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest extends AppTestBase {

    @Before
    public void mediaStore() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        AlbumTest.addImage("/sdcard/DCIM/Camera/a.jpg", "image/jpeg", "1", "Camera");
        AlbumTest.addImage("/sdcard/DCIM/Camera/b.jpg", "image/jpeg", "1", "Camera");
    }

    @Test
    public void uploadViewerShowsADotPerPhotoAndDeletesThePhotoShown() {
        PushOpenTest.namedAccount("13400000301", "secret1", "李雷");
        MainActivity_ activity = launchLoggedIn("13400000301", "secret1");
        PublishNewsEditFragment post = AlbumTest.openNewsPost(activity);
        GridView postGrid = (GridView) post.getView().findViewById(R.id.gridView);
        AlbumTest.cell(postGrid, 0).findViewById(R.id.imageview).performClick();
        settle();
        ImageAlbumFragment album = PagesTestSupport.shown(activity, ImageAlbumFragment.class);
        GridView albumGrid = (GridView) album.getView().findViewById(R.id.gridviewAlbum);
        AlbumTest.cell(albumGrid, 0).performClick();
        AlbumTest.cell(albumGrid, 0).performClick();
        AlbumTest.cell(albumGrid, 1).performClick();
        album.getView().findViewById(R.id.btnPublish).performClick();
        settle();
        assertEquals(3, postGrid.getAdapter().getCount());

        AlbumTest.cell(postGrid, 0).findViewById(R.id.imageview).performClick();
        settle();
        ImageViewerFragmentImpl viewer = PagesTestSupport.shown(activity, ImageViewerFragmentImpl.class);
        LinearLayout dots = (LinearLayout) viewer.getView().findViewById(R.id.imgcontainer);
        assertEquals(2, dots.getChildCount());
        ((ViewPager) viewer.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        settle();
        assertTrue(dots.getChildAt(1).getLayoutParams().width > dots.getChildAt(0).getLayoutParams().width);

        viewer.getView().findViewById(R.id.btnMenu).performClick();
        settle();
        assertEquals(2, postGrid.getAdapter().getCount());
    }

    @Test
    public void newsPhotoViewerSavesThePhotoShown() throws Exception {
        registerAccount("13400000302", "secret1");
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("json", "{\"article\":{\"content\":\"看看这张图\"}}");
        PublishArticle article = clientOf("13400000302", "secret1").publishArticle(form);
        uploadArticlePhoto(article.getArticleid());
        int circleId = article.getCircleid();
        MainActivity_ activity = PushOpenTest.launchWith(
                new Intent().setData(Uri.parse("velnerex://circle?cid=" + circleId)), "13400000302", "secret1");
        NewsDetailFragment detail = PagesTestSupport.shown(activity, NewsDetailFragment.class);
        GridView photos = (GridView) detail.getView().findViewById(R.id.gridview);
        assertEquals(1, photos.getAdapter().getCount());
        AlbumTest.cell(photos, 0).performClick();
        settle();

        ImageViewerFragmentImpl viewer = PagesTestSupport.shown(activity, ImageViewerFragmentImpl.class);
        assertEquals(1, ((LinearLayout) viewer.getView().findViewById(R.id.imgcontainer)).getChildCount());
        File folder = new File(MediaConstants.storageDir);
        List<File> before = folder.exists() ? Arrays.asList(folder.listFiles()) : new ArrayList<File>();
        viewer.getView().findViewById(R.id.btnMenu).performClick();
        settle();
        List<File> saved = new ArrayList<>(Arrays.asList(folder.listFiles()));
        saved.removeAll(before);
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).getName(), saved.get(0).getName().endsWith(".jpg") && saved.get(0).length() > 0);
    }

    /** A photo added to the article as the app's upload does it. */
    static void uploadArticlePhoto(int articleId) throws Exception {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        String form = "type=A&ext=jpg&id=" + articleId + "&pic="
                + URLEncoder.encode(Base64.getEncoder().encodeToString(jpeg.toByteArray()), "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl()
                + "/app/uploadPicByIOMethod.action").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
    }
}
