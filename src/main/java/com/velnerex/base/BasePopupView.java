/*
 * Frame-layout base for popup contents. The BaseActivity show methods hand it the PopupWindow that
 * displays it, so dismiss can close that window.
 */
package com.velnerex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

public class BasePopupView extends BaseFrameLayout {

	PopupWindow popupWindow;

	public void setPopupWindow(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	public BasePopupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void dismiss() {
		// Before any show method has run there is no window, and dismiss does nothing.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
	
}
