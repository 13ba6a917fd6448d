/*
 * Binds the news detail layout to NewsDetailBaseFragment through AndroidAnnotations' view-change
 * notifier. onCreate installs this fragment's notifier only while services are looked up and the
 * listener is registered, then restores the previous one. After the view is created, the notifier
 * calls onViewChanged, which finds each view, wires the praise, comment and share icons to their
 * listeners, and only then calls loadDetail. refreshList and bindTitleListener are deferred
 * through a main-looper handler to runnables that call back into the parent's versions.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RelationStateHolder;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.FootView;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.CircleDetailTopView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsDetailFragment extends NewsDetailBaseFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root view returned by onCreateView; every view lookup in this fragment goes through it.
     */
    private View rootView;
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in initServices goes to whichever notifier is current, so the swap must
        // surround it; services are set before super.onCreate so the parent already sees them.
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
        // A layout returned by the parent takes precedence; the news detail layout is inflated
        // only when the parent returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news_detail, container, false);
        }
        return rootView;
    }

    private void initServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each service field is filled from the hosting activity, so getActivity() must be
        // non-null here; the three relation fields each get RelationStateHolder.getInstance.
        inputMethodManager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        windowManager = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE));
        userSession = UserSessionManager.getInstance(getActivity());
        configManager = DataManager.getInstance(getActivity());
        actionSender = HandlerUserActionSender.getInstance(getActivity());
        faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
        personRelation = RelationStateHolder.getInstance(getActivity());
        publisherRelation = RelationStateHolder.getInstance(getActivity());
        protocolService = RequestDispatcher.getInstance(getActivity());
        authorRelation = RelationStateHolder.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged with this fragment as the view finder, which searches rootView.
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        circletop = ((CircleDetailTopView) finder.findViewById(R.id.circletop));
        img_share = ((ImageView) finder.findViewById(R.id.img_share));
        layout_news_from = ((LinearLayout) finder.findViewById(R.id.layout_news_from));
        newscontainer = ((LinearLayout) finder.findViewById(R.id.newscontainer));
        footview = ((FootView) finder.findViewById(R.id.footview));
        tv_news_from = ((TextView) finder.findViewById(R.id.tv_news_from));
        tv_praise_num = ((TextView) finder.findViewById(R.id.tv_praise_num));
        titleBar = ((TitleBar) finder.findViewById(R.id.titleBar));
        parrentScrollview = ((ScrollView) finder.findViewById(R.id.parrentScrollview));
        tv_comment_num = ((TextView) finder.findViewById(R.id.tv_comment_num));
        img_praise = ((ImageView) finder.findViewById(R.id.img_praise));
        gridview = ((GridView) finder.findViewById(R.id.gridview));
        img_comment = ((ImageView) finder.findViewById(R.id.img_comment));
        tv_news_content = ((TextView) finder.findViewById(R.id.tv_news_content));

        // Listeners are attached only to icons that exist in the layout.
        if (img_praise != null) {
            img_praise.setOnClickListener(new NewsDetailPraiseClickListener(this));
        }
        if (img_comment != null) {
            img_comment.setOnClickListener(new NewsDetailCommentClickListener(this));
        }
        if (img_share != null) {
            img_share.setOnClickListener(new NewsDetailShareClickListener(this));
        }
        // Runs last so that every view field above is set before the detail is drawn.
        loadDetail();
    }

    @Override
    public void bindTitleListener() {
        // The parent's listener binding runs 300 ms later on the main thread through
        // TitleBindRunnable.
        mainHandler.postDelayed(new TitleBindRunnable(this), 300L);
    }

    @Override
    public void refreshList() {
        // The parent's refresh runs 100 ms later on the main thread, and each call posts its own
        // runnable.
        mainHandler.postDelayed(new NewsDetailRefreshRunnable(this), 100L);
    }

    /**
     * Bridges for the runnables, which cannot call this fragment's super methods directly.
     */
    void superBindTitleListener() {
        super.bindTitleListener();
    }

    void superRefreshList() {
        super.refreshList();
    }
}
