package com.velnerex.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velnerex.VelnerexApp_;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HandlerUserActionSender extends UserActionSender {
    private Context context;
    private Handler handler = new Handler(Looper.getMainLooper());
    private static HandlerUserActionSender instance;

    private HandlerUserActionSender(Context context) {
        this.context = context;
    }

    public static HandlerUserActionSender getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier injectionContext = OnViewChangedNotifier.replaceNotifier(null);
            instance = new HandlerUserActionSender(context.getApplicationContext());
            instance.initBase();
            OnViewChangedNotifier.replaceNotifier(injectionContext);
        }

        return instance;
    }

    private void initBase() {
        app = VelnerexApp_.getAppInstance();
    }

    // 在主线程中显示
    @Override
    public void showMessage(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                HandlerUserActionSender.super.showMessage(message);
            }
        });
    }

    @Override
    public void showToast(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                HandlerUserActionSender.super.showToast(message);
            }
        });
    }
}
