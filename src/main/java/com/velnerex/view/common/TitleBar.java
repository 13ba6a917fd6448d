package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.base.BaseFragment;

/**
 * Title bar of a page: back arrow on the left, title in the middle, the page's action on the right.
 * The listener names follow the pages: the OnBackClickListener receives the page's own action (the
 * right text button, the styled confirm button or the menu icon), while an OnRightClickListener
 * takes over the back arrow. Without one the back arrow acts as the system back key.
 */
public class TitleBar extends BaseFrameLayout {

	ImageView backButton;
	TextView titleText;
	Button rightButton;
	Button confirmButton;
	ImageView menuButton;

	OnBackClickListener backListener;
	OnRightClickListener rightListener;

	public interface OnBackClickListener {
		void onBackClick(TitleBar titleBar);
	}

	public interface OnRightClickListener {
		void onRightClick(TitleBar titleBar);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	/**
	 * A page that listens for its action gets the right button, unless it shows the styled button
	 * or the menu icon instead.
	 */
	public void setBackListener(OnBackClickListener listener) {
		backListener = listener;
		if (listener != null && confirmButton.getVisibility() != View.VISIBLE
				&& menuButton.getVisibility() != View.VISIBLE) {
			showView(rightButton);
		}
	}

	public void setRightListener(OnRightClickListener listener) {
		rightListener = listener;
	}

	public void setRightText(String text) {
		rightButton.setText(text);
		hideView(confirmButton);
		hideView(menuButton);
		showView(rightButton);
	}

	public void setRightTextStyled(String text) {
		confirmButton.setText(text);
		hideView(rightButton);
		hideView(menuButton);
		showView(confirmButton);
	}

	/**
	 * A detail page shows the menu icon on the right; its back listener opens the menu.
	 */
	public void setPage(BaseFragment page) {
		showMenuButton();
	}

	public void setPage2(BaseFragment page) {
		showMenuButton();
	}

	private void showMenuButton() {
		hideView(rightButton);
		hideView(confirmButton);
		showView(menuButton);
	}

	public void setCollected(boolean collected) {
		setRightText(collected ? "取消收藏" : "收藏");
	}

	public void setBackButtonVisible(boolean visible) {
		if (visible) {
			showView(backButton);
		} else {
			invisibleView(backButton);
		}
	}

	public void hideBackButton() {
		setBackButtonVisible(false);
	}

	public void hideRightButton() {
		hideView(rightButton);
		hideView(confirmButton);
		hideView(menuButton);
	}

	void onBackClick() {
		if (backListener != null) {
			backListener.onBackClick(this);
		}
	}

	void onConfirmClick() {
		onBackClick();
	}

	void onRightClick() {
		if (rightListener != null) {
			rightListener.onRightClick(this);
		} else {
			getBaseActivity().onBackPressed();
		}
	}
}
