/*
 * Starts the camera app to save one photo to a timestamped JPEG in a "myimage" folder on external
 * storage, then returns control to a fresh MessageDispatcher. The constructor takes the activity
 * from the message map, fires the capture intent and posts a runnable on the controller's handler.
 * Until that runnable runs, handle declines every message.
 */
package com.solraren.babyplan.annotation.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;

import java.io.File;
import java.util.HashMap;

public class CameraTask implements MessageHandler {

	final ActionCallback controller;

	private final Message message;
	private Activity activity;

	public CameraTask(final ActionCallback controller, final Message message) {
		this.controller = controller;
		this.message = message;
		// message.obj must be a HashMap holding the Activity under the key "activity".
		activity = (Activity) ((HashMap) message.obj).get("activity");
		capture();
		postRunnable();
	}

	private void postRunnable() {
		this.controller.getHandler().post(new CameraTaskRunnable(this));
	}

	public void capture() {
		Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String photoName = System.currentTimeMillis() + ".jpg";
		String path = Environment.getExternalStorageDirectory() + "/myimage/";
		new File(path).mkdirs();
		File outDir = new File(path, photoName);
		photoPath = outDir.getPath();
		Uri uri = Uri.fromFile(outDir);
		in.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		activity.startActivityForResult(in, 0);
	}

	private String photoPath = "";

	@Override
	public boolean handle(Message message) {
		return false;
	}
}
