/*
 * Turns a yyyy-MM-dd HH:mm:ss timestamp into a Chinese relative-age label; input that fails to
 * parse returns an empty string.
 */
package com.velnerex.util;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RelativeTime {
	public static String format(String timestring){
		String result = "";
		try {
			SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date timeinfo = dateFmt.parse(timestring);
			Time now = new Time();
			now.setToNow();
			// Age in whole seconds, floored per unit: 5400 seconds passes an hour and gives 1
			// hour; a month counts as 30 days.
			long diff = (now.toMillis(false)-timeinfo.getTime())/1000;
			if (diff<60)
				result = "刚刚";
			else if (diff<3600)
				result = diff/60+"分钟前";
			else if (diff<86400)
				result = diff/3600+"小时前";
			else if (diff<2592000)
				result = diff/86400+"天前";
			else 
				result = diff/2592000+"月前";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
