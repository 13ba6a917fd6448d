package com.velnerex.view.popup;

import android.content.Context;
import android.util.AttributeSet;

import com.velnerex.base.BasePopupView;

/**
 * Tip shown beside the profile completeness on one's own page.
 */
public class TipPopView extends BasePopupView {

	public TipPopView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
