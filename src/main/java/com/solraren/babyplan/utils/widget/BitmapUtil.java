/*
 * Decodes an image file downsampled by a power of two so that neither side of the result exceeds
 * 1000 pixels.
 */
package com.solraren.babyplan.utils.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtil {
	
	public static Bitmap decodeSampledBitmap(String filename) throws IOException{
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(filename)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(bis, null, options);
		bis.close();
		int scale = 0;
		// Each step halves both sides. For 4000x3000 the loop stops at scale 2 (1000 and 750), so
		// inSampleSize is 4. A failed bounds read leaves the sizes at -1, which keeps the scale at
		// 0.
		while (options.outWidth >> scale > 1000 || options.outHeight >> scale > 1000) {
			scale++;
		}
		// The bounds pass used up the first stream, so the pixel decode opens the file again.
		bis = new BufferedInputStream(new FileInputStream(new File(filename)));
		options.inSampleSize = (int) Math.pow(2.0, scale);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeStream(bis, null, options);
		bis.close();
		return bitmap;
	}
}
