package com.velnerex.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velnerex.VelnerexApp_;

public final class UserSessionManager extends UserManager {
    private static UserSessionManager instance = null;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context appContext;

    private UserSessionManager(Context appContext) {
        super();
        this.appContext = appContext;
    }

    public static UserSessionManager getInstance(Context context){
        if(null == instance){
            org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
            instance = new UserSessionManager(context.getApplicationContext());
            instance.initDependencies();
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance;
    }

    private void initDependencies(){
        app = VelnerexApp_.getAppInstance();
        chatManager = HandlerMessageCountLoader.getInstance(appContext);
        friendManager = HandlerFriendManager.getInstance(appContext);
    }

    @Override
    public void showToast(String message) {
        mainHandler.post(() -> {
                UserSessionManager.super.showToast(message);
            });
    }
    
    @Override
    public void showMessage(String message) {
        mainHandler.post(() -> {
                UserSessionManager.super.showMessage(message);
            });

    }
}
