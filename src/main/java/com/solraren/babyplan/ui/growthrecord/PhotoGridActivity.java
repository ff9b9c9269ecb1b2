/*
 * Shows the images of one album in a grid so the user can tick several and return them. init takes
 * the image list stored under "imagelist" by the album screen, wires ImageGridAdapter to
 * countHandler and a SelectCountListener, and shows the count already held in
 * AppConfig.completedItems. selectFinish copies the adapter's selected paths into that shared list
 * up to AppConfig.defaultSelection. onDestroy clears every item's selected flag so the shared
 * ImageItem objects start unticked next time.
 */
package com.solraren.babyplan.ui.growthrecord;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.annotation.controller.ControllerUtils;
import com.solraren.babyplan.ui.adapter.ImageGridAdapter;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.plug.album.AccessTokenStore;
import com.solraren.babyplan.utils.plug.album.ImageItem;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * @Description:相册图片展示界面
 */
@ContentView(R.layout.activity_childstep_photogrid)
public class PhotoGridActivity extends BaseActivity {
	private final static String logTag = PhotoGridActivity.class.getSimpleName();
	@ViewInject(R.id.gridview)
	GridView gridView;
	@ViewInject(R.id.bt_selectok)
	Button selectButton;
	AccessTokenStore plugin ;
	List images;
	ImageGridAdapter gridAdapter;
	private MyApplication app ; 
	@Override
	public void init() {
		ViewUtils.inject(this);
		app = (MyApplication) this.getApplication();
		plugin=AccessTokenStore.getInstance();
		plugin.init(getApplicationContext());
		images = (List) app.getValue("imagelist");//接收从上个界面传递过来的图片数据
		// A fully transparent selector hides the default press highlight on grid cells.
		gridView.setSelector(new ColorDrawable(0));
		gridAdapter = new ImageGridAdapter(PhotoGridActivity.this, images, countHandler);
		gridView.setAdapter(gridAdapter);
		gridAdapter.setSelectionListener(new SelectCountListener(this));
		// The count reflects paths already confirmed in the shared list, not ticks made on this
		// screen.
		selectButton.setText("已选择("+AppConfig.completedItems.size()+") 张图片");
	}

	/**
	 * Redraws the grid so tick marks follow the adapter's current selection.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			gridAdapter.notifyDataSetChanged();
	}
    
	@Override
	public void loadData() {
        gridView.setOnItemClickListener(new PhotoGridItemClickListener(this));
	}

	Handler countHandler = new MaxSelectHandler(this);
	
	// 点击完成按钮后，返回
	@SuppressWarnings("unchecked")
	@OnClick(R.id.bt_selectok)
	public void selectFinish(View v) {
		ArrayList paths = new ArrayList();
		for (String path : (Collection<String>) gridAdapter.selectedPaths.values()) {
			paths.add(path);
		}
		// The message to WriteGrowthRecordActivity is posted once; clearing the flag stops later
		// confirmations from posting it again.
		if(AppConfig.enabledByDefault){
			ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(), WriteGrowthRecordActivity.class.getName(), controller);
			AppConfig.enabledByDefault = false;
		}
		// Paths beyond the cap are dropped; for example, with a cap of 9 and 7 stored, only the
		// first 2 of 4 selected paths are added.
		for(int i = 0 ; i < paths.size() ; i++ ){
				if( AppConfig.completedItems.size() < AppConfig.defaultSelection)
					AppConfig.completedItems.add((String) paths.get(i)) ;
		}
		finish();
	}
	
	@Override
	protected void onDestroy() {
			// 重置所有图片的选中标志
			for(int i =0 ; i < images.size() ; i++){
				((ImageItem)images.get(i)).setSelected(false);
			}
		super.onDestroy();
	}
	
	@OnClick(R.id.tv_title_cancel)
	public void onCancel(View v){
		finish();
	}
	
 
}
