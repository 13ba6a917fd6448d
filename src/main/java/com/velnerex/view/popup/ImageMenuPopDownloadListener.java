package com.velnerex.view.popup;

import android.graphics.Bitmap;
import android.view.View;

import com.velnerex.util.ImageSaver;

/**
 * Adds save-to-storage and toast messages to the superclass callbacks when an image is downloaded.
 */
class ImageMenuPopDownloadListener extends com.b.a.b.f.c_2
{

    ImageMenuPopDownloadListener(ImageMenuPop imagemenupop)
    {
    	owner = imagemenupop;
    }

    @Override
    public void a(String s, View view, Bitmap bitmap)
    {
        // The superclass hook runs first, then the delivered bitmap is saved with the owner's
        // context.
        super.a(s, view, bitmap);
        (new ImageSaver(owner.getContext())).saveBitmap(bitmap);
    }

    @Override
    public void a(String s, View view, com.b.a.b.a.b_2 facebuilder)
    {
    	// The toast is shown before the superclass hook runs.
    	owner.showToast("下载图片失败！");
        super.a(s, view, facebuilder);
    }

    @Override
    public void a(String s, View view)
    {
        // The superclass hook runs first, then the start message is shown.
        super.a(s, view);
        owner.showToast("开始下载");
    }
    
    private ImageMenuPop owner;
    
}
