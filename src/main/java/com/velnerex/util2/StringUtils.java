/*
 * Gathers unrelated Android helpers: naming a timestamped media file, showing two custom dialogs
 * that report back through ConfirmListener, text and number checks, finding a media-store image by
 * path, a foreground test, and dp/px conversions. The dialogs hand their buttons and dismissal to
 * ConfirmClickListener, CancelClickListener and DismissListener, which close the dialog and call
 * the listener. The other methods keep no state beyond the log tag.
 */
package com.velnerex.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velnerex.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils { 
	private static String logTag = "VELNEREX_UTILS";
	
	/**
	 * Builds a path in the public Pictures folder under MyCameraApp, creating only the folder and
	 * not the file. It returns null when the folder can't be made or the type is neither
	 * IMAGE_TYPE nor VIDEO_TYPE.
	 */
	@SuppressLint("SimpleDateFormat")
	public static File createMediaFile(int type){
		// To be safe, you should check that the SDCard is mounted  
	    // using Environment.getExternalStorageState() before doing this.  
	  
	    File mediaStorageDir =  null;
	    try{
	    	mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(  
	                    Environment.DIRECTORY_PICTURES), "MyCameraApp");  
	    	Log.d(logTag, "Successfully created mediaStorageDir: " + mediaStorageDir);  
	    }catch(Exception e){ 
	    	e.printStackTrace(); 
	    	Log.d(logTag, "Error in Creating mediaStorageDir: " + mediaStorageDir);  
	    }
	    // This location works best if you want the created images to be shared  
	    // between applications and persist after your app has been uninstalled.  
	  
	    // Create the storage directory if it does not exist  
	    if (! mediaStorageDir.exists()){  
	        if (! mediaStorageDir.mkdirs()){  
	            Log.d(logTag, "failed to create directory, check if you have the WRITE_EXTERNAL_STORAGE permission");  
	             return null;  
	        }  
	    }  
	  
	    // Create a media file name  
	    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());  
	    File mediaFile = null;
	    // Names follow IMG_<yyyyMMdd>_<HHmmss>.jpg or VID_<yyyyMMdd>_<HHmmss>.mp4, so two calls in
	    // the same second return the same path.
	    if (type == MediaConstants.IMAGE_TYPE){  
	        mediaFile = new File(mediaStorageDir.getPath() + File.separator +  
	        "IMG_"+ timeStamp + ".jpg");
	    } else if(type == MediaConstants.VIDEO_TYPE) {  
	        mediaFile = new File(mediaStorageDir.getPath() + File.separator +  
	        "VID_"+ timeStamp + ".mp4");  
	    } else {  
	        return null;  
	    }  
	  
	    return mediaFile;
	};
    
	/**
	 * In the confirm dialog the right button gives onConfirm and the left gives onCancel; the tip
	 * dialog calls onCancel on every dismissal.
	 */
	public interface ConfirmListener{
		void onConfirm();
		void onCancel();
	}
	/**
	 * Shows a two-button dialog at full display width that the back key and outside touches can't
	 * close. Only a button press ends it, and with no dismiss listener, closing it from code calls
	 * neither method.
	 */
	@SuppressLint("InflateParams") public static void showConfirmDialog(Activity con,String text,final ConfirmListener callback)
	{
		final AlertDialog dialog;
		
		LayoutInflater inflater = con
				.getLayoutInflater();
		dialog = new AlertDialog.Builder(con).create();
		View layout = inflater.inflate(
				R.layout.view_dialog_twobtn, null);
		dialog.setView(layout);
		// show() runs before the width and content view are set; the text and buttons are then
		// looked up in that content view.
		dialog.show();
		Display mDisplay = con.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = mDisplay.getWidth();
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().setContentView(R.layout.view_dialog_twobtn);
		dialog.setCancelable(false);// 点击Dialog外部不消失
		TextView textview = (TextView) dialog
				.findViewById(R.id.textview);
		textview.setText(text);
		Button btn_confirm = (Button) dialog
				.findViewById(R.id.btn_right);
		Button btn_cancel = (Button) dialog.findViewById(R.id.btn_left);
		
		btn_confirm.setOnClickListener(new ConfirmClickListener(dialog,callback));
		btn_cancel.setOnClickListener(new CancelClickListener(dialog,callback));
		
	}
	/**
	 * 显示Dialog
	 * @param con
	 * @param text  文字
	 */
	@SuppressLint("InflateParams") public static void showTipDialog(Activity con,String text,final ConfirmListener callback)
	{		
		// Same window setup as showConfirmDialog but with the tip layout, cancelable and with no
		// buttons wired. Every dismissal, by the back key or from code, calls onCancel, and
		// onConfirm is never called.
		AlertDialog dialog;
		LayoutInflater inflater = con.getLayoutInflater();
		dialog = new AlertDialog.Builder(con).create();
		View layout = inflater.inflate(
				R.layout.view_dialog_for_tip, null);
		dialog.setView(layout);
		dialog.show();
		Display mDisplay = con.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = mDisplay.getWidth();
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().setContentView(R.layout.view_dialog_for_tip);
		dialog.setCancelable(true);// 允许取消
		
		TextView textview = (TextView) dialog
				.findViewById(R.id.textview);
		textview.setText(text);
		//监听事件
		dialog.setOnDismissListener(new DismissListener(callback));
	}
	/**
	 * 判断字符串 是否为空白字串
	 * 
	 * @param str
	 * 
	 * @return
	 */
	public static boolean isBlank(String str) {
		// Null, empty and whitespace-only text count as blank; trim strips characters up to the
		// space, so " \t" is blank.
		return (str == null || str.trim().length() == 0);
	}

	/**
	 * True for null and for text of length 0; unlike isBlank, spaces count as text.
	 */
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	/**
	 * The text without leading and trailing spaces.
	 */
	public static String trim(CharSequence str) {
		return str.toString().trim();
	}

	public static boolean isBlank(CharSequence str) {
		// A null CharSequence throws at toString, so unlike the String overload this never returns
		// true for null.
		return isBlank(str.toString());
	}

	/**
	 * 根据图片的filePath，获取到你想要的uri
	 * 
	 * @param filePath
	 *            图片的绝对路径
	 * @param context
	 *            上下文
	 * @return uri
	 */
	public static Uri findImageUri(String filePath, Context context) {
		// Queries the media store for images whose path column equals the decoded path and turns
		// the id of the last matching row into a content URI. An empty path, no matching row or an
		// id of 0 all give null.
		Uri uri = null;
		if (!TextUtils.isEmpty(filePath)) {
			// Percent escapes are decoded first, so %20 becomes a space and the stored plain path
			// can match.
			filePath = Uri.decode(filePath);
			ContentResolver cr = context.getContentResolver();
			StringBuffer buff = new StringBuffer();
			buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
					.append("?").append(")");
			Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.ImageColumns._ID },
					buff.toString(), new String[] { filePath }, null);
			cur.moveToFirst();
			int idx = 0;
			while (!cur.isAfterLast()) {
				idx = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
				cur.moveToNext();
			}
			cur.close();
			if (idx != 0) {
				uri = Uri.parse("content://media/external/images/media/" + idx);
				if (uri != null) {
					return uri;
				}
			}
		}
		return uri;
	}

	/**
	 * True while the context can still show things: not null, and not an activity that is
	 * finishing.
	 */
	public static boolean isActivityAlive(Context context) {
		return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
	}

	/**
	 * 此应用是否处于前台
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isAppInForeground(Context context) {
		// True only when the top activity of the most recent task belongs to this package.
		String packageName = context.getPackageName();
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
		if (tasksInfo.size() > 0) {
			// 应用程序位于堆栈的顶层
			if (packageName.equals(tasksInfo.get(0).topActivity
					.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Strips spaces, then round-trips through Long to drop leading zeros and a plus sign, so "007
	 * 12" gives "712". Text that isn't a long, such as "12a", comes back with only its spaces
	 * removed. Null or empty input gives an empty string.
	 */
	public static String normalizeDigits(String str) {
		String rtn = "";
		if (!TextUtils.isEmpty(str)) {
			str = str.replace(" ", "");

			try {
				rtn = String.valueOf(Long.parseLong(str));
			} catch (Exception e) {
				rtn = str;
			}
		}
		return rtn;
	}

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	/**
	 * 获取屏幕高度
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenHeight(Context context) {
		return getDisplayMetrics(context).heightPixels;
	}

	/**
	 * 将dp值转换成px像素值
	 * 
	 * @param context
	 *            当前上下文环境
	 * @param dp
	 * @return
	 */
	public static int dpToPx(Context context, float dp) {
		// 得到当前屏幕密度因子
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest for positive input: 3dp at density 1.5 is
		// 4.5 + 0.5, giving 5. pxToDip below rounds the same way.
		int px = (int) (dp * density + 0.5f); // 四舍五入，取整
		return px;
	}

	/**
	 * 将px像素值转换成dp值，四舍五入取整
	 */
	public static int pxToDip(Context context, float px) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (px / density + 0.5f);
	}
	/**
	 * 以下都是判断是否为数字
	 * @param str  待判断的字符
	 * @return
	 */
	public static boolean isInteger(String str) {  
	    try  
	    {  
	        // Accepts what Integer.parseInt accepts, leading sign included. Null and out-of-range
	        // text such as "3000000000" give false, though isLong accepts that value.
	        Integer.parseInt(str);  
	        return true;  
	    }  
	    catch (NumberFormatException e){  
	        return false;  
	    }  
	}
	public static boolean isLong(String str) {  
	    try   
	    {  
	        Long.parseLong(str);  
	        return true;  
	    }  
	    catch (NumberFormatException e){  
	        return false;  
	    }  
	}
	public static boolean isDecimal(String str) {  
	    try  
	    {           
	        // Needs both a double parse and a dot, so "1.5" is true and "1e3" parses but is false.
	        // A null argument throws NullPointerException here, because parseDouble doesn't report
	        // null as a NumberFormatException.
	        Double.parseDouble(str);  
	        if (str.contains(".")){  
	            return true;  
	        }  
	        else{  
	            return false;  
	        }  
	    }  
	    catch (NumberFormatException e){  
	        return false;  
	    }  
	}  
	/**
	 * True when the text is one or more digits and nothing else.
	 */
	public static boolean isAllDigits(String str) {
		return !TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str);
	}
	public static boolean isNumeric(String mstr){  
	    // Any one check is enough; isLong already covers every isInteger case, and "1." passes
	    // through isDecimal.
	    return (isInteger(mstr) || isDecimal(mstr) || isLong(mstr));  
	}
	
	/**
	 * 从第一个“1”开始截取字符串
	 * @param str 输入字符串
	 */
	public static String trimToPhoneNumber(String str) {
		// Cuts everything before the first "1", so "ab123" gives "123". Text with no "1" comes
		// back unchanged, and null throws.
		if(str.contains("1")){
			str = str.substring(str.indexOf("1"));
			if(str.length()==11){
			}
		}
		return str;
	}
	/**
	 * 判断字符串是否包含中文
	 * @param str
	 * @return
	 */
	public static boolean containsChinese(String str) {  
        // 匹配常用汉字范围
        Pattern pattern = Pattern.compile("[\\u4E00-\\u9FA5]+");  
        // True if any character lies in U+4E00 to U+9FA5; characters outside that block, such as
        // CJK punctuation, don't count.
        Matcher m = pattern.matcher(str);  
        return m.find();  
    }  
}
