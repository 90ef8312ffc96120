/*
 * Answers the update dialog's buttons for one version check: ignore does nothing, while update
 * opens the bean's url in a browser, shows a toast when the url is empty, and asks for a browser
 * when opening fails with LException.
 */
package com.it.quicklawyer.personal;

import android.text.TextUtils;

import com.it.quicklawyer.domain.VersionBean;
import com.loser.framework.exception.LException;
import com.loser.framework.util.ImagePicker;
import com.loser.framework.util.ToastUtil;

/**
 * 版本更新点击监听
 * @see PersonalActivity
 *
 */
class VersionUpdateClickListener implements UpdateDialogListener {

	final PersonalActivity activity;

	final VersionBean bean;
	
	VersionUpdateClickListener(PersonalActivity activity, VersionBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onIgnore() {
	}

	@Override
	public void onUpdate() {
		try {
			String url = bean.getUrl();
			if (TextUtils.isEmpty(url)) {
				ToastUtil.show("url 为 空");
			} else {
				ImagePicker.openBrowser(activity, url);
			}
		} catch (LException e) {
			e.printStackTrace();
			ToastUtil.show("请安装浏览器");
		}
	}

}
