/*
 * Confirmation dialog with a title, a confirm button and a cancel button, its window sized to
 * match its parent. Confirm dismisses and then calls the ConfirmListener given to setListener.
 * Cancel and a tap on the cancel layout only dismiss, as do the back key and a touch outside.
 */
package com.it.quicklawyer.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.it.lawyer.R;

/**
 * 提示框
 *
 */

public class SureDialog extends Dialog {

    ConfirmListener listener;
    private TextView titleView, sureView, cancelView;
    private LinearLayout rootLayout, cancelLayout;
    private Context context;

    public SureDialog(Context context) {
        super(context, R.style.dialog_transbg);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_sure, null);
        cancelLayout = (LinearLayout) view.findViewById(R.id.cancel_ll);
        rootLayout = (LinearLayout) view.findViewById(R.id.root_ll);
        titleView = (TextView) view.findViewById(R.id.title_tv);
        cancelView = (TextView) view.findViewById(R.id.cancel_tv);
        cancelView.setOnClickListener(new CancelClickListener(this));
        sureView = (TextView) view.findViewById(R.id.sure_tv);
        sureView.setOnClickListener(new SureClickListener(this));
        // Setting even a null click listener makes the root layout clickable, so taps on the
        // dialog body are consumed there instead of falling through.
        rootLayout.setOnClickListener(null);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        cancelLayout.setOnClickListener(new DismissClickListener(this));
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.style_popup_alpha_anim);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // The attributes object is edited in place before super.show, widening the window to match
        // its parent on every show.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        super.show();
    }

}
