/*
 * Badge showing a job's valuable count. setJob fills the count and style, and a tap on a job not
 * yet marked sends setValuableJob through jobHandler with this view as callback. onSuccess then
 * switches the style and count from the reply.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.RestManager;
import com.velnerex.base.BaseFrameLayout;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.object.CircleItemJob;

public class JobBadgeView extends BaseFrameLayout implements
		RestManager.ProtocolCallback {

	TextView textViewNum;

	ImageView imageView;

	Drawable valuableBackground;

	Drawable defaultBackground;

	CircleItemJob job;

	RestManager jobHandler;

	@Override
	public boolean isActive() {
		return false;
	}

	public JobBadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
			return;
		}
	}

	/* click on the badge */
	void requestJobIfNotValuable() {
		// Needs setJob to have stored a job first; a job already marked valuable sends nothing.
		if (!job.isValuableJob()) {
			requestJob();
		}
	}

	private void showValuableStyle() {
		textViewNum.setTextColor(getResources().getColor(
				R.color.badge_font_color));
		imageView.setImageDrawable(valuableBackground);
	}

	private void showDefaultStyle() {
		textViewNum.setTextColor(getResources().getColor(R.color.white));
		imageView.setImageDrawable(defaultBackground);
	}

	/* actions */
	public void setCount(int count) {
		// Concatenation turns the int into text, e.g. 3 becomes "3"; passing the int directly
		// would select setText(int), which treats it as a string resource id.
		textViewNum.setText("" + count);
	}

	public void setJob(CircleItemJob job) {
		// A null job is ignored. Style only moves toward valuable here, so a reused badge needs
		// resetStyle before this call.
		if (job != null) {
			this.job = job;
			if (job.isValuableJob()) {
				showValuableStyle();
			}
			setCount(job.getValuablejob());
		}
	}

	private void requestJob() {
		jobHandler.setValuableJob(this, job.getJobid(), true);
	}

	@Override
	public void onSuccess(Protocol protocol) {
		if (protocol.getResult()) {
			showValuableStyle();
			job.setValuablejob();
			setCount(job.getValuablejob());
		} else {
			showDefaultStyle();
			setCount(job.getValuablejob());
		}
	}

	@Override
	public void onFailure() {
	}

	public void resetStyle() {
		showDefaultStyle();
	}
}
