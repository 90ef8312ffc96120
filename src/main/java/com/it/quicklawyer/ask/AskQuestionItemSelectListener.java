package com.it.quicklawyer.ask;

import android.view.View;
import android.widget.AdapterView;

import com.loser.framework.util.ToastUtil;

class AskQuestionItemSelectListener implements AdapterView.OnItemClickListener{

    final AskQuestionActivity activity;

    AskQuestionItemSelectListener(AskQuestionActivity activity){
        this.activity = activity;
    }

    /**
     * Only toasts the chosen position; nothing is stored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ToastUtil.show("选择了" + position);
    }
}
