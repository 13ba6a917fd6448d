/*
 * Binds the publish-news edit layout to PublishNewsFragment through AndroidAnnotations'
 * view-change notifier. onCreate installs this fragment's notifier while services are fetched and
 * the listener is registered, then restores the previous one. Once the view exists, onViewChanged
 * finds the editor, image group, title bar and test image, hooks the four toolbar buttons to small
 * listener classes, and then calls init. Back clicks wait 500 ms before the parent's publish logic
 * runs.
 */
package com.velnerex.category;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UiImagePickerPresenter;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.ImageUploadGroupView;
import com.velnerex.view.common.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishNewsEditFragment extends PublishNewsFragment
        implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listener registration in initServices lands on whichever notifier is current, so the
        // swap surrounds it; services are set before super.onCreate.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public View findViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes precedence; the edit layout is inflated only when the parent
        // returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_circle_news_edit, container, false);
        }
        return rootView;
    }

    private void initServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // All services come from the hosting activity; contentService is the image picker
        // presenter whose selected images are sent with a publish.
        inputMethodManager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        windowManager = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE));
        userSession = UserSessionManager.getInstance(getActivity());
        protocolService = RequestDispatcher.getInstance(getActivity());
        actionSender = HandlerUserActionSender.getInstance(getActivity());
        faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
        configManager = DataManager.getInstance(getActivity());
        contentService = UiImagePickerPresenter.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged with this fragment as the finder, which searches rootView.
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        contentEdit = ((EditText) finder.findViewById(R.id.editText));
        imageGroup = ((ImageUploadGroupView) finder.findViewById(R.id.imageUploadGroupView));
        titleBar = ((TitleBar) finder.findViewById(R.id.titleBar));
        testImage = ((ImageView) finder.findViewById(R.id.imageViewTest));
        // A button missing from the layout simply gets no listener.
        View addImageButton = finder.findViewById(R.id.btnAddImage);
        if (addImageButton != null) {
            addImageButton.setOnClickListener(new AddImageClickListener(this));
        }
        View templatesButton = finder.findViewById(R.id.btnShowTemplates);
        if (templatesButton != null) {
            templatesButton.setOnClickListener(new TemplatesClickListener(this));
        }
        View keyboardButton = finder.findViewById(R.id.btnShowKeyboard);
        if (keyboardButton != null) {
            keyboardButton.setOnClickListener(new KeyboardClickListener(this));
        }
        View faceButton = finder.findViewById(R.id.btnShowFace);
        if (faceButton != null) {
            faceButton.setOnClickListener(new FaceClickListener(this));
        }
        // init runs after the lookups because it uses contentEdit, imageGroup and titleBar.
        init();
    }

    /**
     * Every back click posts its own runnable, so repeated clicks each reach the parent, where the
     * publishing flag blocks a second request.
     */
    @Override
    public void onBackClick(final TitleBar tb) {
        // 延迟后再执行父类的发布逻辑
        mainHandler.postDelayed(new TitleBarRunnable(this, tb), 500L);
    }

    /**
     * Bridge used by TitleBarRunnable, since another class cannot call this fragment's super
     * method.
     */
    void superOnBackClick(TitleBar tb) {
        super.onBackClick(tb);
    }
}
