package com.it.quicklawyer.ask;

import android.view.View;
import android.widget.AdapterView;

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
        // Every row opens the same detail screen. position and id are ignored, and no lawyer id is
        // passed.
        LawyerDetailActivity.start(activity);
    }


}
