/*
 * Groups past jobs, education and awards under one checkuid. Each list is returned as it is stored
 * and is null if it was never filled.
 */
package com.velnerex.protocol.object;

import java.util.ArrayList;

public class Experiences {

	ArrayList<PastJob> worklist;
	ArrayList<PastEducation> educationlist;
	ArrayList<PastAward> awardslist;
	int checkuid;
	
	public ArrayList<PastJob> getWorklist(){
		return worklist;
	}
	
	public ArrayList<PastEducation> getEducationlist(){
		return educationlist;
	}
	
	public ArrayList<PastAward> getAwardslist(){
		return awardslist;
	}
	
	public int getCheckuid(){
		return checkuid;
	}
}
