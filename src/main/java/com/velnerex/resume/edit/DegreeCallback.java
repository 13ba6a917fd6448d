/*
 * Takes the friend-degree reply for a UserTagListFragment, stores the degree on it and pushes it
 * into the fragment's relationState, but redraws nothing. A false result or a failure leaves the
 * fragment's degree as it was, which is -1 unless a value was passed in.
 */
package com.velnerex.resume.edit;

import com.velnerex.api.RestManager.ProtocolCallback;
import com.velnerex.protocol.DegreeFromFirends;
import com.velnerex.protocol.Protocol;

class DegreeCallback implements ProtocolCallback {
	    	final UserTagListFragment fragment;
	    	
	    	DegreeCallback(UserTagListFragment fragment) {
				this.fragment = fragment;
			}
	    	
	    	@Override
	    	public void onSuccess(Protocol result) {
	    		if (!result.getResult())
	    			return;
	    		
	    		DegreeFromFirends degreeResult = (DegreeFromFirends) result;
	    		fragment.degree = degreeResult.getDegree();
	    		fragment.relationState.updateRelation(fragment.targetId, fragment.degree);
	    	}
	    	
	    	@Override
	    	public void onFailure() {
	    		
	    	}

			@Override
			public boolean isActive() {
				return false;
			}
	    }
