package com.velnerex.protocol.postObject;

/**
 * Job publish body: the publisher's uid and the job; fastjson serializes it through the getters.
 */
public class PostJob extends PostObject {
	int uid;
	Job job = new Job();

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public Job getJob() {
		return job;
	}

	/**
	 * The job's texts and the codes of its selections; jobid is set only when an existing job is
	 * edited.
	 */
	public static class Job {
		int jobid;
		String position;
		String company;
		String workcity;
		String describe;
		int workyear;
		int pay;
		String skilldir;
		int education;
		int skilllevel;
		int interpersonal;
		int professional;
		int manage;
		String tag;

		public int getJobid() {
			return jobid;
		}

		public void setJobid(int jobid) {
			this.jobid = jobid;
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

		public String getWorkcity() {
			return workcity;
		}

		public void setWorkcity(String workcity) {
			this.workcity = workcity;
		}

		public String getDescribe() {
			return describe;
		}

		public void setDescribe(String describe) {
			this.describe = describe;
		}

		public int getWorkyear() {
			return workyear;
		}

		public void setWorkyear(int workyear) {
			this.workyear = workyear;
		}

		public int getPay() {
			return pay;
		}

		public void setPay(int pay) {
			this.pay = pay;
		}

		public String getSkilldir() {
			return skilldir;
		}

		public void setSkilldir(String skilldir) {
			this.skilldir = skilldir;
		}

		public int getEducation() {
			return education;
		}

		public void setEducation(int education) {
			this.education = education;
		}

		public int getSkilllevel() {
			return skilllevel;
		}

		public void setSkilllevel(int skilllevel) {
			this.skilllevel = skilllevel;
		}

		public int getInterpersonal() {
			return interpersonal;
		}

		public void setInterpersonal(int interpersonal) {
			this.interpersonal = interpersonal;
		}

		public int getProfessional() {
			return professional;
		}

		public void setProfessional(int professional) {
			this.professional = professional;
		}

		public int getManage() {
			return manage;
		}

		public void setManage(int manage) {
			this.manage = manage;
		}

		public String getTag() {
			return tag;
		}

		public void setTag(String tag) {
			this.tag = tag;
		}
	}
}
