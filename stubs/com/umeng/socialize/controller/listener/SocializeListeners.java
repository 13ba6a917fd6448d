package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

/**
 * Stand-in for the share SDK's (Umeng) listener interfaces.
 */
public class SocializeListeners {

    /**
     * Told when a share starts, then of its outcome: the platform, a status code (200 for success)
     * and the shared entity.
     */
    public interface SnsPostListener {
        void onStart();

        void onComplete(SHARE_MEDIA platform, int statusCode, SocializeEntity entity);
    }
}
