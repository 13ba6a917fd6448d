/*
 * Shows the detail card of one person posted in a circle. After the superclass loadDetail, a
 * present circleEvent supplies the person, and bindAll fills the title bar, top view, relay line,
 * person fields, footer and praise state in that order. Praise, comment and share taps go to the
 * superclass actions, while onPraiseChanged and refreshList keep the counters and footer in step.
 * The view fields are plain references that PersonDetailFragment.onViewChanged assigns before it
 * calls loadDetail.
 */
package com.velnerex.category;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.base.BaseActivity;
import com.velnerex.fragment.AnnotatedMainFragment;
import com.velnerex.protocol.object.CircleItemPerson;
import com.velnerex.view.common.FootView;
import com.velnerex.view.common.RoundImageView;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.common.TitleBar.OnRightClickListener;
import com.velnerex.view.itemView.CircleDetailTopView;
import com.velnerex.view.itemView.PersonBadgeView;

public class PersonDetailBase extends CircleDetailFragment implements OnRightClickListener{

	CircleDetailTopView topView;
	LinearLayout fromLayout;
	TextView experienceView;
	TextView	careerView;
	TextView	locationView;
	TextView nameView;
	TextView commentNumView;
	TextView praiseNumView;
	TextView fromView;
	RoundImageView avatar;
	PersonBadgeView badgeView;
	FootView footView;
	ScrollView scrollView;
	
	ImageView shareImage;
	ImageView commentImage;
	ImageView praiseImage;

	LinearLayout container;
	TitleBar titleBar;
	
	
	/**
	 * Null until loadDetail finds a circleEvent; onAvatarClick and the bind methods read it
	 * without a null check, so they rely on that having happened.
	 */
	private CircleItemPerson person;

	@Override
	void loadDetail() {
		super.loadDetail();
		// With no circleEvent nothing is bound and person stays null; the only result is a debug
		// toast.
		if (this.circleEvent != null){
			loadPerson();
			bindAll();
		} else {
			showDebugToast("no valid id!");
		}
	}


	private void loadPerson() {

		person = circleEvent.getPerson();
		
	}

	private void bindAll() {
		initTitleBar();
		bindTopView();
		updateFrom();
		bindFootView();	
		updatePraiseState();
	}
	

	private void updatePraiseState() {
		// Resets to the un-praised icon and colour first and overrides them only when the event is
		// praised, so a highlight left from an earlier binding is cleared.
		praiseImage.setImageDrawable(faceDrawables.praiseButton);
		praiseNumView.setTextColor(getResources().getColor(R.color.circle_main_time));
		if (circleEvent.isIspraise()){
			praiseImage.setImageDrawable(faceDrawables.praiseButtonHighlighted);
			praiseNumView.setTextColor(getResources().getColor(R.color.tagAboveLine));
		}

		// The empty-string prefix turns each count into a String, so the text overload of setText
		// is used.
		praiseNumView.setText(""+circleEvent.getPraise());
		commentNumView.setText(""+circleEvent.getCommented());
		badgeView.setPerson(person);
		
	}

	private void initTitleBar() {
		titleBar.setTitle("人才");
		
	    titleBar.setPage(this);
		titleBar.setBackListener(this);
	}
	
	private void bindTopView(){
		topView.setEvent(circleEvent);
	}
	
	private void updateFrom() {
		
		// Relayed events get the card background and show the name from person.getUser() in
		// fromLayout, but only when that name is non-empty; other events get white and hide the
		// line.
		if (circleEvent != null){
			if (circleEvent.isIsrelay()){
				container.setBackgroundResource(R.color.circle_card_bk);
				String name = person.getUser().getName();
				
				if (!TextUtils.isEmpty(name)){
					fromView.setText(name);
					showView(fromLayout);
				}
				
			} else {
				container.setBackgroundResource(R.color.white);
				hideView(fromLayout);
				
			}
		}
		
		// refreshInfo runs bindPersonInfo, which sets the relay line again with its own rules, so
		// its result is what the user finally sees.
		refreshInfo();
	}

	private void refreshInfo() {
		bindPersonInfo();
	}

	
	private void bindPersonInfo() {
		nameView.setText(person.getName());
		careerView.setText(person.getPosition());
		experienceView.setText(person.getWorkyearInString());
		locationView.setText(person.getCompany());
		avatar.loadImage(person.getHeadIcon());
		
		// Unlike updateFrom, this shows fromLayout even when the name is empty, and in the
		// non-relay case it also clears fromView's text.
		if (circleEvent.isIsrelay()){
			String name = person.getUser().getName();
			
				showView(fromLayout);
				if (!TextUtils.isEmpty(name)){
						fromView.setText(name);
				}
		} else {
			hideView(fromLayout);
			fromView.setText("");
		}
		
		badgeView.setPerson(person);		
	}
	
	private void bindFootView() {
		footView.setTargetId(circleId);
		footView.setScrollView(scrollView);
	}
    
	/**
	 * Updates the comment counter and passes the current comment to the footer before the
	 * superclass refresh runs.
	 */
	@Override
	protected void refreshList() {
		commentNumView.setText(""+ circleEvent.getCommented());
		footView.addComment(comment);
		super.refreshList();
	}

	@Override
	void onPraiseChanged(boolean ispraise) {
		if (ispraise){
			praiseImage.setImageDrawable(faceDrawables.praiseButtonHighlighted);
			praiseNumView.setTextColor(getResources().getColor(R.color.tagAboveLine));
		} else {
			praiseImage.setImageDrawable(faceDrawables.praiseButton);
			praiseNumView.setTextColor(getResources().getColor(R.color.circle_main_time));
		}

		praiseNumView.setText(""+circleEvent.getPraise());
		
		footView.updatePraise(ispraise);
		super.onPraiseChanged(ispraise);
	}
	
	
	void onContainerClick(){
		// A tap on the container does the same as a tap on the avatar.
		onAvatarClick();
	}


	void onPraiseClick() {
		super.praise();
	}

	void onCommentClick() {
		super.comment();
	}

	void onShareClick() {
		super.share();
	}

	void onAvatarClick() {
		// Opens the user info for the bound person's id; person must already be set by loadDetail.
		actionSender.sendUserInfo(person.getPersonid());
	}


	public void registerTitleListener() {

		// PersonDetailFragment overrides this to run after 300 ms, so the listener is not set at
		// the moment of the call.
		titleBar.setRightListener(this);
		
	}


	@Override
	public void onRightClick(TitleBar titleBar) {
		AnnotatedMainFragment fragment = new AnnotatedMainFragment();
		getBaseActivity().showFragment(fragment);
		((BaseActivity)getBaseContext()).popFragment();
	}
	 
	
}
