/*
 * Reads three online configuration strings when the activity is created, parses each into a
 * key/value map, and uses those maps to decide whether to launch the splash activity, which
 * options menu to inflate, how transparent the banners are and whether banner and push ads load.
 * Banner views from Utils.loadAds are kept in adViews. They are removed from the WindowManager on
 * pause, and also when the options menu is prepared while callBack is true. They are loaded again
 * on resume and when the menu closes, unless the activity is paused. onCreate must run first,
 * because the menu and resume callbacks read the maps it fills.
 */
package com.game.parkingCar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BaseActivity extends Activity {
	private String packageName;
	private Map<String, String> baseParams;
	private Map<String, String> moreParams;
	private Map<String, String> spalashParams;
	View mView = null;
	boolean mDoSave;
	/**
	 * Requested screen orientation, also passed to the splash activity. 0 is the value of
	 * ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
	 */
	int or = 0;
	public boolean callBack = true;//菜单打开时移除广告，关闭后重新加载
	/**
	 * Banner transparency taken from banner_ad_alpha. It stays 1 when the key is missing or
	 * unparsable, and a negative value stops banners from loading in both onResume and
	 * onOptionsMenuClosed.
	 */
	private float alpha = 1;
	/**
	 * Banner views currently added to the window. Entries leave the list only after
	 * WindowManager.removeView succeeds.
	 */
	private List<View>adViews = new ArrayList<View>();
	/**
	 * True between onPause and the next onResume, so a menu that closes while paused adds no
	 * banners.
	 */
	boolean isPause = false;
	
	/**
	 * Collects key=value pairs from brace-delimited segments. For example, "{a=1} x {b = 2}{c}"
	 * gives a=1 and b=2: text outside braces is ignored, "{c}" has no '=' and is skipped, and a
	 * later duplicate key overwrites an earlier one. Null or blank input gives an empty map.
	 */
	public Map<String, String> parse(String s) {
		Map<String, String> map = new HashMap<String, String>();
		if (s == null || "".equals(s.trim())) {
			return map;
		}
		s = s.trim();
		while (true) {
			int begin = s.indexOf('{');
			if (begin < 0) {
				break;
			}
			int end = s.indexOf('}', begin);
			// A '{' with no later '}' ends parsing, so everything after it is dropped.
			if (end <= 0) {
				break;
			}
			String tmp = s.substring(begin + 1, end);
			// indexOf must be above 0, so a segment such as "{=x}" with an empty key is skipped.
			if (tmp != null && tmp.indexOf("=") > 0) {
				int split = tmp.indexOf("=");
				String key = tmp.substring(0, split).trim();
				String value = tmp.substring(split + 1).trim();
				map.put(key, value);
			}
			// Moves past the consumed segment so the next loop iteration finds the next '{'.
			s = s.substring(end + 1);
		}
		return map;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(or);
		UMFeedbackService.enableNewReplyNotification(this,
				NotificationType.NotificationBar);// 接收新回复的通知
		UMFeedbackService.setGoBackButtonVisible();// 返回按钮可见
		packageName = this.getPackageName();
		MobclickAgent.setDebugMode(false);
		MobclickAgent.setSessionContinueMillis(60000);
		MobclickAgent.onError(this);//把异常收集起来
		MobclickAgent.setAutoLocation(false);//不自动收集位置信息
		UmengUpdateAgent.setUpdateOnlyWifi(false);// 非Wi-Fi网络下也进行更新提醒
		UmengUpdateAgent.update(this, 86400000);
		MobclickAgent.updateOnlineConfig(this);//更新在线参数
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String spalash_params = MobclickAgent.getConfigParams(this, "spalash_params");
		spalashParams = parse(spalash_params);
		String more_params = MobclickAgent.getConfigParams(this, "more_params");
		moreParams = parse(more_params);
		String base_params = MobclickAgent.getConfigParams(this, "base_params");
		baseParams = parse(base_params);
		System.out.println("spalashParams:"+spalashParams);
		System.out.println("**********************************************************************************************************");
		System.out.println("moreParams:"+moreParams);
		System.out.println("**********************************************************************************************************");
		System.out.println("baseParams:"+baseParams);
		//是否显示开启界面广告
		String isShowSpalash = spalashParams.get("spalash_show");
		boolean isShow = false;
		// Locale.CHINA matches zh_CN exactly, so zh_TW and every other locale use the "EN" rule.
		if (Locale.CHINA.equals(Locale.getDefault())) {
			// The check is case-insensitive and looks for a substring. With "cn,en" the splash
			// shows in every locale; with "EN" it shows only outside zh_CN.
			if(isShowSpalash!=null && isShowSpalash.trim().toUpperCase().indexOf("CN")>=0) {
				isShow = true;
			}else {
				isShow = false;
			}
		}else {
			if(isShowSpalash!=null && isShowSpalash.trim().toUpperCase().indexOf("EN")>=0) {
				isShow = true;
			}else {
				isShow = false;
			}
		}
		//显示开启界面广告
		if(isShow==true) {
			Intent spalashIntent = new Intent(this, HomeAdActivity.class);
			spalashIntent.putExtra("orientation", or);
			startActivityForResult(spalashIntent, 100);
		}
		String adAlpha = baseParams.get("banner_ad_alpha");
		// A missing key passes null, which makes parseFloat throw. The exception is swallowed and
		// alpha keeps its previous value.
		try {
			alpha = Float.parseFloat(adAlpha);
		} catch (Exception e) {
		}
		// -1 marks the first run. The current time is then stored once and kept on later launches;
		// ConnectivityChangeReceiver reads the same key.
		long installtimestamp = prefs.getLong("installtimestamp", -1);
		if(installtimestamp<0) {
			SharedPreferences.Editor edit = prefs.edit();
			installtimestamp = System.currentTimeMillis();
			edit.putLong("installtimestamp", installtimestamp);
			edit.commit();
		}
		String interval = baseParams.get("ad_delay");
		// ad_delay is handed over as a raw string and may be null when the key is absent.
		Utils.interval = interval;
		Utils.installtimestamp = installtimestamp;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.share) {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			String gameLink = getString(R.string.app_name);
			// The shared text is the app name followed by arg_download and a market link built
			// from this package name.
			gameLink += getString(R.string.arg_download) + " market://details?id=" + packageName;
			sendIntent.putExtra(Intent.EXTRA_TEXT, gameLink);
			String title = getString(R.string.menu_share) +" "+  getString(R.string.app_name);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
			Intent chooser = Intent.createChooser(sendIntent, getString(R.string.title_share));
			startActivity(chooser);
		} else if (item.getItemId() == R.id.more) {
			Intent intent = new Intent(this, MoreGames.class);
			startActivity(intent);
		} else if (item.getItemId() == R.id.feedback_about) {
			UMFeedbackService.openUmengFeedbackSDK(this);
		} else if(item.getItemId()== R.id.end) {
			finish();
		}
		// Every branch, including finish, still returns the superclass result.
		return super.onOptionsItemSelected(item);
	}

	@Override
	// 生成选项菜单
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// more_show uses the same locale rule as spalash_show. A match inflates menu, anything
		// else inflates menu2.
		String isShowMore = moreParams.get("more_show");
		boolean isShow = false;
		if (Locale.CHINA.equals(Locale.getDefault())) {
			if(isShowMore!=null && isShowMore.trim().toUpperCase().indexOf("CN")>=0) {
				isShow = true;
			}else {
				isShow = false;
			}
		}else {
			if(isShowMore!=null && isShowMore.trim().toUpperCase().indexOf("EN")>=0) {
				isShow = true;
			}else {
				isShow = false;
			}
		}
		if (isShow==true) {
			MenuInflater menuInflater = new MenuInflater(this);
			menuInflater.inflate(R.menu.menu, menu);
		}else {
			MenuInflater menuInflater = new MenuInflater(this);
			menuInflater.inflate(R.menu.menu2, menu);
		}
		// Returning true always lets the menu display.
		return true;
	}

	protected void onResume() {
		super.onResume();
		isPause = false;
		MobclickAgent.onResume(this);
		boolean isAdShow = true;
		String isAdSwitch = baseParams.get("banner_ad_switch");
		if(isAdSwitch!=null) {
			isAdSwitch = isAdSwitch.trim();
		}
		// Banners are switched off only by "off", "0" or "false" after trimming, in any case. "
		// OFF " disables them, while "no" or a missing key leaves them on.
		if("off".equalsIgnoreCase(isAdSwitch)) {
			isAdShow = false;
		}else if("0".equalsIgnoreCase(isAdSwitch)) {
			isAdShow = false;
		}else if("false".equalsIgnoreCase(isAdSwitch)) {
			isAdShow = false;
		}
		System.out.println("isAdShow:"+isAdShow);
		if(isAdShow && alpha>=0) {
			List<View> loadAds = Utils.loadAds(this, alpha);
			// Views are appended on each resume; onPause removes them again so they do not pile
			// up.
			adViews.addAll(loadAds);
		}
		// The flag is reset so push_ad_switch is judged on its own, with the same three off words.
		isAdShow = true;
		String isPushSwitch = baseParams.get("push_ad_switch");
		if(isPushSwitch!=null) {
			isPushSwitch = isPushSwitch.trim();
		}
		if("off".equalsIgnoreCase(isPushSwitch)) {
			isAdShow = false;
		}else if("0".equalsIgnoreCase(isPushSwitch)) {
			isAdShow = false;
		}else if("false".equalsIgnoreCase(isPushSwitch)) {
			isAdShow = false;
		}
		if(isAdShow) {
			Utils.loadPushAds(this);
		}
	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		if(callBack==true) {
			WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			Iterator<View> iterator = adViews.iterator();
			while (iterator.hasNext()) {
				try {
					View adView = iterator.next() ;
					if(adView!=null) {
						windowManager.removeView(adView);
						// If removeView throws, the exception is swallowed and the view stays in
						// the list. Null entries also stay.
						iterator.remove();
					}
				} catch (Exception e) {
				}
			}
		}
		return super.onPrepareOptionsMenu(menu);
	};
	
	
	@Override
	public void onOptionsMenuClosed(Menu menu) {
		// Puts back the banners that onPrepareOptionsMenu removed, but only while the activity is
		// resumed.
		if((isPause==false) && (callBack==true) && (alpha>=0)) {
			List<View> loadAds = Utils.loadAds(this, alpha);
			adViews.addAll(loadAds);
		}
		super.onOptionsMenuClosed(menu);
	}

	protected void onPause() {
		super.onPause();
		// isPause is set before the banners are removed, so a menu that closes afterwards does not
		// add them back.
		isPause = true;
		MobclickAgent.onPause(this);
		WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		Iterator<View> iterator = adViews.iterator();
		while (iterator.hasNext()) {
			try {
				View adView = iterator.next() ;
				if(adView!=null) {
					windowManager.removeView(adView);
					iterator.remove();
				}
			} catch (Exception e) {
			}
		}
	}
	
}
