/*
 * Request body pairing a user id with a list of mobile info entries, turned into JSON through
 * PostObject. setAdrrlist ignores null, so the list field stays non-null, and addMobileInfo skips
 * null items.
 */
package com.velnerex.protocol.postObject;

import com.velnerex.protocol.object.MobileInfo;

import java.util.ArrayList;

public class PostUserMobileInfos extends PostObject {
	int uid;
	ArrayList<MobileInfo> adrrlist = new ArrayList<MobileInfo>();  
	
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public ArrayList<MobileInfo> getAdrrlist() {
		return adrrlist;
	}
	public void setAdrrlist(ArrayList<MobileInfo> adrrlist) {
		if(adrrlist!=null)
			this.adrrlist = adrrlist;
	}
	public void addMobileInfo(MobileInfo info) {
		if(info!=null)
			this.adrrlist.add(info);
	}
	
	/**
	 * As a fastjson getter, this count is also written into the JSON next to the list.
	 */
	public int getCount() {
		return this.adrrlist.size();
	}
	
	
}
