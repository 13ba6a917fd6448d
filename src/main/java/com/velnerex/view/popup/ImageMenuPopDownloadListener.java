/*
 * Image-loader callback for a download started from an ImageMenuPop: it toasts when loading
 * starts, saves the loaded bitmap on completion, and toasts a download-failed message on failure.
 */
package com.velnerex.view.popup;

import android.graphics.Bitmap;
import android.view.View;

import com.velnerex.util.ImageSaver;

class ImageMenuPopDownloadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
{

    ImageMenuPopDownloadListener(ImageMenuPop imagemenupop)
    {
    	owner = imagemenupop;
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        // The superclass hook runs first; the bitmap is then written by a fresh ImageSaver built
        // on the popup's context.
        super.onLoadingComplete(s, view, bitmap);
        (new ImageSaver(owner.getContext())).saveBitmap(bitmap);
    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason facebuilder)
    {
    	owner.showToast("下载图片失败！");
        super.onLoadingFailed(s, view, facebuilder);
    }

    @Override
    public void onLoadingStarted(String s, View view)
    {
        super.onLoadingStarted(s, view);
        owner.showToast("开始下载");
    }
    
    private ImageMenuPop owner;
    
}
