package com.it.quicklawyer.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * Opens the Me page with an opened push notification's extras; its handlePushIntent then opens
 * the notice or the consultation that the payload names.
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Intent personalIntent = new Intent(context, PersonalActivity.class);
			personalIntent.putExtras(intent);
			personalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(personalIntent);
		}
	}

}
