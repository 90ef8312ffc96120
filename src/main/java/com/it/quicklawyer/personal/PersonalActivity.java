/*
 * Acts as the personal-center screen: it shows the user's portrait, name and location, and routes
 * taps to the consultation, collection, message and settings screens. Entries behind a login check
 * send guests to the login screen instead. On creation it binds a push alias, handles any push
 * payload in the launch intent, listens for login, logout and profile-change broadcasts, and
 * checks for an app update. Each resume reloads the consultation and unread-message counts. Server
 * requests hand this activity to small callback objects that handle the replies. Leaving the app
 * takes a second back press within two seconds.
 */
package com.it.quicklawyer.personal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.it.lawyer.R;
import com.it.quicklawyer.QuickApp;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.ask.DoneAskActivity;
import com.it.quicklawyer.ask.UnDoneAskActivity;
import com.it.quicklawyer.ask.UnDoneAskReplyActivity;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.domain.UserBean;
import com.it.quicklawyer.domain.VersionBean;
import com.it.quicklawyer.login.LoginAcitivity;
import com.it.quicklawyer.login.UserSession;
import com.it.quicklawyer.msg.MsgActivity;
import com.it.quicklawyer.msg.SystemNotifyActivity;
import com.loser.framework.image.ImageLoader;
import com.loser.framework.util.ImagePicker;
import com.loser.framework.util.ToastUtil;
import com.loser.framework.util.VersionUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loser.framework.exception.LException;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */
public class PersonalActivity extends QuickBaseActivity{
	
	@ViewInject(R.id.title_common_left_ib) 
	private ImageButton backButton;
	
	@ViewInject(R.id.title_common_title_tv) 
	private TextView titleText;
	
	@ViewInject(R.id.title_common_right_ib)	
	private ImageButton rightButton;
	
	@ViewInject(R.id.title_common_right_tv)
	private TextView rightText;
	
	@ViewInject(R.id.activity_personal_portrait_iv)
	ImageView portraitView;
	
	@ViewInject(R.id.activity_personal_username_tv)
	private TextView usernameText;
	
	@ViewInject(R.id.activity_personal_location_tv)
	private TextView locationText;
	
	@ViewInject(R.id.activity_personal_pending_tv)
	private TextView pendingText;
	
	@ViewInject(R.id.activity_personal_processed_tv)
	private TextView processedText;
	
	@ViewInject(R.id.activity_personal_myarticle_tv)
	private TextView myArticleText;
	
	@ViewInject(R.id.activity_personal_myask_tv)
	private TextView myAskText;
	
	@ViewInject(R.id.activity_personal_mylawyer_tv)
	private TextView myLawyerText;
	
	@ViewInject(R.id.activity_personal_setting_tv)
	private TextView settingText;
	
	
	@ViewInject(R.id.uDoneAskNum) 
	TextView undoneCountText;
	
	@ViewInject(R.id.personal_msg_layout)
	private View msgLayout;
	
	@ViewInject(R.id.personal_unread_msg)
	View unreadMsgView;
	
	/**
	 * Counts alias-binding attempts for the life of the activity; bindAlias stops sending after
	 * the fourth.
	 */
	private int aliasRetryCount;

	private UpdateDialog updateDialog;
	
	/**
	 * Time of the last back press that showed the exit hint. It starts at 0, so the first press
	 * always shows the hint.
	 */
	private long lastBackTime = 0;
	
	private final long backIntervalMs = 2000;

