/*
 * Sets up the profile pager fragment on top of ProfileDetailFragment. onCreate resolves the
 * drawables and services, and once the view exists the title bar, pager and four page dots are
 * bound before setupPager runs. lifecycleHelper is the current notifier during onCreate, so this
 * fragment registers with it and is called back from onViewCreated. setUserInfo and reloadContent
 * are deferred on a main-thread handler by 60 ms and 150 ms, and the static callSuper methods let
 * the posted tasks reach the base versions.
 */
package com.velnerex.resume.edit;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RelationStateHolder;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.protocol.UserInfo;
import com.velnerex.view.common.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileViewPagerFragment extends ProfileDetailFragment implements HasViews, OnViewChangedListener {

   private View rootView;
   private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
   /**
    * Bound to the main looper in the constructor, so DelayedShowTask and DelayedReloadTask run on
    * the UI thread.
    */
   private Handler handler;



   public ProfileViewPagerFragment() {
      handler = new Handler(Looper.getMainLooper());
   }

   /**
    * Package-level routes used by DelayedReloadTask and DelayedShowTask to the private methods
    * that call the base class.
    */
   static void callSuperReloadContent(ProfileViewPagerFragment fragment) {
      fragment.superReloadContent();
   }

   static void callSuperSetUserInfo(ProfileViewPagerFragment fragment, UserInfo userinfo) {
      fragment.superSetUserInfo(userinfo);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The swap lets initServices register this fragment with lifecycleHelper; the previous
      // notifier is restored once super.onCreate returns.
      OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
      this.initServices(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previous);
   }

   @Override
   public View findViewById(int id) {
      // Returns null until onCreateView has stored the root view.
      return rootView == null?null:rootView.findViewById(id);
   }


   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The base class's view takes priority; fragment_user_info is inflated only when it returns
      // null.
      this.rootView = super.onCreateView(inflater, container, savedInstanceState);
      if(this.rootView == null) {
         this.rootView = inflater.inflate(R.layout.fragment_user_info, container, false);
      }
      return this.rootView;
   }

   private void initServices(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      Resources resources = this.getActivity().getResources();
      // Both separators and every service below are assigned before super.onCreate runs.
      separatorOrange = resources.getDrawable(R.drawable.separator_orange);
      separatorGrey = resources.getDrawable(R.drawable.separator_grey);
      windowManager = (WindowManager)this.getActivity().getSystemService(Context.WINDOW_SERVICE);
      inputMethodManager = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      userSession = UserSessionManager.getInstance(this.getActivity());
      faceDrawables = DefaultFaceDrawables.getInstance(this.getActivity());
      actionSender = HandlerUserActionSender.getInstance(this.getActivity());
      protocolService = RequestDispatcher.getInstance(this.getActivity());
      relationStateHolder = RelationStateHolder.getInstance(this.getActivity());
      configManager = DataManager.getInstance(this.getActivity());
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // rootView is already stored by onCreateView, so the lookups in onViewChanged find their
      // views.
      lifecycleHelper.notifyViewChanged(this);
   }

   @Override
   public void onViewChanged(HasViews viewFinder) {
      dot4 = (ImageView) viewFinder.findViewById(R.id.imageViewDot4);
      dot2 = (ImageView) viewFinder.findViewById(R.id.imageViewDot2);
      titleBar = (TitleBar) viewFinder.findViewById(R.id.titleBar);
      viewPager = (ViewPager) viewFinder.findViewById(R.id.viewPager);
      dot1 = (ImageView) viewFinder.findViewById(R.id.imageViewDot1);
      dot3 = (ImageView) viewFinder.findViewById(R.id.imageViewDot3);
      // Called only after all six fields above are bound.
      this.setupPager();
   }

   @Override
   public void setUserInfo(UserInfo userinfo) {
      // The info object is captured now and applied about 60 ms later; each call queues its own
      // task.
      handler.postDelayed(new DelayedShowTask(this, userinfo), 60L);
   }

   @Override
   public void reloadContent() {
      // When both are posted together, the base setUserInfo runs at about 60 ms and the base
      // reloadContent at about 150 ms, so the info is applied first.
      handler.postDelayed(new DelayedReloadTask(this), 150L);
   }

   // Run the superclass implementations once the posted tasks fire.
   private void superReloadContent() {
      super.reloadContent();
   }

   private void superSetUserInfo(UserInfo userinfo) {
      super.setUserInfo(userinfo);
   }
}
