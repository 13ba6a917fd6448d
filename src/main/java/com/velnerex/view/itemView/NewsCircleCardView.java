/*
 * Circle-event card that shows an article's text with link spans, a source line for relayed
 * events, and its photos. setEvent first clears every view, then binds the content and then the
 * photos. The text and the photo group are shown only when they have data. setBackgroundResource
 * is applied to the inner container instead of to this view.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.protocol.object.CircleEvent;
import com.velnerex.protocol.object.Photo;
import com.velnerex.util2.LinkSpan;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.common.ImageGroupView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsCircleCardView extends BaseFrameLayout {

	public NewsCircleCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	ImageGroupView imageGroup;

	LinearLayout container;

	TextView contentView;

	TextView fromNameView;

	LinearLayout fromLayout;

	/**
	 * Last event bound; setEvent(null) returns early and leaves it in place.
	 */
	private CircleEvent circleEvent;

	void onViewsFound() {
	}

	public void setEvent(CircleEvent event) {
		if (event == null) {
			return;
		}
		this.circleEvent = event;

		// Clearing first means a reused card keeps no text, photos or source line from an earlier
		// event.
		resetViews();
		bindContent(circleEvent);
		bindPhotos(circleEvent);
	}

	/** setBackground */
	@Override
	public void setBackgroundResource(int resid) {
		// Needs container to have been found; before that the call has no view to act on.
		this.container.setBackgroundResource(resid);
	}

	/** 重置view */
	private void resetViews() {
		this.contentView.setText("");
		hideView(this.contentView);

		this.imageGroup.reset();
		hideView(imageGroup);

		hideView(this.fromLayout);
		this.fromNameView.setText("");

	}

	/** 填充文本内容 */
	private void bindContent(CircleEvent circleEvent) {
		String content = circleEvent.getArticle().getContent();
		if (!StringUtils.isEmpty(content)) {
			showView(contentView);
			/** 设置文本内容，及链接 */
			Pattern p = Pattern
					.compile("(http://|ftp://|https://){0,1}[^(\u4e00-\u9fa5)\\s]*?\\.(com|net|cn|me|tw|fr|me|tv)[^\u4e00-\u9fa5\\s]*");
			Matcher m = p.matcher(content);
			SpannableString spanableInfo = new SpannableString(content);
			int index = 0;
			// Searches resume at the previous end, so spans never overlap; index minus msg length
			// is the match start.
			while (m.find(index)) {
				index = m.end();
				String msg = m.group();
				LinkSpan link = new LinkSpan(msg.trim());
				link.setClickHandler(actionSender);
				spanableInfo.setSpan(link, index - msg.length(), index,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			}
			contentView.setText(spanableInfo);
		} else {
			contentView.setText("");
			hideView(contentView);
		}
		
		this.imageGroup.reset();

		/** 设置from控件的值 */
		if (circleEvent.isIsrelay()) {
			String fromname = circleEvent.getArticle().getUser().getName();
			showView(this.fromLayout);

			if (!TextUtils.isEmpty(fromname)) {
				this.fromNameView.setText(fromname);
			}
		} else {
			hideView(this.fromLayout);
			this.fromNameView.setText("");
		}

	}

	/** 填充图片 */
	private void bindPhotos(CircleEvent circleEvent) {
		ArrayList<Photo> photos = circleEvent.getArticle().getPhotos();
		// A null or empty photo list hides the group.
		if (photos != null && photos.size() > 0) {
			showView(imageGroup);
			imageGroup.setPhotos(photos);
		} else {
			hideView(imageGroup);
		}
	}

}
