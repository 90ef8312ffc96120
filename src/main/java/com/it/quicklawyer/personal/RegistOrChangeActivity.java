/*
 * Fills in a lawyer's profile in one of two modes chosen by the intent: registration, which posts
 * a new account, or change, which updates an existing user. The UserBean passed in the intent is
 * the working copy. The area, category and years pickers write their results into it through
 * onActivityResult, and submit copies the text fields into it before building the request from it.
 * The portrait is handled per mode: in change mode a picked image is uploaded at once, and in
 * registration mode it is previewed and sent with the form.
 */
package com.it.quicklawyer.personal;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.domain.CategoryBean;
import com.it.quicklawyer.domain.UserBean;
import com.loser.framework.image.ImageLoader;
import com.loser.framework.util.ImagePicker;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loser.framework.exception.LException;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 完善用户资料
 */
public class RegistOrChangeActivity extends QuickBaseActivity {
	
	@ViewInject(R.id.title_common_left_ib) 
	private ImageButton backButton;
	
	@ViewInject(R.id.title_common_title_tv) 
	private TextView titleText;
	
	@ViewInject(R.id.activity_regist_or_change_portrait_iv)
	ImageView portraitView;
	
	@ViewInject(R.id.activity_regist_or_change_truename_et)
	private EditText truenameEdit;
	
	@ViewInject(R.id.activity_regist_or_change_number_et)
	private EditText numberEdit;
	
	@ViewInject(R.id.activity_regist_or_change_position_et)
	private EditText positionEdit;
	
	@ViewInject(R.id.activity_regist_or_change_company_et)
	private EditText companyEdit;
	
	@ViewInject(R.id.activity_regist_or_change_location_tv)
	private TextView locationText;
	
	@ViewInject(R.id.activity_regist_or_change_profression_tv)
	private TextView professionText;
	
	@ViewInject(R.id.activity_regist_or_change_years_tv)
	private TextView yearsText;
	
	@ViewInject(R.id.activity_regist_or_change_introduction_et)
	private EditText introductionEdit;
	
	@ViewInject(R.id.activity_regist_or_change_ok_btn)
	private Button okButton;
	
	/**
	 * Set in initData from intent_key_ischange, defaulting to false, which means registration.
	 */
	boolean isChange;
	/**
	 * Read from intent_key_userbean. Both modes call methods on it, so the intent must carry a
	 * bean.
	 */
	UserBean user;
	
	/**
	 * Path of the last picked portrait; only submit, in registration mode, reads it back.
	 */
	private String imagePath;
	
	/**
	 * Joins ids with commas for the categoryids parameter: ids 3 and 7 give "3,7". A null or empty
	 * list gives "".
	 */
	private String joinCategoryIds(List<CategoryBean> list) {
		String ids;
		if(list == null) {
			ids = "";
		} else {
			StringBuilder sb = new StringBuilder();
			for(int i =0; i < list.size(); i++) {
				CategoryBean categoryBean = list.get(i);
				if(i != 0) {
					sb.append(",");
				}
				sb.append(categoryBean.getId());
			}
			ids = sb.toString();
		}
		return ids;
	}
	
	/**
	 * Same loop as joinCategoryIds, but it joins category names with spaces for display.
	 */
	private String joinCategoryNames(List<CategoryBean> list) {
		String name;
		if(list == null) {
			name = "";
		} else {
			StringBuilder sb = new StringBuilder();
			for(int i =0; i < list.size(); i++) {
				CategoryBean categoryBean = list.get(i);
				if(i != 0) {
					sb.append(" ");
				}
				sb.append(categoryBean.getCategory_name());
			}
			name = sb.toString();
		}
		
		return name;
	}

	/**
	 * Called only in change mode, where the bean already has an id; the image is posted on its
	 * own, apart from submit.
	 */
	private void uploadHeadImg(String path) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", user.getId());

		Map<String, File> files = new HashMap<String, File>();
		files.put("fileName", new File(path));

