/*
 * Binds EditUserInfoFragment to the fragment_userinfo_edit layout and the app services, and delays
 * closing the form. onCreate installs lifecycleHelper as the current notifier while initServices
 * registers this fragment with it. As a result, onViewCreated triggers onViewChanged, which binds
 * the form views, makes the head area open the picture menu and then calls initTitleBar to fill
 * them. closeForm is overridden to post a DelayedRefreshTask 100 ms ahead, which goes back through
 * callSuperCloseForm to the base closeForm.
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
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.RoundImageView;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.EditView;
import com.velnerex.view.itemView.SelectView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserInfoEditFragment extends EditUserInfoFragment implements HasViews, OnViewChangedListener {

   private View rootView;
   private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
   /**
    * Bound to the main looper in the constructor, so the delayed close runs on the UI thread.
    */
   private Handler handler;



   public UserInfoEditFragment() {
      handler = new Handler(Looper.getMainLooper());
   }

   /**
    * Static and package-private so DelayedRefreshTask can reach the private superCloseForm without
    * going through the delayed override again.
    */
   static void callSuperCloseForm(UserInfoEditFragment fragment) {
      fragment.superCloseForm();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The swap lets initServices register this fragment with lifecycleHelper; the previous
      // notifier is restored once super.onCreate returns.
      OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
      // Runs before super.onCreate so every service field is assigned when the base class's
      // onCreate executes.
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
      // The base class's view takes priority; fragment_userinfo_edit is inflated only when it
      // returns null.
      this.rootView = super.onCreateView(inflater, container, savedInstanceState);
      if(this.rootView == null) {
         this.rootView = inflater.inflate(R.layout.fragment_userinfo_edit, container, false);
      }
      return this.rootView;
   }

   private void initServices(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      inputMethodManager = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      windowManager = (WindowManager)this.getActivity().getSystemService(Context.WINDOW_SERVICE);
      protocolService = RequestDispatcher.getInstance(this.getActivity());
      userSession = UserSessionManager.getInstance(this.getActivity());
      configManager = DataManager.getInstance(this.getActivity());
      actionSender = HandlerUserActionSender.getInstance(this.getActivity());
      faceDrawables = DefaultFaceDrawables.getInstance(this.getActivity());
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
      // Each lookup returns null when the layout lacks that id.
      cityEdit = (EditView) viewFinder.findViewById(R.id.edit_city);
      workyearsSelect = (SelectView) viewFinder.findViewById(R.id.select_workyears);
      nameEdit = (EditView) viewFinder.findViewById(R.id.edit_name);
      layoutResume = (LinearLayout) viewFinder.findViewById(R.id.layoutResume);
      positionEdit = (EditView) viewFinder.findViewById(R.id.edit_position);
      layoutQD = (LinearLayout) viewFinder.findViewById(R.id.layoutQD);
      skilldirSelect = (SelectView) viewFinder.findViewById(R.id.select_skilldirs);
      resumeText = (TextView) viewFinder.findViewById(R.id.tvResume);
      telEdit = (EditView) viewFinder.findViewById(R.id.edit_tel);
      qdImage = (ImageView) viewFinder.findViewById(R.id.img_qd);
      genderSelect = (SelectView) viewFinder.findViewById(R.id.select_gender);
      companyEdit = (EditView) viewFinder.findViewById(R.id.edit_company);
      this.titleBar = (TitleBar) viewFinder.findViewById(R.id.titleBar);
      layoutEvaluation = (LinearLayout) viewFinder.findViewById(R.id.layoutEvaluation);
      headImage = (RoundImageView) viewFinder.findViewById(R.id.roundimgview);
      skilllevelSelect = (SelectView) viewFinder.findViewById(R.id.select_skilllevel);
      layoutImpression = (LinearLayout) viewFinder.findViewById(R.id.layoutImpression);
      layoutPhotos = (LinearLayout) viewFinder.findViewById(R.id.layoutPhotos);
      skillText = (TextView) viewFinder.findViewById(R.id.tvSkill);
      educationSelect = (SelectView) viewFinder.findViewById(R.id.select_education);
      View view = viewFinder.findViewById(R.id.layoutHead);
      // The listener is added only when the head area exists in the layout.
      if(view != null) {
         view.setOnClickListener(new HeadClickListener(this));
      }

      // Must stay last, since initTitleBar writes checkUser's values into the views bound above;
      // setUserInfo has to run before the view is created for the form to start filled.
      this.initTitleBar();
   }

   @Override
   public void closeForm() {
      // EditUserInfoFragment.onSuccess calls this right after popFragment, so the base closeForm
      // runs about 100 ms after the pop; every call queues its own task.
      handler.postDelayed(new DelayedRefreshTask(this), 100L);
   }

   // Runs the superclass implementation once the posted task fires.
   private void superCloseForm() {
      super.closeForm();
   }
}
