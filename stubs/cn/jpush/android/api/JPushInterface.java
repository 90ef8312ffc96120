/*
 * Stand-in for the JPush push service, which is not rebuilt here: setting an alias and tags
 * succeeds at once (code 0, on the main thread). ACTION_NOTIFICATION_OPENED names the broadcast
 * sent when a notification is opened, and EXTRA_EXTRA the payload extra that it carries.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, tags));
	}
}
