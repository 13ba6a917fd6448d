package com.velnerex.protocol.object;

/**
 * An award in the résumé, with its yyyyMM time.
 */
public class PastAward extends Experience {

	int awardsid;
	String time;
	String award;

	public int getAwardsid() {
		return awardsid;
	}

	@Override
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAward() {
		return award;
	}

	public void setAward(String award) {
		this.award = award;
	}
}
