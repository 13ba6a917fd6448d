/*
 * Profile record for a checked user, built on BaseObject's label fields. Each setter for a coded
 * attribute (sex, education, state, work year, skill level, skill direction and the three
 * Levels-based ratings) stores the code and at once refreshes its label. It uses the same lookup
 * singleton as moreCoversion, so code and label stay in step whether the object was filled from
 * JSON or by hand. The other fields are plain values with simple accessors.
 */
package com.velnerex.protocol.object;

import com.velnerex.protocol.parameter.Genders;
import com.velnerex.protocol.parameter.Levels;
import com.velnerex.protocol.parameter.Qualifications;
import com.velnerex.protocol.parameter.SkillDirs;
import com.velnerex.protocol.parameter.Skilllevels;
import com.velnerex.protocol.parameter.States;
import com.velnerex.protocol.parameter.WorkYears;

public class CheckUser extends BaseObject {

	private static final long serialVersionUID = 900579810442561642L;

	/**
	 * The coded fields are package-private so BaseObject's reflective conversion can read them by
	 * exact name; renaming one drops its label. No pay field is declared, so payInString is never
	 * filled for this class.
	 */
	int checkuid;
	int sex;
	int workyear;
	int education;
	int state;
	int skilllevel;
	int interpersonal;
	int professional;
	int manage;
	/**
	 * integrity has no lookup, so setting it changes no label.
	 */
	int integrity;
	String skilldir;
	boolean detailsvisible;
	int iconuploaded;
	int photocount;
	int valuableperson;
	/**
	 * v1, v2, v3, V123 and KP are plain integers with no label and no derived state; their setters
	 * just overwrite them.
	 */
	int v1, v2, v3;
	String name;
	String company;
	String position;
	String workcity;
	String mobile;
	String email;
	String weibo;
	String tag;
	String idCard;
	String headIcon;
	String selfevaluate;
	int V123;
	int KP;

	public void setSelfevaluate(String selfevaluate) {
		this.selfevaluate = selfevaluate;
	}

	public int getV123() {
		return V123;
	}

	public void setV123(int v) {
		V123 = v;
	}

	public int getKP() {
		return KP;
	}

	public void setKP(int kp) {
		KP = kp;
	}

	public void setHeadIcon(String iconstr) {
		headIcon = iconstr;
	}

	public int getCheckuid() {
		return checkuid;
	}

	public int getSex() {
		return sex;
	}

	public int getWorkyear() {
		return workyear;
	}

	public int getEducation() {
		return education;
	}

	public int getState() {
		return state;
	}

	public int getSkilllevel() {
		return skilllevel;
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

	public String getSkilldir() {
		return skilldir;
	}

	public boolean isDetailsvisible() {
		return detailsvisible;
	}

	public int getIconuploaded() {
		return iconuploaded;
	}

	public int getPhotocount() {
		return photocount;
	}

	public int getValuableperson() {
		return valuableperson;
	}

	public int getV1() {
		return v1;
	}

	public int getV2() {
		return v2;
	}

	public int getV3() {
		return v3;
	}

	public void setV1(int s) {
		v1 = s;
	}

	public void setV2(int s) {
		v2 = s;
	}

	public void setV3(int s) {
		v3 = s;
	}

	public String getName() {
		return name;
	}

	public void setCheckuid(int checkuid_) {
		checkuid = checkuid_;
	}

	/**
	 * Setting sex updates sexInString in the same call; assigning the field directly would leave
	 * the label stale.
	 */
	public void setSex(int sex_) {
		sex = sex_;
		sexInString = Genders.instance().get(sex);
	}

	public void setEducation(int education_) {
		education = education_;
		educationInString = Qualifications.instance().get(education);
	}

	public void setState(int state_) {
		state = state_;
		stateInString = States.instance().get(state);
	}

	public void setWorkyear(int workyear_) {
		workyear = workyear_;
		workyearInString = WorkYears.instance().get(workyear);
	}

	public void setSkilllevel(int skilllevel_) {
		skilllevel = skilllevel_;
		skilllevelInString = Skilllevels.instance().get(skilllevel);
	}

	/**
	 * skilldir is a string code, and the label is looked up with the string itself, so a null code
	 * is passed straight to the lookup.
	 */
	public void setSkilldir(String skilldir_) {
		skilldir = skilldir_;
		skilldirInString = SkillDirs.instance().get(skilldir);
	}

	/**
	 * interpersonal, professional and manage share the Levels lookup, so equal codes give equal
	 * labels across the three.
	 */
	public void setInterpersonal(int interpersonal_) {
		interpersonal = interpersonal_;
		interpersonalInString = Levels.instance().get(interpersonal);
	}

	public void setProfessional(int professional_) {
		professional = professional_;
		professionalInString = Levels.instance().get(professional);
	}

	public void setManage(int manage_) {
		manage = manage_;
		manageInString = Levels.instance().get(manage);
	}

	public void setIntegrity(int integrity_) {
		integrity = integrity_;
	}

	public void setDetailsvisible(boolean detailsvisible_) {
		detailsvisible = detailsvisible_;
	}

	public void setIconuploaded(int iconuploaded_) {
		iconuploaded = iconuploaded_;
	}

	public void setPhotocount(int photocount_) {
		photocount = photocount_;
	}

	public void setValuableperson(int valuableperson_) {
		valuableperson = valuableperson_;
	}

	public void setName(String name_) {
		name = name_;
	}

	public void setCompany(String company_) {
		company = company_;
	}

	public void setPosition(String position_) {
		position = position_;
	}

	public void setWorkcity(String workcity_) {
		workcity = workcity_;
	}

	public void setMobile(String mobile_) {
		mobile = mobile_;
	}

	public void setEmail(String email_) {
		email = email_;
	}

	public void setWeibo(String weibo_) {
		weibo = weibo_;
	}

	public void setIdCard(String idCard_) {
		idCard = idCard_;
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

	public void setTag(String tag) {
		this.tag = tag;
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

	public String getHeadIcon() {
		return headIcon;
	}

}
