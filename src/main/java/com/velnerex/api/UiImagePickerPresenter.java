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
            org.a.a.a.c_2 previous = org.a.a.a.c_2.a((org.a.a.a.c_2) null);
            instance = new UiImagePickerPresenter(context.getApplicationContext());
            instance.setupApp();
            org.a.a.a.c_2.a(previous);
        }
        return instance;
    }

    private void setupApp(){
        imageLoader = VelnerexApp_.initImageLoader();
    }

    @Override
    public void showMessage(String message) {
        mainHandler.post(() -> {
                UiImagePickerPresenter.super.showMessage(message);
            });
    }
    
    @Override
    public void showAlert(String message) {
        mainHandler.post(() -> {
                UiImagePickerPresenter.super.showAlert(message);
            });

    }

}
