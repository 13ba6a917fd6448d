package com.velnerex.protocol.object;

/**
 * A school in the résumé; start and end are yyyyMM texts, and the start is its time.
 */
public class PastEducation extends Experience {

	int educationid;
	String start;
	String end;
	String school;
	String specialities;
	String degree;

	@Override
	public String getTime() {
		return start;
	}

	public int getEducationid() {
		return educationid;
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

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getSpecialities() {
		return specialities;
	}

	public void setSpecialities(String specialities) {
		this.specialities = specialities;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}
}
