package com.velnerex.protocol.object;

import json.mapper.core.conversion.annotation.PostConversion;

import com.velnerex.protocol.parameter.Salaries;

import java.io.Serializable;
import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * A job request. payInString is derived from the numeric pay code.
 */
public class JobReqEvent extends Item implements Serializable {

	private static final long serialVersionUID = -765542266868686739L;

	int jobid;
	String company;
	String position;
	String workcity;
	String workyear;
	int pay;
	boolean isclose;

    
    int newrequest;
    int companyid;
    String companyIcon;
    String companylink;
    String payInString;
    
    int circleid;

	public int getCircleid() {
		return circleid;
	}

	public void setCircleid(int circleid) {
		this.circleid = circleid;
	}

	public String getPayInString() {
		return payInString;
	}

	public void setPayInString(String payInString) {
		this.payInString = payInString;
	}

	/**
	 * @return the jobid
	 */
	public int getJobid() {
		return jobid;
	}

	/**
	 * @param jobid
	 *            the jobid to set
	 */
	public void setJobid(int jobid) {
		this.jobid = jobid;
	}

	/**
	 * @return the company
	 */
	public String getCompany() {
		return company;
	}

	/**
	 * @param company
	 *            the company to set
	 */
	public void setCompany(String company) {
		this.company = company;
	}

	/**
	 * @return the position
	 */
	public String getPosition() {
		return position;
	}

	/**
	 * @param position
	 *            the position to set
	 */
	public void setPosition(String position) {
		this.position = position;
	}

	/**
	 * @return the workcity
	 */
	public String getWorkcity() {
		return workcity;
	}

	/**
	 * @param workcity
	 *            the workcity to set
	 */
	public void setWorkcity(String workcity) {
		this.workcity = workcity;
	}

	/**
	 * @return the workyear
	 */
	public String getWorkyear() {
		return workyear;
	}

	/**
	 * @param workyear
	 *            the workyear to set
	 */
	public void setWorkyear(String workyear) {
		this.workyear = workyear;
	}

	/**
	 * @return the pay
	 */
	public int getPay() {
		return pay;
	}

	/**
	 * @param pay
	 *            the pay to set
	 */
	public void setPay(int pay) {
		this.pay = pay;
	}

	/**
	 * @return the isclose
	 */
	public boolean isIsclose() {
		return isclose;
	}

	/**
	 * @param isclose
	 *            the isclose to set
	 */
	public void setIsclose(boolean isclose) {
		this.isclose = isclose;
	}

	/**
	 * @return the newrequest
	 */
	public int getNewrequest() {
		return newrequest;
	}

	/**
	 * @param newrequest
	 *            the newrequest to set
	 */
	public void setNewrequest(int newrequest) {
		this.newrequest = newrequest;
	}

	/**
	 * @return the companyid
	 */
	public int getCompanyid() {
		return companyid;
	}

	/**
	 * @param companyid
	 *            the companyid to set
	 */
	public void setCompanyid(int companyid) {
		this.companyid = companyid;
	}

	/**
	 * @return the companyIcon
	 */
	public String getCompanyIcon() {
		return companyIcon;
	}

	/**
	 * @param companyIcon
	 *            the companyIcon to set
	 */
	public void setCompanyIcon(String companyIcon) {
		this.companyIcon = companyIcon;
	}

	/**
	 * @return the companylink
	 */
	public String getCompanylink() {
		return companylink;
	}

	/**
	 * @param companylink
	 *            the companylink to set
	 */
	public void setCompanylink(String companylink) {
		this.companylink = companylink;
	}
	
	
	/**
	 * Runs after the JSON fields are filled. It scans this class's declared fields by name and
	 * reads pay through reflection, then stores the Salaries entry for that code, for example the
	 * entry at index 3 when pay is 3, as payInString.
	 */
	@PostConversion
	public static JobReqEvent moreCoversion(JobReqEvent obj, JSONObject jsonobj) {
		
		try {

			final Field[] fields = obj.getClass().getDeclaredFields();
			for (int j = 0; j < fields.length; j++) {

				// Only the field named "pay" is used. Renaming that field silently stops
				// payInString from being set.
				if ("pay".equals(fields[j].getName())) {

					int m = fields[j].getInt(obj);
					obj.payInString = Salaries.instance().get(m);
				}
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		return obj;
	}
}
