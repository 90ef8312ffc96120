/*
 * Caches the picture view of an inflated row so ImageAdapter skips repeated lookups.
 */
package com.it.quicklawyer.msg.list;

import android.widget.ImageView;

class AskDetailPicHolder {

	ImageView picView;

}
