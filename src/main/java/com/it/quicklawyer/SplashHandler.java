/*
 * Chooses the screen after the splash delay: the guide while IS_FIRST_RUN is true, else the main
 * screen for a logged-in session, else login.
 */
package com.it.quicklawyer;

import android.os.Handler;
import android.os.Message;

import com.it.quicklawyer.login.LoginAcitivity;
import com.it.quicklawyer.login.UserSession;
import com.loser.framework.util.SpUtil;
import com.loser.framework.util.SpUtil.SpTag;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The guide is checked before login state, so even a logged-in user sees it until
        // GuideActivity stores false.
        if (SpUtil.getInstance().getBoolean(SpTag.IS_FIRST_RUN)) {
            this.activity.jumpTo(GuideActivity.class);
            return;
        }
        if (UserSession.getInstance().isLoggedIn()) {
            this.activity.jumpTo(MainActivity.class);
            return;
        }
        this.activity.jumpTo(LoginAcitivity.class);
    }
}
