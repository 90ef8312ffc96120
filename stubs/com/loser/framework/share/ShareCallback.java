/*
 * Stand-in for the app's base framework: callbacks of a share.
 */
package com.loser.framework.share;

import com.loser.framework.share.domain.ShareData;

public interface ShareCallback {
	void onStart();

	void onSuccess(Object result, ShareData shareData);

	void onCancel();

	void onError(Exception e);
}
