/*
 * Handles the replies to both tag deletion and tag submission from UserTagListFragment. On success
 * it empties the selection, refetches the target's tags with the fragment as callback so the list
 * is rebuilt, and notifies the parent. A false result shows only a debug toast.
 */
package com.velnerex.resume.edit;

import com.velnerex.api.RestManager.ProtocolCallback;
import com.velnerex.protocol.Protocol;

class DeleteTagsCallback implements ProtocolCallback {
	    	final UserTagListFragment fragment;
	    	
	    	DeleteTagsCallback(UserTagListFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void onSuccess(Protocol protocol) {
				
				if (protocol.getResult()) {
					fragment.selectedTags.clear();
					fragment.protocolService.fetchUserTags(fragment, fragment.targetId);
					fragment.notifyParentChanged();
				} else {
					fragment.showDebugToast("删除失败！");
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
