/*
 * Hosts four tab screens (ask, messages, subjects, personal) in one container as embedded
 * activities run by the group's LocalActivityManager. A tab click goes through a select*Tab
 * method, which skips work when that tab is already current. Otherwise it marks the tab views
 * through selectTab and shows the matching activity, identified by its class simple name, by
 * swapping its decor view into the container. initData opens the ask tab. The back key returns
 * from the other three tabs to ask; on ask, a second press within two seconds exits the app.
 */
package com.it.quicklawyer;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.it.lawyer.R;
import com.it.quicklawyer.ask.AskActivity;
import com.it.quicklawyer.msg.MsgActivity;
import com.it.quicklawyer.personal.PersonalActivity;
import com.it.quicklawyer.subject.SubjectActivity;
import com.loser.framework.base.BaseActivityGroup;
import com.loser.framework.share.ShareManager;
import com.loser.framework.util.ToastUtil;

/**
 * 应用主界面ActivityGroup，多个界面存放在Group中
 */
public class MainActivity extends BaseActivityGroup {
	//Group容器
	private ViewGroup container;
	//当前Tab
	private int currentTabIndex = -1;
	//上次回退事件
	private long lastBackPressTime = 0L;
	/**
	 * Window for the double back press in milliseconds. With the last press at 10000, a press at
	 * 11500 exits (1500 < 2000), while one at 12500 only shows the toast again and becomes the new
	 * reference time.
	 */
	private final long backPressInterval = 2 * 1000L;
	//问题Tab
	private View askTab;
	//消息Tab
	private View msgTab;
	//主题Tab
	private View subjectTab;
	//个人信息页面
	private View personalTab;

	/**
	 * Activity Group显示Activity
	 */
	private String showActivityInGroup(Intent intent, String id, ViewGroup container) {
		LocalActivityManager mgr = getLocalActivityManager();
		try {
			View decorView = mgr.startActivity(id, intent).getDecorView();
			// The container shows one screen at a time, so the previous decor view is removed
			// before the new one is added.
			container.removeAllViews();
			container.addView(decorView);
		} catch (Exception e) {
			// If starting under this id throws, that activity is destroyed with finishing set and
			// started once more; an exception from this second attempt is not caught here.
			e.printStackTrace();
			mgr.destroyActivity(id, true);
			View decorView = mgr.startActivity(id, intent).getDecorView();
			container.removeAllViews();
			container.addView(decorView);
		}
		return id;
	}

	private String showClassInGroup(Class<?> cls, ViewGroup container) {
		Intent intent = new Intent(this, cls);
		// The id is the class simple name, so each tab class maps to one embedded activity id
		// across switches.
		String id = cls.getSimpleName();
		return showActivityInGroup(intent, id, container);
	}

	private void selectTab(int index) {
		// Changes only the selected state of the tab views, never the content. Re-selecting the
		// current index does nothing, and any index other than 0, 1 or 2 marks the personal tab.
		if (currentTabIndex != index) {
			askTab.setSelected(false);
			msgTab.setSelected(false);
			subjectTab.setSelected(false);
			personalTab.setSelected(false);
			// 选择当前项中选择的菜单
			if (index == 0) {
				askTab.setSelected(true);
			} else if (index == 1) {
				msgTab.setSelected(true);
			} else if (index == 2) {
				subjectTab.setSelected(true);
			} else {
				personalTab.setSelected(true);
			}

			currentTabIndex = index;
		}
	}

	private void bindViews() {
		container = (ViewGroup) findViewById(R.id.container_layout);
		askTab = findViewById(R.id.askTab);
		msgTab = findViewById(R.id.msgTab);
		subjectTab = findViewById(R.id.subjectTab);
		personalTab = findViewById(R.id.personalTab);
		askTab.setOnClickListener(this);
		msgTab.setOnClickListener(this);
		subjectTab.setOnClickListener(this);
		personalTab.setOnClickListener(this);
	}
	
	/**
	 * Checking the index before selectTab keeps a repeated tap on the current tab from starting
	 * its page again.
	 */
	private void selectAskTab(){
		if (currentTabIndex != 0) {
			selectTab(0);
			showAskPage();
		}
	}
	
	private void selectSubjectTab(){
		if (currentTabIndex != 2) {
			selectTab(2);
			showSubjectPage();
		}
	}
	
	private void selectPersonalTab(){
		if (currentTabIndex != 3) {
			selectTab(3);
			showPersonalPage();
		}
	}
	
	private void handleDoubleBackExit(){
		long tempTime = System.currentTimeMillis();
		if (tempTime - lastBackPressTime < backPressInterval) {
			finish();
			QuickApp.getInstance().exit();
		} else {
			lastBackPressTime = tempTime;
			ToastUtil.show("再按一次退出应用");
		}
	}
	@Override
	protected boolean hasTitleBar() {
		return true;
	}

	@Override
	protected int getStatusBarColorRes() {
		return R.color.red_8a1c10;
	}

	@Override
	protected void initView() {

		ShareManager.init(this);
		setContentView(R.layout.activity_main);
		overridePendingTransition(R.anim.anim_trans_in_r2l_300, R.anim.anim_alpha_none_300);
		// selectTab and the show methods dereference the fields set by bindViews, so they fail if
		// called before it.
		bindViews();
	}

	@Override
	protected void initData() {
		selectAskTab();
	}

	/**
	 * 选中消息tab
	 */
	public void selectMsgTab() {
		// Public so other code can switch to messages; it uses the same guard as the private
		// select methods.
		if (currentTabIndex != 1) {
			selectTab(1);
			showMsgPage();
		}
	}
	
	public void showAskPage() {
		showClassInGroup(AskActivity.class, container);
	}

	public void showMsgPage() {
		showClassInGroup(MsgActivity.class, container);
	}

	public void showSubjectPage() {
		showClassInGroup(SubjectActivity.class, container);
	}

	public void showPersonalPage() {
		showClassInGroup(PersonalActivity.class, container);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.askTab:
			selectAskTab();
			break;
		case R.id.msgTab:
			selectMsgTab();
			break;
		case R.id.subjectTab:
			//主题
			selectSubjectTab();		
			break;
		case R.id.personalTab:
			selectPersonalTab();
			break;
		}
	}
	
	/**
	 * 监听回退事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held key is handled; repeats are consumed so that holding back
		// cannot jump to ask and then exit.
		if (event.getRepeatCount() <= 0) {
			// getCurrentActivity is the embedded activity the group last made current, which
			// decides what back does.
			Class<?> curClass = getCurrentActivity().getClass();
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (curClass == MsgActivity.class || curClass == SubjectActivity.class || curClass == PersonalActivity.class) {
					selectAskTab();
					return true;
				} else if (curClass == AskActivity.class) {
					handleDoubleBackExit();
					return true;
				}
			}
			// Other keys, and back on any screen not listed above, get the default handling.
			return super.onKeyDown(keyCode, event);
		}
		// 重复的按键事件直接消费
		return true;
	}
}
