package com.solraren.babyplan.ui.growthrecord;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solraren.babyplan.utils.common.DateUtils;

/**
 * Decodes and writes the image off the UI thread. currentIndex is read when run executes, and any
 * failure is printed with no toast sent.
 */
class SaveBitmapThread extends Thread {
    final GrowthRecordItemPhotoView view;
	private String path;

    public SaveBitmapThread(GrowthRecordItemPhotoView view, String path){
        this.view = view;
        this.path = path;
    }
	
	@Override
    public void run() {
        try{
            Bitmap bitmap = BitmapFactory.decodeStream(view.openImageStream(path));
            DateUtils.saveBitmapFile(bitmap, ""+ view.imagePaths.get(view.currentIndex));
            view.savedToastHandler.sendEmptyMessage(0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
