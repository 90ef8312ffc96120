/*
 * Holds the views of one lawyer row so a recycled row is bound without further findViewById
 * lookups.
 */
package com.it.quicklawyer.personal.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * @see LawyerAdapter
 */
class LawyerViewHolder {
	ImageView portraitView;
	TextView usernameView;
	TextView companyView;
	TextView yearsView;
	ImageView praiseIcon;
	TextView praiseCountView;
	TextView categoryView;
}
