/*
 * Person entry shown in a circle, with its publisher, photos, profile codes and company details.
 * Unlike the job item, pay here is a free-form string. The person can also have an optional second
 * name that takes over for display.
 */
package com.velnerex.protocol.object;

import java.util.ArrayList;

public class CircleItemPerson extends CircleItem {

	private static final long serialVersionUID = 1041804772953960410L;

	int personid;
	/**
	 * degree is public, so it can be read or written without the getter.
	 */
	public int degree;

	User user;
	ArrayList<Photo> photos;

	public String name, name2, company, companylink, position, workcity, pay, companyIcon, recommend, headIcon;

	int education, workyear, skilllevel, interpersonal, professional, manage, sex, integrity, state;
	String skilldir;

	int iconuploaded, photocount, valuableperson;

	boolean detailsvisible;
	boolean iscollected;
	boolean isvaluableperson;

	public String getHeadIcon() {
		return headIcon;
	}

	public int getPersonid() {
		return personid;
	}

	public User getUser() {
		return user;
	}

	public ArrayList<Photo> getPhotos() {
		return photos;
	}

	public String getName() {
		return name;
	}

	public String getName2() {
		return name2;
	}

	/**
	 * Returns name2 when it has at least one character, otherwise name; for example, name2 of ""
	 * or null gives name.
	 */
	public String getShowName() {
		if (name2 == null || name2.length() <= 0) {
			return name;
		}
		return name2;
	}

	public String getWorkcity() {
		return workcity;
	}

	public String getPosition() {
		return position;
	}

	public String getCompany() {
		return company;
	}

	public String getCompanylink() {
		return companylink;
	}

	public String getPay() {
		return pay;
	}

	public int getWorkyear() {
		return workyear;
	}

	public int getEducation() {
		return education;
	}

	public String getCompanyIcon() {
		return companyIcon;
	}

	public String getRecommend() {
		return recommend;
	}

	public boolean isDetailsvisible() {
		return detailsvisible;
	}

	public boolean isIscollected() {
		return iscollected;
	}

	public boolean isIsvaluableperson() {
		return isvaluableperson;
	}

	public int getValuableperson() {
		return valuableperson;
	}

	/**
	 * Raises the count by one and sets the flag on every call, with no check for an earlier mark.
	 */
	public void setValuableperson() {
		++valuableperson;
		isvaluableperson = true;
	}

	public int getDegree() {
		return degree;
	}

}
