/*
 * Concrete publish fragment that wires PersonPublishBase to fragment_person_publish. onCreate
 * swaps in its view notifier, init_ takes services from the activity, and onViewCreated notifies
 * so onViewChanged assigns the five view fields and calls initViews. Six base operations are
 * overridden to post runnables on a main-looper Handler with fixed delays: goBack, refreshAll,
 * requestCircle, onPublishDone, showKeyboard and refreshCard. Each runnable calls a super* bridge
 * that runs the PersonPublishBase version. Calls the base makes to these methods, such as
 * setCircleId, setCheckUser and initViews, are therefore deferred as well.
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
import android.widget.LinearLayout;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.TagView;
import com.velnerex.view.common.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("all")
public final class PersonPublishFragment extends PersonPublishBase
        implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so every deferred base call runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes the static registration in init_ target this fragment's notifier; the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if(contentView_ == null) {
            return null;
        }

        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if(contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_person_publish, container, false);
        }

        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity() is available here because a fragment is attached before its onCreate runs.
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        configManager = DataManager.getInstance(getActivity());
        userSession = UserSessionManager.getInstance(getActivity());
        actionSender = HandlerUserActionSender.getInstance(getActivity());
        protocolService = RequestDispatcher.getInstance(getActivity());
        faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tagView = (TagView) hasViews.findViewById(R.id.tagview);
        shareLayout = (LinearLayout) hasViews.findViewById(R.id.layoutshareperson);
        titleBar = (TitleBar) hasViews.findViewById(R.id.titleBar);
        shareEdit = (EditText) hasViews.findViewById(R.id.et_share);
        cardLayout = (LinearLayout) hasViews.findViewById(R.id.layoutcard);
        // Runs after all five views are assigned, since initViews uses titleBar and, through the
        // delayed showKeyboard, shareEdit.
        initViews();
    }

    @Override
    public void goBack() {
        // The pop happens three seconds after goBack is called.
        mainHandler.postDelayed(new DelayedBackTask(this), 3000);
    }

    @Override
    public void refreshAll() {
        mainHandler.postDelayed(new DelayedLayoutTask(this), 50);
    }

    @Override
    public void requestCircle(int circleId) {
        // Each call posts a task that keeps its own id, so two quick calls send two fetches.
        mainHandler.postDelayed(new DelayedRequestCircleTask(this, circleId), 100);
    }

    @Override
    public void onPublishDone() {
        // PublishSuccessCallback calls shareToCircle right after this, so the share runs before
        // addToActivity does.
        mainHandler.postDelayed(new DelayedPublishDoneTask(this), 200);
    }

    @Override
    public void showKeyboard() {
        mainHandler.postDelayed(new DelayedShowKeyboardTask(this), 300);
    }

    @Override
    public void refreshCard() {
        // Each call posts its own task, so repeated calls rebuild the card repeatedly; the base
        // keeps a single card by clearing cardLayout first.
        mainHandler.postDelayed(new DelayedRefreshCardTask(this), 500);
    }

    // The following run the superclass implementations from the delayed tasks.
    void superGoBack() {
        super.goBack();
    }

    void superRequestCircle(int circleId) {
        super.requestCircle(circleId);
    }

    void superRefreshAll() {
        super.refreshAll();
    }

    void superOnPublishDone() {
        super.onPublishDone();
    }

    void superShowKeyboard() {
        super.showKeyboard();
    }

    void superRefreshCard() {
        super.refreshCard();
    }
}
