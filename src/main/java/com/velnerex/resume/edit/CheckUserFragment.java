/*
 * Shows a user's three aggregate star ratings and, when the viewer is a direct friend, lets them
 * enter and submit their own three ratings. loadData settles the relation first: it uses the
 * degree passed to setTargetAndDegree, or asks the server when that degree is -1, with this
 * fragment as callback. onSuccess then feeds the degree into relationState and redraws through
 * updateView. A submit goes through a separate RatingSubmitCallback, which writes the results back
 * into userToCheck and checkUser. relationState, checkUser, userToCheck and the views are used
 * without null checks, so they must be set before loadData or a click runs.
 */
package com.velnerex.resume.edit;

import android.widget.Button;
import android.widget.LinearLayout;

import com.velnerex.api.RelationState;
import com.velnerex.api.RestManager.ProtocolCallback;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.DegreeFromFirends;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.protocol.object.UserToCheckUser;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.StarItemView;
import com.velnerex.view.itemView.StarsView;

public class CheckUserFragment extends BaseFragment implements ProtocolCallback {
	
	TitleBar titleBar;
	
	LinearLayout layoutTip;
	
	StarsView starsView1;
	StarsView starsView2;
	StarsView starsView3;
	
	StarItemView starItemView1;
	StarItemView starItemView2;
	StarItemView starItemView3;
	
	Button btnAddEvaluation;
	Button btnCommit;
	
	// Degree from current user to the displayed user
	private int degree;

	private int targetId;
	/**
	 * A degree of -1 makes fetchDegreeOrShow ask the server instead of using this value.
	 */
	public void setTargetAndDegree(int targetId, int degree) {
		this.targetId = targetId;
		this.degree = degree;
	}

	UserToCheckUser userToCheck;
	/**
	 * A null argument is ignored and any earlier value is kept, so a first call with null leaves
	 * the field null.
	 */
	public void setUserToCheck(UserToCheckUser userToCheck) {
		if (userToCheck != null)
			this.userToCheck = userToCheck;
	}
	CheckUser checkUser;
	public void setCheckUser(CheckUser checkUser) {
		if (checkUser != null)
			this.checkUser = checkUser;
		
	}
	
	void loadData() {
		fetchDegreeOrShow();
	}
	
    /**
     * Only a direct friend sees the tip; the entry stars are preloaded with the ratings stored in
     * userToCheck.
     */
    void onEvaluationAdded() {
    	if (relationState.isDirectFriend()) {
    		showView(layoutTip);
    		fillUserStars();
    	}
    }

	/**
	 * Nothing is sent for any other relation; the three entry ratings are sent together with
	 * targetId.
	 */
	void onCommitClick() {
		if (relationState.isDirectFriend()) {
			int v1 = starItemView1.getRating();
			int v2 = starItemView2.getRating();
			int v3 = starItemView3.getRating();
			
			// The reply goes to ratingCallback, a RatingSubmitCallback, not to this fragment's
			// onSuccess.
			protocolService.updateUserProfessional(ratingCallback, targetId, v1, v2, v3);
		}
		
	}
	
	ProtocolCallback ratingCallback = new RatingSubmitCallback(this);
	
	
	protected void fillUserStars() {
		starItemView1.setRating(userToCheck.getV1());
		starItemView2.setRating(userToCheck.getV2());
		starItemView3.setRating(userToCheck.getV3());
	}
	
	RelationState relationState;
    /**
     * Example: a degree of 2 skips the request and redraws at once, while -1 defers the redraw
     * until onSuccess.
     */
    private void fetchDegreeOrShow() {
    	if (degree == -1)
    		protocolService.fetchDegreeFromFriends(this, userSession.getUserId(), targetId);
    	else {
    		relationState.updateRelation(targetId, degree);
    		updateView();
    	}
	}

    final void updateView() {
    	// Only DIRECT_FRIEND shows the add-evaluation button; every other relation hides it.
    	switch (relationState.getRelation()) {
			case MYSELF:
				hideView(btnAddEvaluation);
				break;
    		case DIRECT_FRIEND:
				showView(btnAddEvaluation);
    			break;
    		case INDIRECT_FRIEND:
    			hideView(btnAddEvaluation);
    			break;
    		case NOT_RELATED:
    			hideView(btnAddEvaluation);
    			break;
    		default:
    			break;
    	}
    	
    	// The aggregate stars are drawn from checkUser whatever the relation is.
    	starsView1.setRating(checkUser.getV1());
    	starsView2.setRating(checkUser.getV2());
    	starsView3.setRating(checkUser.getV3());
    }

	@Override
	public void onSuccess(Protocol protocol) {
		// A false result changes nothing, and onFailure is empty, so a failed lookup leaves the
		// aggregate stars undrawn.
		if (protocol.getResult()) {
			degree = ((DegreeFromFirends) protocol).getDegree();
    		relationState.updateRelation(targetId, degree);
    		updateView();
		}
		
	}

	@Override
	public void onFailure() {
	}

	@Override
	public boolean isActive() {
		return false;
	}
}
