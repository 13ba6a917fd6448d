/*
 * Article card that shows the article's photos in an image group and its text with clickable link
 * spans. Each span covers a URL-like substring and passes clicks to actionSender. setArticle
 * stores the article and binds it. refresh binds the stored article again. bindIcon shows the
 * author's head icon in the round icon.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnerex.api.ConfigManager;
import com.velnerex.base.BaseFrameLayout;
import com.velnerex.protocol.object.CircleItemArticle;
import com.velnerex.util2.LinkSpan;
import com.velnerex.view.common.ImageGroupView;
import com.velnerex.view.common.RoundIcon;
import com.velnerex.view.common.RoundImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsCardView extends BaseFrameLayout {

	ImageGroupView imageGroup;

	public NewsCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	RoundIcon icon;

	RoundImageView imageView;

	public TextView textView;

	ViewGroup container;
	
	ConfigManager manager;

	/**
	 * Kept so refresh can bind again; setArticle(null) leaves the previous article in place.
	 */
	private CircleItemArticle article;

	public void refresh() {
		if (article != null) {
			bindArticle(article);
		}
	}

	public void setArticle(CircleItemArticle article) {
		if (article == null) {
			return;
		}
		this.article = article;
		bindArticle(article);
	}

	private void bindArticle(CircleItemArticle article) {
		/** 设置图片以及显示效果 */
		imageGroup.setPhotos(article.getPhotos());

		/** 设置文本内容，及链接  */		
	    Pattern p = Pattern
				.compile("(http://|ftp://|https://|www){0,1}[^(\u4e00-\u9fa5)\\s]*?\\.(com|net|cn|me|tw|fr|me|tv)[^\u4e00-\u9fa5\\s]*");
		Matcher m = p.matcher(article.getContent());
		SpannableString spanableInfo = new SpannableString(
				article.getContent());
		int index = 0;
		// Each search starts at the previous match end, so spans never overlap; index minus the
		// match length is the match start.
		while (m.find(index)) {
			index = m.end();
			String msg = m.group();
			LinkSpan link = new LinkSpan(msg.trim());
			link.setClickHandler(actionSender);
			spanableInfo.setSpan(link, index - msg.length(), index,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(spanableInfo);
	}

	/**
	 * Reads the stored article, so setArticle must have run first.
	 */
	public void bindIcon()
	{
		showView(icon);
		hideView(imageView);
		icon.setSize(96);
		icon.loadIcon(article.getUser().getHeadIcon());
	}
	
}
