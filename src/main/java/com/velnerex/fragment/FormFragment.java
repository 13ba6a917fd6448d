package com.velnerex.fragment;

import com.velnerex.api.RestManager;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.Protocol;
import com.velnerex.view.itemView.BaseEditItemView;
import com.velnerex.view.itemView.DateItemView;
import com.velnerex.view.itemView.EditItemView;
import com.velnerex.view.itemView.EditItemViewInput;
import com.velnerex.view.itemView.EditView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormFragment extends BaseFragment implements RestManager.ProtocolCallback {

	@Override
	public void onSuccess(Protocol protocol) {
		showDebugToast(protocol.getInfo());
		// The form closes only when the server reports success; the info text is logged either
		// way.
		if (protocol.getResult()) {
			closeForm();
		}
	}

	@Override
	public void onFailure() {
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		refreshActivity();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		logMessage("onHiddenChanged");
	}

	public void closeForm() {
		closeFragment();
	}

	/**
	 * Stops at the first empty field and toasts its label with spaces stripped; other view types
	 * are not checked.
	 */
	protected boolean validateEditItems(BaseEditItemView[] views) {
		for (int i = 0; i < views.length; i++) {
			BaseEditItemView view = views[i];
			if (view instanceof EditItemView) {
				String text = ((EditItemView) view).getText();
				if (text == null || text.length() <= 0) {
					showToast("请输入" + view.getValue().replace(" ", ""));
					return false;
				}
			} else if (view instanceof EditItemViewInput) {
				String text = ((EditItemViewInput) view).getText();
				if (text == null || text.length() <= 0) {
					showToast("请输入" + view.getValue().replace(" ", ""));
					return false;
				}
			} else if (view instanceof EditView) {
				String text = ((EditView) view).getText();
				if (text == null || text.length() <= 0) {
					showToast("请输入" + view.getValue().replace(" ", ""));
					return false;
				}
			}
		}
		return true;
	}

	protected boolean validateDateItems(DateItemView[] views) {
		for (int i = 0; i < views.length; i++) {
			DateItemView view = views[i];
			String text = view.getDigits();
			// Each date must be present before any comparison, so parseInt never sees an empty
			// string.
			if (text == null || text.length() <= 0 || text.equals("")) {
				showToast("请选择" + view.getValue());
				return false;
			}
		}
		boolean isPass = true;
		// With exactly two dates, the start must be earlier; e.g. 20150301 vs 20150301 fails
		// because equal is rejected.
		if (views.length == 2) {
			// Dates compare as yyyyMMdd integers, so numeric order matches date order; a
			// non-numeric start would throw.
			if (Integer.parseInt(views[0].getDigits()) >= Integer.parseInt(onTagClick(views[1].getDigits()))) {
				showToast("开始时间不能大于等于结束时间");
				isPass = false;
			}
		}
		return isPass;
	}


	// non-numeric end dates are replaced by today's date (yyyyMMdd)
	private String onTagClick(final String s) {
		String temp = s;

		// "[0-9]*" also matches an empty string, which then stays empty.
		Pattern p = Pattern.compile("[0-9]*");
		Matcher m = p.matcher(temp);
		if (!m.matches()) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			temp = sdf.format(new Date());
		}

		return temp;
	}

}
