/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (outside service, not rebuilt): analytics
 * calls do nothing. The online config is read from the shared preferences file
 * "umeng_online_config", where the real SDK caches what its config server sends; a run or a test
 * puts the values there (key = parameter name, value = its text).
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static final String CONFIG_PREFS = "umeng_online_config";

	public static void setDebugMode(boolean debug) {
	}

	public static void setSessionContinueMillis(long millis) {
	}

	public static void onError(Context context) {
	}

	public static void setAutoLocation(boolean auto) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** No config server here: the values already cached stay as they are. */
	public static void updateOnlineConfig(Context context) {
	}

	/** The cached value of the parameter, or "" when there is none. */
	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE).getString(key, "");
	}
}
