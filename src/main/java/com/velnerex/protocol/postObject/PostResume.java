/*
 * Request body for a resume: a user id plus lists of past jobs, education and awards, turned into
 * JSON through PostObject.toString. The add methods skip null entries. The getters return the list
 * fields themselves, so items a caller adds through them also appear in the JSON.
 */
package com.velnerex.protocol.postObject;

import com.velnerex.protocol.object.PastAward;
import com.velnerex.protocol.object.PastEducation;
import com.velnerex.protocol.object.PastJob;

import java.util.ArrayList;

public class PostResume  extends PostObject{
	int uid;
	ArrayList<PastJob> worklist = new ArrayList<PastJob>();
	ArrayList<PastEducation> educationlist = new ArrayList<PastEducation>(); 
	ArrayList<PastAward> awardslist = new ArrayList<PastAward>(); 

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public ArrayList<PastJob> getWorklist() {
		return worklist;
	}

	public ArrayList<PastEducation> getEducationlist() {
		return educationlist;
	}

	public ArrayList<PastAward> getAwardslist() {
		return awardslist;
	}

	public void addJob(PastJob job) {
		if(job!=null)
			this.worklist.add(job);
	}
	public void addEducation(PastEducation pe) {
		if(pe!=null)
			this.educationlist.add(pe);
	}
	public void addAward(PastAward pa) {
		if(pa!=null)
			this.awardslist.add(pa);
	}



}
