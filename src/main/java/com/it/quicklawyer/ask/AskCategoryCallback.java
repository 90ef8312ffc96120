/*
 * Answers the category request made for AskQuestionActivity: a failure shows the server's message
 * as a toast and ignores the state code, while a success parses the JSON array into CategoryBean
 * objects and passes that list to showCategories.
 */
package com.it.quicklawyer.ask;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.CategoryBean;
import com.loser.framework.util.ToastUtil;

/**
 * Hands the server's categories to the question form's category popup.
 */
class AskCategoryCallback implements ApiCallback {

    final AskQuestionActivity activity;

    AskCategoryCallback(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int state, String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onSuccess(String response) {
        activity.showCategories(JSON.parseArray(response, CategoryBean.class));
    }
}
