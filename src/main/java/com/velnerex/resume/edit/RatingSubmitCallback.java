/*
 * After a successful rating submit, copies the entered ratings into the fragment's userToCheck,
 * replaces checkUser's aggregates (V123 included) with the values from the reply's UserInfo, and
 * redraws the stars. It then notifies the parent fragment and hides the rating tip. A false result
 * or a failure changes nothing, so the entry stars stay as the user set them and the tip stays
 * visible.
 */
package com.velnerex.resume.edit;

import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.UserInfo;
import com.velnerex.api.RestManager.ProtocolCallback;

class RatingSubmitCallback implements ProtocolCallback {
	    	final CheckUserFragment fragment;
	    	
	    	RatingSubmitCallback(CheckUserFragment fragment) {
				this.fragment = fragment;
			}
	    	
			@Override
			public void onSuccess(Protocol protocol) {
				if (protocol.getResult()) {
					// The entry views are read again at reply time, not taken from the values that
					// were sent.
					fragment.userToCheck.setV1(fragment.starItemView1.getRating());
					fragment.userToCheck.setV2(fragment.starItemView2.getRating());
					fragment.userToCheck.setV3(fragment.starItemView3.getRating());
					
					// update checkUser result from protocol
					UserInfo userInfo = protocol.getUserInfo();
					fragment.checkUser.setV1(userInfo.getCheckuser().getV1());
					fragment.checkUser.setV2(userInfo.getCheckuser().getV2());
					fragment.checkUser.setV3(userInfo.getCheckuser().getV3());
					fragment.checkUser.setV123(userInfo.getCheckuser().getV123());
					
					fragment.updateView();
					fragment.notifyParentChanged();
					fragment.hideView(fragment.layoutTip);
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
