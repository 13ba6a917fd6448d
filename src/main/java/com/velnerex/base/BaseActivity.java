/*
 * Base activity that the app's screens build on: it hosts fragments in R.id.container, runs a
 * layered back-press policy, shows dimmed popup windows and simple dialogs, and relays activity
 * results. A back press goes first to an optional Predicate. While the back stack has entries, it
 * closes the visible fragment instead. Otherwise it needs two presses to finish. Fragments added
 * through setCurrentFragment join the back stack, but those added through showFragment do not, so
 * the back-press count ignores them. Each popup method dims the window to half alpha and relies on
 * the shared dismiss listener to restore it.
 */
package com.velnerex.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import com.velnerex.VelnerexApp;
import com.velnerex.R;
import com.velnerex.fragment.AnnotatedMainFragment;
import com.velnerex.e.Predicate;
import com.velnerex.e.ResultListener;
import com.velnerex.e.StatusListener;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.popup.CircleMainMenuPop;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 活动基类
 *
 */
public class BaseActivity extends FragmentActivity {
	boolean fragmentFlag = false;
	/**
	 * True from a first back press on an empty back stack until clearExitPending resets it. While
	 * it is true, another back press finishes the activity and showFragment does nothing.
	 */
	private boolean exitPending;
	/**
	 * Optional hook asked first on every back press; returning true consumes the press.
	 */
	Predicate backPressHandler;
	/**
	 * Fragment that onActivityResult forwards results to; set by setCurrentFragment and refreshed
	 * by findVisibleFragment.
	 */
	private BaseFragment currentFragment;
	private ProgressDialog progressDialog;
	/**
	 * Only the most recent popup is kept here, because each show method replaces it with a new
	 * window.
	 */
	protected PopupWindow popupWindow;
	protected InputMethodManager inputMethodManager;
	/**
	 * Set after a popup is shown and cleared by the dismiss listener.
	 */
	boolean popupShowing;
	/**
	 * One listener shared by every popup, so each dismissal restores full window alpha and clears
	 * popupShowing.
	 */
	private PopupWindow.OnDismissListener dismissListener = new BaseActivityDismissListener(
			this);
	/**
	 * When set, closing the last back-stack fragment first adds the main fragment, so that
	 * fragment is on screen afterwards.
	 */
	private boolean returnToHome = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		logDebug("onActivityResult");
		// Umeng SSO flows return here; the handler registered for this requestCode, if any, gets
		// the result before the fragment does.
		UMSocialService mController = UMServiceFactory
				.getUMSocialService("com.umeng.share");
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		// Only the cached currentFragment receives the result, not every attached fragment.
		if (currentFragment != null) {
			currentFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void clearExitPending() {
		exitPending = false;
	}

	/**
	 * A null predicate is ignored rather than clearing the hook; clearBackPressHandler is the way
	 * to remove it.
	 */
	public void setBackPressHandler(Predicate predicate) {
		if (predicate != null) {
			backPressHandler = predicate;
		}
	}

	public void setReturnToHome(boolean returnToHome) {
		this.returnToHome = returnToHome;
	}

	public void clearBackPressHandler() {
		if (backPressHandler != null)
			backPressHandler = null;
	}

	/**
	 * The checks run in a fixed order: the hook, then the fragment back stack, then the two-press
	 * exit.
	 */
	@Override
	public void onBackPressed() {
		if (backPressHandler != null && backPressHandler.test()) {
			return;
		}

		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			// Example: with one entry and returnToHome set, the main fragment is added without a
			// back-stack entry and the flag is reset so this happens once. Then the visible
			// fragment is closed.
			if (getSupportFragmentManager().getBackStackEntryCount() == 1 && returnToHome) {
				showFragment(new AnnotatedMainFragment());
				returnToHome = false;
			}
			// findVisibleFragment also updates currentFragment, so later activity results go to
			// the fragment found here.
			findVisibleFragment().closeFragment();
			return;
		}

		if (exitPending) {
			finish();
			return;
		}

		// The base clearExitPending resets the flag at once; BaseActivity_ overrides it to reset
		// after 1500 ms, which gives the second press its window.
		exitPending = true;
		clearExitPending();
		showToast("再按一次退出程序");
	}

