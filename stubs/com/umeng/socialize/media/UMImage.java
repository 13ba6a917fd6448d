package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the share SDK's (Umeng) picture to share: the address of the picture.
 */
public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
