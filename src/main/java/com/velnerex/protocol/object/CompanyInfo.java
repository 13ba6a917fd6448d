/*
 * Same read-only trio as CompanyIcon: company id, name and icon string.
 */
package com.velnerex.protocol.object;

public class CompanyInfo {
	int companyid;
	String company;
	String companyIcon;
	
	public int getCompanyid(){
		return companyid;
	}
	
	public String getCompany(){
		return company;
	}
	
	public String getCompanyIcon(){
		return companyIcon;
	}
}
