/*
 * Puts each bitmap the album image loader delivers into its ImageView, but only when the path in
 * the first extra argument matches the view's tag; any other case is logged verbosely under the
 * owning adapter's class name.
 */
package com.solraren.babyplan.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solraren.babyplan.utils.plug.album.ImageLoadCallback;
import com.solraren.babyplan.utils.widget.Log2;

class GridImageCallback implements ImageLoadCallback {
    final ImageGridAdapter owner;

    GridImageCallback(ImageGridAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... args) {
        if ((imageView != null) && (bitmap != null)) {
            String path = (String) args[0];
            // A null path or a tag changed by a later getView means the view now shows another
            // image, so the bitmap is dropped.
            if ((path != null) && (path.equals((String) imageView.getTag()))) {
                imageView.setImageBitmap(bitmap);
            } else {
                Log2.logVerbose(this.owner.className, "callback, bmp not match");
            }
        } else {
            Log2.logVerbose(this.owner.className, "callback, bmp null");
        }
    }
}