	/**
	 * Exits only on a second press within backIntervalMs. A press at 10000 ms stores that time and
	 * shows the hint. A press at 11500 ms (1500 < 2000) finishes the activity and exits the app. A
	 * press at 12500 ms would instead count as a new first press.
	 */
	private void exitApp() {
		long now = System.currentTimeMillis();
		
		if((now - lastBackTime) < backIntervalMs) {
			finish();
			QuickApp.getInstance().exit();
		} else {
			lastBackTime = now;
			ToastUtil.show("再按一次退出应用");
		}
	}
	
	
	/**
	 * Reads the push extra as JSON with the keys id, type and msgid. Type "1" opens the system
	 * notice for msgid; any other type opens the consultation reply screen for id and msgid. If
	 * any of the three keys is missing, getString throws a JSONException, which is caught, and no
	 * screen opens.
	 */
	private void handlePushIntent(Bundle bundle) {
		
		if(bundle != null) {
			String data = bundle.getString(JPushInterface.EXTRA_EXTRA);

			try {
				JSONObject jo = new JSONObject(data);
				String consultId = jo.getString("id"); // 项<id>
				String pushType = jo.getString("type"); // 项目<type>
				String msgId = jo.getString("msgid");
				
				if("1".equals(pushType)) {
					SystemNotifyActivity.start(this, msgId);
				} else {
					UnDoneAskReplyActivity.start(this, consultId, msgId);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}
	}
	
	/**
	 * A non-null bean is first saved as the logged-in session user and then shown. Null resets the
	 * views to the guest state.
	 */
	void updateUserInfo(UserBean userBean) {
		if(userBean != null) {
			log(userBean);
			UserSession.getInstance().saveLogin(true, userBean);
			String headImg = userBean.getHead_img();
			// With no image URL, the current portrait is left as it is.
			if(!TextUtils.isEmpty(headImg)) {
				ImageLoader.getInstance().display(portraitView, headImg);
			}
			usernameText.setText(userBean.getFull_name());
			
			String province = userBean.getProvince();
			String city = userBean.getCity();
			// The location shows when either part is present, joined with a comma: "Guangdong" and
			// "Shenzhen" give "Guangdong,Shenzhen".
			if(!TextUtils.isEmpty(province) || !TextUtils.isEmpty(city)) {
				locationText.setVisibility(View.VISIBLE);
				locationText.setText(province + "," + city);
			} else {
				locationText.setVisibility(View.INVISIBLE);
			}
		} else {
			portraitView.setImageResource(R.drawable.icon_user_default);
			usernameText.setText("未登录");
			
			locationText.setText("");
			locationText.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * The dialog and its click listener are built on the first call only, so the listener keeps
	 * that call's VersionBean; later calls change just the dismissable flag and the text. A
	 * force_update of "1" makes the dialog non-dismissable; any other value, null included, leaves
	 * it dismissable.
	 */
	void showUpdateDialog(VersionBean versionBean) {
		if(versionBean != null) {
			if(updateDialog == null) {
				updateDialog = new UpdateDialog(this);
				updateDialog.setListener(new VersionUpdateClickListener(this, versionBean));
			}
			boolean optional = !"1".equals(versionBean.getForce_update());
			updateDialog.setDismissable(optional);
			updateDialog.setTitleAndContent(versionBean.getTitle(), versionBean.getVersion_desc());
			updateDialog.show();
		}
	}
	
	/**
	 * Posts the picked file as the multipart field fileName with the session user's id, then shows
	 * a loading indicator.
	 */
	private void uploadHeadImg(String path) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", UserSession.getInstance().getUser().getId());
		
		Map<String, File> files = new HashMap<String, File>();
		files.put("fileName", new File(path));
		
		ApiClient.post("apiUser/updateHeadImg", params, files, new HeadImageUploadCallback(this));
		showLoading("上传中...");
	}
	
	/**
	 * Created along with the activity's fields, so registerLoginReceiver and onDestroy register
	 * and unregister this same instance.
	 */
	private BroadcastReceiver accountReceiver = new PersonalBroadcastReceiver(this);

	private void registerLoginReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_login_success");
		filter.addAction("action_logout_success");
		filter.addAction("action_profile_change");
		registerReceiver(accountReceiver, filter);
	}
	
	/**
	 * Sends the installed version name with fixed client markers; VersionCheckCallback handles the
	 * reply.
	 */
	private void checkVersion() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", VersionUtil.getVersionName(getApplicationContext()));
		params.put("client", "android");
		params.put("client_type", "2");
		ApiClient.get("apiUser/version", params, new VersionCheckCallback(this));
	}
	
	/**
	 * Does nothing for guests. Each call while logged in counts as one attempt, and only the first
	 * four send the request. The alias argument is null and the tag set holds only the user name.
	 */
	final void bindAlias() {
		if(UserSession.getInstance().isLoggedIn()) {
			aliasRetryCount++;
			if(aliasRetryCount <= 4) {
				Set<String> tagSet = new LinkedHashSet<String>();
				tagSet.add(UserSession.getInstance().getUser().getUser_name());
				JPushInterface.setAliasAndTags(getApplicationContext(), null, tagSet, new PushTagSetCallback(this));
			}
		}
	}
	
	/**
	 * Fetched only when logged in; guests trigger no request.
	 */
	private void loadMsgCount() {
		if(UserSession.getInstance().isLoggedIn()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("user_id", UserSession.getInstance().getUser().getId());
			ApiClient.get("apiMsg/msgCount", params, new MessageCountCallback(this));
		}
	}
	
	/**
	 * Same login guard as loadMsgCount, for the consultation count.
	 */
	private void loadConsultCount() {
		if(UserSession.getInstance().isLoggedIn()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("user_id", UserSession.getInstance().getUser().getId());
			ApiClient.get("apiUser/consultListCount", params, new CommentCountCallback(this));
		}
	}
	

	@Override
	protected void initView() {
		setContentView(R.layout.activity_personal);
		// 注入
		ViewUtils.inject(this);
		
		// Listeners are attached after injection because the fields are null until then.
		portraitView.setOnClickListener(this);
		pendingText.setOnClickListener(this);
		processedText.setOnClickListener(this);
		myArticleText.setOnClickListener(this);
		myAskText.setOnClickListener(this);
		myLawyerText.setOnClickListener(this);
		settingText.setOnClickListener(this);
		msgLayout.setOnClickListener(this);
		// 绑定别名
		bindAlias();
		// 解析点击通知负载中的消息id
		handlePushIntent(getIntent().getExtras());
		// 注册登录改变广播接收器
		registerLoginReceiver();
		// 检测版本号
		checkVersion();
	}

	@Override
	protected void initTitleBar() {
		backButton.setVisibility(View.GONE);
		titleText.setText("我的");
		rightButton.setVisibility(View.GONE);
		rightText.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		// A logged-in user sees the cached session bean at once, then getProfile fetches fresh
		// data for UserInfoCallback.
		if(UserSession.getInstance().isLoggedIn()) {
			UserBean userBean = UserSession.getInstance().getUser();
			updateUserInfo(userBean);
			Map<String, String> params = new HashMap<String, String>();
			params.put("user_id", userBean.getId());
			ApiClient.get("apiUser/getProfile", params, new UserInfoCallback(this));
		} else {
			updateUserInfo(null);
		}
	}

	/**
	 * 重置推送别名
	 */
	public void clearAlias() {
		// Passes an empty tag set with a null alias, whereas bindAlias passes a set holding the
		// user name.
		LinkedHashSet<String> stringSet = new LinkedHashSet<String>();
		JPushInterface.setAliasAndTags(getApplicationContext(), null, stringSet, new PushTagDeleteCallback(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		log("onActivityResult requestCode = " + requestCode);
		// Request code 1 is the one onPortraitClick passes to ImagePicker.pickPhoto, and the
		// picked path comes back in image_path. Cancelled picks carry another result code and are
		// ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				String imagePath = intent.getStringExtra("image_path");
				uploadHeadImg(imagePath);
				break;

			default:
				break;
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		exitApp();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_personal_portrait_iv:
			onPortraitClick();
			break;

		case R.id.activity_personal_pending_tv:
			openUndoneAsk();
			break;
			
		case R.id.activity_personal_processed_tv:
			openDoneAsk();
			break;
			
		case R.id.activity_personal_myarticle_tv:
			openCollect();
			break;
			
		case R.id.activity_personal_myask_tv:
			openLoggedIn(MyaskActivity.class);
			break;
			
		case R.id.activity_personal_mylawyer_tv:
			openLoggedIn(CollectLawyerActivity.class);
			break;
			
		// msg_layout shares this branch with personal_msg_layout, but only personal_msg_layout
		// gets this listener in initView.
		case R.id.msg_layout:
		case R.id.personal_msg_layout:
			openMsg();
			break;
			
		case R.id.activity_personal_setting_tv:
			openSetting();
			break;
			
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			unregisterReceiver(accountReceiver);
			if(updateDialog != null) {
				updateDialog.dismiss();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handlePushIntent(intent.getExtras());
	}
	
	@Override
	protected void onResume() {
		// The counts are reloaded on every return to this screen, so they reflect what changed on
		// the screens opened from here.
		super.onResume();
		loadConsultCount();
		loadMsgCount();
	}
	
	private void openMsg() {
		startActivity(new Intent(this, MsgActivity.class));
	}
	
	/**
	 * Logged-in users pick a new portrait with request code 1, which onActivityResult handles;
	 * guests go to login. If no gallery is found, ImagePicker raises LException and only a toast
	 * is shown.
	 */
	private void onPortraitClick() {
		if(UserSession.getInstance().isLoggedIn()) {
			try {
				ImagePicker.pickPhoto(this, 1);
			} catch (LException e) {
				e.printStackTrace();
				showToast("未找到相册");
			}
		} else {
			startActivity(new Intent(this, LoginAcitivity.class));
		}
	}
	
	private void openUndoneAsk() {
		if(UserSession.getInstance().isLoggedIn()) {
			startActivity(new Intent(this, UnDoneAskActivity.class));
		} else {
			startActivity(new Intent(this, LoginAcitivity.class));
		}
	}
	
	private void openDoneAsk() {
		if(UserSession.getInstance().isLoggedIn()) {
			startActivity(new Intent(this, DoneAskActivity.class));
		} else {
			startActivity(new Intent(this, LoginAcitivity.class));
		}
	}
	
	private void openCollect() {
		if(UserSession.getInstance().isLoggedIn()) {
			startActivity(new Intent(this, CollectArticleActivity.class));
		} else {
			startActivity(new Intent(this, LoginAcitivity.class));
		}
	}
	
	/**
	 * Login gate shared by the two list entries, with the same check openUndoneAsk, openDoneAsk
	 * and openCollect repeat: guests are always sent to the login screen instead of the requested
	 * one.
	 */
	private void openLoggedIn(Class<?> screen) {
		if(UserSession.getInstance().isLoggedIn()) {
			startActivity(new Intent(this, screen));
		} else {
			startActivity(new Intent(this, LoginAcitivity.class));
		}
	}
	
	/**
	 * Settings open without a login check.
	 */
	private void openSetting() {
		startActivity(new Intent(this, SettingActivity.class));
	}
}
