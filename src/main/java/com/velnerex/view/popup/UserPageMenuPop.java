package com.velnerex.view.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.velnerex.base.BasePopupView;
import com.velnerex.event.RelationType;

/**
 * Bottom menu of a user's page: publish a review, edit the member's info or edit the remark; on
 * one's own page only the info can be edited.
 */
public class UserPageMenuPop extends BasePopupView {

	public interface MenuListener {
		void onPublish();

		void onEditName();

		void onEdit();
	}

	View btnPublish;

	View btnEditName;

	View btnEdit;

	private MenuListener menuListener;

	public UserPageMenuPop(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMenuListener(MenuListener menuListener) {
		this.menuListener = menuListener;
	}

	public void setRelation(RelationType relation) {
		if (relation == RelationType.MYSELF) {
			hideView(btnPublish);
			hideView(btnEdit);
		} else {
			showView(btnPublish);
			hideView(btnEditName);
			showView(btnEdit);
		}
	}

	void onPublishClick() {
		dismiss();
		if (menuListener != null) {
			menuListener.onPublish();
		}
	}

	void onEditNameClick() {
		dismiss();
		if (menuListener != null) {
			menuListener.onEditName();
		}
	}

	void onEditClick() {
		dismiss();
		if (menuListener != null) {
			menuListener.onEdit();
		}
	}

	void dismissMenu() {
		dismiss();
	}

}
