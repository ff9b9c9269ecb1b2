/*
 * Shows the signed-in user's profile: avatar, account, area name looked up in the local city
 * table, nickname, and one tappable row per baby. While getIsNicheng is "0", the title asks for a
 * nickname and both back paths only show a warning. A new nickname comes back as result code 101
 * and goes to uploadNickname, which sends message 102 through the controller's handler.
 * handleMessage then reacts to 202, 203 and 204: show the loading dialog, hide it, and parse the
 * save reply. On success the nickname is stored and either MainActivity opens on first setup or
 * the name is returned to the caller.
 */
package com.solraren.babyplan.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.entity.City;
import com.solraren.babyplan.ui.main.MainActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.common.AreaDao;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.solraren.babyplan.utils.widget.Log2;
import com.solraren.babyplan.utils.widget.PhotoPicker;
import com.solraren.babyplan.utils.widget.RoundImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.util.ArrayList;

/**
 * 我的信息界面
 */
@ContentView(R.layout.activity_myowninfo_main)
public class MyOwnInfoActivity extends BaseActivity{
	

	/** TAG */
	private final String TAG = MyOwnInfoActivity.class.getSimpleName();
	
	/** 请求昵称标识 */
	private final int nicknameRequestCode = 101;

	
	/**
	 * Filled by ViewUtils.inject in init. This layout anchors the avatar popup.
	 */
	@ViewInject(R.id.llyt_myown)
	LinearLayout ownInfoLayout;

	/** 用户头像 */
	@ViewInject(R.id.iv_mybaby_head)
	ImageView headImage;
	
	/** 用户名 */
	@ViewInject(R.id.tv_myaccount)
	TextView accountText;
	
	/** 区域 */
	@ViewInject(R.id.tv_myarea)
	TextView areaText;
	
	/** 姓名 */
	@ViewInject(R.id.tv_myname)
	TextView nameText;
	
	/**
	 * Set again by each refreshBabyList call.
	 */
	LayoutInflater inflater;
	
	@ViewInject(R.id.tv_title_txt)
	private TextView titleText;	//titleview 
	
	/** 宝宝名称列表布局 */
	@ViewInject(R.id.llyt_mybabyface)
	private LinearLayout babyFaceLayout;
	
	/** 保存按钮 */
	@ViewInject(R.id.tv_savemyinfo)
	private TextView saveButton;
	
	/** 加载提示框 */
	private LoadingDialog loadingDialog;
	
	/** 昵称 */
	private String nickname;
	
	/** 处理消息接口 */
	public Handler uploadHandler = new AvatarUploadHandler(this);
	
	 /** 
	 * 创建宝宝头像对应小布局
	 * @param inflater
	 * @param i
	 * @return
	 */
	private View createBabyItemView(LayoutInflater inflater, int i, int layoutId){
		// Margins are in pixels: 10 on the left, 5 on top and bottom.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(10, 5, 0, 5);
		// Inflated with no parent, so its layout params are set explicitly on the next line.
		View babyFaceView = inflater.inflate(layoutId, null);
		babyFaceView.setLayoutParams(param);
		//宝宝名字
		TextView nameView = (TextView)babyFaceView.findViewById(R.id.tv_mybabyname);
		// i indexes the parallel name, number and sex lists.
		nameView.setText(application.getBabyNames().get(i));
		
		//宝宝头像
		RoundImageView faceView = (RoundImageView)babyFaceView.findViewById(R.id.iv_mybabyface);
		String imageName = application.getBabyNums().get(i) + ".jpg";
		String filename = AppConfig.avatarDirPath + imageName;
		File imageFile = new File(filename);
		// With no saved file, the image from the item layout stays.
		if (imageFile.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(filename);
			faceView.setImageBitmap(bitmap);			
		}
		
		//性别标示
		ImageView flagView = (ImageView)babyFaceView.findViewById(R.id.tv_flag_man);
		String flag = application.getBabySexs().get(i);
		
		// "男" selects icon_man and "女" selects icon_woman. Any other value keeps the layout's
		// image.
		if(flag.equals("男")){
			flagView.setImageResource(R.drawable.icon_man);
		}else if(flag.equals("女")){
			flagView.setImageResource(R.drawable.icon_woman);
		}
		// The click listener gets the baby's index i.
		babyFaceView.setOnClickListener(new BabyInfoClickListener(this, i));
		return babyFaceView;
	}	
	
