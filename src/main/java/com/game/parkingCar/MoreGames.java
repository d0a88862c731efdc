/*
 * Opens a "more games" page set up remotely. onCreate reads the "more_params" online config and
 * parses its brace-wrapped key=value entries. It picks an address by locale, appends package,
 * channel, locale and device identifier parameters, and loads the result in a WebView above a
 * centered progress bar. A start address containing market: goes to an ACTION_VIEW intent. Inside
 * the page, http(s) links load in place, market: links launch an intent and all other links are
 * blocked.
 */
package com.game.parkingCar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MoreGames extends Activity {
	private WebView webView;
	private ProgressBar progressBar;
	private RelativeLayout container;
	private String url = "";

	private String orientation;
	private String width;

	private String height;

	private String packageName;
	private String local;

	/**
	 * Reads the current Wi-Fi connection info. It is used when the telephony device ID is null or
	 * blank.
	 */
	public String getLocalMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	/**
	 * Same format as HomeAdActivity.parse: "{more_url=p}" maps more_url to p.
	 */
	public Map<String, String> parse(String str) {
		Map<String, String> ret = new HashMap<String, String>();
		if (str == null || "".equals(str.trim())) {
			return ret;
		}
		str = str.trim();
		int index = -1;
		while (true) {
			index = str.indexOf('{');
			if (index < 0) {
				break;
			}

			int end = str.indexOf('}', index);
			if (end <= 0) {
				break;
			}
			String tmp = str.substring(index + 1, end);
			if (tmp != null && tmp.indexOf("=") > 0) {
				int i = tmp.indexOf("=");
				ret.put(tmp.substring(0, i).trim(), tmp.substring(i + 1).trim());
			}
			str = str.substring(end + 1);
		}
		return ret;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container = new RelativeLayout(this);

		orientation = getRequestedOrientation() + "";
		packageName = getPackageName();
		MobclickAgent.updateOnlineConfig(this);
		String more = MobclickAgent.getConfigParams(this, "more_params");

		Map<String, String> map = parse(more);
		// "91" stays only when the package lookup throws NameNotFoundException. Otherwise the
		// channel meta-data value replaces it.
		String channel = "91";
		try {
			ApplicationInfo info = this.getPackageManager()
					.getApplicationInfo(this.getPackageName(),
							PackageManager.GET_META_DATA);
			 channel = info.metaData.getString("UMENG_CHANNEL");

		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// Produces, for example, "id=com.game.parkingCar&ch=91&l=en_US&dd=" followed by the
		// identifier. The locale part is Locale.toString().
		String tmp = "id=" + packageName;
		tmp += "&ch="+channel;
		tmp += "&l=" + Locale.getDefault();

		TelephonyManager phoneManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String dd = phoneManager.getDeviceId(); //String类型的设备唯一ID
		if (dd == null || "".equals(dd.trim())) {
			dd = getLocalMacAddress(this);
		}

		tmp += "&dd=" + dd;
		
		String moreUrl = map.get("more_url");
		
		// An exact zh_CN default locale switches to cn_more_url. If that key is missing, the
		// activity finishes below.
		if(Locale.CHINA.equals(Locale.getDefault())) {
			moreUrl = map.get("cn_more_url");
		}
		
		if(moreUrl != null && !"".equals(moreUrl)) {
			try {
				this.url = moreUrl;
				// The match uses contains, not a prefix check, so any address with market: in it
				// goes to the store app.
				if (url.contains("market:")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(url));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					finish();
				}
			} catch (Exception e) {
			}
		} else {
			// Leaves before any view is set up when no address is configured.
			finish();
			return;
		}
		// The address p becomes p?id=...&ch=...&l=...&dd=....
		this.url += "?" + tmp;
		setContentView(container);

		progressBar = new ProgressBar(this);
		// A 30x30 px spinner is centered and added before the WebView, so the page is drawn over
		// it.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				30, 30);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		progressBar.setLayoutParams(layoutParams);
		container.addView(progressBar);

		// webview
		webView = new WebView(this);

		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		container.addView(webView, relativeParams);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		// open web page for input, call this
		webView.requestFocus();
		webView.loadUrl(url);

		// Returning false lets the WebView load http or https itself. market: links are sent to an
		// intent, and returning true for them and for any other scheme stops the WebView from
		// loading them.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public final boolean shouldOverrideUrlLoading(WebView view, String url) {
				int type = 0;
				if (url.contains("http://") || url.contains("https://")) {
					type = 1;
				} else if (url.contains("market:")) {
					type = 2;
				}
				switch (type) {
				case 1:
					return false;
				case 2:
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(url));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					break;
				default:
					break;
				}
				return true;
			}
		});

	}

}
