/*
 * Shows the images of one growth record in a swipeable pager and lets the user save the one on
 * screen. init reads the record entity and the tapped page index from the application's value
 * store, splits the comma-separated image names, and builds one ImageView per name. Each view
 * loads a local cached .JPEG file when it exists, otherwise a remote .jpg path built from the
 * record's year, month, day, user and baby number. The page listener keeps currentIndex in step
 * with the pager, and savePhoto uses that index to either re-save the cached file or start a
 * SaveBitmapThread for the remote copy.
 */
package com.solraren.babyplan.ui.growthrecord;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.solraren.babyplan.ui.adapter.BannerPagerAdapter;
import com.solraren.babyplan.ui.entity.GrowthRecordEntity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.common.DateUtils;
import com.solraren.babyplan.utils.widget.BitmapUtil;
import com.solraren.babyplan.utils.widget.Log2;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:成长记录图片查看界面
 */
@ContentView(R.layout.activity_stepitem_photoview)
public class GrowthRecordItemPhotoView extends BaseActivity{
	private final String logTag = GrowthRecordItemPhotoView.class.getSimpleName();
	@ViewInject(R.id.rlyt_photo)
	RelativeLayout photoLayout;
	@ViewInject(R.id.viewpager)
	ViewPager photoPager;
	
	private GrowthRecordEntity entity;
	private String savePath;
	private BitmapUtils bitmapUtils;
	private ArrayList views = null;
	private BannerPagerAdapter pagerAdapter ;
	
	List imagePaths = new ArrayList();
	/**
	 * Index of the page on screen, written only by onPageSelected and read by savePhoto; it starts
	 * at 0.
	 */
	int currentIndex;
	// SaveBitmapThread reports a finished save through this handler
	Handler savedToastHandler = new SavedToastHandler(this);
	
	@Override
	public void init() {
		ViewUtils.inject(this);
		// Semi-transparent black in ARGB form, behind the black-backed image views.
		photoLayout.setBackgroundColor(0x70000000);
		bitmapUtils = ImageLoader.getInstance(this).getBitmapUtils(R.drawable.pic_image_break);
		entity=(GrowthRecordEntity) application.getValue("entity11");//接收从上一个页面传来成长记录数据实体
		imagePaths=AppUtils.splitToList(entity.getImgPaths(), ",");//将实体中的图片路径集字符串根据逗号分隔成集合
		
		photoPager.setOnPageChangeListener(pageChangeListener);  
		// Pages are added in the same order as imagePaths, so a pager position is also an index
		// into imagePaths, which savePhoto relies on.
		for (int i = 0; i < imagePaths.size(); i++) {
			addPhotoView((String)imagePaths.get(i));//循环显示图片
		}
		pagerAdapter = new BannerPagerAdapter(views);
		photoPager.setAdapter(pagerAdapter);
		
		// Page index tapped on the previous screen; the caller must have stored it as an Integer
		// under "clickID" or the cast fails.
		int clickID=(Integer) application.getValue("clickID");
		Log2.logFault(logTag, ""+clickID);
		photoPager.setCurrentItem(clickID);
	}

	@Override
	public void loadData() {

	}

	// 退出
	@OnClick(R.id.layout_outphoto)
	public void exitPhoto(View v) {
			finish();
	}

	// 保存
	@OnClick(R.id.layout_picsave)
	public void savePhoto(View v) {
		try {
				// The cached copy is looked up under the same name and extension that addPhotoView
				// used to display it.
				savePath=AppConfig.imageCacheDirPath+(String)imagePaths.get(currentIndex)+".JPEG";
				File file=new File(savePath);
				// With a cached copy the save happens synchronously on the UI thread and the
				// success toast is posted through handler right away.
				if(file.exists()){
					Bitmap bitmap=BitmapUtil.decodeSampledBitmap(savePath);
					DateUtils.saveBitmapFile(bitmap,""+(String)imagePaths.get(currentIndex));
                    handler.sendEmptyMessage(0);
				}else{
					// With no cached copy, the remote path is rebuilt exactly as in addPhotoView
					// and the download runs on SaveBitmapThread.
					savePath="http://photo-server.example/saveDir/"+entity.getYear()+"/"+entity.getMonth()+"/"+entity.getDay()
							+"/"+entity.getUser()+"/"+entity.getBabynum()+"/"+(String)imagePaths.get(currentIndex)+".jpg";
					SaveBitmapThread thread = new SaveBitmapThread(this, savePath);
					thread.start();
				}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(GrowthRecordItemPhotoView.this,
					"图片保存失败！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Builds one full-size pager page for an image name, creating the shared views list on first
	 * use.
	 */
	private void addPhotoView(String name) {
		if (views == null)
			views = new ArrayList();
		ImageView photo = new ImageView(this);
		photo.setBackgroundColor(Color.BLACK); // 设置图片显示的背景颜色
		String imageurl=AppConfig.imageCacheDirPath+name+".JPEG";
		File file=new File(imageurl);
		// A local cached file takes priority; the remote path is used only when no such file
		// exists.
		if(file.exists()){
			bitmapUtils.display(photo, imageurl);
		}else{
			String imageurl1="http://photo-server.example/saveDir/"+entity.getYear()+"/"+entity.getMonth()+"/"+entity.getDay()
					+"/"+entity.getUser()+"/"+entity.getBabynum()+"/"+name+".jpg";
			
			bitmapUtils.display(photo, imageurl1);
		}
		photo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		views.add(photo);
	}

	/**
	 * Opens a GET connection and hands back its stream only on HTTP 200; any other status returns
	 * null, so callers must check for null and close the stream they get.
	 */
	public InputStream openImageStream(String path) throws IOException {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5 * 1000); // 设置响应时间为5秒钟
		conn.setRequestMethod("GET"); // 请求方法为GET
		if (conn.getResponseCode() == 200) { // 表示连接成功，返回200
			return conn.getInputStream();
		}
		return null;
	}

	/**
	 * Shows the success toast for any message it receives; the cached-file branch of savePhoto
	 * sends it message 0.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
		       Toast.makeText(GrowthRecordItemPhotoView.this,
						"图片保存成功！", Toast.LENGTH_SHORT).show();
		};
	};
	
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@SuppressWarnings("deprecation")
		@Override
		public void onPageSelected(int position) {
				currentIndex =position;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int position) {

		}
	};

}
