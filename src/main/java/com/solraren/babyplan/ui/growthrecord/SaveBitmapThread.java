/*
 * Background worker that saves the viewer's current picture. It opens the given path through the
 * view, decodes it to a bitmap and writes it under the name at currentIndex, and
 * try-with-resources closes the stream. Success sends code 0 to savedToastHandler. Any exception
 * is printed, and a failure toast is posted back to the UI thread, because this runs off it.
 */
package com.solraren.babyplan.ui.growthrecord;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.InputStream;

import com.solraren.babyplan.utils.common.DateUtils;

class SaveBitmapThread extends Thread {
    final GrowthRecordItemPhotoView view;
	private String path;

    public SaveBitmapThread(GrowthRecordItemPhotoView view, String path){
        this.view = view;
        this.path = path;
    }
	
	@Override
    public void run() {
        try (InputStream in = view.openImageStream(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            DateUtils.saveBitmapFile(bitmap, ""+ view.imagePaths.get(view.currentIndex));
            view.savedToastHandler.sendEmptyMessage(0);
        }catch (Exception e){
            e.printStackTrace();
            view.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(view, "图片保存失败！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