	/**
	 * <br>功能简述:返回按钮
	 * <br>功能详细描述:判断是否设置昵称，未设置提示设置，已设置则直接返回
	 */
	@Override
	public void Pre(View view) {
		// "0" marks an unset nickname, and onKeyDown applies the same rule to the back key.
		if(application.getIsNicheng().equals("0")){
			showToast("请设置您的昵称",ToastType.WARNING);
		}else{
			finish();
		}
	}
	
	private void initEmptyHook(){
		
	}
	
	/**
	 * 保存用户昵称到后台
	 * 
	 * @param mobile 手机号码
	 * @param newNickName 昵称
	 */
	final void uploadNickname(String mobile,String newNickName){
		
		// The name sent is the one stored on success.
		nickname = newNickName;
		// The request (url and params) travels as message 102 through the controller's handler.
		Message message = handler.obtainMessage();
		// Mobile and nickname are each encrypted separately.
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", AppUtils.encryptParam(mobile));
		params.addBodyParameter("newNickName", AppUtils.encryptParam(newNickName));

		String url = AppConfig.changeNickNameUrl;
		// buildParamMap combines the full URL and the params into the map that becomes
		// message.obj.
		java.util.HashMap<String, Object> resultStr = AppUtils.buildParamMap("http://service.example" + url, params);
		message.obj = resultStr;	
		message.what = 102;
		
		// The message is delivered to the controller's handler, not to uploadHandler.
		controller.getHandler().sendMessage(message);
	}
	
	/** 
	 * 显示进度条
	 */
	private void showLoading(){
		// loadingDialog is created in init, so a 202 message must arrive after init.
		loadingDialog.show();
	}
	
	/** 
	 * 隐藏进度条
	 */
	private void hideLoading(){
		loadingDialog.dismiss();
	}
	
	@Override
	public boolean handleMessage(Message message) {
		Log2.logInfo(TAG, "Received message: " + message);
		// Returns true for 202, 203 and 204, and false for any other what value.
		boolean rst = true;		
		switch (message.what) {
		case 202:
			showLoading();
			break;
		case 203:
			hideLoading();	
			break;
		case 204:
			handleSaveResult(message);
			break;
		default:
			rst = false;
		}
		
		return rst;
	}
	
	/** 
	 * init the Activity
	 * 初始化
	 */
	@Override
	public void init(){
		ViewUtils.inject(this);
		// The title and the name field both switch on the same "0" flag.
		if(application.getIsNicheng().equals("0")){
			titleText.setText("请设置您的昵称");
		}else{
			titleText.setText(getResources().getString(R.string.activity_myowninfo_top_name));
		}
			
		if(application.getIsNicheng().equals("0")){
			nameText.setText("请选择昵称");
		}else{
			nameText.setText(application.getUserNicheng());
		}
		
		saveButton.setVisibility(View.VISIBLE);
		
		// The user avatar file is the user id plus ".jpg", the same key onActivityResult passes to
		// PhotoPicker.
		String imageName = application.getUserId_2() + ".jpg";
		String filename = AppConfig.avatarDirPath + imageName;
		File imageFile = new File(filename);
		if (imageFile.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(filename);
			headImage.setImageBitmap(bitmap);			
		}
		
		accountText.setText(application.getUserId_2());
		
		String areaCode = application.getAreaId();
		// 转义单引号，防止拼接SQL时被注入
		String sql = "select * from city where code = '" + String.valueOf(areaCode).replace("'", "''") + "'";
		
		AreaDao dao = AreaDao.getInstance(this);
		ArrayList<City> isCityList = dao.queryAreas(sql);
		// Only the first matching city is shown. With no match, areaText keeps its layout text.
		if (isCityList != null && isCityList.size() != 0) {
			areaText.setText((isCityList.get(0)).getName());
		}
		
		// The name field cannot take focus, so changes arrive only through the click listener set
		// in loadData.
		nameText.setFocusable(false);
		nameText.setFocusableInTouchMode(false);
		
		loadingDialog = new LoadingDialog(this);
		
		initEmptyHook();
		
		// 刷新宝宝列表
		refreshBabyList();
	}

