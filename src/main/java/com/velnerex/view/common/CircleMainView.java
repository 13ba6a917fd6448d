/*
 * Displays one circle event and routes the user's actions on it. setEvent stores the event, resets
 * the reused views, fills the header, text and counts, embeds a job, person or news card, and
 * updates three RelationState objects. Those relation states decide the popup menu role and
 * whether forwarding is allowed. Button handlers open the comment, detail, share or forward
 * fragments or send requests through restManager. Choices made in the popup menu come back through
 * the CircleMainMenuPop.Listener methods.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.RelationState;
import com.velnerex.api.RestManager;
import com.velnerex.base.BaseFrameLayout;
import com.velnerex.event.CircleType;
import com.velnerex.util.RelativeTime;
import com.velnerex.protocol.object.CircleEvent;
import com.velnerex.protocol.object.CircleItemArticle;
import com.velnerex.protocol.object.CircleItemJob;
import com.velnerex.protocol.object.CircleItemPerson;
import com.velnerex.protocol.object.User;
import com.velnerex.category.CircleDetailFragment;
import com.velnerex.category.CommentFragment;
import com.velnerex.category.CommentFragmentWrapper;
import com.velnerex.category.JobDetailFragment;
import com.velnerex.category.NewsDetailFragment;
import com.velnerex.category.PersonDetailFragment;
import com.velnerex.category.ShareFragment;
import com.velnerex.category.ShareFragmentImpl;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.ListView.CircleListView;
import com.velnerex.view.itemView.JobCircleCardView;
import com.velnerex.view.itemView.JobCircleCardView_;
import com.velnerex.view.itemView.NewsCircleCardView;
import com.velnerex.view.itemView.NewsCircleCardView_;
import com.velnerex.view.itemView.PersonCircleCardView;
import com.velnerex.view.itemView.PersonCircleCardView_;
import com.velnerex.view.itemView.UrlTools;
import com.velnerex.view.popup.CircleMainMenuPop;
import com.velnerex.view.popup.CircleMainMenuPop_;
import com.velnerex.view.popup.SharePopupView;
import com.velnerex.view.popup.SharePopupView_;

/**
 * 朋友圈信息的通用显示页面
 *
 */
public class CircleMainView extends BaseFrameLayout implements CircleMainMenuPop.Listener, SharePopupView.ShareCallback {

	/**
	 * View fields start null in this class and are filled by the subclass once the layout is
	 * inflated, so setEvent and the handlers must not run before that.
	 */
	TextView timeLabel;
	TextView sponsorName;
	TextView contentText;
	/**
	 * The event currently shown; it stays null until setEvent receives a non-null event, and most
	 * handlers dereference it without checking.
	 */
	CircleEvent circleEvent;
	ImageView shareButton;
	ImageView commentButton;
	ImageView praiseButton;
	ImageView menuButton;
	CircleListView listView;
	RoundImageView headImage;
	LinearLayout cardLayout;
	TextView typeLabel;
	TextView commentCountText;
	TextView praiseCountText;
	/**
	 * Relation of the current user to the event's own user, who is the relayer when the event is a
	 * relay.
	 */
	RelationState sponsorCheck;
	/**
	 * Relation to the owner of the embedded job, person or article; bindUsers updates it only for
	 * relayed events.
	 */
	RelationState relayCheck;
	/**
	 * Set from the embedded person's degree, and only for person events.
	 */
	RelationState personCheck;
	/**
	 * Reset by clearViews, loaded from the event in bindEvent, and set ahead of the server reply
	 * in onCollect; it is passed to the menu and to detail fragments.
	 */
	boolean isCollected;
	/**
	 * onPraise sets this to false before each request, and no method in this class sets it back to
	 * true, so later praise taps send nothing until something else re-enables it.
	 */
	boolean canRequest = true;
	private CircleMainMenuPop.Listener menuListener;

