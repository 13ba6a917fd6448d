package com.velnerex.view.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import java.util.List;

/**
 * Lays the tags out on the UI thread, after the view has been measured.
 */
public final class TagView_ extends TagView {
    private Handler handler = new Handler(Looper.getMainLooper());

    public TagView_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // lets the posted runnable reach the superclass implementation of layoutTags
    static void layoutTags(TagView_ view, List<String> tags) {
        view.superLayoutTags(tags);
    }

    @Override
    public void layoutTags(List<String> tags) {
        handler.post(new TagViewRunnable(this, tags));
    }

    private void superLayoutTags(List<String> tags) {
        super.layoutTags(tags);
    }
}
