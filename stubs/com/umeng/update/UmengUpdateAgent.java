/* Stand-in for the Umeng update SDK's UmengUpdateAgent (outside service, not rebuilt): no update check. */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void update(Context context, long interval) {
	}
}
