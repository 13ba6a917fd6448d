package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the share SDK's (Umeng) configuration: the platform handlers added to the SDK, one
 * per platform, shared by every share service.
 */
public class SocializeConfig {
    private static final SocializeConfig instance = new SocializeConfig();

    private final Map<SHARE_MEDIA, UMSsoHandler> ssoHandlers = new HashMap<SHARE_MEDIA, UMSsoHandler>();

    public static SocializeConfig getSocializeConfig() {
        return instance;
    }

    public synchronized void setSsoHandler(UMSsoHandler handler) {
        ssoHandlers.put(handler.getPlatform(), handler);
    }

    public synchronized UMSsoHandler getSsoHandler(SHARE_MEDIA platform) {
        return ssoHandlers.get(platform);
    }

    /**
     * The handler whose activity results come back under this request code, or null when none does.
     */
    public synchronized UMSsoHandler getSsoHandler(int requestCode) {
        for (UMSsoHandler handler : ssoHandlers.values()) {
            if (handler.getRequestCode() == requestCode) {
                return handler;
            }
        }
        return null;
    }
}
