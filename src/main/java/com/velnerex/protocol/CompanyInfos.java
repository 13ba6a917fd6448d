/*
 * Response holding a list of CompanyInfo entries, readable only through its getter.
 */
package com.velnerex.protocol;

import com.velnerex.protocol.object.CompanyInfo;

import java.util.ArrayList;

public class CompanyInfos extends Protocol {

    ArrayList<CompanyInfo> companyinfos;

    public ArrayList<CompanyInfo> getCompanyinfos() {
        return companyinfos;
    }

}
