package com.velnerex.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnerex.VelnerexApp;
import com.velnerex.R;
import com.velnerex.api.ConfigManager;
import com.velnerex.api.FaceDrawables;
import com.velnerex.api.RestManager;
import com.velnerex.api.UserActionSender;
import com.velnerex.api.UserManager;
import com.velnerex.resume.edit.ResumeCreateFragment;
import com.velnerex.resume.edit.UserInfoEditTwoFragment;
import com.velnerex.e.Predicate;
import com.velnerex.e.ResultListener;
import com.velnerex.protocol.UserInfo;

public abstract class BaseFragment extends Fragment {

	public RestManager protocolService;
	public UserManager userSession;
	public UserActionSender actionSender;

	protected SharedPreferences preferences;
	protected SharedPreferences.Editor preferencesEditor;
	protected ProgressDialog progressDialog;
	protected WindowManager windowManager;
	protected InputMethodManager inputMethodManager;
	protected ConfigManager configManager;
	protected FaceDrawables faceDrawables;

	protected PopupWindow popupWindow;
	protected BaseFragment parentFragment;

	/**
	 * One shared listener restores window alpha and clears popupShowing whenever any popup from
	 * this fragment is dismissed.
	 */
	private PopupWindow.OnDismissListener dismissListener = new DismissListener(this);

	View rootView;
	/**
	 * Set by the showPopup methods and cleared only by DismissListener; while true,
	 * showPopupWindow refuses to open another popup.
	 */
	boolean popupShowing;

