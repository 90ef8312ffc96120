/*
 * Ends the favorite request started by SubjectDetailActivity.addFavorite. Either way it hides the
 * progress shown there, then toasts the server message on failure or a fixed success text.
 */
package com.it.quicklawyer.subject;

import com.it.quicklawyer.api.ApiCallback;

class FavoriteCallback implements ApiCallback {

    final SubjectDetailActivity activity;

    FavoriteCallback(SubjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int state, String message) {
        activity.dismissProgress();
        activity.showToast(message);
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissProgress();
        activity.showToast("收藏成功");
    }
}
