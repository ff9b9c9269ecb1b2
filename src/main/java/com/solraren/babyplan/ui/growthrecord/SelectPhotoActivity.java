/*
 * Lists the device's photo albums in a grid and opens the chosen album's images in
 * PhotoGridActivity. init fetches album buckets from AccessTokenStore, decodes a placeholder into
 * the static previewBitmap and gives the albums to ImageBucketAdapter. loadData installs the click
 * listener. onItemClick stores that album's imageList under "imagelist", which PhotoGridActivity
 * reads in its own init, then posts the activity message and closes this screen.
 */
package com.solraren.babyplan.ui.growthrecord;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.annotation.controller.ControllerUtils;
import com.solraren.babyplan.utils.plug.album.AccessTokenStore;
import com.solraren.babyplan.utils.plug.album.ImageBucket;
import com.solraren.babyplan.utils.plug.album.ImageBucketAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * @Description:相册展示选择界面
 */
@ContentView(R.layout.activity_childstep_selectphoto)
public class SelectPhotoActivity extends BaseActivity {
	private static final String logTag = SelectPhotoActivity.class
			.getSimpleName();
	@ViewInject(R.id.gridview_allphoto)
	GridView gridView;
	ImageBucketAdapter adapter;
	AccessTokenStore plugin;
	/**
	 * Static, so it is shared by every instance and replaced on each init.
	 */
	public static Bitmap previewBitmap;
	List albums;
	@ViewInject(R.id.tv_title_txt)
	private TextView titleView ;
	@Override
	public void init() {
		ViewUtils.inject(this);
		titleView.setText("相册");
		plugin = AccessTokenStore.getInstance();
		plugin.init(getApplicationContext());
		// The album order here is the adapter's order, so a grid position indexes straight into
		// albums.
		albums=plugin.getImageBuckets(false);
		previewBitmap=BitmapFactory.decodeResource(getResources(),R.drawable.icon_addpic_growthrecord);
		adapter = new ImageBucketAdapter(this,albums);
		gridView.setAdapter(adapter);
	}
	@Override
	public void loadData() {
		gridView.setOnItemClickListener(new SelectPhotoItemClickListener(this));
	}

	// 打开所选相册的图片列表
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Must be stored before the grid screen starts, since its init reads this key at once.
			application.addValue("imagelist", ((ImageBucket)albums.get(position)).imageList);
			ControllerUtils.getInstance(this).postActivityMessage(handler,getPackageName(),PhotoGridActivity.class.getName(), controller);
			finish();
	}
	
	@Override
	public void Pre(View v) {
      finish();
	}

}