	/**
	 * These callbacks are built once per view and reused for every collect and broadcast request.
	 */
	RestManager.ProtocolCallback favoriteCallback = new CircleMainFavoriteListener(this);
	RestManager.ProtocolCallback deleteCallback = new CircleMainDeleteListener(this);
	RestManager.ProtocolCallback broadcastCallback = new CircleMainBroadcastListener(this);

	/**
	 * The menu gets the collected flag, the type, the role from menuTypeOf and the circle id, and
	 * reports choices back to this view; it is anchored at menuButton.
	 */
	void showMenu() {
		showLongToast("img_circle_pop_menu");
		CircleMainMenuPop menu = CircleMainMenuPop_.create(getContext(), null);
		menu.setCollected(isCollected);
		menu.setCircleType(circleEvent.getCircleType());
		menu.setRole(menuTypeOf());
		menu.setPosition(circleEvent.getCircleid());
		menu.setListener(this);

		getBaseActivity().showMenuPopup(menuButton, menu);
	}
	
	void onSponsorClick() {
		openSponsorProfile();
	}

	/**
	 * Relies on circleEvent already being set, which setEvent does first.
	 */
	private void bindUsers() {
		sponsorCheck.updateRelationForUser(circleEvent.getUser());

		if (circleEvent.isIsrelay()) {
			// For a relay, sponsorOf returns the embedded item's owner, so relayCheck describes
			// the original author while sponsorCheck describes the relayer.
			relayCheck.updateRelationForUser(sponsorOf(circleEvent));
		}

		if (circleEvent.getCircleType() == CircleType.CIRCLE_PERSON) {
			personCheck.setRelationByDegree(circleEvent.getPerson().getDegree());
		}
	}

	/**
	 * The starting MANAGER value is always replaced: an event by anyone else gives OTHERS, and the
	 * current user's own event gives MYSELF unless the userkind check below applies.
	 */
	private CircleMainMenuPop.Role menuTypeOf() {
		CircleMainMenuPop.Role role = CircleMainMenuPop.Role.MANAGER;

		if (sponsorCheck.isMyself()) {
			role = CircleMainMenuPop.Role.MYSELF;
			// 自己发布的信息，userkind 为 9 时按 Manager 显示菜单
			if (userManager.getUser().getUserkind() == 9) {
				role = CircleMainMenuPop.Role.MANAGER;
			}
		} else {
			role = CircleMainMenuPop.Role.OTHERS;
		}

		return role;
	}

	/**
	 * Returns null for any circle type other than job, person or news.
	 */
	private User sponsorOf(CircleEvent event) {
		User user = null;

		switch (event.getCircleType()) {
		case CIRCLE_JOB:
			user = event.getJob().getUser();
			break;
		case CIRCLE_PERSON:
			user = event.getPerson().getUser();
			break;
		case CIRCLE_NEWS:
			user = event.getArticle().getUser();
			break;
		}

		return user;
	}
	/**
	 * Nothing is shown while no event is bound.
	 */
	void onShare() {
		showLongToast("img_share");

		UrlTools urlTools = UrlTools.getInstance();
		if (circleEvent != null) {
			showShareDialog(urlTools);
		}
	}
	/**
	 * Text, event URL and image are chosen per type, with the current user's name as a prefix. For
	 * example, a job event reads as the prefix, the recommendation phrase, then company, 招聘 and
	 * position. For any other type the text is only the prefix and no event URL is built here.
	 */
	protected void showShareDialog(UrlTools urlTools) {
		SharePopupView share = SharePopupView_.create(getBaseActivity(), null);
		share.setCallback(this);
		String content = "来自您的朋友 " + userManager.getUser().getName() + " ";
		// The user id is set on the shared UrlTools before any URL is built for this share.
		urlTools.setUserId(userManager.getUserId());

		switch (circleEvent.getCircleType()) {
		case CIRCLE_NEWS:
			CircleItemArticle article = circleEvent.getArticle();
			content = content + "的倾情分享：职场新鲜事儿\n";
			content = content + article.getContent();
			urlTools.buildEventUrl(circleEvent, CircleType.CIRCLE_NEWS);
			share.setImage("http://img.image-host.example/default/1/app/1.png@!small");
			break;
		case CIRCLE_JOB:
			CircleItemJob job = circleEvent.getJob();
			content = (content + "倾情推荐") + "的一个靠谱的工作机会：\n";
			content = content + job.getCompany() + "招聘" + job.getPosition() + "。您要不要来看一下？";
			urlTools.buildEventUrl(circleEvent, CircleType.CIRCLE_JOB);
			share.setImage("http://www.share-host.example/wx/company_pic.png");
			break;
		case CIRCLE_PERSON:
			CircleItemPerson person = circleEvent.getPerson();	
			content = (content + "倾情推荐") + "的一个靠谱的人：点击详情看看您对Ta感不感兴趣？";
			urlTools.buildEventUrl(circleEvent, CircleType.CIRCLE_PERSON);
			share.setImage((person.getHeadIcon()));
			break;
		}
		share.setUrl(urlTools.getUrlString());
		share.setContent(content);
		getBaseActivity().showPopupBottom(share);
	}

