/*
 * Previews the images already picked for a growth record, with delete and confirm actions. init
 * copies the shared AppConfig.pendingItems bitmaps and completedItems paths into local lists,
 * takes the count from AppConfig.noneSelection, builds one page per bitmap and opens the page
 * stored under "ID". A delete edits only the local lists and records the file name, unless it
 * removes the last image. selectPhoto writes the local lists and count back to AppConfig and
 * deletes the recorded files, while exitPhoto leaves the shared lists as they were.
 */
package com.solraren.babyplan.ui.growthrecord;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.adapter.PhotoPagerAdapter;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.DateUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:成长记录编辑界面的照片详情
 */
@ContentView(R.layout.activity_childstep_photoview)
public class PhotoViewActivity extends BaseActivity {
	private static final String logTag = PhotoViewActivity.class.getSimpleName();
 
	@ViewInject(R.id.rlyt_photo)
	RelativeLayout photoLayout;
	@ViewInject(R.id.viewpager)
	ViewPager photoPager;
	private ArrayList views = null;
	private PhotoPagerAdapter pagerAdapter ;
	private MyApplication app;
	/**
	 * Count mirrored from AppConfig.noneSelection, lowered by one per delete and written back on
	 * confirm.
	 */
	public int position;
	/**
	 * Pager position of the image on screen, used by delPhoto to pick which entry to remove.
	 */
	int index;
	public List bitmaps = new ArrayList(); // 选中图片的bitmap
	public List paths = new ArrayList(); // 选中图片的路径
    /**
     * Bare file names with no extension; ".JPEG" is appended only when the files are deleted on
     * confirm.
     */
    public List deletedPaths = new ArrayList(); // 待删除图片的文件名
	@Override
	public void init() {
		ViewUtils.inject(this);
		app = (MyApplication) this.getApplication();
		photoLayout.setBackgroundColor(0x70000000); // 设置图片显示的背景颜色
		// bitmaps, paths and views must stay index-aligned: the i-th bitmap, path and page
		// describe the same image.
		for (int i = 0; i < AppConfig.pendingItems.size(); i++) {
			bitmaps.add((Bitmap) AppConfig.pendingItems.get(i));
		}
		for (int i = 0; i < AppConfig.completedItems.size(); i++) {
			paths.add((String) AppConfig.completedItems.get(i));
		}
		position = AppConfig.noneSelection;
		photoPager.setOnPageChangeListener(pageListener);  
		for (int i = 0; i < bitmaps.size(); i++) {
			addBitmapView((Bitmap) bitmaps.get(i));
		}
		pagerAdapter = new PhotoPagerAdapter(views);
		photoPager.setAdapter(pagerAdapter);
		// Index of the image tapped on the editing screen, which must have been stored as an
		// Integer under "ID".
		int clickID=(Integer) app.getValue("ID"); // 获取点击的是哪一张
		photoPager.setCurrentItem(clickID);
	}
    
	
	private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int arg0) { //当前显示的图片视图的索引
			index = arg0;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};
	
	
	@Override
	public void loadData() {
	}
	
	// 保存
	@SuppressWarnings("unchecked")
    @OnClick(R.id.layout_selectOK)
	public void selectPhoto(View v) {
		            // 传递值，传递到上一个界面，让其更新值
		            AppConfig.pendingItems = bitmaps;
		            // From here the shared lists are this activity's local lists, including any
		            // removals made by delPhoto.
		            AppConfig.completedItems = paths;
		            AppConfig.noneSelection = position;
		            // 执行处理，删除需要删除的图片文件
	    			for(int i = 0 ; i < deletedPaths.size(); i++){
	    				DateUtils.deleteFile(deletedPaths.get(i)+".JPEG");
	    			}
				finish();
	}
	
	// 退出
	@OnClick(R.id.layout_outphoto)
	public void exitPhoto(View v) {
			finish();
	}
	
	// 删除
	@OnClick(R.id.layout_delphoto)
	public void delPhoto(View v) {
		                // Deleting the only image skips the local lists and clears the shared
		                // state and all files at once, since nothing would be left to show.
		                if(views.size() == 1){ // 当只有一张图片时，删除了，就直接返回
		                	AppConfig.pendingItems.clear();
							AppConfig.completedItems.clear();
							AppConfig.noneSelection = 0;
							DateUtils.deleteAllFiles();
							finish();
		                }else{
		    				// 1，删除了图片，视图也要删除
		    				// 2，删除时，注意是否还剩余一张，删没了就直接返回
		    				String temp = ((String) paths.get(index)).substring(((String) paths.get(index)).lastIndexOf("/") + 1, ((String) paths.get(index)).lastIndexOf("."));
		    				// The same index is removed from bitmaps, paths and views so the three
		    				// stay aligned.
		    				bitmaps.remove(index);
		    				paths.remove(index);
		    				// temp is the text between the path's last slash and last dot, so
		    				// "/cache/p12.JPEG" gives "p12".
		    				deletedPaths.add(temp);
		    				position--;
		    				// The pager's children are cleared before the adapter gets the
		    				// shortened list, so pages are rebuilt from the remaining views.
		    				photoPager.removeAllViews();
		    				views.remove(index);
		    				pagerAdapter.setViews(views);
		    				pagerAdapter.notifyDataSetChanged();
		                }
	}
	
	/**
	 * Wraps a bitmap in a full-size black-backed ImageView and appends it, creating the views list
	 * on first use.
	 */
	private void addBitmapView(Bitmap bp) {
		if (views == null)
			views = new ArrayList();
		ImageView photo = new ImageView(this);
		photo.setBackgroundColor(Color.BLACK);
		photo.setImageBitmap(bp);
		photo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		views.add(photo);
	}

}
