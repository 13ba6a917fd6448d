package com.velnerex.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velnerex.VelnerexApp_;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HandlerMessageCountLoader extends MessageCountLoader {
    private Context context;
    private Handler handler = new Handler(Looper.getMainLooper());
    private static HandlerMessageCountLoader instance;

    private HandlerMessageCountLoader(Context context) {
        this.context = context;
    }

    public static HandlerMessageCountLoader getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier injectionContext = OnViewChangedNotifier.replaceNotifier(null);
            instance = new HandlerMessageCountLoader(context.getApplicationContext());
            instance.startMessageCountLoader();
            OnViewChangedNotifier.replaceNotifier(injectionContext);
        }

        return instance;
    }

    private void startMessageCountLoader() {
        app = VelnerexApp_.getAppInstance();
        restManager = RequestDispatcher.getInstance(context);
    }

    @Override
    public void showToast(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                HandlerMessageCountLoader.super.showToast(message);
            }
        });
    }

    @Override
    public void showMessage(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                HandlerMessageCountLoader.super.showMessage(message);
            }
        });
    }

    // 延迟15秒后再次拉取
    @Override
    void scheduleMessageCountRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HandlerMessageCountLoader.super.scheduleMessageCountRefresh();
            }
        }, 15000);
    }


}
