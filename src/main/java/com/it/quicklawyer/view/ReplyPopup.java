/*
 * A popup with a text box that posts a reply comment on one consultation, addressed to one user.
 * The submit button runs onClick, which rejects blank input and otherwise sends the trimmed text
 * through submitReply. ReplyCallback reads the package-visible activity and listener fields to
 * hide progress, close this popup and report the reply.
 */
package com.it.quicklawyer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.login.UserSession;
import com.loser.framework.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ReplyPopup extends PopupWindow implements View.OnClickListener {

    ReplyListener listener;
    private Context context;
    BaseActivity activity;
    private String consultId, toUserId;

    private EditText inputEdit;
    private TextView submitView;

    public ReplyPopup(Context context, BaseActivity activity, String consultId, String toUserId) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.consultId = consultId;
        this.toUserId = toUserId;

        final View view = View.inflate(context, R.layout.popup_reply, null);
        inputEdit = (EditText) view.findViewById(R.id.popup_reply_et);
        submitView = (TextView) view.findViewById(R.id.popup_reply_tv);
        submitView.setOnClickListener(this);

        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Focusable with INPUT_METHOD_NEEDED lets the EditText take typing from the soft keyboard,
        // and ADJUST_RESIZE resizes the popup window so the keyboard does not cover it.
        setFocusable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void submitReply(String comment) {
        activity.showLoading("提交中...");
        Map<String, String> params = new HashMap<String, String>();
        // Needs a logged-in user, since the user id is read from the session without a check.
        params.put("uid", UserSession.getInstance().getUser().getId());
        params.put("consult_id", consultId);
        params.put("to_uid", toUserId);
        params.put("comment", comment);
        ApiClient.get("apiConsult/createConsultComment", params, new ReplyCallback(this));
    }

    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Trimming first means input of only spaces counts as empty and is not sent.
        String comment = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            Toast.makeText(context, "请输入回复内容", Toast.LENGTH_SHORT).show();
        } else {
            submitReply(comment);
        }
    }
}