	/**
	 * The comment fragment is given both the event and the list view.
	 */
	void onComment() {
		showLongToast("img_comment");
		CommentFragment comment = new CommentFragmentWrapper();
		comment.setCircleEvent(circleEvent);
		comment.setListView(listView);

		setCurrentFragment(comment);
	}

	/**
	 * The current praise state chooses between praising (true) and cancelling (false). While
	 * canRequest is false, a callback is still constructed but no request is sent.
	 */
	void onPraise() {
		showLongToast("img_praise");

		if (!circleEvent.isIspraise()) {
			CircleMainPraiseCallback cb = new CircleMainPraiseCallback(this);
			if (canRequest) {
				canRequest = false;
				restManager.praiseCircle(cb, circleEvent.getCircleid(), true);
			}
		} else {
			CircleMainCancelPraiseCallback cb = new CircleMainCancelPraiseCallback(this);
			if (canRequest) {
				canRequest = false;
				restManager.praiseCircle(cb, circleEvent.getCircleid(), false);
			}
		}
	}

	void onSponsorTap() {
		showLongToast("tv_circle_sponsor");
		openSponsorProfile();
	}

	/**
	 * Opens the profile of the event's own user, who is the relayer for relays, passing that
	 * user's degree and the circle id; nothing happens when that user is null.
	 */
	private void openSponsorProfile() {
		User user = circleEvent.getUser();
		if (user != null) {
			actionSender.sendUserInfoFull(user.getUid(), user.getDegree(), circleEvent.getCircleid());
		}
	}

	/**
	 * Each known type gets its own detail fragment; any other type only shows a toast.
	 */
	public void onDetail() {
		CircleDetailFragment fragment = null;
		
		switch (circleEvent.getCircleType()) {
		case CIRCLE_NEWS:
			fragment = new NewsDetailFragment();
			break;
		case CIRCLE_JOB:
			fragment = new JobDetailFragment();
			break;
		case CIRCLE_PERSON:
			fragment = new PersonDetailFragment();
			break;
		}
		if (fragment != null) {
			fragment.setCircleEvent(circleEvent);
			fragment.setListView(listView);
			fragment.setCollected(isCollected);
			setCurrentFragment(fragment);
		} else {
			 showLongToast("no valid id!");
		}
	}

	/**
	 * A null event is ignored and the previous content stays. clearViews runs before binding so
	 * that a reused view drops old counts and re-shows contentText if an earlier event hid it.
	 * bindCard and bindUsers read the stored field.
	 */
	public void setEvent(CircleEvent event) {
		if (event != null) {
			circleEvent = event;
			clearViews();
			bindEvent(circleEvent);		
			bindCard();
			bindUsers();
		} 
	}

	/**
	 * A null list is ignored and the previous list is kept.
	 */
	public void setListView(CircleListView list) {
		if (list != null)
			listView = list;
	}

