package com.it.quicklawyer;

import android.app.Activity;
import android.app.ActivityGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric host fix: Robolectric's own ActivityGroup shadow answers getCurrentActivity with a
 * value only tests set; this one answers as Android does, with the group's resumed tab.
 */
@Implements(ActivityGroup.class)
public class ShadowRealActivityGroup extends ShadowActivity {
    @RealObject
    private ActivityGroup group;

    @Implementation
    protected Activity getCurrentActivity() {
        return group.getLocalActivityManager().getCurrentActivity();
    }
}
