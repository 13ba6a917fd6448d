package com.velnerex.protocol.object;

/**
 * Serializable value holding a job's company, position, work-year number, icon, link, owning User
 * and circle id. Every field is read through a getter, and only circleid also has a setter.
 */
public class Job implements java.io.Serializable {

	int jobid;
	String company;
	String position;
	int workyear;
	String companyIcon;
	String companylink;
	User user;
	int circleid;

	public int getCircleid() {
		return circleid;
	}

	public void setCircleid(int circleid) {
		this.circleid = circleid;
	}

	public int getJobid() {
		return jobid;
	}

	public String getCompany() {
		return company;
	}

	public String getPosition() {
		return position;
	}

	public int getWorkyear() {
		return workyear;
	}

	public String getCompanyIcon() {
		return companyIcon;
	}

	public String getCompanylink() {
		return companylink;
	}

	public User getUser() {
		return user;
	}

}
