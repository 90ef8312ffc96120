/*
 * Opts every activity built on this class into the framework's theme color, answering
 * useThemeColor with true and naming R.color.red_8a1c10 as that color.
 */
package com.it.quicklawyer.base;

import com.it.lawyer.R;
import com.loser.framework.base.BaseActivity;

public abstract class QuickBaseActivity extends BaseActivity {
    public QuickBaseActivity() {
    }

    @Override
    protected boolean useThemeColor() {
        return true;
    }

    @Override
    protected int getThemeColorRes() {
        return R.color.red_8a1c10;
    }
}
