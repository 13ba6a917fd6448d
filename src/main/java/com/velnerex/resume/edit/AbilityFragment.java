/*
 * Binds the ability page's views and services onto the CheckUserPage base and defers user info
 * updates to the main thread. onCreate installs lifecycleHelper as the current
 * OnViewChangedNotifier so that initServices registers this fragment with it. After onViewCreated,
 * that helper calls onViewChanged, which looks the views up in rootView, wires the two click
 * listeners and calls refreshSections. setUserInfo does not apply data at once but posts a task 60
 * ms ahead, and callSuperSetUserInfo is the package-level route to the base class version.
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
import com.velnerex.view.common.TagView;
import com.velnerex.view.itemView.StarsView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AbilityFragment extends CheckUserPage implements HasViews, OnViewChangedListener {

   private View rootView;
   private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
   /**
    * Bound to the main looper in the constructor, so posted tasks run on the UI thread whichever
    * thread creates the fragment.
    */
   private Handler handler;


   public AbilityFragment() {
      handler = new Handler(Looper.getMainLooper());
   }

   /**
    * Static and package-private so helper classes in this package can reach the private
    * superSetUserInfo, which skips the delayed override below and goes straight to the base class.
    */
   static void callSuperSetUserInfo(AbilityFragment fragment, UserInfo userinfo) {
      fragment.superSetUserInfo(userinfo);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The installed notifier receives the registration made in initServices; the previous one is
      // put back after super.onCreate, so the swap spans only this call.
      OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
      // Runs before super.onCreate so every service field is assigned by the time the base class's
      // onCreate executes.
      this.initServices(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previous);
   }

   @Override
   public View findViewById(int id) {
      // rootView is null until onCreateView has stored it, so lookups made earlier return null
      // instead of throwing.
      return rootView == null?null:rootView.findViewById(id);
   }


   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // A view from the base class takes priority; fragment_ability is inflated only when the base
      // returns null, with attachToRoot false because the fragment manager adds the returned view
      // itself.
      this.rootView = super.onCreateView(inflater, container, savedInstanceState);
      if(this.rootView == null) {
         this.rootView = inflater.inflate(R.layout.fragment_ability, container, false);
      }
      return this.rootView;
   }

   private void initServices(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // getActivity is non-null here because onCreate runs while the fragment is attached to its
      // activity.
      windowManager = (WindowManager)this.getActivity().getSystemService(Context.WINDOW_SERVICE);
      inputMethodManager = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      protocolService = RequestDispatcher.getInstance(this.getActivity());
      relationState = RelationStateHolder.getInstance(this.getActivity());
      configManager = DataManager.getInstance(this.getActivity());
      faceDrawables = DefaultFaceDrawables.getInstance(this.getActivity());
      actionSender = HandlerUserActionSender.getInstance(this.getActivity());
      userSession = UserSessionManager.getInstance(this.getActivity());
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Calls onViewChanged on the listeners registered with lifecycleHelper, which is this
      // fragment; rootView was stored in onCreateView, which runs first, so the lookups succeed.
      lifecycleHelper.notifyViewChanged(this);
   }

   @Override
   public void onViewChanged(HasViews viewFinder) {
      // Each lookup goes through findViewById above, so a field stays null when the layout lacks
      // that id.
      headerView = viewFinder.findViewById(R.id.line);
      dimension1Stars = (StarsView) viewFinder.findViewById(R.id.starsView1_1);
      dimension2Stars = (StarsView) viewFinder.findViewById(R.id.starsView1_2);
      tagLayout = (LinearLayout) viewFinder.findViewById(R.id.btnEditEvaluation);
      awardLayout = (LinearLayout) viewFinder.findViewById(R.id.btnAddTag);
      skillLevelText = (TextView) viewFinder.findViewById(R.id.skilllevel);
      tagView = (TagView) viewFinder.findViewById(R.id.tagView);
      skillTagView = (TagView) viewFinder.findViewById(R.id.tagView2);
      skillDirText = (TextView) viewFinder.findViewById(R.id.skilldir);
      dimension3Stars = (StarsView) viewFinder.findViewById(R.id.starsView1_3);
      // Listeners are attached only to views that were found, so a layout missing these ids does
      // not throw here.
      if(tagLayout != null) {
         tagLayout.setOnClickListener(new DelayedClickListener(this));
      }

      if(awardLayout != null) {
         awardLayout.setOnClickListener(new PageRetryClickListener(this));
      }

      // Runs after every field above has been bound.
      this.refreshSections();
   }

   @Override
   public void setUserInfo(UserInfo userinfo) {
      // Each call posts its own task with a 60 ms delay and none is cancelled, so two quick calls
      // both run, in the order they were made.
      handler.postDelayed(new UserInfoRunnable(this, userinfo), 60L);
   }

   // Runs the superclass implementation once the posted task fires.
   private void superSetUserInfo(UserInfo userinfo) {
      super.setUserInfo(userinfo);
   }
}
