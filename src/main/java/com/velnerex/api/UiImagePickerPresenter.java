package com.velnerex.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velnerex.VelnerexApp_;

public final class UiImagePickerPresenter extends ImagePickerPresenter {
    private static UiImagePickerPresenter instance = null;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context appContext;

    private UiImagePickerPresenter(Context appContext) {
        super();
        this.appContext = appContext;
    }

    public static UiImagePickerPresenter getInstance(Context context){
        if(null == instance){
            org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
            instance = new UiImagePickerPresenter(context.getApplicationContext());
            instance.setupApp();
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance;
    }

    private void setupApp(){
        app = VelnerexApp_.getAppInstance();
    }

    @Override
    public void showMessage(String message) {
        mainHandler.post(() -> {
                UiImagePickerPresenter.super.showMessage(message);
            });
    }
    
    @Override
    public void showToast(String message) {
        mainHandler.post(() -> {
                UiImagePickerPresenter.super.showToast(message);
            });

    }

}
