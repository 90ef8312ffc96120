/*
 * Stand-in for the app's base framework: what a share sends.
 */
package com.loser.framework.share.domain;

public class ShareData {
	private String title, content, platform, picUrl, targetUrl;
	private int wxType;

	public String getTitle() {
		return title;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setWxType(int wxType) {
		this.wxType = wxType;
	}
}
