/*
 * Stand-in for the Umeng feedback SDK's UMFeedbackService (outside service, not rebuilt): there is
 * no feedback server, so opening the feedback screen only logs.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class UMFeedbackService {
	public static void enableNewReplyNotification(Context context, NotificationType type) {
	}

	public static void setGoBackButtonVisible() {
	}

	public static void openUmengFeedbackSDK(Context context) {
		Log.i("UMFeedbackService", "feedback opened from " + context.getClass().getName());
	}
}