	/**
	 * A null listener is ignored and the previous one is kept.
	 */
	public void setMenuListener(CircleMainMenuPop.Listener listener) {
		if (listener != null) {
			menuListener = listener;
		}
	}

	/**
	 * Numbers are turned into text by appending "". The label joins a relay or publish verb with a
	 * per-type noun, so a relayed job reads "分享了一条招聘信息". The content shows the person
	 * recommendation first (any non-null value, even empty), then the reviews, and otherwise hides
	 * the text view.
	 */
	private void bindEvent(CircleEvent event) {
		if (event != null) {
			bindPraise(event);

			commentCountText.setText(event.getCommented() + "");
			timeLabel.setText(RelativeTime.format(event.getTime()) + "");
			sponsorName.setText(event.getUser().getShowName() + "");
			String typeText = event.isIsrelay() ? "分享了" : "发布了";
			String recommend = null;

			switch (event.getCircleType()) {
			case CIRCLE_PERSON:
				typeText = typeText + "一个人才";
				recommend = event.getPerson().getRecommend();
				break;
			case CIRCLE_JOB:
				typeText = typeText + "一条招聘信息";
				break;
			case CIRCLE_NEWS:
				typeText = typeText + "一条新鲜事";
				break;
			}

			typeLabel.setText(typeText);

			String imageUrl = event.getUser().getHeadIcon();
			headImage.loadImage(imageUrl);

			String text = event.getReviews();
			if (recommend != null) {
				contentText.setText(recommend);
			} else if (!StringUtils.isEmpty(text)) {
				contentText.setText(text);
			} else {
				hideView(contentText);
			}

			isCollected = event.getIsCollected();
		}
	}

	/**
	 * The normal icon and colour are applied first because this view may have shown a praised
	 * event before; they are then overridden when the event is praised.
	 */
	private void bindPraise(CircleEvent event) {
		praiseButton.setImageDrawable(faceDrawables.praiseButton);
		praiseCountText.setTextColor(getResources().getColor(R.color.circle_main_time));

		if (event.isIspraise()) {
			praiseButton.setImageDrawable(faceDrawables.praiseButtonHighlighted);
			praiseCountText.setTextColor(getResources().getColor(R.color.tagAboveLine));
		}

		praiseCountText.setText(event.getPraise() + "");
	}

	/**
	 * Puts every bound field back to a blank state so that nothing from the previous event leaks
	 * into the next one.
	 */
	private void clearViews() {
		praiseCountText.setText("");
		commentCountText.setText("");
		timeLabel.setText("");
		sponsorName.setText("");
		headImage.showDefaultIcon();
		typeLabel.setText("");
		showView(contentText);
		contentText.setText("");
		isCollected = false;
	}
	/**
	 * For any other type the card area is left as it was.
	 */
	private void bindCard() {
		switch (circleEvent.getCircleType()) {
		case CIRCLE_JOB:
			showJobCard();
			break;

		case CIRCLE_PERSON:
			showPersonCard();
			break;

		case CIRCLE_NEWS:
			showNewsCard();
			break;
		}
	}
	/**
	 * A new card is created on every bind and replaces the previous child. Relayed events get the
	 * card background colour, and direct posts get white. The job and news variants below follow
	 * the same steps.
	 */
	private void showPersonCard() {
		PersonCircleCardView card = PersonCircleCardView_.create(getContext(), null);
		card.setEvent(circleEvent);
		if (!cardLayout.isShown()) {
			showView(cardLayout);
		}
		cardLayout.removeAllViews();
		cardLayout.addView(card);

		if (circleEvent.isIsrelay()) {
			card.setBackgroundResource(R.color.circle_card_bk);
		} else {
			card.setBackgroundResource(R.color.white);
		}

	}

