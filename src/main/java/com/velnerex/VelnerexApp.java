/*
 * Sets up the application: it records the instance and sets up push and the shared image loader in
 * every process. Chat setup is finished only when the current process's name is com.velnerex. The
 * process name comes from scanning the running app processes for this pid. chatUiHelper is a
 * static shared by all callers, and getUserKey reads from it.
 */
package com.velnerex;

import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.easemob.chat.EMChat;
import com.velnerex.applib.chatuidemo.ChatUiHelper;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class VelnerexApp extends Application {
	static public ChatUiHelper chatUiHelper = new ChatUiHelper();

	private static VelnerexApp instance;

	/**
	 * Null until onCreate has run.
	 */
	public static VelnerexApp getInstance() {
		return instance;
	}

	/**
	 * Reads from the shared helper, whose init only runs in the com.velnerex process.
	 */
	public String getUserKey(){
		return chatUiHelper.getUserKey();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
		JPushInterface.init(this);     		// 初始化 JPush

		initImageLoader();

		// Every process of the app runs onCreate. Only the process named com.velnerex goes on to
		// chat setup. Any other name, or a null name, returns after push and image loader setup.
		String processAppName = findProcessName(android.os.Process.myPid());
		if (processAppName == null
				|| !processAppName.equalsIgnoreCase("com.velnerex")) {
			// 则此application::onCreate 是被service 调用的，直接返回
			Log.e("你好", "enter the service process!");
			return;
		}

		EMChat.getInstance().init(this);
		EMChat.getInstance().setDebugMode(false);//在做打包混淆时，关闭debug模式，避免消耗不必要的资源

		Log.i("初始化", "环信初始化成功");
		onLogMessage("环信初始化成功");
		chatUiHelper.init(this);
	}

	/**
	 * 根据Pid获取当前进程的名字，一般就是当前app的包名
	 *
	 * @param pid
	 * @return 返回进程的名字
	 */
	private String findProcessName(int pid) {
		// Returns the processName of the entry whose pid matches. The application label is looked
		// up only to be logged, and is then overwritten. getApplicationInfo takes a package name,
		// so for a process named like com.velnerex:push it throws NameNotFoundException, which is
		// swallowed. The loop then finds no other match and returns null, which sends onCreate
		// down its early return.
		String processName = null;
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List list = activityManager.getRunningAppProcesses();

		Iterator i = list.iterator();
		PackageManager pm = this.getPackageManager();
		while (i.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) i
					.next();
			try {
				if (info.pid == pid) {
					CharSequence c = pm.getApplicationLabel(pm
							.getApplicationInfo(info.processName,
									PackageManager.GET_META_DATA));
					Log.d("Process", "Id: " + info.pid + " ProcessName: "
							+ info.processName + "  Label: " + c.toString());
					processName = c.toString();
					processName = info.processName;
					return processName;
				}
			} catch (Exception e) {
			}
		}
		return processName;
	}


	/**
	 * Memory cache is 2 * 1024 * 1024 = 2,097,152 bytes, and disk cache is 50 * 1024 * 1024 =
	 * 52,428,800 bytes with up to 100 files under imageloader/Cache. Decoded images in memory are
	 * capped at 480 x 800. Three threads at priority 3 take the newest requests first (LIFO).
	 * Downloads use a 5000 ms connect timeout and a 30,000 ms read timeout.
	 */
	private void initImageLoader() {
		File cacheDir = StorageUtils.getOwnCacheDirectory(VelnerexApp.this,
				"imageloader/Cache");
		// shared image loader configuration with memory and disk caches
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
				this)
				.memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024).tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCacheFileCount(100).diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
				.defaultDisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions.createSimple())
				.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(VelnerexApp.this, 5000, 30 * 1000))
				.writeDebugLogs().build();
		// The ImageLoader singleton must be initialized before any display call uses it.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
	}

	public void showToast(String toast) {
		Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
	}

	public void onLogMessage(String log) {
	}

}
