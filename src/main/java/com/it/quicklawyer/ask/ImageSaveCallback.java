/*
 * After the user confirms, writes the picture shown in the long-pressed viewer image to a new file
 * under StorageUtil's image directory, then toasts the full path.
 */
package com.it.quicklawyer.ask;

import android.graphics.Bitmap;

import com.it.quicklawyer.view.ConfirmListener;
import com.loser.framework.util.BitmapUtil;
import com.loser.framework.util.FileNameUtil;
import com.loser.framework.util.StorageUtil;

import java.io.File;

class ImageSaveCallback implements ConfirmListener {

    final ImageLongClickListener longClickListener;

    ImageSaveCallback(ImageLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onConfirm() {
        // The drawing cache must be on for getDrawingCache to return the view's rendered bitmap,
        // and it is switched off again only after the file is written.
        longClickListener.imageView.setDrawingCacheEnabled(true);
        Bitmap bitmap = longClickListener.imageView.getDrawingCache();
        String path = StorageUtil.getImageDir() + File.separator +
                FileNameUtil.createName();
        BitmapUtil.save(bitmap, path);
        longClickListener.activity.showToast("图片已经保存到：" + path);
        longClickListener.imageView.setDrawingCacheEnabled(false);
    }
}
