/* Stand-in for the Umeng feedback SDK's NotificationType (outside service, not rebuilt). */
package com.umeng.fb;

public enum NotificationType {
	NotificationBar
}
