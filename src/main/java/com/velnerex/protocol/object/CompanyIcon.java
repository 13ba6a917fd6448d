/*
 * Read-only company id, name and icon string, with no setters.
 */
package com.velnerex.protocol.object;

public class CompanyIcon {
	
	int companyid;
	String company;
	String companyIcon;

	public int getCompanyid() {
		return companyid;
	}
	public String getCompany(){
		return company;
	}
	public String getCompanyIcon(){
		return companyIcon;
	}
}
