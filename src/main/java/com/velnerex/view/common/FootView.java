/*
 * Shows the comments and praise users for one target id and fetches both through restManager when
 * initView runs. initView installs the comment adapter. It starts the comment fetch with a
 * FootViewCommentsCallback built around this view and the praise fetch with this view as callback.
 * Results come back through showComments and onSuccess. Those two, updatePraise and addComment all
 * end in fitListHeight, which sizes the comment list to its content within a cap. targetId and the
 * scroll view must be set before initView, because the fetches read them at that moment.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velnerex.api.RestManager;
import com.velnerex.base.BaseArrayAdapter;
import com.velnerex.base.BaseFrameLayout;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.UserList;
import com.velnerex.protocol.object.Comment;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.custom.InnerListView;
import com.velnerex.view.itemView.CommentItemView;
import com.velnerex.view.itemView.CommentItemView_;

import java.util.ArrayList;

public class FootView extends BaseFrameLayout implements RestManager.ProtocolCallback {
	InnerListView listview;
	TextView tv_foot_praise_num, tv_foot_comments_num;
	UserHeadIcons userheadicons;
	CommentAdapter adapter;
	int targetId;
	private ArrayList<Comment> comments = new ArrayList<Comment>();
	private UserList praiseUsers = null;
	private int listMaxHeight;

	public FootView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void initView() {
		adapter = new CommentAdapter();
		listview.setAdapter(adapter);
		loadComments();
		loadPraise();
		computeListMaxHeight();
	}

	/**
	 * The cap is the screen height less 160 dp: if getScreenHeight returns 1920 and dpToPx gives
	 * 480, listMaxHeight is 1440.
	 */
	private void computeListMaxHeight() {
		Context context = getContext();
		listMaxHeight = StringUtils.getScreenHeight(context)
				- StringUtils.dpToPx(context, 160.0F);
	}

	/**
	 * Sets the height to the summed measured height of one new view per item plus 10 dp, capped at
	 * listMaxHeight less 96 dp and less the icons' height. With listMaxHeight 1440, 96 dp as 288
	 * px and icons hidden, three 200 px rows plus 30 give 630, under the 1152 cap; eight rows give
	 * 1630, so 1152.
	 */
	private void fitListHeight(ListView lv) {
		ListAdapter la = lv.getAdapter();
		if (la == null)
			return;

		int count = la.getCount();
		int res = 0;
		for (int i = 0; i < count; i++) {
			View item = la.getView(i, null, lv);
			item.measure(0, 0); // 直接计算view的高度
			res += item.getMeasuredHeight();
		}

		res += StringUtils.dpToPx(getContext(), 10.0F);
		ViewGroup.LayoutParams layoutParams = lv.getLayoutParams();
		int f = listMaxHeight - StringUtils.dpToPx(getContext(), 96.0F)
				- getHeadIconsHeight();
		layoutParams.height = f <= res ? f : res;
		lv.setLayoutParams(layoutParams);
	}

	/**
	 * The scroll view is kept only once listview is bound; an earlier call is ignored.
	 */
	public void setScrollView(ScrollView scrollView) {
		if (listview != null)
			this.scrollView = scrollView;
	}

	ScrollView scrollView;

	public void setTargetId(int id) {
		this.targetId = id;
	}

	/**
	 * 加载评论
	 */
	private void loadComments() {
		listview.setParentScrollView(scrollView);
		FootViewCommentsCallback callback = new FootViewCommentsCallback(this);
		restManager.fetchComments(callback, targetId);
	}

	/**
	 * 评论回调
	 * 
	 * @param comments
	 */
	void showComments(ArrayList<Comment> comments) {
		// Null or empty results hide the list and its label. The field is replaced before
		// notifyDataSetChanged because the adapter reads it.
		if (comments != null && comments.size() > 0) {
			showView(listview);
			showView(tv_foot_comments_num);
			showCommentCount(comments.size());
			this.comments = comments;
			adapter.notifyDataSetChanged();
			fitListHeight(listview);
		} else {
			hideView(listview);
			hideView(tv_foot_comments_num);
		}
	}

	/**
	 * A size of zero changes nothing, so the label keeps its earlier text.
	 */
	private void showCommentCount(int size) {
		if (size > 0) {
			showView(listview);
			showView(tv_foot_comments_num);
			tv_foot_comments_num.setText("评论    " + size);
		}
	}

	/**
	 * 加载点赞
	 */
	private void loadPraise() {
		restManager.fetchPraiseUsers(this, targetId);
	}

	/**
	 * Casts to UserList only when getResult is true. An empty or null user list leaves praiseUsers
	 * and the views unchanged, yet the toast still shows.
	 */
	@Override
	public void onSuccess(Protocol protocol) {
		if (protocol.getResult()) {
			UserList ul = (UserList) protocol;
			if (ul.getUsers() != null && ul.getUsers().size() > 0) {
				praiseUsers = ul;
				refreshPraise();
			}
			showLongToast("获取用户列表成功");
		}
	}

	@Override
	public void onFailure() {
	}

	@Override
	public boolean isActive() {
		return true;
	}

	/**
	 * Hidden icons count as 0, which raises the cap in fitListHeight by their height.
	 */
	public int getHeadIconsHeight() {
		return userheadicons.isShown() ? userheadicons.getHeight() : 0;
	}

	private void refreshPraise() {
		if (praiseUsers != null) {
			showView(tv_foot_praise_num);
			tv_foot_praise_num.setText("点赞    " + praiseUsers.getUsers().size());
			showView(userheadicons);
			userheadicons.setUsers(praiseUsers, targetId);
		} else {
			hideView(tv_foot_praise_num);
			hideView(userheadicons);
		}
		fitListHeight(listview);
	}

	/**
	 * Changes the praise list locally for the current user. With no earlier list, a new UserList
	 * is made and the label preset to 1. Removing the last user hides the label and icons and
	 * returns without refitting. Two users with isPraise false leave one, shown as 1 by
	 * refreshPraise.
	 */
	public void updatePraise(boolean isPraise) {
		if (praiseUsers == null || praiseUsers.getUsers().size() == 0) {
			praiseUsers = new UserList();
			showView(tv_foot_praise_num);
			showView(userheadicons);
			tv_foot_praise_num.setText("点赞    " + 1);
		}

		if (isPraise) {
			praiseUsers.addUser(userManager.getUser());
		} else {
			praiseUsers.removeUser(userManager.getUser());
			if (praiseUsers.getUsers().size() == 0) {
				hideView(tv_foot_praise_num);
				hideView(userheadicons);
				return;
			}
		}
		refreshPraise();
	}

	class CommentAdapter extends BaseArrayAdapter implements
			AdapterView.OnItemClickListener {

		public CommentAdapter() {
			super(getBaseActivity());
		}

		@Override
		public int getCount() {
			return comments.size();
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			CommentItemView convertView = (CommentItemView) view;
			// A new item view is built on every call; none is recycled.
			convertView = CommentItemView_.create(getContext(), null);
			convertView.setComment(comments.get(position));
			convertView.setPosition(targetId);
			return convertView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			comments.get(position - 1).getUser();
		}

	}

	/**
	 * For any size above 0, showCommentCount re-shows the list and label, undoing a hide from an
	 * earlier empty showComments.
	 */
	public void addComment(Comment c) {
		comments.add(c);
		showCommentCount(comments.size());
		adapter.notifyDataSetChanged();
		fitListHeight(listview);
	}
}
