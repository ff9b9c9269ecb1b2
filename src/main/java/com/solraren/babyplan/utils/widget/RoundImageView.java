/*
 * An ImageView whose onDraw never calls the superclass, so its scaleType and image matrix have no
 * effect. It takes a bitmap from the drawable and paints it through a BitmapShader into a circle
 * inscribed in the padded content area.
 */
package com.solraren.babyplan.utils.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片按比例铺满（居中裁剪）后只画出内切圆以内的部分
 */
public class RoundImageView extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix matrix = new Matrix();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = getBitmap(getDrawable());
		// Without a usable bitmap nothing is drawn, and only the view background shows.
		if (bitmap == null) {
			return;
		}
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		float diameter = Math.min(width, height);
		float cx = getPaddingLeft() + width / 2f;
		float cy = getPaddingTop() + height / 2f;

		// Taking the larger ratio makes the shorter side fill the diameter. For example, a 200x100
		// bitmap in a 100 px circle gives max(0.5, 1.0) = 1, so the 100 px height fills the
		// circle.
		float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
		matrix.setScale(scale, scale);
		// This moves the scaled bitmap so its center lands on (cx, cy); in the 200x100 example
		// with cx = 50, the left edge goes to -50.
		matrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
		// CLAMP repeats the edge pixels beyond the bitmap, but that area never shows because the
		// scaled bitmap covers the circle's whole square.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		canvas.drawCircle(cx, cy, diameter / 2f, paint);
	}

	/**
	 * 不是位图的 drawable 按其固有大小（没有时按控件大小）画成位图
	 */
	private Bitmap getBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables such as colors report no intrinsic size, so the view's size is used instead.
		int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
		int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
		if (w <= 0 || h <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
