/*
 * Opens LawyerDetailActivity for the lawyer behind a tapped list row, passing only that lawyer's
 * id.
 */
package com.it.quicklawyer.ask;

import android.view.View;
import android.widget.AdapterView;

import com.it.quicklawyer.domain.LawyerBean;

/**
 * 响应点击事件
 */
class AskLawyerItemClickListener implements AdapterView.OnItemClickListener{

    final AskLawyerActivity activity;

    AskLawyerItemClickListener(AskLawyerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row opens that lawyer's profile; the footer rows carry no lawyer.
        LawyerBean lawyer = (LawyerBean) parent.getItemAtPosition(position);
        if (lawyer != null) {
            // An empty lawyer_id still starts the detail screen, which then toasts and finishes on
            // its own.
            LawyerDetailActivity.start(activity, lawyer.getLawyer_id());
        }
    }


}
