/*
 * Binds the profile page's services and views by hand, and moves its load, bind and title-bar
 * steps onto the main thread. onCreate makes lifecycleHelper the current notifier while
 * injectDependencies registers this fragment and fills the service fields, then puts the previous
 * notifier back. onViewCreated later tells lifecycleHelper that the views exist, and that calls
 * onViewChanged. onViewChanged looks up each widget by id, attaches click listeners that forward
 * to the base page's handlers, and calls setupPage, which starts loadUserInfo. The overrides of
 * loadUserInfo, setUserInfo and registerBackListener only post runnables, which reach the base
 * code through the super* methods after 200 or 300 ms.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RelationStateHolder;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.protocol.UserInfo;
import com.velnerex.view.common.TagView;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.common.UserInfoCardView;
import com.velnerex.view.custom.DelayButton;
import com.velnerex.view.itemView.StarsView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InjectedUserHomeFragment extends UserHomeFragment
        implements HasViews, OnViewChangedListener
{
    /**
     * The view returned by onCreateView; findViewById searches only inside it.
     */
    private View rootView;
    /**
     * Notifier owned by this fragment; onCreate makes it current just long enough for this
     * fragment to register on it.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so every posted runnable runs on the UI thread, whichever thread
     * posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // registerOnViewChangedListener adds to whichever notifier is current, so the swap must
        // wrap injectDependencies; restoring the previous notifier afterwards leaves an outer one
        // as it was.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        this.injectDependencies(savedInstanceState);
        // Runs after injection, so the base onCreate already sees the service fields set.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    
    @Override
    public View findViewById(final int id)
    {
        // Returns null before onCreateView has run, so a lookup made too early gets null and
        // throws no exception.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // When the base class supplies no view, the profile layout is inflated without attaching
        // it to container, because the framework adds the returned view itself.
        if (this.rootView == null)
        {
            this.rootView = inflater.inflate(R.layout.fragment_userinfo_homepage, container, false);
        }
        return this.rootView;
    }
    
    private void injectDependencies(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity() is used for every service lookup; it is non-null here because onCreate
        // runs on an attached fragment.
        this.windowManager = ((WindowManager) this.getActivity().getSystemService(Context.WINDOW_SERVICE));
        this.inputMethodManager = ((InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        this.actionSender = HandlerUserActionSender.getInstance(getActivity());
        this.protocolService = RequestDispatcher.getInstance(getActivity());
        this.userSession = UserSessionManager.getInstance(getActivity());
        this.configManager = DataManager.getInstance(getActivity());
        this.faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
        this.relationManager = RelationStateHolder.getInstance(getActivity());
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // super runs first and the notifier fires second, so base setup has finished before views
        // are bound and loading starts.
        super.onViewCreated(view, savedInstanceState);
        this.lifecycleHelper.notifyViewChanged(this);
    }
    
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // injectViews.
        this.valuableLayout = (LinearLayout) hasViews.findViewById(R.id.layoutVP);
        // A missing id leaves its field null; the click wiring below skips null views.
        this.publishLayout = (LinearLayout) hasViews.findViewById(R.id.layoutPublish);
        this.resumeText = (TextView) hasViews.findViewById(R.id.tvResume);
        this.telText = (TextView) hasViews.findViewById(R.id.tvTel);
        this.photoImage = (ImageView) hasViews.findViewById(R.id.img_photo);
        this.oneButtonLayout = (RelativeLayout) hasViews.findViewById(R.id.layout1Btn);
        this.skillLevelText = (TextView) hasViews.findViewById(R.id.tvSkillLevle);
        this.workCityText = (TextView) hasViews.findViewById(R.id.tvWorkCity);
        this.resumeLayout = (LinearLayout) hasViews.findViewById(R.id.layoutResume);
        this.workCityLayout = (LinearLayout) hasViews.findViewById(R.id.layoutWorkCity);
        this.experienceText = (TextView) hasViews.findViewById(R.id.tvExp);
        this.companyLayout = (LinearLayout) hasViews.findViewById(R.id.layoutCom);
        this.titleBar = (TitleBar) hasViews.findViewById(R.id.titleBar);
        this.positionLayout = (LinearLayout) hasViews.findViewById(R.id.layoutPosition);
        this.containerLayout = (LinearLayout) hasViews.findViewById(R.id.layoutContainer);
        this.positionText = (TextView) hasViews.findViewById(R.id.tvPosition);
        this.experienceLayout = (LinearLayout) hasViews.findViewById(R.id.layoutExp);
        this.contactButton = ((DelayButton) hasViews.findViewById(R.id.btn1));
        this.skillLayout = (LinearLayout) hasViews.findViewById(R.id.layoutSkill);
        this.evaluationLayout = (LinearLayout) hasViews.findViewById(R.id.layoutEvaluation);
        this.nameText = (TextView) hasViews.findViewById(R.id.tvNC);
        this.educationText = (TextView) hasViews.findViewById(R.id.tvEdu);
        this.twoButtonLayout = (LinearLayout) hasViews.findViewById(R.id.layout2Btn);
        this.valuableText = (TextView) hasViews.findViewById(R.id.tvVP);
        this.telLayout = (LinearLayout) hasViews.findViewById(R.id.layoutTel);
        this.nameLayout = (LinearLayout) hasViews.findViewById(R.id.layoutNC);
        this.skillLevelLayout = (LinearLayout) hasViews.findViewById(R.id.layoutSkillLevle);
        this.evaluationText = (TextView) hasViews.findViewById(R.id.tvEvaluation);
        this.publishText = (TextView) hasViews.findViewById(R.id.tvPublish);
        this.photosLayout = (LinearLayout) hasViews.findViewById(R.id.layoutPhotos);
        this.educationLayout = (LinearLayout) hasViews.findViewById(R.id.layoutEdu);
        this.starsView = (StarsView) hasViews.findViewById(R.id.starsview);
        this.companyText = (TextView) hasViews.findViewById(R.id.tvCom);
        this.skillText = (TextView) hasViews.findViewById(R.id.tvSkill);
        this.tagView = ((TagView) hasViews.findViewById(R.id.tagViewImpression));
        this.infoCard = ((UserInfoCardView) hasViews.findViewById(R.id.userInfoCardView));
        this.impressionLayout = (LinearLayout) hasViews.findViewById(R.id.layoutImpression);
        // injectClicks.
        if (this.contactButton != null)
        {
            // The single-button layout's button leads to onShareClick.
            this.contactButton.setOnClickListener(new ShareClickListener(this));
        }
        // btn2_1 and btn2_2 are only looked up here and not kept as fields; btn2_1 leads to
        // onGreetClick, which opens a chat.
        View sendRequest = hasViews.findViewById(R.id.btn2_1);
        if (sendRequest != null)
        {
            sendRequest.setOnClickListener(new SendRequestClickListener(this));
        }
        if (this.photosLayout != null)
        {
            // Photos row leads to onDetailClick, which opens the album.
            this.photosLayout.setOnClickListener(new MoreClickListener(this));
        }
        if (this.evaluationLayout != null)
        {
            // Evaluation row leads to onShowCardClick.
            this.evaluationLayout.setOnClickListener(new ShowCardClickListener(this));
        }
        if (this.impressionLayout != null)
        {
            // Impression row leads to onInviteClick.
            this.impressionLayout.setOnClickListener(new ShowDetailClickListener(this));
        }
        if (this.resumeLayout != null)
        {
            // Resume row leads to onRecordClick.
            this.resumeLayout.setOnClickListener(new EditClickListener(this));
        }
        View writeRequest = hasViews.findViewById(R.id.btn2_2);
        if (writeRequest != null)
        {
            // btn2_2 leads to onRecommendClick, which sends an introduction.
            writeRequest.setOnClickListener(new RecommendClickListener(this));
        }
        if (this.publishLayout != null)
        {
            // Publish row leads to onChatClick, which opens the circle feed.
            this.publishLayout.setOnClickListener(new ChatClickListener(this));
        }
        // init fields.
        setupPage();
    }
    
    @Override
    public void loadUserInfo()
    {
        // The fetch starts 200 ms later; each call posts its own runnable, so two calls within
        // that time start two fetches.
        this.handler.postDelayed(new InitViewRunnable(this), 200L);
    }
    
    @Override
    public void setUserInfo(final UserInfo res)
    {
        // The answer is held in the runnable and bound 200 ms later on the main thread; answers
        // posted one after another bind in the order they were posted.
        this.handler.postDelayed(new SetUserInfoRunnable(this, res), 200L);
    }
    
    @Override
    public void registerBackListener()
    {
        // The right-button listener is attached 300 ms after the call rather than at once.
        this.handler.postDelayed(new InitTitleBarRunnable(this), 300L);
    }

    // the delayed runnables call the base implementations through these.
    void superLoadUserInfo()
    {
        // super calls skip this class's overrides, so the posted runnables reach the base code and
        // are not posted again.
        super.loadUserInfo();
    }

    void superSetUserInfo(UserInfo info)
    {
        // Binds the record captured by SetUserInfoRunnable using the base implementation.
        super.setUserInfo(info);
    }

    void superRegisterBackListener()
    {
        super.registerBackListener();
    }
}
