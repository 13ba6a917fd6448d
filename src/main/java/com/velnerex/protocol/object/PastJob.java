package com.velnerex.protocol.object;

/**
 * A job in the résumé; start and end are yyyyMM texts, and the start is its time.
 */
public class PastJob extends Experience {

	int workid;
	String start;
	String end;
	String position;
	String company;
	String workinfo;

	@Override
	public String getTime() {
		return start;
	}

	public int getWorkid() {
		return workid;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getWorkinfo() {
		return workinfo;
	}

	public void setWorkinfo(String workinfo) {
		this.workinfo = workinfo;
	}
}
