package com.velnerex.view.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.base.BasePopupView;
import com.velnerex.view.common.RoundImageView;

/**
 * Card with the user's head icon, name and QR code; a long press on the card saves it as an
 * image.
 */
public class QdPopupView extends BasePopupView {

	View card;

	RoundImageView avatar;

	TextView nameText;

	public ImageView qdInfoImage;

	public QdPopupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void onInit() {
		card.setOnLongClickListener(new QdPopupLongClickListener(this));
	}

	public void loadAvatar(String url) {
		avatar.loadImage(url);
	}

	public void setName(String name) {
		nameText.setText(name);
	}

}
