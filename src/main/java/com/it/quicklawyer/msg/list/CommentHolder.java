/*
 * Caches the five views of a comment row, stored as the row's tag by CommentAdapter.
 */
package com.it.quicklawyer.msg.list;

import android.widget.ImageView;
import android.widget.TextView;

class CommentHolder {

	ImageView avatarView;
	TextView titleView;
	TextView descView;
	TextView timeView;
	TextView replyView;

}
