/*
 * Acts on update-dialog choices for one VersionBean. onUpdate opens the bean's url in a browser. A
 * null or empty url, or an LException from openBrowser, produces a toast instead. onIgnore does
 * nothing.
 */
package com.it.quicklawyer.personal;

import android.text.TextUtils;

import com.it.quicklawyer.domain.VersionBean;
import com.loser.framework.exception.LException;
import com.loser.framework.util.ImagePicker;

class UpdateDialogActionListener implements UpdateDialogListener {
	final VersionActivity activity;
	final VersionBean bean;

	UpdateDialogActionListener(VersionActivity activity, VersionBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onUpdate() {
		try {
			String url = bean.getUrl();
			if (TextUtils.isEmpty(url)) {
				activity.showToast("url 为 空");
			} else {
				ImagePicker.openBrowser(activity, url);
			}
		} catch (LException e) {
			e.printStackTrace();
			activity.showToast("请安装浏览器");
		}
	}

	@Override
	public void onIgnore() {
	}
}
