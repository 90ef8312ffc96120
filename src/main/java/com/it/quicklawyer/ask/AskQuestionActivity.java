/*
 * Collects a question, meaning a category, text and optional pictures, in one of two modes chosen
 * by the EXTRA_BOOLEAN_FREE extra. In free mode the done button posts straight to
 * createFreeConsult. In paid mode it forwards the same data to AskLawyerActivity so a lawyer can
 * be chosen. Categories are fetched when the screen starts and go into one CategoryPopup, which is
 * created lazily and shared by showCategories and showCategoryPicker. Picked pictures come back
 * through onActivityResult, and each is added both to the grid adapter and to picPaths.
 */
package com.it.quicklawyer.ask;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.ask.adapter.UploadImageAdapter;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.it.quicklawyer.domain.CategoryBean;
import com.it.quicklawyer.login.UserSession;
import com.it.quicklawyer.view.CategoryPopup;
import com.loser.framework.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskQuestionActivity extends BaseActivityWithTitleBar {

    @ViewInject(R.id.title_common_title_tv)
    private TextView titleText;

    @ViewInject(R.id.title_common_left_ib)
    private ImageButton backButton;

    @ViewInject(R.id.gridView)
    private GridView gridView;

    UploadImageAdapter imageAdapter;

    @ViewInject(R.id.edit)
    private EditText editText;

    @ViewInject(R.id.done_btn)
    Button doneButton;

    @ViewInject(R.id.category)
    TextView categoryText;

    /**
     * Null until it is first needed. Either showCategories or showCategoryPicker creates it,
     * whichever runs first.
     */
    CategoryPopup categoryPopup;

    private AdapterView.OnItemClickListener gridItemListener = new AskQuestionItemClickListener(this);

    private AdapterView.OnItemClickListener categoryItemListener = new AskQuestionItemSelectListener(this);

    private boolean isFree;

    /**
     * Package-visible and never assigned in this class, so both submit methods stop at the
     * category check until other code sets it.
     */
    String categoryId;

    /**
     * Starts as an empty list, so the free submit can loop over it without a null check.
     */
    private ArrayList<String> picPaths = new ArrayList<>();

    public static void start(Context context, boolean isFree) {
        Intent intent = new Intent(context, AskQuestionActivity.class);
        intent.putExtra("EXTRA_BOOLEAN_FREE", isFree);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ask_question);
        ViewUtils.inject(this);
        Intent intent = getIntent();
        // A missing extra defaults to false, which selects the paid, lawyer-choosing flow.
        isFree = intent.getBooleanExtra("EXTRA_BOOLEAN_FREE", false);
        if (isFree) {
            doneButton.setText("提交");
        } else {
            doneButton.setText("下一步");
        }

        // register click listener
        doneButton.setOnClickListener(this);
        categoryText.setOnClickListener(this);
    }

    @Override
    protected void initTitleBar() {
        backButton.setOnClickListener(this);
        if (isFree) {
            titleText.setText("免费咨询");
        } else {
            titleText.setText("咨询问题");
        }
    }

    @Override
    protected void initData() {
        imageAdapter = new UploadImageAdapter(this);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(gridItemListener);
        // The grid starts with a single entry that has an empty path. Picked pictures are later
        // placed in front of it.
        imageAdapter.addImage("", 0);

        // No query parameters are sent; AskCategoryCallback handles the response.
        ApiClient.get("apiUser/category", null, new AskCategoryCallback(this));
    }

    void showCategories(List<CategoryBean> categories) {
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopup(this, categoryItemListener);
        }
        // If the list arrives before the user opens the picker, the popup is created here, and
        // showCategoryPicker reuses it.
        categoryPopup.setCategories(categories);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.done_btn:
                if (isFree) {
                    submitFreeQuestion();
                } else {
                    submitToLawyer();
                }
                break;
            case R.id.category:
                showCategoryPicker();
                break;
            case R.id.title_common_left_ib:
                finish();
                break;
        }
    }

    /**
     * Checks run in order: category first, then the trimmed content. Only the first failing check
     * shows a toast. The content is passed on trimmed, with the picked pictures' paths.
     */
    private void submitToLawyer() {
        if (TextUtils.isEmpty(categoryId)) {
            ToastUtil.show("请选择类型");
        } else {
            String askQuestion = editText.getText().toString().trim();
            if (TextUtils.isEmpty(askQuestion)) {
                ToastUtil.show("请输入咨询内容");
            } else {
                AskLawyerActivity.start(this, categoryId, askQuestion, picPaths);
            }
        }
    }

    /**
     * Uses the same checks as submitToLawyer. Files are keyed fileName1 to fileNameN in picPaths
     * order.
     */
    private void submitFreeQuestion() {
        if (TextUtils.isEmpty(categoryId)) {
            ToastUtil.show("请选择类型");
        } else {
            String askQuestion = editText.getText().toString().trim();
            if (TextUtils.isEmpty(askQuestion)) {
                ToastUtil.show("请输入咨询内容");
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("uid", UserSession.getInstance().getUser().getId());
                params.put("category_id", categoryId);
                params.put("content", askQuestion);
                Map<String, File> files = new HashMap<>();
                for (int i = 0; i < picPaths.size(); i++) {
                    files.put("fileName" + (i + 1), new File(picPaths.get(i)));
                }
                ApiClient.post("apiConsult/createFreeConsult", params, files, new AskQuestionCallback(this));
                showLoading("提交中...");
            }
        }
    }

    private void showCategoryPicker() {
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopup(this, categoryItemListener);
        }
        // toggle is anchored on the category label, so repeated taps switch the popup between
        // shown and hidden.
        categoryPopup.toggle(categoryText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        log("onActivityResult requestCode = " + requestCode);
        if (resultCode == RESULT_OK) {
            // Only results with request code 11 and RESULT_OK are handled, and the path is read
            // from the image_path extra.
            if (requestCode == 11) {
                String filePath = data.getStringExtra("image_path");
                // The index is size minus one: with only the seed entry (size 1) the path goes to
                // 0, and with one picture already there (size 2) it goes to 1. This keeps the
                // empty seed entry last.
                imageAdapter.addImage(filePath, imageAdapter.getData().size() - 1);
                // picPaths keeps the same order as the pictures in the grid, and the fileName
                // numbering follows that order.
                picPaths.add(filePath);
            }
        }
    }
}
