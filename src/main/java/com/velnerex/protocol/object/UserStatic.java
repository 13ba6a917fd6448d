package com.velnerex.protocol.object;

/**
 * Read-only holder of nine integer fields for one user, including checkuid. It has no setters and
 * no JSON hooks, so its values are set from outside these getters.
 */
public class UserStatic {

	int credit;
	int money;
	int marketvalue;
	int valuableperson;
	int see;
	int recommended;
	int commented;
	int collected;
	int checkuid;
	
	public int getCheckuid() {
		return checkuid;
	}
	public int getCredit() {
		return credit;
	}
	public int getMoney() {
		return money;
	}
	public int getMarketvalue() {
		return marketvalue;
	}
	public int getValuableperson() {
		return valuableperson;
	}
	public int getSee() {
		return see;
	}
	public int getRecommended() {
		return recommended;
	}
	public int getCommented() {
		return commented;
	}
	public int getCollected() {
		return collected;
	}
	

}