		ApiClient.post("apiUser/updateHeadImg", params, files, new RegistHeadImageCallback(this));
		showLoading("上传中...");
	}
	
	/**
	 * Request codes: 1 portrait, 2 area, 3 category, 4 years. onActivityResult branches on the
	 * same numbers.
	 */
	private void openYearsPicker() {
		startActivityForResult(new Intent(context, YearsActivity.class), 4);
	}
	
	private void openCategoryPicker() {
		startActivityForResult(new Intent(context, CategoryActivity.class), 3);
	}
	
	private void openAreaPicker() {
		startActivityForResult(new Intent(this, AreasActivity.class), 2);
	}
	
	private void openImagePicker() {
		try {
			ImagePicker.pickPhoto(this, 1);
		} catch (LException e) {
			e.printStackTrace();
			showToast("未找到相册");
		}
	}
	
	/**
	 * The trimmed field text is written into user first, because every parameter below is read
	 * from user, together with the picker values already stored there. Change mode names the
	 * account by uid; registration sends user_name and password from the passed bean with type
	 * "2".
	 */
	private void submit() {
		user.setFull_name(truenameEdit.getText().toString().trim());
		user.setLawyer_no(numberEdit.getText().toString().trim());
		user.setPosition(positionEdit.getText().toString().trim());
		user.setCompany(companyEdit.getText().toString().trim());
		user.setIntroduction(introductionEdit.getText().toString().trim());
		
		Map<String, String> params = new HashMap<String, String>();
		if(isChange) {
			params.put("uid", user.getId());
		} else {
			params.put("user_name", user.getUser_name());//用户名称
			params.put("password", user.getPassword());
			params.put("type", "2");
		}
		params.put("nick_name", user.getNick_name());
		params.put("full_name", user.getFull_name());
		params.put("company", user.getCompany());
		params.put("work_years", user.getWork_years());//从业年限
		params.put("introduction", user.getIntroduction());//个人简介
		params.put("categoryids", joinCategoryIds(user.getCategory()));//分类id，逗号分隔
		params.put("province_id", user.getProvince_id());
		params.put("city_id", user.getCity_id());
		params.put("lawyer_no", user.getLawyer_no());
		params.put("position", user.getPosition());
		
		// The portrait joins the form only when registering and the picked file still exists. In
		// change mode it was uploaded when picked, so files stays empty.
		Map<String, File> files = new HashMap<String, File>();
		if(!isChange && !TextUtils.isEmpty(imagePath)) {
			File file = new File(imagePath);
			if(file.exists()) {
				files.put("fileName", file);
			}
		}
		
		ApiClient.post(getSubmitUrl(), params, files, new RegistOrChangeSubmitCallback(this));
		if(isChange) {
			showLoading("保存中...");
		} else {
			showLoading("注册中...");
		}
	}
	
	/**
	 * The mode picks the endpoint; submit chooses the loading text by the same flag.
	 */
	private String getSubmitUrl() {
		return isChange ? "apiUser/updateProfile" : "apiUser/userReg";
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_regist_or_change);
		// 注入
		ViewUtils.inject(this);
		
		portraitView.setOnClickListener(this);
		okButton.setOnClickListener(this);
		locationText.setOnClickListener(this);
		professionText.setOnClickListener(this);
		yearsText.setOnClickListener(this);
	}

	@Override
	protected void initTitleBar() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// Mode and bean are read here, before any click can reach submit or the pickers, which
		// depend on both.
		isChange = getIntent().getBooleanExtra("intent_key_ischange", false);
		user = (UserBean) getIntent().getSerializableExtra("intent_key_userbean");
		
		if(isChange) {
			titleText.setText("编辑我的资料");
			truenameEdit.setText(user.getFull_name());
			// Puts the cursor after the prefilled name.
			truenameEdit.setSelection(truenameEdit.getText().length());//光标置末尾
			numberEdit.setText(user.getLawyer_no());
			positionEdit.setText(user.getPosition());
			companyEdit.setText(user.getCompany());
			
			// Province and city are joined with a space, the same format onActivityResult uses
			// after the area picker.
			locationText.setText(user.getProvince() + " " + user.getCity());
			professionText.setText(joinCategoryNames(user.getCategory()));
			yearsText.setText(user.getWork_years());
			// The stored introduction is parsed as HTML, so its tags show as formatting rather
			// than as text.
			introductionEdit.setText(Html.fromHtml(user.getIntroduction()));
			
			String headImg = user.getHead_img();
			if(!TextUtils.isEmpty(headImg)) {
				ImageLoader.getInstance().display(portraitView, headImg);
			}
		} else {
			titleText.setText("完善个人资料");
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		log("onActivityResult requestCode = " + requestCode + "," + "resultCode = " + resultCode);

		// Only successful results are used. Each request-code branch updates user as well as its
		// label, so the values are still there when submit runs.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				imagePath = data.getStringExtra("image_path");
				if (isChange) {
					uploadHeadImg(imagePath);
				} else {
					// In registration mode the image is only previewed here; submit attaches
					// imagePath to the form.
					ImageLoader.getInstance().display(portraitView,imagePath);
				}
			} 
			
			if (requestCode == 2) {
				user.setProvince_id(data.getStringExtra("province_id"));// 省份id
				user.setProvince(data.getStringExtra("province"));
				user.setCity_id(data.getStringExtra("city_id"));// 城市id
				user.setCity(data.getStringExtra("city"));
				locationText.setText(user.getProvince() + " " + user.getCity());
			} 
			
			if (requestCode == 3) {
				// The picker returns a serialized CategoryBean list that replaces the whole
				// previous selection.
				user.setCategory((List<CategoryBean>) data.getSerializableExtra("intent_key_categorys"));
				professionText.setText(joinCategoryNames(user.getCategory()));
			} 
			
			if (requestCode == 4) {
				user.setWork_years(data.getStringExtra("intent_key_year"));
				yearsText.setText(user.getWork_years());
			} 
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_regist_or_change_portrait_iv:
			openImagePicker();
			break;
			
		case R.id.activity_regist_or_change_location_tv:
			openAreaPicker();
			break;
			
		case R.id.activity_regist_or_change_profression_tv:
			openCategoryPicker();
			break;
			
		case R.id.activity_regist_or_change_years_tv:
			openYearsPicker();
			break;
			
		case R.id.activity_regist_or_change_ok_btn:
			submit();
			break;

		case R.id.title_common_left_ib:
			onBackPressed();
			break;

		default:
			break;
		}
	}

}
