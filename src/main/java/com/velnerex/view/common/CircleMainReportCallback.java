/*
 * Callback for loading report options: on a successful result it casts the response to Reports,
 * logs it, builds a ReportFragmentImpl holding the reports and the stored position, and makes it
 * the view's current fragment.
 */
package com.velnerex.view.common;

import com.velnerex.api.RestManager;
import com.velnerex.category.ReportFragment;
import com.velnerex.category.ReportFragmentImpl;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.Reports;

class CircleMainReportCallback extends RestManager.DefaultProtocolCallback {
    private final CircleMainView circleMain;

    /**
     * Handed to the fragment as its type; it is not used as a list index here.
     */
    private final int position;


    CircleMainReportCallback(CircleMainView circleMain, int position) {
        this.circleMain = circleMain;
        this.position = position;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        if (protocol.getResult()) {
            // The cast throws ClassCastException if a successful response is not a Reports object.
            Reports reports = (Reports) protocol;
            circleMain.logDebug(reports.toString());
            ReportFragment fragment = new ReportFragmentImpl();
            fragment.setReports(reports);
            fragment.setType(position);
            circleMain.setCurrentFragment(fragment);
        }
    }
}
