/*
 * Concrete person-detail fragment that wires PersonDetailBase to its layout. onCreate installs
 * this fragment's view notifier, runs init_ to fetch services from the activity, calls the
 * superclass and restores the previous notifier. onCreateView keeps the superclass view or
 * inflates fragment_person_detail, and onViewCreated then notifies, which leads to onViewChanged.
 * There the view fields are looked up, click listeners attached and loadDetail started.
 * registerTitleListener and refreshList are deferred on a main-thread Handler through runnables
 * that call back into the super* bridge methods.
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
import com.velnerex.view.common.RoundImageView;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.CircleDetailTopView;
import com.velnerex.view.itemView.PersonBadgeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("all")
public final class PersonDetailFragment extends PersonDetailBase
        implements HasViews, OnViewChangedListener {

    /**
     * Root view of the fragment; findViewById searches only inside it and returns null until
     * onCreateView has set it.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so every deferred task runs on the UI thread whatever thread
     * posted it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ goes to whichever notifier is current, so this one is
        // swapped in first and the previous one restored after super.onCreate.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the service fields are assigned before the superclass
        // onCreate runs.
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
        // A null superclass view means this fragment's own layout is inflated; attachToRoot is
        // false because the fragment manager adds the view to the container.
        if(contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_person_detail, container, false);
        }

        return contentView_;
    }

    /**
     * Requires an attached activity, since every service is taken from getActivity().
     * authorRelation, personRelation and publisherRelation all come from RelationStateHolder.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier installed in onCreate, so onViewChanged fires when
        // onViewCreated calls notifyViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        protocolService = RequestDispatcher.getInstance(getActivity());
        authorRelation = RelationStateHolder.getInstance(getActivity());
        userSession = UserSessionManager.getInstance(getActivity());
        personRelation = RelationStateHolder.getInstance(getActivity());
        actionSender = HandlerUserActionSender.getInstance(getActivity());
        configManager = DataManager.getInstance(getActivity());
        faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
        publisherRelation = RelationStateHolder.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after the superclass call, once contentView_ is set, so the lookups in
        // onViewChanged can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup returns null if the id is absent; only the five views that receive click
        // listeners are null-checked here.
        experienceView = (TextView) hasViews.findViewById(R.id.tv_person_experience);
        praiseNumView = (TextView) hasViews.findViewById(R.id.tv_praise_num);
        avatar = (RoundImageView) hasViews.findViewById(R.id.roundimg_person);
        nameView = (TextView) hasViews.findViewById(R.id.tv_person_name);
        locationView = (TextView) hasViews.findViewById(R.id.tv_person_location);
        topView = (CircleDetailTopView) hasViews.findViewById(R.id.circletop);
        fromLayout = (LinearLayout) hasViews.findViewById(R.id.layout_person_from);
        praiseImage = (ImageView) hasViews.findViewById(R.id.img_praise);
        commentImage = (ImageView) hasViews.findViewById(R.id.img_comment);
        badgeView = (PersonBadgeView) hasViews.findViewById(R.id.personBadgeView);
        footView = (FootView) hasViews.findViewById(R.id.footview);
        scrollView = (ScrollView) hasViews.findViewById(R.id.parrentScrollview);
        container = (LinearLayout) hasViews.findViewById(R.id.container);
        commentNumView = (TextView) hasViews.findViewById(R.id.tv_comment_num);
        titleBar = (TitleBar) hasViews.findViewById(R.id.titleBar);
        careerView = (TextView) hasViews.findViewById(R.id.tv_person_career);
        fromView = (TextView) hasViews.findViewById(R.id.tv_person_from);
        shareImage = (ImageView) hasViews.findViewById(R.id.img_share);
        if(shareImage != null) {
            shareImage.setOnClickListener(new PersonDetailShareClickListener(this));
        }
        if(praiseImage != null) {
            praiseImage.setOnClickListener(new PersonDetailPraiseClickListener(this));
        }
        if(avatar != null) {
            avatar.setOnClickListener(new AvatarClickListener(this));
        }
        if(commentImage != null) {
            commentImage.setOnClickListener(new PersonDetailCommentClickListener(this));
        }
        if(container != null) {
            container.setOnClickListener(new ContainerClickListener(this));
        }
        // Runs last because bindAll writes into the view fields assigned above.
        loadDetail();
    }

    @Override
    public void registerTitleListener() {
        // Posts the base registration 300 ms later, so a right-click before then is not delivered
        // to onRightClick.
        mainHandler.postDelayed(new DelayedRegisterTask(this), 300);
    }

    @Override
    public void refreshList() {
        // Each call posts its own task, so the base refresh runs once per call, 100 ms after it.
        mainHandler.postDelayed(new DelayedLoadTask(this), 100);
    }

    // Runs the superclass implementation from the delayed task.
    void superRegisterTitleListener() {
        super.registerTitleListener();
    }

    // Runs the superclass implementation from the delayed task.
    void superRefreshList() {
        super.refreshList();
    }
}
