/*
 * Shows a local image file in a RoundImageView through a lazily created shared instance. It falls
 * back to icon_requesthead when the file is missing or cannot be decoded.
 */
package com.solraren.babyplan.utils.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solraren.babyplan.R;

import java.io.File;

public class ImageLoader {
	
	private static ImageLoader instance;
	private BitmapFactory.Options options;
	
	public ImageLoader(){
		options = new BitmapFactory.Options();
		// Halves each side on decode, so 800x600 becomes 400x300, a quarter of the pixels.
		options.inSampleSize = 2;
	}
	
	public static ImageLoader getInstance(){
		if(instance==null){
			instance = new ImageLoader();
		}
		return instance;
	}
	
	public void displayImage(RoundImageView imageView,String path){
		if (new File(path).exists()){
			Bitmap bitmap= BitmapFactory.decodeFile(path,options);
			if(bitmap!=null){
				imageView.setImageBitmap(bitmap);
			}else{
				imageView.setImageResource(R.drawable.icon_requesthead);
			}
		}else{
			imageView.setImageResource(R.drawable.icon_requesthead);
		}
	}

}
