/*
 * Response holding CompanyIcon entries, kept in a field named companyinfos just as in
 * CompanyInfos.
 */
package com.velnerex.protocol;

import com.velnerex.protocol.object.CompanyIcon;

import java.util.ArrayList;

public class CompanyIcons extends Protocol {

    ArrayList<CompanyIcon> companyinfos;

    public ArrayList<CompanyIcon> getCompanyinfos() {
        return companyinfos;
    }

}
