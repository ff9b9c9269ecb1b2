/*
 * Works through AppConfig.completedItems from the AppConfig.noneSelection cursor until the cursor
 * reaches the end of that list. Each path is decoded into a bitmap in pendingItems, and a copy is
 * saved. A what 1 message is posted after each success and once more when done, so the grid
 * refreshes as images arrive.
 */
package com.solraren.babyplan.ui.adapter;

import android.graphics.Bitmap;
import android.os.Message;

import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.DateUtils;
import com.solraren.babyplan.utils.widget.BitmapUtil;

import java.io.IOException;

class ImageLoadRunnable implements Runnable {
    final GridImageAdapter adapter;

    ImageLoadRunnable(GridImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // If the cursor already equals the path count, no image is decoded and only the final
        // refresh message is sent.
        while (AppConfig.noneSelection != AppConfig.completedItems.size()) {
            try {
                String path = (String) AppConfig.completedItems.get(AppConfig.noneSelection);
                Bitmap bm = BitmapUtil.decodeSampledBitmap(path);
                AppConfig.pendingItems.add(bm);
                // The saved name is the file name without folder or extension, so /a/b/photo.jpg
                // is saved as photo.
                DateUtils.saveBitmap(bm, "" + path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")));
                // On success the cursor advances after both decode and save.
                AppConfig.noneSelection++;
                Message message = new Message();
                message.what = 1;
                adapter.handler.sendMessage(message);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed image is dropped from both lists, so the loop moves on and each path
                // stays paired with its bitmap.
                if (AppConfig.pendingItems.size() > AppConfig.noneSelection) {
                    AppConfig.pendingItems.remove(AppConfig.noneSelection);
                }
                AppConfig.completedItems.remove(AppConfig.noneSelection);
            }
        }
        Message message = new Message();
        message.what = 1;
        adapter.handler.sendMessage(message);
    }

}
