/*
 * Keeps the state for an image group with an add button: a photo list, default and empty
 * drawables, a placeholder URI, the grid and an optional action listener. refresh hands off to
 * init, which does nothing here, and notifyListener is where an action is passed on to the
 * listener.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.GridView;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.fragment2.ImageViewerFragment.ImageViewerMode;
import com.velnerex.protocol.object.Photo;

import java.util.ArrayList;

/**
 * Second upload view variant; clicks on its add button are wired in AddButtonImageGroupView_.
 */
public class AddButtonImageGroupView extends BaseFrameLayout {
    
    ArrayList<Photo> photos = new ArrayList<Photo>();
    Drawable defaultDrawable;
    Drawable emptyDrawable;
    Uri placeholderUri = Uri.parse("android.resource://com.velnerex/2130837634");
    GridView gridView;
    public static interface ActionListener{
        public void onAction();
    }
    ActionListener listener;
    public AddButtonImageGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    
    private ImageViewerMode photoType = ImageViewerMode.UPLOAD;


    void refresh(){
        init();
    }
    
    private void init(){

    }
    /**
     * Does nothing when no listener is set, so callers need not check for one.
     */
    void notifyListener(){
        if(listener!=null){
            listener.onAction();
        }
    }

}
