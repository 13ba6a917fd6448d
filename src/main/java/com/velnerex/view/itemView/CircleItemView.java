/*
 * Binds one feed event (a job, a person or a news item, posted directly or forwarded) into a row
 * and routes the row's taps. setCircleEvent fills counts and time, the header, the avatar,
 * relation-dependent buttons, the praise icon and one content card, in that order, so later steps
 * can override visibility set earlier. During binding, selfChecker and friendChecker are updated,
 * and showForwardError and the send-message check read them afterwards. Taps open fragments, a
 * share popup or profile screens, and canPraise gates praise requests.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.base.BaseFrameLayout;
import com.velnerex.category.CommentFragment;
import com.velnerex.category.CommentFragmentWrapper;
import com.velnerex.category.ForwardFragment;
import com.velnerex.category.ForwardFragmentWrapper;
import com.velnerex.category.fragment.JobHelper;
import com.velnerex.event.CircleType;
import com.velnerex.util.RelativeTime;
import com.velnerex.protocol.object.CircleEvent;
import com.velnerex.protocol.object.CircleItemArticle;
import com.velnerex.protocol.object.CircleItemJob;
import com.velnerex.protocol.object.CircleItemPerson;
import com.velnerex.protocol.object.User;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.popup.SharePopupView;
import com.velnerex.view.popup.SharePopupView_;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CircleItemView extends BaseFrameLayout {
	View contentView, 
		relayTitle, // 发布
		forwardTitle; // 转发
	JobCardView jobCard;
	PersonCardView personCard;
	public NewsCardView newsCard;
	
	TextView
		nameText1,//发布
		relayText, // 转发
		directActionText;

	TextView praiseText, commentText, timeText, deleteText;
	TextView
		sendMsgText;

	ImageView praiseButton;
	
    JobBadgeView jobBadge;
	PersonBadgeView personBadge;
	
	View forwardButton;
	View forwardDisableButton;

	public interface CircleItemListener {
	}

	ImageView avatarView;
	private UrlTools statsHelper;
	com.velnerex.api.RelationState selfChecker;
	com.velnerex.api.RelationState friendChecker;
	JobHelper jobHelper;

	public CircleItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void initStatsHelper() {
		statsHelper = UrlTools.getInstance();
	}

	/**
	 * Runs from the disabled forward button and checks the same conditions bindUserState used to
	 * disable forwarding: own post first, then own person entry, then not a direct friend. If none
	 * holds, no toast is shown.
	 */
	void showForwardError() {
		if (selfChecker.isMyself()) {
			showToast("老板，不能转发自己发布的信息啊！");
		} else if (friendChecker.isMyself()) {
			showToast("老板，不能转发自己的牛人信息啊！");
		} else if (!friendChecker.isDirectFriend()) {
				showToast("您与他不是好友，不能转发哦...");
		}
	}

	void loadCircleDetail() {
		// Clicks are turned off before the request so repeated taps cannot send the broadcast
		// again while it is pending; the callback receives this view.
		sendMsgText.setClickable(false);
		CircleItemShareCallback onCircleDetailResponse = new CircleItemShareCallback(this);
		restManager.sendBroadcastCircleMsg(onCircleDetailResponse,
				event.getCircleid());
	}

	CircleEvent event;
	CircleItemListener listener;
	private DisplayImageOptions imageOptions;
	private com.velnerex.circle.main.CircleMainFragment forwardTarget;

	/**
	 * 转发
	 */
	void forwardCircleEvent() {
		ForwardFragment fragment = new ForwardFragmentWrapper();
		fragment.setForwardTarget(forwardTarget);
		fragment.setCircleEvent(event);
		setCurrentFragment(fragment);
	}

	/**
	 * 查看评论和发表评论
	 */
	void shareCircleEvent() {
		CommentFragment fragment = new CommentFragmentWrapper();
		fragment.setCircleEvent(event);
		setCurrentFragment(fragment);
	}

	/**
	 * 分享信息内容到第三方
	 */
	void showSharePopup() {
		// With no bound event the tap does nothing.
		if (event != null) {
			SharePopupView popup = SharePopupView_
					.create(getBaseActivity(), null);
			// Each case appends its own wording to this prefix and sets an image, and
			// buildEventUrl prepares the URL that is read after the switch. A type outside the
			// three keeps only the prefix, sets no image and uses whatever URL statsHelper already
			// holds.
			String shareText = "来自您的朋友 " + userManager.getUser().getName() + " ";
			statsHelper.setUserId(userManager.getUserId());
			switch (event.getCircleType()) {
			case CIRCLE_JOB:
				CircleItemJob job = event.getJob();
				String shareJobText = shareText + "倾情推荐的一个靠谱的工作机会：\n";
				shareJobText += job.getCompany() + "招聘" + job.getPosition()
						+ "。您要不要来看一下？";
				statsHelper.buildEventUrl(event, CircleType.CIRCLE_JOB);
				shareText = shareJobText;
				popup.setImage("http://www.app.example/wx/company_pic.png");
				break;
			case CIRCLE_NEWS:
				CircleItemArticle article = event.getArticle();
				String shareNewsText = shareText + "的倾情分享：职场新鲜事儿"
						+ "\n";
				shareNewsText += article.getContent();
				statsHelper.buildEventUrl(event, CircleType.CIRCLE_NEWS);
				shareText = shareNewsText;
				popup.setImage("http://img.cdn.example/default/1/app/1.png@!small");
				break;
			case CIRCLE_PERSON:
				CircleItemPerson person = event.getPerson();
				String shareCandidateText = shareText + "倾情推荐的一个靠谱的人："
						+ "点击详情看看您对Ta感不感兴趣？";
				statsHelper.buildEventUrl(event, CircleType.CIRCLE_PERSON);
				shareText = shareCandidateText;
				popup.setImage(person.getHeadIcon());
				break;
			default:
				break;
			}
			popup.setUrl(statsHelper.getUrlString());
			popup.setContent(shareText);
			this.getBaseActivity().showPopupBottom(popup);
		}
	}

	/**
	 * A null event only stores the image options and leaves the previous binding on screen. The
	 * send-message text is hidden first and shown again only when the current user's kind is 9 and
	 * selfChecker, as last updated in bindUserState, reports the poster as this user.
	 */
	public void setCircleEvent(CircleEvent event, DisplayImageOptions imageOptions) {
		logDebug("setCircleEvent");
		this.imageOptions = imageOptions;
		if (event != null) {
			this.event = event;
			bindCountsAndTime(event);
			loadHeadIcon(event);
			bindFriendState(event);
			updatePraiseIcon(event);
			bindUserState(event);
			bindContentByType(event);
			hideView(sendMsgText);
			if (userManager.getUser().getUserkind() == 9 && selfChecker.isMyself()) {
				showView(sendMsgText);
			}
		}
	}

	void onHeadClick() {
		openAuthorProfile();
	}

	void onNameClick() {
		openAuthorProfile();
	}

	/**
	 * Picks praise or unpraise from the event's current flag. canPraise is cleared before sending,
	 * so while it stays false further taps send nothing.
	 */
	void togglePraise() {
		if (!event.isIspraise()) {
			CircleItemPraiseCallback onPraiseCircle = new CircleItemPraiseCallback(this);
			if (canPraise) {
				canPraise = false;
				restManager.praiseCircle(
						onPraiseCircle, event.getCircleid(), true);
			}
		} else {
			CircleItemUnpraiseCallback onUnpraiseCircle = new CircleItemUnpraiseCallback(this);
			if (canPraise) {
				canPraise = false;
				restManager
						.praiseCircle(onUnpraiseCircle,
								event.getCircleid(), false);
			}
		}
	}

	private void updatePraiseIcon(CircleEvent event) {
		// The plain icon is set first so a view bound again does not keep the highlighted icon
		// from a previous event.
		praiseButton.setImageDrawable(faceDrawables.praiseButton);
		if (event.isIspraise()) {
			praiseButton.setImageDrawable(faceDrawables.praiseButtonHighlighted);
		}
	}

	boolean canPraise = true;

	private void bindCountsAndTime(CircleEvent event) {
		// Counts become strings by concatenation with an empty string.
		praiseText.setText("" + event.getPraise());
		commentText.setText("" + event.getCommented());
		timeText.setText(RelativeTime.format(event.getTime()));

		// Only one header stays visible: a forwarded event hides the direct-post title and fills
		// the forward title, and any other event does the reverse.
		if (event.isIsrelay()) {
			hideView(relayTitle);
			bindRelayInfo(event);
		}else{
			hideView(forwardTitle);
			bindOriginalInfo(event);
		}
    }
	
	private void bindRelayInfo(CircleEvent event) {
		// event.getUser() is the forwarder, while getEventUser gives the author of the job, person
		// or article. The sentence therefore reads forwarder, verb, author, type, and
		// buildClickableName relies on that order.
		User self = event.getUser();
		showView(forwardTitle);

		User user = getEventUser(event);
		// Stays empty for a type outside the three.
		String infoType = "";
		switch (event.getCircleType()){
		case CIRCLE_JOB:
			infoType += "招聘";
			break;
		case CIRCLE_PERSON:
			infoType += "牛人";
			break;
		case CIRCLE_NEWS:
			infoType += "新鲜事";
			break;
		default:
			break;
		}
		String text = self.getShowName()+ "转发了"+ user.getShowName()+ "的一条"+ infoType+ "信息";
		relayText.setText(buildClickableName(text));
		relayText.setOnTouchListener(new CircleItemTextTouchListener(this));
	}

	private void bindOriginalInfo(CircleEvent event) {
		User eventUser = event.getUser();
		showView(relayTitle);
		nameText1.setText(eventUser.getShowName());
		switch (event.getCircleType()){
		case CIRCLE_JOB:
			directActionText.setText("发布了一条招聘信息");
			break;
		case CIRCLE_PERSON:
			directActionText.setText("发布了一个牛人");
			break;
		case CIRCLE_NEWS:
			directActionText.setText("发布了一条新鲜事");
			break;
		default:
			break;
		}
	}
	
	private void loadHeadIcon(CircleEvent event) {
		User who = event.getUser();
		String headURL = who.getHeadIcon();
		Log.v("CircleItemView", ""+headURL);
		loadAvatar(headURL);
	}

	private void loadAvatar(String avatarURL) {
		ImageLoader.getInstance().displayImage(avatarURL, avatarView, imageOptions);
	}

	
	private void bindFriendState(CircleEvent event){
		hideView(deleteText);
		// this.event was assigned in setCircleEvent just before this call, so it is the same event
		// as the parameter. bindJobCard may hide the delete text again for a closed job; that
		// works because it runs later.
		selfChecker.updateRelationForUser(this.event.getUser());
		if (listener!=null&&selfChecker.isMyself()) {
			showView(deleteText);
		}
	}
	private void bindUserState(CircleEvent event){
		User user = getEventUser(event);
		// selfChecker gets the event poster and friendChecker the content author, with the
		// person's degree added for a person entry. Forwarding is enabled only when the poster is
		// not this user and the author is a direct friend. Otherwise the disabled button is shown,
		// and it leads to showForwardError.
		selfChecker.updateRelationForUser(event.getUser());
		if(event.getCircleType().equals(CircleType.CIRCLE_PERSON)){
			friendChecker.updateRelationForUserDegree(user, event.getPerson().getDegree());
		}else{
			friendChecker.updateRelationForUser(user);
		}
		if(selfChecker.isMyself()){
			showView(forwardDisableButton);
			hideView(forwardButton);
		}else if (!friendChecker.isDirectFriend()){
			showView(forwardDisableButton);
			hideView(forwardButton);
		}else{
			showView(forwardButton);
			hideView(forwardDisableButton);
		}
	}
	private void bindContentByType(CircleEvent event) {

		// A type outside the three leaves every card hidden.
		hideAllCards();

		switch (event.getCircleType()){
		case CIRCLE_JOB:
			bindJobCard(event);
			break;
		case CIRCLE_PERSON:
			bindPersonCard(event);
			break;
		case CIRCLE_NEWS:
			bindNewsCard(event);
			break;
		default:
			break;
		}
    }

	private void hideAllCards() {
		hideView(newsCard);
		hideView(personCard);
		hideView(jobCard);

		hideView(jobBadge);
		hideView(personBadge);

        // Both badges are reset too, so a view bound again does not keep the previous event's
        // badge state.
        personBadge.reset();
        jobBadge.resetStyle();
	}

	private void bindPersonCard(CircleEvent event) {
		CircleItemPerson person = event.getPerson();
		// A null person leaves the card and badge hidden by hideAllCards.
		if (person != null) {
			showView(personCard);
			personBadge.setPerson(person);
			showView(personBadge);
			adjustCardMargin(contentView, personBadge);
			personCard.setPerson(person);
		}
	}

	// Places the badge vertically relative to the top of the given view.
	protected void adjustCardMargin(View parentView, BaseFrameLayout card) {
		// Takes half of the parent's top minus 28 (a top of 100 gives 72, then 36), passes it
		// through dpToPx and then pxToDip, and stores the result as the top margin. The right
		// margin of -12 pushes the card past the right edge. The card must have
		// FrameLayout.LayoutParams, or the cast fails.
		int deltaY = parentView.getTop() - 28;
		int realMargin = deltaY / 2;
		int scaledMargin = StringUtils.dpToPx(getContext(), realMargin);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) card.getLayoutParams();
        params.topMargin = StringUtils.pxToDip(getContext(), scaledMargin);
        int crop = 12;
		params.rightMargin = -crop;
        card.setLayoutParams(params);
    }

	private void bindJobCard(CircleEvent event) {
		CircleItemJob job = event.getJob();
		if (job != null) {
			showView(jobCard);

			// A closed job shows the time frame and hides the delete text that bindFriendState may
			// have shown.
			if (job.getIsclose()) {
				hideView(deleteText);
				jobCard.showTimeFrame();
			} else {
				jobCard.hideTimeFrame();
			}

			jobBadge.setJob(job);
			showView(jobBadge);
            adjustCardMargin(contentView, jobBadge);

			jobCard.setJob(job);
		}
	}

	private void bindNewsCard(CircleEvent event) {
		showView(newsCard);
        // Unlike the other cards, there is no null check here.
        newsCard.setArticle(event.getArticle());
	}

	final void openAuthorProfile() {
		// Opens the profile of event.getUser(), who is the poster or forwarder, and passes the
		// circle id; a null user does nothing.
		User author = event.getUser();
		if (author != null) {
			actionSender.sendUserInfoFull(author.getUid(), author.getDegree(), event.getCircleid());
		}
	}

	final void openAuthorProfileOfEvent() {
		User user = getEventUser(event);
		actionSender.sendUserDegree(user, event.getCircleid());
	}

	/**
	 * 招聘、牛人、新鲜事的发布者
	 */
	private User getEventUser(CircleEvent event){
		// Returns null for a type outside the three.
		User user = null;
		switch (event.getCircleType()){
		case CIRCLE_JOB:
			user = event.getJob().getUser();
			break;
		case CIRCLE_PERSON:
			user = event.getPerson().getUser();
			break;
		case CIRCLE_NEWS:
			user = event.getArticle().getUser();
			break;
		default:
			break;
		}
		return user;
	}
	
	/**
	 * 构造带可点击名字的文字
	 */
	private SpannableString buildClickableName(String string) {
		CircleItemFirstActionListener listener1 = new CircleItemFirstActionListener(
				this);
		CircleItemSecondActionListener listener2 = new CircleItemSecondActionListener(
				this);
		SpannableString span = new SpannableString(string);
		User user1 = event.getUser();
		User user2 = getEventUser(event);
		
		// The offsets assume bindRelayInfo's text: first name, a three-character verb, then the
		// second name. With names of 3 and 2 characters, endPos is 4, so the first span covers 0
		// to 3. startPos1 is 6 and endPos1 is 9, so the second span covers 6 to 8.
		int startPos = 0;
        int endPos = user1.getShowName().length() + 1;
        int startPos1 = endPos + 2;
        int endPos1 = startPos1 + user2.getShowName().length() + 1;
        span.setSpan(new LinkSpan(listener1), startPos, endPos - 1,
        		Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new LinkSpan(listener2), startPos1, endPos1 - 1,
        		Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
	}
	
	/**
	 * Draws its text in the orange colour, without underline, on white, and passes clicks to the
	 * listener if one is set.
	 */
	class LinkSpan extends ClickableSpan {
		private final OnClickListener clickListener;

		public LinkSpan(OnClickListener listener) {
			clickListener = listener;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(getResources().getColor(R.color.font_orange));
			ds.setUnderlineText(false);
			ds.bgColor = Color.WHITE;
		}

		@Override
		public void onClick(View v) {
			if (clickListener != null) {
				clickListener.onClick(v);
			}
		}
	}
	
	
}
