/*
 * Sets up shared services at startup: the log level, the image loader with a default user icon,
 * and the user session later queried for login state.
 */
package com.it.quicklawyer;

import com.it.lawyer.R;
import com.it.quicklawyer.login.UserSession;
import com.loser.framework.LBaseApplication;
import com.loser.framework.image.ImageLoader;
import com.loser.framework.util.LogUtil;

public class QuickApp extends LBaseApplication {
	@Override
	public void initComponents() {
		
		//初始化日志打印级别
		LogUtil.setLevel(5);
		
		//初始化图片加载器
		ImageLoader.getInstance().init(R.drawable.icon_user_default, -1);
		UserSession.getInstance().init(this);
	}
}
