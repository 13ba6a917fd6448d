/*
 * Menu popup shown over an image. Its buttons are made visible according to the viewer mode, and
 * each action dismisses the popup before reporting to a listener or fetching the image. The button
 * fields are bound, and their click handlers attached, by the ImageMenuPop_ subclass. The caller
 * sets the role, url and listener after that binding.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velnerex.base.BasePopupView;
import com.velnerex.fragment2.ImageViewerFragment.ImageViewerMode;

public class ImageMenuPop extends BasePopupView {
    public interface ImageMenuListener {
        void onSourceSelected(int source);

        void onTagClick(String url);
    }

    Button btnChangeAlbum;

    Button btnDelete;

    LinearLayout pop_layout;

    Button btnDown;

    Button btnChangeCamera;

    Button btnCancle;

    String imageUrl;

    ImageMenuListener listener;

    public ImageMenuPop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only shows buttons and never hides them, so any button not listed for a mode keeps the
     * visibility the layout gave it. A null mode, or one not tested here, changes nothing.
     * HEAD_SELF is the one mode that offers camera and album.
     */
    public void setRole(ImageViewerMode role) {
        if (role == ImageViewerMode.SELF || role == ImageViewerMode.SELF_JOB) {
            showView(btnDelete);
            showView(btnCancle);
        } else if (role == ImageViewerMode.UPLOAD) {
            showView(btnDelete);
            showView(btnCancle);
        } else if (role == ImageViewerMode.VIEWER) {
            showView(btnDown);
            showView(btnCancle);
        } else if (role == ImageViewerMode.OTHER) {
            showView(btnDown);
            showView(btnCancle);
        } else if (role == ImageViewerMode.HEAD_SELF) {
            showView(btnChangeCamera);
            showView(btnChangeAlbum);
            showView(btnCancle);
        } else if (role == ImageViewerMode.HEAD_OTHER) {
            showView(btnDown);
            showView(btnCancle);
        }
    }

    public void setImageUrl(String imageUrl) {
        // A null or empty url is ignored, so the last non-empty url stays in use.
        if (!TextUtils.isEmpty(imageUrl)) {
            this.imageUrl = imageUrl;
        }
    }

    void btnChangeCamera() {
        this.dismiss();
        // The listener receives only a number: 0 from the camera button here and 1 from the album
        // button.
        listener.onSourceSelected(0);
    }

    void btnChangeAlbum() {
        this.dismiss();
        listener.onSourceSelected(1);
    }

    void btnDown() {
        this.dismiss();
        listener.onTagClick(this.imageUrl);
    }

    public void setListener(ImageMenuListener listener) {
        // Null is ignored, so an earlier listener is kept.
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Dismisses first, then starts the download through the image loader with the stored url.
     */
    void loadCurrentImage() {
        this.dismiss();
        loadImage(this.imageUrl);
    }

    private void loadImage(String url) {
        // The image loader fetches the url asynchronously and reports to
        // ImageMenuPopDownloadListener, which holds this popup.
        ImageLoader.getInstance().loadImage(url, new ImageMenuPopDownloadListener(this));
    }

    void btnCancle() {
        this.dismiss();
    }
}
