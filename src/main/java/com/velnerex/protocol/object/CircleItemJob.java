/*
 * Job posting shown in a circle, with its publisher, photos, contact and company details, and the
 * same coded attributes as CheckUser plus pay. Because these codes are declared on this class,
 * BaseObject's reflective conversion can fill their labels, including payInString. The accessors
 * are read-only except for the valuable-job mark and the closed flag.
 */
package com.velnerex.protocol.object;

import java.util.ArrayList;

public class CircleItemJob extends CircleItem {

	private static final long serialVersionUID = -297004223726791541L;

	int jobid;
	int degree;

	User user;

	ArrayList<Photo> photos;

	/**
	 * The public string fields can be written directly by other code. The coded int fields below
	 * are package-private and reach BaseObject's conversion by their exact names.
	 */
	public String name, company, position, workcity, mobile, email, weibo, selfevaluate, tag, idCard, companyIcon, describe;

	int sex, education, pay, workyear, skilllevel, interpersonal, professional, manage, state, integrity;
	String skilldir;

	int iconuploaded, photocount;

	boolean detailsvisible;
	/**
	 * isValuableJob and valuablejob change together in setValuablejob: the flag goes true and the
	 * count goes up.
	 */
	boolean isCollected, isValuableJob;
	int valuablejob;
	boolean isclose;

	public int getJobid() {
		return jobid;
	}

	public User getUser() {
		return user;
	}

	public int getDegree() {
		return degree;
	}

	public ArrayList<Photo> getPhotos() {
		return photos;
	}

	public int getSex() {
		return sex;
	}

	public int getPay() {
		return pay;
	}

	public int getEducation() {
		return education;
	}

	public int getValuablejob() {
		return valuablejob;
	}

	/**
	 * Each call raises the count by one and sets the flag, so two calls add two; nothing here
	 * lowers them.
	 */
	public void setValuablejob() {
		isValuableJob = true;
		++valuablejob;
	}

	public boolean isValuableJob() {
		return isValuableJob;
	}

	public int getState() {
		return state;
	}

	public int getWorkyear() {
		return workyear;
	}

	public int getSkilllevel() {
		return skilllevel;
	}

	public String getSkilldir() {
		return skilldir;
	}

	public int getInterpersonal() {
		return interpersonal;
	}

	public int getProfessional() {
		return professional;
	}

	public int getManage() {
		return manage;
	}

	public int getIntegrity() {
		return integrity;
	}

	public boolean isDetailsvisible() {
		return detailsvisible;
	}

	public boolean isCollected() {
		return isCollected;
	}

	public int getIconuploaded() {
		return iconuploaded;
	}

	public int getPhotocount() {
		return photocount;
	}

	public String getName() {
		return name;
	}

	public String getCompany() {
		return company;
	}

	public String getPosition() {
		return position;
	}

	public String getWorkcity() {
		return workcity;
	}

	public String getSelfevaluate() {
		return selfevaluate;
	}

	public String getTag() {
		return tag;
	}

	public String getMobile() {
		return mobile;
	}

	public String getEmail() {
		return email;
	}

	public String getWeibo() {
		return weibo;
	}

	public String getIdCard() {
		return idCard;
	}

	public String getCompanyIcon() {
		return companyIcon;
	}

	public String getDescribe() {
		return describe;
	}

	public boolean getIsclose() {
		return isclose;
	}

	public void setIsclose(boolean b) {
		isclose = b;
	}
}