	private void showJobCard() {
		JobCircleCardView card = JobCircleCardView_.create(getContext(), null);
		card.setEvent(circleEvent);
		if (!cardLayout.isShown()) {
			showView(cardLayout);
		}
		cardLayout.removeAllViews();
		cardLayout.addView(card);

		if (circleEvent.isIsrelay()) {
			card.setBackgroundResource(R.color.circle_card_bk);
		} else {
			card.setBackgroundResource(R.color.white);
		}

	}
	private void showNewsCard() {
		// The news card is obtained through build rather than create.
		NewsCircleCardView card = NewsCircleCardView_.build(getContext(), null);
		card.setEvent(circleEvent);
		if (!cardLayout.isShown()) {
			showView(cardLayout);
		}
		cardLayout.removeAllViews();
		cardLayout.addView(card);

		if (circleEvent.isIsrelay()) {
			card.setBackgroundResource(R.color.circle_card_bk);
		} else {
			card.setBackgroundResource(R.color.white);
		}

	}
	/**
	 * Forwarding is refused when the relayer or the original author is the current user. A relay
	 * also needs direct friendship with both of them, and a direct post needs friendship with its
	 * user. For example, a friend's relay of a stranger's post leaves flag false and shows the
	 * not-friends toast. Person events must also have degree 1 and must not be the user's own
	 * profile.
	 */
	@Override
	public void onForward() {
		if (sponsorCheck.isMyself()) {
			showToast("不能转发自己发布的信息！");
		} else if (circleEvent.isIsrelay() && relayCheck.isMyself()) {
			showToast("不能转发自己发布的信息！");
		} else {
			
			boolean flag = false;
			if (circleEvent.isIsrelay()) {
				if (relayCheck.isMyself()) {
					showToast("不能转发自己发布的信息！");
					return;
				} else if (relayCheck.isDirectFriend() && sponsorCheck.isDirectFriend()) {
					flag = true;
				}
			} else {
				flag = sponsorCheck.isDirectFriend();
			}
			if (!flag) {
				showToast("您与TA不是好友，不能转发TA的信息！");
				return;
			}
			if (circleEvent.getCircleType() == CircleType.CIRCLE_PERSON) {
				// A degree of 0 together with a person id equal to the current user's id means the
				// person entry is the current user.
				if (circleEvent.getPerson().getDegree() == 0 && userManager.getUserId() == circleEvent.getPerson().getPersonid()) {
					showToast("不能转发自己的人才信息！");
					return;
				}
				if (circleEvent.getPerson().getDegree() != 1) {
					showToast("您与该人才不是好友，不能转发TA的人才信息！");
					return;
				}
			}

			ShareFragment shareFragment = new ShareFragmentImpl();
			shareFragment.setCircleListView(listView);
			shareFragment.setCircleEvent(circleEvent);
			setCurrentFragment(shareFragment);
		}
	}
	/**
	 * The local flag changes before the request is sent and does not depend on the reply.
	 */
	@Override
	public void onCollect(int circleId, boolean collect) {
		isCollected = collect;
		restManager.collectCircle(favoriteCallback, circleId, collect);
	}
	/**
	 * Job events are worded as closing and other types as deleting; the confirm listener keeps the
	 * circle id for the follow-up step.
	 */
	@Override
	public void onDelete(int circleId) {
		String message;
		if (circleEvent.getCircleType() == CircleType.CIRCLE_JOB) {
			message = "确定关闭该信息?";
		} else {
			message = "确定删除该信息?";
		}

		StringUtils.showConfirmDialog(getBaseActivity(), message, new CircleMainRetryListener(this, circleId));	
	}
	
	@Override
	public void onCast(int circleId) {
		restManager.sendBroadcastCircleMsg(broadcastCallback, circleId);
	}
	/**
	 * Report reasons are fetched first, and the callback keeps the circle id for the report
	 * itself.
	 */
	@Override
	public void onReport(int circleId) {
		CircleMainReportCallback onreport = new CircleMainReportCallback(this, circleId);
		restManager.fetchReports(onreport);
	}

	/**
	 * Only passes its arguments up; views and services are set by the subclass.
	 */
	public CircleMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
