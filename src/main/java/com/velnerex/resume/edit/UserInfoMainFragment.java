/*
 * Binds the profile page to its layout through the AndroidAnnotations view-change pattern, and
 * delays two inherited entry points. onCreate registers this fragment with its own notifier and
 * fills the inherited service fields, including relationState. onCreateView inflates the main
 * layout, and onViewCreated fires the notifier. onViewChanged then looks up every view field,
 * attaches click listeners that call back into this page, and starts data loading. setUserInfo and
 * ensureDataLoaded each post the inherited version to the main thread after a fixed delay.
 */
package com.velnerex.resume.edit;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RelationStateHolder;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.protocol.UserInfo;
import com.velnerex.view.common.BottomBarWith1Button;
import com.velnerex.view.common.BottomBarWith2Button;
import com.velnerex.view.common.BottomBarWith3Button;
import com.velnerex.view.common.ImageUploadGroupView;
import com.velnerex.view.common.RoundIcon;
import com.velnerex.view.itemView.PersonBadgeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserInfoMainFragment extends UserProfileFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so both deferred inherited calls run on the main thread whichever
     * thread calls the overrides.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // listeners registered during init go to this fragment's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        // Running init before super.onCreate means the base classes' own onCreate already sees the
        // services, relationState among them.
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so later registrations elsewhere do not
        // go to this fragment.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has stored the content view.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // The main layout is inflated only when the inherited onCreateView returns null. It is
            // not attached to the container, because the fragment host adds it.
            contentView = inflater.inflate(R.layout.fragment_user_info_main_page, container, false);
        }
        return contentView;
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity is non-null here because onCreate runs after the fragment is attached.
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        configManager = DataManager.getInstance(getActivity());
        // Also sets relationState, which the award and tag editors do not set.
        relationState = RelationStateHolder.getInstance(getActivity());
        userSession = UserSessionManager.getInstance(getActivity());
        protocolService = RequestDispatcher.getInstance(getActivity());
        faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
        actionSender = HandlerUserActionSender.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, so contentView is set before onViewChanged does its
        // lookups.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these lookups yields null if the layout lacks the id. Only the five views that
        // get listeners below are null-checked.
        friendButtonArea = hasViews.findViewById(R.id.lineBeforeContact);
        singleBottomBar = (BottomBarWith1Button) hasViews.findViewById(R.id.btnBar1Btn);
        companyView = (TextView) hasViews.findViewById(R.id.textViewCompany);
        sexIcon = (ImageView) hasViews.findViewById(R.id.imageViewGender);
        requestButtonArea = hasViews.findViewById(R.id.linearLayoutPublished);
        positionView = (TextView) hasViews.findViewById(R.id.textViewPosition);
        headButtonArea = hasViews.findViewById(R.id.btnEditSelfevaluate);
        workCityView = (TextView) hasViews.findViewById(R.id.textViewWorkcity);
        tripleBottomBar = (BottomBarWith3Button) hasViews.findViewById(R.id.btnBar3Btn);
        badgeView = (PersonBadgeView) hasViews.findViewById(R.id.personBadgeView);
        sexView = (TextView) hasViews.findViewById(R.id.textViewEducation);
        infoLayout = (LinearLayout) hasViews.findViewById(R.id.layoutUid);
        photoGroupView = (ImageUploadGroupView) hasViews.findViewById(R.id.imageUploadGroupView);
        selfEvaluateView = (TextView) hasViews.findViewById(R.id.textViewSelfevaluate);
        checkUidView = (TextView) hasViews.findViewById(R.id.tvuid);
        editButtonArea = hasViews.findViewById(R.id.ncLayout);
        editNameButton = hasViews.findViewById(R.id.btnEditName);
        avatarIcon = (RoundIcon) hasViews.findViewById(R.id.roundIcon);
        skillView = (TextView) hasViews.findViewById(R.id.ncViewName);
        messageButtonArea = hasViews.findViewById(R.id.linearLayoutContact);
        avatarView = (ImageView) hasViews.findViewById(R.id.faceqd);
        nameEdit = (EditText) hasViews.findViewById(R.id.editTextName);
        showNameView = (TextView) hasViews.findViewById(R.id.textViewName);
        workYearsView = (TextView) hasViews.findViewById(R.id.textViewWorkYear);
        doubleBottomBar = (BottomBarWith2Button) hasViews.findViewById(R.id.btnBar2Btn);
        // Each listener holds this page and calls one of its methods. The contact area opens the
        // photo list, the published area opens the name editor, the avatar icon shows the preview,
        // the self-evaluate button shows its editor, and the edit-name button toggles name
        // editing.
        if (messageButtonArea != null) {
            messageButtonArea.setOnClickListener(new ContactClickListener(this));
        }
        if (requestButtonArea != null) {
            requestButtonArea.setOnClickListener(new PublishedClickListener(this));
        }
        if (avatarIcon != null) {
            avatarIcon.setOnClickListener(new FaceClickListener(this));
        }
        if (headButtonArea != null) {
            headButtonArea.setOnClickListener(new EditSelfEvaluateClickListener(this));
        }
        if (editNameButton != null) {
            editNameButton.setOnClickListener(new EditNameClickListener(this));
        }
        // Runs last, after every view field is set. The override below still defers the actual
        // load by 30 ms.
        ensureDataLoaded();
    }

    @Override
    public void setUserInfo(final UserInfo info) {
        // Posts the inherited setUserInfo about 60 ms later. info is final so that the runnable
        // can capture it. Because ensureDataLoaded waits only 30 ms, calling both at the same
        // moment runs the inherited load before this user info is applied.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UserInfoMainFragment.super.setUserInfo(info);
            }
        }, 60);
    }

    @Override
    public void ensureDataLoaded() {
        // Posts the inherited ensureDataLoaded about 30 ms later and returns at once. Every call
        // schedules its own run, so two calls run the inherited method twice.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UserInfoMainFragment.super.ensureDataLoaded();
            }
        }, 30);
    }
}
