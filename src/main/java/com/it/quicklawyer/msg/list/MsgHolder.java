/*
 * Caches the views of a message row, kept in the row's tag by MsgAdapter.
 */
package com.it.quicklawyer.msg.list;

import android.widget.ImageView;
import android.widget.TextView;

class MsgHolder {

	ImageView avatarView;
	ImageView unreadView;
	TextView timeView;
	TextView titleView;
	TextView descView;

}
