/*
 * Stand-in for the app's base framework: opens the system gallery, copies the picture picked
 * there into the app's picture folder and answers RESULT_OK with its path in "image_path".
 * Nothing picked, or no gallery, answers RESULT_CANCELED.
 */
package com.loser.framework.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePickActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			try {
				startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
			} catch (ActivityNotFoundException e) {
				ToastUtil.show("未找到图库");
				finish();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			File file = new File(StorageUtil.getImageDir(), FileNameUtil.createName());
			try (InputStream in = getContentResolver().openInputStream(data.getData());
					OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				setResult(RESULT_OK, new Intent().putExtra("image_path", file.getPath()));
			} catch (IOException e) {
				LogUtil.log("pick failed: " + e);
			}
		}
		finish();
	}
}
