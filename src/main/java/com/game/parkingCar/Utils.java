/*
 * Static ad helpers that pick a branch by device country and load only after a delay has passed
 * since install. Callers must set installtimestamp to a positive millisecond time, and may set
 * interval in seconds. Until then, loadPushAds does nothing and the view-returning loadAds returns
 * an empty list. Once the delay has passed, the view-returning loadAds adds a banner AdView as a
 * floating window and returns it.
 */
package com.game.parkingCar;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Utils {
	public static boolean isZH = false;
	private static final String domob_ID = "";
	private static final String adwo_ID = "";
	private static final String admob_ID = "YOUR_ADMOB_PUBLISHER_ID";
	private static final String mmapp_ID = "";
	private static final boolean airpushTestMode = false;
	public static String interval = "";
	public static long installtimestamp = -1;
	// default time ad pass is 1 day
	public static long defaultAdDelay = 86400000;
	private static void init() {
		// Re-read on every load, so a locale change takes effect next time. Only country CN
		// counts: zh_TW gives TW, so isZH is false.
		String testString = Locale.getDefault().getCountry().toUpperCase();
		isZH = testString.equals("CN");
	}

	public static void loadAds(Context ctxt) {
		init();
		if (isZH) {
			ldKuguo(ctxt);
			ldWaps(ctxt);
		} else {
			ldAirPush(ctxt);
			ldLeadboltForLoadNotification(ctxt);
		}
	}
	public static void loadPushAds(Activity activity)
	{
		long delay = defaultAdDelay;
		// Loads happen only when more than delay ms have passed. With the default and install time
		// t, the first load comes after t+86400000; a timestamp of 0 or below blocks loading
		// forever.
		long current=System.currentTimeMillis();
		try {
			// interval is in seconds: "3600" gives 3600000 ms. An empty or non-numeric value
			// throws, so the one-day default stays.
			delay = Long.parseLong(interval)*1000;
		} catch (NumberFormatException e) {
		}
		//check if time pass
		if(installtimestamp <= 0 || current-installtimestamp<=delay){
			return;
		}

		init();
		if (isZH) {
			ldKuguo(activity);
			ldWaps(activity);
		} else {
			ldAirPush(activity);
			ldLeadboltForLoadNotification(activity);
		}
	}
	/**
	 * Same install-time gate as loadPushAds. When open, both country branches add the same AdMob
	 * view, giving a one-element list.
	 */
	public static List<View> loadAds(Activity activity, float dpadjustedTransparency) {
		long delay = defaultAdDelay;
		List<View> view = new ArrayList<View>();
		long current=System.currentTimeMillis();
		try {
			delay = Long.parseLong(interval)*1000;
		} catch (NumberFormatException e) {
		}
		//check if time pass
		if(installtimestamp <= 0 || current-installtimestamp<=delay){
			return view;
		}

		init();
		if (isZH) {
			view.add(createAdmobView(activity,dpadjustedTransparency));
		} else {
			view.add(createAdmobView(activity,dpadjustedTransparency));
		}
		
		return view;
	}

	private final static void ldKuguo(Context ctxt) {
	}

	private final static void ldWaps(Context ctxt) {
	}

	private final static void ldAirPush(Context ctxt) {
	}
	/*
	 * create an AdView shown as a floating window
	 * 
	 * @param activity Activity
	 * 
	 * @param transparency alpha of the window
	 * 
	 * @return the AdView
	 */
	private final static View createAdmobView(Activity activity,float transparency) {
		WindowManager.LayoutParams wmParams;
		wmParams=new LayoutParams();         
		// A phone-type window is added through the application context's WindowManager, so it
		// floats above activities. On Android this needs the SYSTEM_ALERT_WINDOW permission.
		wmParams.type=WindowManager.LayoutParams.TYPE_PHONE;
		//设置图片格式，效果为背景透明
		wmParams.format=PixelFormat.RGBA_8888; 

		//设置悬浮窗口长宽数据    
		wmParams.width=LayoutParams.WRAP_CONTENT;
		wmParams.height=LayoutParams.WRAP_CONTENT;
		//不可聚焦，窗口外的触摸交给其他窗口
		wmParams.flags= LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
		// Window alpha, from 0 (invisible) to 1 (opaque), applied to the whole ad window.
		wmParams.alpha = transparency;
		WindowManager wm = (WindowManager)activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		/* create a admob icon */
		AdView adview = new AdView(activity, AdSize.BANNER, admob_ID);
		// FlashParam.position must be a valid index into FlashParam.mGravity, or this throws
		// ArrayIndexOutOfBoundsException.
		wmParams.gravity=FlashParam.mGravity[FlashParam.position];
		if(activity instanceof BaseActivity)
		{
			BaseActivity baseActivity = (BaseActivity)activity;
			// Only BaseActivity hosts get callBack set; other activities still get the window.
			baseActivity.callBack = true;
		}
		// The view is attached before the ad request starts. It stays on screen until someone
		// removes it with WindowManager.removeView; the caller holds the only reference, in the
		// returned list.
		wm.addView(adview, wmParams);
		/*
		 * load the admob ad
		 */
		AdRequest adRequest = new AdRequest();
		adview.loadAd(adRequest);
		return adview;
	}

	private final static void ldLeadboltForLoadNotification(Context ctxt) {
	}

}
