/*
 * Stand-in for the JPush push service, which is not rebuilt here: setting an alias and tags
 * succeeds at once (code 0, on the main thread), and EXTRA_EXTRA names the payload extra that a
 * notification's intent carries.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, tags));
	}
}
