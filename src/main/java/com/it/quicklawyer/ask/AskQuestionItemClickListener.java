/*
 * Handles taps on the question's image grid. Only a tap on the grid's last entry opens the photo
 * picker, and a grid already holding seven entries answers every tap with a limit toast.
 */
package com.it.quicklawyer.ask;

import android.view.View;
import android.widget.AdapterView;

import com.loser.framework.exception.LException;
import com.loser.framework.util.ImagePicker;
import com.loser.framework.util.ToastUtil;

/**
 * 点击最后一项时添加图片
 */
class AskQuestionItemClickListener implements AdapterView.OnItemClickListener {

    final AskQuestionActivity activity;

    AskQuestionItemClickListener(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cap is checked before the position, so at seven entries even a tap on the last entry
        // only shows the toast.
        if (activity.imageAdapter.getData().size() == 7) {
            ToastUtil.show("最多上传六张");
        } else {
            if (position == activity.imageAdapter.getData().size() - 1) {
                // When no gallery can be opened, pickPhoto throws LException and the user gets a
                // toast instead of a crash.
                try {
                    ImagePicker.pickPhoto(activity, 11);
                } catch (LException e) {
                    e.printStackTrace();
                    ToastUtil.show("未找到相册");
                }
            }
        }
    }

}
