/*
 * Shows one forum photo full screen over a translucent backdrop and closes when the cancel icon is
 * tapped. The image path comes from the application value "circlepath", so the caller has to store
 * it before this screen opens.
 */
package com.solraren.babyplan.ui.bbs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 
 * 查看妈妈圈相册中的大图
 * 
 */
@ContentView(R.layout.activity_circlephotoview)
public class BBSPhotoViewActivity extends BaseActivity {

	private BitmapUtils imageLoader;
	@ViewInject(R.id.rlyt_photo)
	RelativeLayout photoLayout;
	@ViewInject(R.id.iv_circlephoto)
	private ImageView photoView;
	public final String TAG = BBSPhotoViewActivity.class.getSimpleName();

	@OnClick(R.id.iv_cancel)
	public void exitPhoto(View view) {
		finish();
	}

	@Override
	public void init() {
		ViewUtils.inject(this);

		// In ARGB 0x70000000 is black at alpha 0x70, which is 112 of 255, about 44% opacity.
		photoLayout.setBackgroundColor(0x70000000);

		imageLoader = ImageLoader.getInstance(this).getBitmapUtils(
				R.drawable.pic_image_break);
		String photo = (String) application.getValue("circlepath");

		imageLoader.display(photoView, photo);
	}

	@Override
	public void loadData() {

	}

}