	public void showMainEditPage() {
		logMessage("showMainEditPageFragment");
		ResumeCreateFragment fragment = new UserInfoEditTwoFragment();
		fragment.setStartNextOnSave(true);
		fragment.setUserInfo((UserInfo) null);
		pushFragment(fragment);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		logMessage("onViewCreated");
		rootView = view;
		// Preferences come from the activity, so they are per-activity rather than app-wide, and
		// getActivity() must be non-null here.
		preferences = getActivity().getPreferences(Context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();

		// swallow touches so they don't reach views underneath this fragment
		view.setOnTouchListener(new ConsumeTouchListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logMessage("onCreate");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		logMessage("onDestroy");
	}

	@Override
	public void onPause() {
		super.onPause();
		logMessage("onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		logMessage("onResume");
		// Every resume hides the soft keyboard via the activity, so subclasses inherit this
		// without overriding onResume.
		refreshActivity();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		logMessage("onAttach");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		logMessage("onActivityCreated");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		logMessage("onCreateView");
		
		// Dismissing here keeps a popup from the previous view from outliving the view it was
		// shown over.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		logMessage("onStart");
	}

	@Override
	public void onStop() {
		super.onStop();
		logMessage("onStop");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		logMessage("onDestroyView");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		logMessage("onDetach");
	}

	protected void initData() {

	}

	public String getClassName() {
		return getClass().getName();
	}

	public void closeFragment() {
		if(getFragmentManager()!=null)
		{
			// The activity rescans for the visible fragment after the manager call so its notion
			// of the current fragment stays in step.
			getFragmentManager().popBackStackImmediate();
			getBaseActivity().findVisibleFragment();
		}
	}


	public void setParentFragment(BaseFragment parentFragment) {
		this.parentFragment = parentFragment;
	}

	protected void setTitle3(String title) {
		// Requires the layout to contain R.id.title as a TextView and onViewCreated to have run,
		// or rootView is null.
		TextView titleView = (TextView) rootView.findViewById(R.id.title);
		titleView.setText(title);
	}

	protected View findViewById(int id) {
		return getView().findViewById(id);
	}

	public void pushFragment(BaseFragment fragment) {
		// Linking the parent first lets the pushed fragment call notifyParentChanged back into
		// this one.
		fragment.parentFragment = this;
		getBaseActivity().setCurrentFragment(fragment);
	}

	public void popFragment() {
		getBaseActivity().clearBackPressHandler();
	}

	public void postEvent(Predicate event) {
		if (event != null) {
			getBaseActivity().setBackPressHandler(event);
		}
	}

	public void addToActivity() {
		getBaseActivity().replaceFragment(this);
	}

	public BaseActivity getBaseActivity() {
		return (BaseActivity) getActivity();
	}

	public Context getBaseContext() {
		return getBaseActivity();
	}

	protected void showPopupAtBottom(BasePopupView popup) {
		// Bottom popups span the full width; centred ones wrap their content.
		showPopupAt(popup, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ViewGroup.LayoutParams.MATCH_PARENT);
		popupShowing = true;
	}

	public void showPopupCenter(BasePopupView popupView) {
		showPopupAt(popupView, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupShowing = true;
	}

	protected void showPopupAnchored(BasePopupView popup, View anchoredTo, int xoff, int yoff) {
		showPopupWindow(popup, anchoredTo, xoff, yoff);
		popupShowing = true;
	}

	private PopupWindow showPopupWindow(final BasePopupView popup, View anchoredTo, int xoff, int yoff) {

		// Anchored popups are skipped while one is already showing, unlike showPopupAt, which
		// replaces popupWindow regardless.
		if (popup == null || popupShowing)
			return null;

		popupWindow = new PopupWindow();
		popup.setPopupWindow(popupWindow);
		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable plus a background drawable lets outside touches and Back dismiss the popup,
		// which fires dismissListener.
		popupWindow.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		popupWindow.setBackgroundDrawable(dw);

		popupWindow.setContentView(popup);
		// The popup drops down from the anchor view, shifted by the given offsets.
		popupWindow.showAsDropDown(anchoredTo, xoff, yoff);
		popupWindow.setOnDismissListener(dismissListener);

		// Dims the whole activity window to half opacity; DismissListener sets it back to 1.
		setWindowAlpha(0.5f);
		return popupWindow;
	}

	protected PopupWindow showPopupAt(BasePopupView popup, int gravity, int width) {

		if (popup == null)
			return null;

		popupWindow = new PopupWindow();
		popup.setPopupWindow(popupWindow);
		popupWindow.setWidth(width);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		popupWindow.setBackgroundDrawable(dw);

		popupWindow.setContentView(popup);
		popupWindow.showAtLocation(getView(), gravity, 0, 0);
		popupWindow.setOnDismissListener(dismissListener);

		setWindowAlpha(0.5f);
		return popupWindow;
	}

	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = getBaseActivity().getWindow().getAttributes();
		lp.alpha = alpha;
		getBaseActivity().getWindow().setAttributes(lp);
	}

	public void showToast(String message) {
		VelnerexApp.getInstance().showToast(message);
	}

	public void showDebugToast(String message) {
		logMessage("showTestToast:");
		logMessage(message);
		VelnerexApp.getInstance().onLogMessage(message);
	}

	public void showView(View view) {
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}

	public void hideView(View view) {
		// Unlike showView, these helpers throw on a null view.
		view.setVisibility(View.GONE);
	}

	public void makeInvisible(View view) {
		view.setVisibility(View.INVISIBLE);
	}

	public boolean isVisible(View view) {
		return view.getVisibility() == View.VISIBLE;
	}


	protected void dismissProgressDialog() {
		// Throws if no progress dialog was ever assigned.
		progressDialog.dismiss();
	}


	public void dispatchAction(ResultListener actionListener) {
		BaseActivity activity = getBaseActivity();
		if (activity != null) {
			activity.showInputDialog(actionListener);
		}
	}

	public void refreshActivity() {
		getBaseActivity().hideSoftKeyboard();
	}

	public void notifyParentChanged()
	{
		logMessage("changeParent parentFragment:"+parentFragment);
		if (parentFragment !=null){
			parentFragment.onParentChanged();
		}
	}

	protected void onParentChanged(){}

	public void logMessage(String s) {
		String className = getClass().getName();
		Log.v(className, s);
	}
}
