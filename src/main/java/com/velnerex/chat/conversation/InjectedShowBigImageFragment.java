/*
 * Subclass of ShowBigImageFragment that fills in its services, layout and views through the
 * AndroidAnnotations view-injection API. onCreate swaps in this fragment's notifier, fills the
 * service fields and registers this fragment as a view listener, then restores the previous
 * notifier. onCreateView inflates fragment_show_big_image when the parent returns no view.
 * onViewCreated then notifies listeners, so onViewChanged finds photoView and loadingBar and
 * starts showImage at once. setImageSource must therefore be called before the view is created; if
 * no source is set, the default image is shown.
 */
package com.velnerex.chat.conversation;

import android.content.Context;
import com.velnerex.R;

public final class InjectedShowBigImageFragment extends ShowBigImageFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();


    private android.view.View rootView;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // The swap must come before injectServices, whose registration goes to the current
        // notifier; the previous notifier is put back after the parent's onCreate.
        final org.androidannotations.api.view.OnViewChangedNotifier previousContext = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public android.view.View findViewById(int id) {
        // No root view exists before onCreateView, so lookups made earlier return null.
        if (rootView == null) {
        return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_show_big_image, container, false);
        }
        return rootView;
    }


    private void injectServices(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (android.view.inputmethod.InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        windowManager = (android.view.WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
        configManager = com.velnerex.api.DataManager.getInstance(getActivity());
        faceDrawables = com.velnerex.api.DefaultFaceDrawables.getInstance(getActivity());
        actionSender = com.velnerex.api.HandlerUserActionSender.getInstance(getActivity());
        protocolService = com.velnerex.api.RequestDispatcher.getInstance(getActivity());
        userSession = com.velnerex.api.UserSessionManager.getInstance(getActivity());

    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        photoView = (com.velnerex.applib.chatuidemo.widget.photoview.PhotoView)finder.findViewById(R.id.image);
        loadingBar = (android.widget.ProgressBar)finder.findViewById(R.id.pb_load_local);
        // showImage uses both views, so it is called only after both have been found.
        showImage();
    }
}
