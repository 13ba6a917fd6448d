/*
 * Shows a list of report reasons and sends the chosen one. The caller sets the reason list and a
 * type first; initView then wires the title bar and the adapter. Tapping a row copies that row's
 * code text into checkedView and highlights the row. The title bar's back callback checks the
 * choice, then calls reportCircle. A successful reply pops this fragment and shows a toast.
 */
package com.velnerex.category;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.RestManager;
import com.velnerex.base.BaseActivity;
import com.velnerex.base.BaseArrayAdapter;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.Reports;
import com.velnerex.view.common.TitleBar;

public class ReportFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, TitleBar.OnBackClickListener {

	EditText editText;
	TitleBar titleBar;
	ListView listView;
	TextView checkedView;

	ReportAdapter adapter;
	Reports reports;
	/**
	 * Passed unchanged as the first argument of reportCircle.
	 */
	int type;
	private LayoutInflater inflater;

	public void setType(int type) {
		this.type = type;
	}

	public void setReports(Reports reports) {
		this.reports = reports;
	}

	/**
	 * Must run after the views are bound; it also sets the inflater that getView uses, so it must
	 * run before the list draws.
	 */
	void initView() {
		inflater = LayoutInflater.from(getBaseActivity());
		titleBar.setTitle("举报");
		titleBar.setRightText("提交");
		titleBar.setBackListener(this);
		adapter = new ReportAdapter(getBaseActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// checkedView holds the chosen code as decimal text, which onBackClick later parses with
		// Integer.parseInt.
		checkedView
				.setText(((ReportAdapter.ViewHolder) view.getTag()).codeView
						.getText());

		// The last entry is the free-text reason and needs the input field.
		if (position == reports.getList().size() - 1) {
			showView(editText);
		} else {
			hideView(editText);
			refreshActivity();
		}

		// The adapter redraws every row, so only the tapped row keeps the highlight.
		adapter.setSelected(position);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onBackClick(TitleBar titleBar) {
		// Appending "" turns the Editable into a String; an empty field gives "".
		String other = editText.getText() + "";

		// Nothing can be submitted until a reason has been chosen.
		if ((checkedView.getText() + "").length() == 0) {
			showToast("请选择举报原因");
			return;
		}

		// The length check applies only when the chosen code equals the last entry's code.
		if (reports.getList().get(reports.getList().size() - 1).getCode() == Integer
				.parseInt(checkedView.getText() + "") && other.length() < 7) {
			// For example, if the last entry's code is 9 and 9 is chosen, a reason of six
			// characters only shows this toast and sends nothing. length() counts chars of any
			// kind.
			showToast("举报的内容最少为7个汉字");
		} else {
			// On a successful result it refreshes the activity, pops this fragment from the host
			// activity, then shows the toast.
			RestManager.DefaultProtocolCallback submitCallback = new RestManager.DefaultProtocolCallback() {
				@Override
				public void onSuccess(Protocol protocol) {
					if (protocol.getResult()) {
						refreshActivity();
						((BaseActivity) getBaseContext()).popFragment();
						showToast("提交成功");
					}
				}
			};
			// The free text is sent for every reason, so for other reasons it may be empty or left
			// over from an earlier choice.
			protocolService.reportCircle(submitCallback, type,
					Integer.parseInt(checkedView.getText() + ""), other);
		}
	}

	public class ReportAdapter extends BaseArrayAdapter {

		/**
		 * -1 matches no row, so all rows draw unselected until the first tap.
		 */
		int selectedPosition = -1;

		public ReportAdapter(BaseActivity hostActivity) {
			super(hostActivity);
		}

		public void setSelected(int selectedPosition) {
			this.selectedPosition = selectedPosition;
		}

		@Override
		public int getCount() {
			// Reads reports on each call, so setReports must run before the adapter is attached to
			// the list.
			return reports.getList().size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			logMessage("getView");

			ViewHolder holder;
			// Recycled rows reuse their holder; only new rows are inflated and tagged.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.list_item_report, null);
				holder.codeView = (TextView) convertView.findViewById(R.id.code);
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.codeView.setText(reports.getList().get(position).getCode()
					+ "");
			holder.nameView.setText(reports.getList().get(position).getName());

			// Both branches set background and text colour, because a recycled row keeps whatever
			// colours it had before.
			if (position == selectedPosition) {
				convertView.setBackgroundColor(this.getHostActivity()
						.getResources().getColor(R.color.report_item));
				holder.nameView.setTextColor(this.getHostActivity()
						.getResources().getColor(R.color.white));
			} else {
				convertView.setBackgroundColor(this.getHostActivity()
						.getResources().getColor(R.color.white));
				holder.nameView.setTextColor(this.getHostActivity()
						.getResources().getColor(R.color.black));
			}

			return convertView;
		}

		class ViewHolder {
			TextView codeView;
			TextView nameView;
		}
	}
}
