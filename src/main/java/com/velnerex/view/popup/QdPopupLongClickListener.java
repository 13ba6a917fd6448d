/*
 * Long-click listener that copies the pressed view's drawing cache into a new bitmap and saves
 * that copy through ImageSaver.
 */
package com.velnerex.view.popup;

import android.graphics.Bitmap;
import android.view.View;

import com.velnerex.util.ImageSaver;

class QdPopupLongClickListener
    implements android.view.View.OnLongClickListener
{

    QdPopupLongClickListener(QdPopupView qdpopupview)
    {
    	owner = qdpopupview;
        
    }

    @Override
    public boolean onLongClick(View view)
    {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        (new ImageSaver(owner.getContext())).saveBitmap(bitmap);
        bitmap.recycle();
        // The copy is recycled just after saving, and returning false leaves the long click
        // unconsumed.
        return false;
    }

    private QdPopupView owner;
}
