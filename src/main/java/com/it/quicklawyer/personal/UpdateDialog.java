/*
 * Full-window dialog that offers an update. setTitleAndContent fills the text. The right button
 * calls the listener's onUpdate and the left button calls onIgnore, each after dismissing.
 * setDismissable switches between a cancellable mode and a forced mode that hides the left button
 * and divider and turns off cancelling by back key or outside touch.
 */
package com.it.quicklawyer.personal;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.it.lawyer.R;

/**
 * 给用户提示更新的dialog
 */
public class UpdateDialog extends Dialog {
	private Context context;
	private LinearLayout cancelLayout;
	private LinearLayout rootLayout;
	private TextView titleView;
	private TextView contentView;
	private TextView leftButton;
	private TextView dividerView;
	private TextView rightButton;
	/**
	 * Package-visible so the button listener classes can read it. It may be null, and then the
	 * buttons only dismiss.
	 */
	UpdateDialogListener listener;

	public UpdateDialog(Context context) {
		super(context, R.style.dialog_transbg);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		View view = View.inflate(context, R.layout.dialog_update, null);
		cancelLayout = (LinearLayout) view
				.findViewById(R.id.dialog_update_cancel_ll);
		rootLayout = (LinearLayout) view.findViewById(R.id.dialog_update_root_ll);
		titleView = (TextView) view.findViewById(R.id.dialog_update_title_tv);
		contentView = (TextView) view
				.findViewById(R.id.dialog_update_content_tv);
		leftButton = (TextView) view
				.findViewById(R.id.dialog_update_left_tv);
		dividerView = (TextView) view
				.findViewById(R.id.dialog_update_line_tv);
		rightButton = (TextView) view
				.findViewById(R.id.dialog_update_right_tv);

		leftButton.setOnClickListener(new UpdateDialogLeftListener(this));
		rightButton.setOnClickListener(new UpdateDialogRightListener(this));
		// Setting even a null listener makes the root clickable, so taps on the dialog body are
		// consumed and never reach cancelLayout.
		rootLayout.setOnClickListener(null);
		setContentView(view);
	}

	public void setListener(UpdateDialogListener listener) {
		this.listener = listener;
	}

	public void setTitleAndContent(String title, String content) {
		titleView.setText(title);
		contentView.setText(content);
	}

	public void setDismissable(boolean dismissable) {
		if (dismissable) {
			leftButton.setVisibility(View.VISIBLE);
			dividerView.setVisibility(View.VISIBLE);
			cancelLayout.setOnClickListener(new UpdateDialogCancelListener(
					this));
		} else {
			leftButton.setVisibility(View.GONE);
			dividerView.setVisibility(View.GONE);
			// Clearing the listener leaves cancelLayout clickable, so taps on it are consumed
			// without dismissing.
			cancelLayout.setOnClickListener(null);
		}
		// The back key and outside touches follow the same flag as the visible cancel controls.
		setCancelable(dismissable);
		setCanceledOnTouchOutside(dismissable);
	}

	@Override
	public void show() {
		Window window = getWindow();
		window.setWindowAnimations(R.style.style_popup_alpha_anim);
		window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		WindowManager.LayoutParams params = window.getAttributes();
		// Width and height are set on the window's attribute object before super.show().
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		super.show();
	}
}
