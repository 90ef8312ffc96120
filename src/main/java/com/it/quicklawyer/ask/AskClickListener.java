/*
 * Toasts the banner's current index on each click, reading it straight from the activity's
 * bannerView field.
 */
package com.it.quicklawyer.ask;

import android.view.View;

class AskClickListener implements View.OnClickListener {

    final AskActivity activity;

    AskClickListener(AskActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToast(activity.bannerView.getCurrentIndex() + " 点击了");
    }

}
