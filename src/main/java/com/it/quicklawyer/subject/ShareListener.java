/*
 * Receives share progress from ShareManager for SubjectDetailActivity.share. Every callback has an
 * empty body, so start, success, cancel and error produce no visible response in the activity.
 */
package com.it.quicklawyer.subject;

import com.loser.framework.share.ShareCallback;
import com.loser.framework.share.domain.ShareData;

class ShareListener implements ShareCallback {

    final SubjectDetailActivity activity;

    ShareListener(SubjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Object o, ShareData sharedData) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(Exception e) {

    }
}
