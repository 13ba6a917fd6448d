/*
 * Month-and-year picker that writes its result into a DateItemView handed in by the caller.
 * Leaving via back writes the chosen year and month, while the to-now button writes a fixed
 * present-time text instead. initPicker hides the day spinner and shows the to-now button only if
 * markSelected was called before it runs.
 */
package com.velnerex.fragment2;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.DatePicker;

import com.velnerex.base.BaseFragment;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.DateItemView;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("DefaultLocale")
public class DatePickerBase extends BaseFragment implements TitleBar.OnBackClickListener {


	private boolean hasSelection;
	Button toNowButton;
	DatePicker datePicker;
	TitleBar titleBar;
	DateItemView dateItemView;
	
	@Override
	public void onBackClick(TitleBar titleBar) {
		
		int year = datePicker.getYear();				// integer
		int month = datePicker.getMonth() + 1;			// integer
		
		// %2d pads a one-digit month with a space, which the next line turns into 0: year 2015
		// with getMonth() 2 gives month 3, then "2015- 3", then "2015-03".
		String selectedDate = String.format("%d-%2d", year, month);
		selectedDate = selectedDate.replace(" ", "0");
		logMessage("" + year);
		logMessage("" + month);
		
		logMessage(selectedDate);
		
		// With no target view the choice is only logged before closing.
		if(dateItemView != null)
		dateItemView.setContent(selectedDate);
		
		closeFragment();
		
	}
	
	public void markSelected(){
		hasSelection = true;
	}
	
	void showNow(){

		if(dateItemView!=null)
		dateItemView.setContent("至今");

		closeFragment();

	}
	
	public void handleNowClick(){
		hideView(toNowButton);
	}
	
	void initPicker(){
		titleBar.setBackListener(this);
		titleBar.setRightText("确定");
		// hide the day spinner of the picker
		int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
		hideView(datePicker.findViewById(daySpinnerId));
	    datePicker.setCalendarViewShown(false);	
		// hasSelection is read only here, so markSelected has an effect only if called before the
		// view is set up.
		if(hasSelection)showView(toNowButton);
	}
	
	
	/**
	 * When you pass a date view to this fragment,
	 * the selected date will be set to that view.
	 * @param dateItemView : pass a view to be set.
	 */
	public void setDateItemView(DateItemView dateItemView){
		this.dateItemView=dateItemView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}


}
