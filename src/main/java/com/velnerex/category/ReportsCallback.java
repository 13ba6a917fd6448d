/*
 * On a successful reply, casts it to Reports, logs it and pushes a new report screen onto the
 * detail fragment. The screen receives those reasons, and the fragment's circleId as its type.
 */
package com.velnerex.category;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.Reports;

class ReportsCallback extends RestManager.DefaultProtocolCallback {

	final CircleDetailFragment fragment;

	ReportsCallback(CircleDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Protocol obj) {
		if (obj.getResult()) {
			// The cast requires the reply to be a Reports object.
			Reports reports = (Reports) obj;
			fragment.logMessage(reports.toString());
			ReportFragment reportFragment = new ReportFragmentImpl();
			reportFragment.setReports(reports);
			reportFragment.setType(fragment.circleId);
			fragment.pushFragment(reportFragment);
		}
	}
}