	/**
	 * Does nothing while the activity is dead, finishing or an exit is pending. Otherwise it adds
	 * the fragment without a back-stack entry, and the state-loss commit does not throw after the
	 * state is saved.
	 */
	public void showFragment(final BaseFragment fragment) {
		if (!StringUtils.isActivityAlive(this) || exitPending
				|| isFinishing()) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.container, fragment);
		transaction.commitAllowingStateLoss();
	}

	public void replaceFragment(final BaseFragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.remove(fragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Records the fragment as currentFragment and adds it with an open transition and a back-stack
	 * entry named by getClassName. A plain commit throws if it runs after the state is saved.
	 */
	public void setCurrentFragment(BaseFragment fragment) {
		this.currentFragment = fragment;
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.container, fragment);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.addToBackStack(fragment.getClassName());
		transaction.commit();
	}

	/**
	 * Pops only the top entry, and only when one exists.
	 */
	public void popFragment() {
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
		}
	}

	/**
	 * Pops every back-stack entry; fragments added by showFragment have no entry and stay in
	 * place.
	 */
	public void popAllFragments() {
		getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	/**
	 * Full-width popup anchored at the bottom centre of the window.
	 */
	public void showPopupBottom(BasePopupView popupView) {
		showPopupAt(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popupShowing = true;
	}

	/**
	 * Wrap-content popup centred on the window.
	 */
	public void showPopupCenter(BasePopupView popupView) {
		showPopupAt(popupView, Gravity.CENTER,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupShowing = true;
	}

	/**
	 * Centred popup whose width the caller gives in pixels or as a LayoutParams constant.
	 */
	public void showPopupWithWidth(BasePopupView popupView, int width) {
		showPopupWindow(popupView, Gravity.CENTER, width, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupShowing = true;
	}

	/**
	 * Sets the alpha of the whole activity window: 0.5 dims it behind a popup and 1.0 restores it.
	 */
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = alpha;
		getWindow().setAttributes(params);
	}

	public PopupWindow showPopupWindow(BasePopupView ownerPopup, int gravity,
			int width, int height) {
		popupWindow = new PopupWindow();
		// Giving the window to the view lets BasePopupView.dismiss close it.
		ownerPopup.setPopupWindow(popupWindow);
		// 设置弹出menu的宽和高
		popupWindow.setWidth(width);
		popupWindow.setHeight(height);
		// 获取焦点
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		// 设置popupMenu背景
		ColorDrawable dw = new ColorDrawable(0);
		// Colour 0 is fully transparent, so only the content view is drawn.
		popupWindow.setBackgroundDrawable(dw);
		// 装载
		popupWindow.setContentView(ownerPopup);
		View rootview = getWindow().getDecorView();
		// Set before showing, so every path that dismisses the popup restores the dimmed window.
		popupWindow.setOnDismissListener(dismissListener);
		setWindowAlpha(0.5f);
		// 菜单位置
		popupWindow.showAtLocation(rootview, gravity, 0, 0);
		return popupWindow;
	}

	/**
	 * Drops down from the anchor shifted 34 dp left and 5 dp up, with dp converted to pixels for
	 * the current screen.
	 */
	public void showMenuPopup(View parent, CircleMainMenuPop menu) {
		popupWindow = new PopupWindow();
		menu.setPopupWindow(popupWindow);
		// 设置弹出menu的宽和高
		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 获取焦点
		popupWindow.setFocusable(true);
		// 设置popupMenu背景
		ColorDrawable dw = new ColorDrawable(0);
		popupWindow.setBackgroundDrawable(dw);
		// 装载
		popupWindow.setContentView(menu);
		popupWindow.setOnDismissListener(dismissListener);
		setWindowAlpha(0.5f);
		// 菜单位置
		popupWindow.showAsDropDown(parent,
				StringUtils.dpToPx(this, -34.0F), StringUtils.dpToPx(this, -5.0F));
		popupShowing = true;
	}

	/**
	 * Same layout as showMenuPopup, but shifted 130 dp left.
	 */
	public void showPopupBelow(View parent, BasePopupView popup) {
		popupWindow = new PopupWindow();
		popup.setPopupWindow(popupWindow);
		// 设置弹出menu的宽和高
		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 获取焦点
		popupWindow.setFocusable(true);
		// 设置popupMenu背景
		ColorDrawable dw = new ColorDrawable(0);
		popupWindow.setBackgroundDrawable(dw);
		// 装载
		popupWindow.setContentView(popup);
		popupWindow.setOnDismissListener(dismissListener);
		setWindowAlpha(0.5f);
		// 菜单位置
		popupWindow.showAsDropDown(parent,
				StringUtils.dpToPx(this, -130.0F), StringUtils.dpToPx(this, -5.0F));
		popupShowing = true;
	}

	public PopupWindow showPopupAt(BasePopupView ownerPopup, int gravity,
			int width) {
		popupWindow = new PopupWindow();
		ownerPopup.setPopupWindow(popupWindow);
		// 设置弹出menu的宽和高
		popupWindow.setWidth(width);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 获取焦点
		popupWindow.setFocusable(true);
		// 设置popupMenu背景
		ColorDrawable dw = new ColorDrawable(0);
		popupWindow.setBackgroundDrawable(dw);
		// 装载
		popupWindow.setContentView(ownerPopup);
		View rootview = getWindow().getDecorView();
		popupWindow.setOnDismissListener(dismissListener);
		setWindowAlpha(0.5f);
		// 菜单位置
		popupWindow.showAtLocation(rootview, gravity, 0, 0);
		return popupWindow;
	}

	/**
	 * Nulls the field so the next showProgressDialog builds a fresh dialog.
	 */
	public void dismissProgressDialog() {
		logDebug("dismissDialog");
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Shows one shared dialog, and repeated calls while it exists do nothing. Its cancel listener
	 * does nothing, so after a user cancel the field stays set until dismissProgressDialog runs.
	 */
	public void showProgressDialog() {
		logDebug("showProgressDialog");
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("请等待...");
			progressDialog.setOnCancelListener(new BaseActivityCancelListener(
					this));
			progressDialog.show();
		}
	}

	/**
	 * Non-cancellable text prompt: OK passes the typed text to listener, and Cancel just closes
	 * the dialog.
	 */
	public void showInputDialog(final ResultListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		EditText editText = new EditText(this);
		editText.setText("", TextView.BufferType.EDITABLE);
		builder.setView(editText);
		builder.setCancelable(false);
		builder.setTitle("推荐理由");
		editText.setHint("他是一个牛人");
		builder.setPositiveButton("确定", new BaseActivityInputDialogListener(
				this, editText, listener));
		builder.setNegativeButton("取消", new BaseActivityCancelClickListener(
				this));
		builder.create().show();
	}

	/**
	 * Does nothing when listener is null. OK calls listener.onStart and Cancel calls
	 * listener.onFinish, and each then closes the dialog.
	 */
	public void showConfirmDialog(String title, String message,
			final StatusListener listener) {
		if (listener != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			TextView textView = new TextView(this);
			textView.setGravity(Gravity.CENTER);
			textView.setText(message);
			builder.setView(textView);
			builder.setCancelable(false);
			builder.setTitle(title);
			builder.setPositiveButton("确定",
					new BaseActivityConfirmClickListener(this, listener));
			builder.setNegativeButton("取消",
					new BaseActivityNegativeClickListener(this, listener));
			builder.create().show();
		}
	}

	/**
	 * In the code shown, inputMethodManager is assigned only in BaseActivity_. While it is null,
	 * or while nothing has focus, this does nothing.
	 */
	public void hideSoftKeyboard() {
		if (inputMethodManager != null) {
			View view = getCurrentFocus();
			if (view != null) {
				inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
						0);
			}
		}
	}

	/**
	 * Hands the URL to whatever app handles ACTION_VIEW; startActivity throws
	 * ActivityNotFoundException if no app does.
	 */
	public void openBrowser(String url) {
		logDebug("startBrowser:" + url);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	protected void showToast(String message) {
		VelnerexApp.getInstance().showToast(message);
	}

	protected void showLongToast(String message) {
		VelnerexApp.getInstance().onLogMessage(message);
	}

	protected void logDebug(String message) {
		Log.v(getClass().getName(), message);
	}

	/**
	 * Returns the first visible fragment in the manager's list and caches it as currentFragment,
	 * or null when none is visible. Every hosted fragment must be a BaseFragment for the cast.
	 */
	public BaseFragment findVisibleFragment() {
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for (Fragment f : fragments) {
			if (f != null && f.isVisible()) {
				currentFragment = (BaseFragment) f;
				return currentFragment;
			}
		}
		return null;
	}
}
