/*
 * Holds a row's child views so SubjectAdapter looks them up once per inflated row.
 */
package com.it.quicklawyer.subject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView coverView;
    TextView typeView;
    TextView titleView;
    TextView timeView;
}
