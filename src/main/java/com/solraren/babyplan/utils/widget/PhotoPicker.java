/*
 * A singleton that starts a camera capture or a gallery pick. In handleImageResult it finds the
 * chosen image's path, decodes a bitmap, saves it as the avatar file, shows it and starts an
 * upload. The camera always writes to the same cache file, so each capture overwrites the one
 * before.
 */
package com.solraren.babyplan.utils.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.solraren.babyplan.ui.my.MyBabyInfoActivity;
import com.solraren.babyplan.ui.my.MyOwnInfoActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.DateUtils;

import java.io.File;
import java.io.IOException;

/**
 * 选头像：拍照或从相册选图，结果在 Activity.onActivityResult 中交给 handleImageResult。
 * 选好的图片存为 AppConfig.avatarDirPath + id + ".jpg"，显示到目标控件，再上传到服务器；
 * 上传结果（what 1 成功、0 失败）发给 MyOwnInfoActivity.uploadHandler 或
 * MyBabyInfoActivity.babyInfoHandler。
 */
public class PhotoPicker {

	/**
	 * handleImageResult matches these codes, so the calling activity must pass its
	 * onActivityResult arguments through unchanged.
	 */
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_GALLERY = 2;

	private static final String UPLOAD_URL = "http://api.example/upload.aspx";

	private static PhotoPicker instance;

	/** 相机拍的照片先存在这里 */
	private final File cameraFile = new File(AppConfig.imageCacheDirPath + "avatar_camera.jpg");

	public static synchronized PhotoPicker getInstance() {
		if (instance == null) {
			instance = new PhotoPicker();
		}
		return instance;
	}

	public void startCamera(Activity activity) {
		// The cache directory must exist before the camera app is asked to write there.
		cameraFile.getParentFile().mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		activity.startActivityForResult(intent, REQUEST_CAMERA);
	}

	public void pickImage(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_GALLERY);
	}

	/**
	 * 其他请求码、取消或读不到图片时什么都不做
	 */
	public void handleImageResult(Activity activity, String id, ImageView target, int requestCode,
			int resultCode, Intent data) {
		// A cancel or failure from either source stops here, before any file is touched.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		String sourcePath = null;
		if (requestCode == REQUEST_CAMERA) {
			// For a camera result the returned Intent is not read, because the photo is already in
			// cameraFile.
			sourcePath = cameraFile.getPath();
		} else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
			sourcePath = DateUtils.getPathFromUri(activity, data.getData());
		}
		if (sourcePath == null) {
			return;
		}
		String avatarPath = AppConfig.avatarDirPath + id + ".jpg";
		Bitmap bitmap;
		try {
			bitmap = BitmapUtil.decodeSampledBitmap(sourcePath);
			if (bitmap == null) {
				return;
			}
			// The avatar file is written from the decoded bitmap, so it holds that bitmap rather
			// than a copy of the source file.
			DateUtils.saveBitmap(bitmap, avatarPath);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// The image is shown only after the save has succeeded.
		target.setImageBitmap(bitmap);

		Handler handler = null;
		// Only these two activities receive upload results. From any other activity, the avatar is
		// saved and shown but not uploaded.
		if (activity instanceof MyOwnInfoActivity) {
			handler = ((MyOwnInfoActivity) activity).uploadHandler;
		} else if (activity instanceof MyBabyInfoActivity) {
			handler = ((MyBabyInfoActivity) activity).babyInfoHandler;
		}
		if (handler != null) {
			new FileUploader(activity, avatarPath, id + ".jpg", handler).uploadAsync(UPLOAD_URL);
		}
	}
}