	/** 
	 * 加载数据
	 */
	@Override
	public void loadData(){
		// Listeners are attached here, after init has injected the views.
		nameText.setOnClickListener(new OpenFamilyMemberListener(this));
		saveButton.setOnClickListener(new NicknameSaveListener(this));
		
		// 注册广播接收器
		mRefreshBroadcastReceiver = new BabyFaceChangeReceiver(this);
		// The receiver is placed in the inherited field before addMyBroadcast, which is given only
		// the action name.
		addMyBroadcast("action.changebabyface");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode != MyOwnInfoActivity.RESULT_OK)	{
			// The resultCode is compared with 101, not the requestCode. A 101 result with a
			// non-empty "name" extra shows and uploads that name. Any other non-OK result, such as
			// RESULT_CANCELED, resets nickname to the shown text.
			if(resultCode==nicknameRequestCode){	
				String newNickName = data.getStringExtra("name");
				if (newNickName == null || newNickName.isEmpty()) return;
				nameText.setText(newNickName);
				nickname = newNickName;
				
				uploadNickname(application.getUserId_2(), newNickName);
			}else{							
				nickname = nameText.getText().toString();			
			}
			return;
		}
		
		// Only RESULT_OK results reach PhotoPicker, keyed by the user id.
		PhotoPicker.getInstance().handleImageResult(this, application.getUserId_2(),
				headImage, requestCode, resultCode, data);
	}
	
	/**
	 * 刷新宝宝信息列表
	 */
	final void refreshBabyList(){
		inflater = getLayoutInflater();
		// The row count comes from the names list, so the number and sex lists must be at least as
		// long.
		int size = application.getBabyNames().size();
		
		// 移除原有数据
		babyFaceLayout.removeAllViews();
		for (int i=0; i<size; i++) {
			View babyFaceView = createBabyItemView(inflater, i, R.layout.item_main_baby_myown);
			babyFaceLayout.addView(babyFaceView);
		}
	}
	
	/**
	 * 处理保存昵称的返回结果
	 * @param message
	 */
	private void handleSaveResult(Message message){
		String result = null;
		
		result = (String)message.obj;
		if( result == null )
		{
			showToast("保存失败",ToastType.ERROR);
			return;
		}
		// The code sits between the marker /"> and </string>. For …/">200</string>, start points
		// at the marker and the text from start+3 up to end is "200". If end is before start+3
		// there is no text between them, so the save counts as failed.
		int start = result.indexOf("/\">");
		int end = result.indexOf("</string>");
		if (start < 0 || end < start + 3) {
			showToast("保存失败",ToastType.ERROR);
			return;
		}
		String charset = result.substring(start + 3, end);
		// 200 means saved, 405 means illegal characters and 400 means failure. Any other code
		// shows nothing.
		if (charset.equals("200")){
			showToast("保存成功",ToastType.SUCCESS);
			// nickname holds the name set in uploadNickname, so the name that was sent is the one
			// stored.
			application.setUserNicheng(nickname);
			
			// On first setup the flag becomes "1", MainActivity opens and this screen finishes.
			// Otherwise the screen stays open and returns the name under "DDD" with result code 1.
			if (application.getIsNicheng().equals("0")){	// 记录已设置昵称
				application.setIsNicheng("1");
				
				Intent intent = new Intent(MyOwnInfoActivity.this, MainActivity.class);
				startActivity(intent);
				
				finish();
			}else{
				Intent intent = new Intent();
				intent.putExtra("DDD", nickname);
				
				MyOwnInfoActivity.this.setResult(1, intent);
			}
		}else if (charset.equals("405")){
			showToast("包含非法字符",ToastType.WARNING);
		}else if (charset.equals("400")){
			showToast("保存失败",ToastType.ERROR);	
		}
	}
	
	
	
	/**
	 * 修改用户头像
	 * @param view
	 */
	@OnClick(R.id.iv_mybaby_head)
	public void setMyAvatar(View view){
		// The avatar popup opens only while an SD card is mounted.
		if (AppUtils.isSdCardMounted()) {
			new AvatarPopupWindow(MyOwnInfoActivity.this,
					this, ownInfoLayout);
		} else {
			showToast("请准备SD卡", ToastType.WARNING);
		}
	}
	
	/**
	 * 重写onKeyDown，监听退键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rst = true;
		// The back key is always consumed, so while no nickname is set it shows the warning and
		// stays on this screen. Other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(application.getIsNicheng().equals("0")){
				showToast("请设置您的昵称",ToastType.WARNING);
			}else{
				finish();
			}
		} else {
			rst = super.onKeyDown(keyCode, event);
		}
		return rst;
	}
}
