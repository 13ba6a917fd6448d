/*
 * Holds the app's external storage folder path and the type codes that createMediaFile uses to
 * pick a file kind.
 */
package com.velnerex.util2;

import android.os.Environment;

import java.io.File;

public class MediaConstants {
	/**
	 * 应用文件存储目录
	 */
	public static final String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"velnerex";
	
	/**
	 * 存储类型
	 */
	public static int IMAGE_TYPE = 1;
	public static int VIDEO_TYPE = 2;
}
