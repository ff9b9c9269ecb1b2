/*
 * Runs the app's home screen: it shows the days until the next vaccine dose as three digit images,
 * a reminder tip and reservation banner per baby, a list of recommended topics, and a sliding side
 * menu whose entries send guests to the login screen. The init override resolves login state and
 * creates the helpers. The loadData override then requests topics, builds the menu, starts update
 * checks and marks the activity initialized. The next onResume uses that flag to run the logged-in
 * setup once: push registration, weather, baby tabs, the reservation array and broadcast
 * receivers. Network calls go through xUtils HttpUtils with encrypted body parameters, and the
 * callback classes that receive this activity handle the replies.
 */
package com.solraren.babyplan.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.solraren.babyplan.annotation.controller.ControllerUtils;
import com.solraren.babyplan.ui.dailynews.DailyNewsActivity;
import com.solraren.babyplan.ui.entity.ReserveInfoEntity;
import com.solraren.babyplan.ui.entity.ValueBag13;
import com.solraren.babyplan.ui.growthrecord.tree.GrowingDiaryActivity;
import com.solraren.babyplan.ui.main.my.VIPActivity;
import com.solraren.babyplan.ui.main.yuer.YuerActivity;
import com.solraren.babyplan.ui.my.MyArticleActivity;
import com.solraren.babyplan.ui.my.MyBabyActivity;
import com.solraren.babyplan.ui.my.MyNewsCollectActivity;
import com.solraren.babyplan.ui.my.MyOwnInfoActivity;
import com.solraren.babyplan.ui.my.MyQuestionActivity;
import com.solraren.babyplan.ui.notification.NotifiMainActivity;
import com.solraren.babyplan.ui.reserveinfo.fanxiang.FanxiangReserveActivity;
import com.solraren.babyplan.ui.reserveinfo.fanxiang.MyYuyueActivity;
import com.solraren.babyplan.ui.settings.AboutActivity;
import com.solraren.babyplan.ui.settings.ResultCallback;
import com.solraren.babyplan.ui.settings.SettingActivity;
import com.solraren.babyplan.ui.splash.LoginActivity;
import com.solraren.babyplan.ui.vaccinationrecord.VaccineRecordMainActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.common.PrefsHelper;
import com.solraren.babyplan.utils.dialog.MessageDialog;
import com.solraren.babyplan.utils.dialog.ThemedDialog;
import com.solraren.babyplan.utils.dialog.UpdateDialogBuilder;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.solraren.babyplan.utils.plug.checkupdate.DownloadBinder;
import com.solraren.babyplan.utils.plug.checkupdate.UpdateManager;
import com.solraren.babyplan.utils.plug.materialshowcaseview.MaterialShowcaseSequence;
import com.solraren.babyplan.utils.plug.materialshowcaseview.ShowcaseConfig;
import com.solraren.babyplan.utils.umpush.MyPushIntentService;
import com.solraren.babyplan.utils.widget.Log2;
import com.solraren.babyplan.utils.widget.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 * 
 */
@ContentView(R.layout.activity_main_main)
public class MainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Static, so the flag belongs to the class rather than to one activity instance.
	 * exitOnBackPress sets it on the first back press and posts a delayed message to exitHandler;
	 * a press made while it is still true exits the app.
	 */
	static boolean backPressedOnce = false;

	/**
	 * initMenu gives this button a DrawerToggleListener, so the button does nothing until loadData
	 * has called initMenu.
	 */
	@ViewInject(R.id.btn_menu_my) private Button btnLeftMenu;

	/**
	 * Found only in initMenu. dispatchKeyEvent calls isShowing on it, so a back press before
	 * loadData has run initMenu would hit a null field.
	 */
	SlidingMenu slidingMenu;
	/********************************************************侧滑菜单*****************************************************/
	//===========侧滑菜单布局
	RoundImageView headImage;
	/**
	 * Shows the nickname after login and "登 录" for guests; onActivityResult replaces it with the
	 * "DDD" extra returned under request code 1.
	 */
	private TextView userNameText;// 用户名

	/**
	 * initMenu sets this image's visibility from the pay type, and onResume picks the VIP or
	 * non-VIP drawable from application.isVip().
	 */
	private ImageView vipImage;
	private LinearLayout vipLayout;

	/**
	 * The side-menu entries below are looked up in initMenu, and onClick dispatches by comparing
	 * the clicked view against each of them with equals.
	 */
	private LinearLayout settingLayout;
	private LinearLayout questionLayout;
	private LinearLayout myTalkLayout;
	private LinearLayout myBabyLayout;
	private LinearLayout aboutLayout;
	private LinearLayout myReserveLayout;//我的预约
	private LinearLayout collectLayout;//收藏
	/**
	 * Looked up in initMenu; it is the single target of the left-menu tutorial sequence.
	 */
	private TextView tempText;//提醒 

	/**
	 * Second step of the home tutorial sequence.
	 */
	@ViewInject(R.id.llyt_days) private LinearLayout daysLayout;// 天数数字背景

	/**
	 * Made visible by showReserveBanner only when the selected baby's slot in reserveInfos is
	 * non-null.
	 */
	@ViewInject(R.id.llyt_reserve) private LinearLayout reserveLayout;// 预约导航

	@ViewInject(R.id.tv_reserve_babyname) private TextView reserveBabyNameText;

	@ViewInject(R.id.tv_reserve_time) private TextView reserveTimeText;

	@ViewInject(R.id.tv_reserve_content) private TextView reserveContentText;

	/**
	 * Created in onResume with one slot per baby number, all null at first. A slot is indexed by
	 * the same baby index as the tabs, and a null slot hides the banner.
	 */
	ReserveInfoEntity[] reserveInfos;//预约数组，每个元素表示一个宝宝的预约信息

	/**
	 * toReserveInfo rejects a booking when this exceeds 7000; at its initial 0 that check passes.
	 */
	int reserveDays = 0;//下次疫苗预约的时间跟目前时间差值
	/**
	 * showDayDigits treats null and empty alike and hides the tip in both cases; otherwise it is
	 * parsed as a yyyy/MM/dd date.
	 */
	String reserveDate;//接种日期

	@ViewInject(R.id.iv_weather) ImageView weatherImage;// 天气图标

	@ViewInject(R.id.tv_temprature) TextView temperatureText;// 天气温度

	@ViewInject(R.id.llyt_mybabyface) LinearLayout babyFaceLayout;// 我的宝宝头像布局
	/********************************************************显示变量*****************************************************/

	LayoutInflater layoutInflater;// 布局加载器
	/**
	 * Created in init. refreshNotificationIcon reads it on every onResume, so init has to run
	 * before the first resume.
	 */
	private PrefsHelper prefs;

	Handler updateHandler = new MainHandler(this);

	PushAgent pushAgent;

	UpdateManager updateChecker;
	/**
	 * Kept so the "GX" paths in loadData and onNewIntent can skip starting another update thread
	 * while this dialog is showing.
	 */
	private ThemedDialog updateDialog;

	DownloadBinder updateInfo;
	boolean updateChecking;

	ServiceConnection serviceConnection = new UpdateServiceConnection(this);
	/********************************************************Views*****************************************************/

	@ViewInject(R.id.llyt_topmainttt) LinearLayout topLayout;
	/**
	 * The tip views below are filled by showDayDigits; init sets a VipCheckClickListener on
	 * tipLayout.
	 */
	@ViewInject(R.id.llyt_mainloading) LinearLayout loadingLayout;
	@ViewInject(R.id.llytwenxun) private LinearLayout tipLayout;
	@ViewInject(R.id.tv_wenxuntitle) private TextView tipTitleText;
	@ViewInject(R.id.tv_wenxuncontent) private TextView tipContentText;

	//预约部分
	@ViewInject(R.id.llyt_jiezhong) private LinearLayout vaccineLayout;
	@ViewInject(R.id.llyt_sms) private LinearLayout smsLayout;
	/**
	 * Both notification icons are always switched together by refreshNotificationIcon.
	 */
	@ViewInject(R.id.ivnotification) private ImageView notificationImage;
	@ViewInject(R.id.ivnotification_top) private ImageView notificationTopImage;
	@ViewInject(R.id.llyt_main_babyface) private LinearLayout mainBabyFaceLayout;
	/**
	 * Each image shows one decimal digit of the day count through numberDrawables.
	 */
	@ViewInject(R.id.iv_num_bai) private ImageView hundredsImage;
	@ViewInject(R.id.iv_num_shi) private ImageView tensImage;
	@ViewInject(R.id.iv_num_ge) private ImageView onesImage;
	
	//下一针
	@ViewInject(R.id.llyt_nextdays) LinearLayout nextDaysLayout;
	/**
	 * showDayDigits hides the hint and shows the time text whenever it draws digits.
	 */
	@ViewInject(R.id.nextdaystishi) TextView nextDaysHintText;
	@ViewInject(R.id.tv_nexttime) TextView nextTimeText;
	//预约
	@ViewInject(R.id.btn_reserveinfo) private Button reserveButton;
	//列表
	@ViewInject(R.id.list_view_main) private ListView listView;
	@ViewInject(R.id.main_gongneng_guding) LinearLayout featureLayout;

	/**
	 * Gets icon_requesthead as its default image from the shared loader.
	 */
	private BitmapUtils bitmapUtils;// 位图加载工具类

	/**
	 * Rebuilt rather than notified: loadTopics and onActivityResult each create a new adapter over
	 * the same topics list.
	 */
	private MainListAdapter topicAdapter;// 推荐话题列表adapter

	int[] location = new int[2];
	int[] windowLocation = new int[2];

	/**
	 * Set true at the end of loadData. onResume clears it only on the logged-in branch, so the
	 * logged-in setup runs once per loadData. A guest keeps the flag true, so the guest branch
	 * repeats on every resume, and a later login triggers the full setup on the next resume.
	 */
	private boolean initialized = false;

	MyScrollView scrollView;

	/**
	 * Index into the application's baby names, numbers and birthdays and into reserveInfos; it
	 * marks the pressed tab and the baby named in tips.
	 */
	int currentBabyIndex = 0;

	/**
	 * Set by showDayDigits to 3, 0 or 5, matching which reminder text is shown.
	 */
	int vaccineState = 0;//疫苗状态标识

	/********************************************************数据变量*****************************************************/

	private com.solraren.babyplan.utils.widget.ImageLoader imageLoader;// 图片加载工具类

	/**
	 * Updated by refreshLoginState: a real login sets it true, a test login sets it false, and if
	 * neither holds it keeps its previous value.
	 */
	boolean loggedIn=false;
	/**
	 * Set true when showLoginConflictDialog opens.
	 */
	boolean loggingOutElsewhere=false;//是否有登录冲突
	/********************************************************数据处理*****************************************************/
	int selectedTopicIndex = 0;

	/**
	 * Untyped list of ValueBag13 rows. loadTopics appends to it, so another call adds rows after
	 * the existing ones, and selectedTopicIndex points into it.
	 */
	List topics = new ArrayList();
	/********************************************************初始化*****************************************************/
	public IUmengRegisterCallback registerCallback = new PushRegisterCallback(this);
	public IUmengUnregisterCallback unregisterCallback = new PushUnregisterCallback(this);

	/**
	 * Receives the delayed message that exitOnBackPress posts 2000 ms after the first back press.
	 */
	private Handler exitHandler=new ResetFlagHandler(this);
	/**
	 * Posted by loadTopics after the list height has been fitted.
	 */
	private Runnable listHeightTask=new ScrollViewSetupRunnable(this);
	Handler messageHandler=new UserInfoHandler(this);
	ResultCallback settingsListener= new SettingsResultListener(this);

	Handler uiHandler=new BabyIndexHandler(this);
	
	/**
	 * Maps a digit to its drawable, from 0 at index 0 to 9 at index 9, so showDayDigits needs
	 * every argument in the range 0..9; anything else throws ArrayIndexOutOfBoundsException.
	 */
	private int[] numberDrawables = new int[]{
            R.drawable.main_widget_nw0,
            R.drawable.main_widget_nw1,
            R.drawable.main_widget_nw2,
            R.drawable.main_widget_nw3,
            R.drawable.main_widget_nw4,
            R.drawable.main_widget_nw5,
            R.drawable.main_widget_nw6,
            R.drawable.main_widget_nw7,
            R.drawable.main_widget_nw8,
            R.drawable.main_widget_nw9,
    };
	
	/**
	 * Builds one baby tab from the given layout: name from getBabyNames, avatar from a file named
	 * after getBabyNums at the same index. The click listener gets the index and inflater so it
	 * can switch babies.
	 */
	View createBabyView(LayoutInflater inflater,int index,int layoutId){
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		// Left margin 10, top and bottom 5, right 0 spaces the tabs in the row.
		params.setMargins(10, 5, 0, 5);
		// Inflating with a null parent drops the layout's own root params, which is why params are
		// set explicitly on the next line.
		View faceView = inflater.inflate(layoutId, null);
		faceView.setLayoutParams(params);
		TextView nameText = (TextView) faceView.findViewById(R.id.tv_mybabyname);
		nameText.setText((String) application.getBabyNames().get(index));
		RoundImageView hImage = (RoundImageView) faceView.findViewById(R.id.iv_mybabyface);
		String headPath = AppConfig.avatarDirPath + application.getBabyNums().get(index) + ".jpg";
		File bValidImg = new File(headPath);
		// Decoded only when the file exists; otherwise the image defined in the layout stays.
		if (bValidImg.exists()) {
			Bitmap bp = BitmapFactory.decodeFile(headPath);
			hImage.setImageBitmap(bp);
		}
		faceView.setOnClickListener(new BabySwitchClickListener(this,index,inflater));
		return faceView;
	}
	/**
	 * Appends one tab per baby without removing existing children. Only the tab whose index equals
	 * currentLayoutIndex uses the pressed layout; for three babies and index 1 the row is
	 * released, pressed, released.
	 */
	void addBabyTabs(int currentLayoutIndex) {
		layoutInflater = getLayoutInflater();
		int babyCount = application.getBabyNames().size();
		for (int i = 0; i < babyCount; i++) {
			View faceView = null;
			if (i == currentLayoutIndex) {
				faceView = createBabyView(layoutInflater, i,R.layout.item_main_baby_pressed);
			} else {
				faceView = createBabyView(layoutInflater, i,R.layout.item_main_baby_released);
			}
			babyFaceLayout.addView(faceView);

		}
	}
	//显示距下一针的天数（百位、十位、个位）
	void showDayDigits(int hundreds, int tens, int ones) {
		//正常显示
		nextDaysLayout.setVisibility(View.VISIBLE);
		nextDaysHintText.setVisibility(View.GONE);
		nextTimeText.setVisibility(View.VISIBLE);
		hundredsImage.setImageResource(numberDrawables[hundreds]);
		tensImage.setImageResource(numberDrawables[tens]);
		onesImage.setImageResource(numberDrawables[ones]);
		//如果有登录
		if (loggedIn) {
			// Exactly 3 days left: state 3 and the "three days" reminder.
			if (hundreds==0&&tens == 0 && ones == 3) {
				vaccineState = 3;
				tipLayout.setVisibility(View.VISIBLE);
				tipTitleText.setText("您的宝宝"+(String) application.getBabyNames().get(currentBabyIndex)+"有新的接种提醒");
				tipContentText.setText("【宝贝计划温馨提示】:根据宝宝的接种史，三天后可接种疫苗了，为了接种安全，宝宝现在有以下症状吗？");
			} else if (hundreds==0&&tens == 0 && ones == 0) {
				// 弹出message区
				vaccineState = 0;
				tipLayout.setVisibility(View.VISIBLE);
				tipTitleText.setText("您的宝宝"+(String) application.getBabyNames().get(currentBabyIndex)+"有新的接种提醒");
				tipContentText.setText("【宝贝计划温馨提示】:根据宝宝的接种史，可接种疫苗了，为了接种安全，宝宝现在有以下症状吗？");
			} else {
				//是否提示接种
				if (reserveDate == null) {
					tipLayout.setVisibility(View.GONE);
				} else if (reserveDate.isEmpty()) {
					tipLayout.setVisibility(View.GONE);
				} else {
					try {
						// The reminder shows only when the helper returns exactly 5 for the stored
						// date against today's date in the same format; any other count hides the
						// tip.
						int days = AppUtils.daysBetweenStrings(reserveDate, AppUtils.formatCurrentDate("yyyy/MM/dd"));
						if (days==5) {
							vaccineState = 5;
							tipLayout.setVisibility(View.VISIBLE);
							tipTitleText.setText("您的宝宝"+(String) application.getBabyNames().get(currentBabyIndex)+"有新的接种提醒");
							tipContentText.setText("【宝贝计划温馨提示】:宝宝接种疫苗已经五天，宝宝有以下现象吗？");
						}else{
							tipLayout.setVisibility(View.GONE);
						}
					} catch (ParseException e) {
						// A date that fails to parse leaves the tip's visibility as it was.
						e.printStackTrace();
					}
				}
			}
		}
	}


	//预约
	void parseReserveInfo(Context context, org.json.JSONArray data) {
		try {
			int size = data.length();
			for (int i = 0; i < size; i++) {
				JSONObject rowData = (JSONObject) data.get(i);
				ReserveInfoEntity infoEntity = new ReserveInfoEntity();
				String babyNum = rowData.optString("儿童编号");
				String babyName = rowData.optString("儿童姓名");
				String vaccineName = rowData.optString("疫苗名称");
				String smsInfo = rowData.optString("短信");
				// The stored time is the device's clock at parse time, not a time sent by the
				// server.
				String dateTime = AppUtils.formatCurrentDate("yyyy/MM/dd HH:mm:ss");
				infoEntity.setBabyNum(babyNum);
				infoEntity.setBabyName(babyName);
				infoEntity.setContent(vaccineName);
				infoEntity.setSmsInfo(smsInfo);
				infoEntity.setRead("read");
				infoEntity.setArea(application.getAreaId());
				infoEntity.setUser(application.getUserId_2());
				infoEntity.setTime(dateTime);
				reserveInfos[currentBabyIndex] = infoEntity;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//显示预约提醒
		showReserveBanner(currentBabyIndex);
	}

	// 获取天气和文玄信息
	private void requestWeather(String areaId, String jsonParam) {
		HttpUtils httpUtils = new HttpUtils();
		String weatherUrl = "http://api.service.example" + AppConfig.searchFirstPageWeatherUrl;
		RequestParams params = new RequestParams();
		params.addBodyParameter("area", AppUtils.encryptParam(areaId));
		params.addBodyParameter("JsonParam", AppUtils.encryptParam(jsonParam));
		httpUtils.send(HttpMethod.POST, weatherUrl, params, new WeatherCallback(this));
	}

	// 根据出生日期和地区编号获取剩余天数
	void requestBabyDays(String babynumber, String areaId, String birthday) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("babynumber", AppUtils.encryptParam(babynumber));
		params.addBodyParameter("area", AppUtils.encryptParam(areaId));
		params.addBodyParameter("birthday", AppUtils.encryptParam(birthday));
		String vaccineUrl = "http://api.service.example" + com.solraren.babyplan.utils.common.AppConfig.getNextVaccineDaysByBabynumberUrl;
		httpUtils.send(HttpMethod.POST, vaccineUrl, params, new VaccineInfoCallback(this));
	}

	/**
	 * Maps each row's Chinese keys onto ValueBag13 slots: second is the title, third and fifth the
	 * poster's phone and avatar, fourth the name, sixth the time, seventh the content, eighth the
	 * image, ninth the reply count, eleventh and twelfth the like count and state. A JSONException
	 * stops the loop and skips the adapter setup, but rows already added stay in topics.
	 */
	void loadTopics(JSONArray data) {
		try {
			int len = data.length();
			for (int i = 0; i < len; i++) {
				JSONObject rowData = (JSONObject) data.get(i);
				ValueBag13 topic = new ValueBag13();
				topic.setFirst(rowData.optString("Id"));
				topic.setSecond(rowData.optString("话题名称"));
				topic.setFourth(rowData.optString("发布人姓名"));
				topic.setSixth(rowData.optString("发布时间"));
				topic.setEighth(rowData.optString("话题图片地址"));
				topic.setSeventh(rowData.optString("话题内容"));
				topic.setNinth(rowData.optString("回复总数"));
				topic.setEleventh(rowData.optString("赞总数"));
				topic.setTwelfth(rowData.optString("赞状态"));
				topic.setThird(rowData.optString("发布人手机号"));
				topic.setFifth(rowData.optString("发布人头像"));
				topic.setThirteenth(rowData.optString("地区"));
				topics.add(topic);
			}
			topicAdapter = new MainListAdapter(this, topics);
			listView.setAdapter(topicAdapter);
			// Keeps the list from taking focus.
			listView.setFocusable(false);
			// Gives the list an explicit height covering every row, so it shows all topics without
			// scrolling itself.
			fitListHeight(listView);
			// Posting defers listHeightTask until the current message on the main thread has
			// finished.
			new Handler().post(listHeightTask);
			// The item click listener receives this activity.
			listView.setOnItemClickListener(new CircleItemClickListener(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}




	//显示预约信息
	final void showReserveBanner(int babyIndex) {
		
		if (reserveInfos[babyIndex] != null) {
			reserveLayout.setVisibility(View.VISIBLE);
			reserveBabyNameText.setText("您的宝宝" + reserveInfos[babyIndex].getBabyName()+ "有新的预约提醒");
			reserveContentText.setText(reserveInfos[babyIndex].getSmsInfo());
			reserveTimeText.setText(reserveInfos[babyIndex].getTime());
		} else {
			reserveLayout.setVisibility(View.GONE);
		}
		reserveLayout.setOnClickListener(new ReserveClickListener(this, babyIndex));
	}

	// 查询账号在线状态（同一账号只能在一台设备登录）
	final void requestDeviceLogin(String telNum, String deviceID) {
		RequestParams params = new RequestParams();
		HttpUtils httpUtils = new HttpUtils();
		String url = "http://api.service.example" + AppConfig.loginOnlineStateUrl;
		params.addBodyParameter("mobile", AppUtils.encryptParam(telNum));
		params.addBodyParameter("deviceId", AppUtils.encryptParam(deviceID));
		httpUtils.send(HttpMethod.POST, url, params, new OnlineStatusCallback(this));

	}

	/**
	 * The day count is sent as a string, encrypted like the other fields; MessageListCallback
	 * handles the result.
	 */
	final void requestVaccineDays(String babynumber, String area, String days) {
		RequestParams params = new RequestParams();
		HttpUtils httpUtils = new HttpUtils();
		String url = "http://api.service.example" + AppConfig.babyTempByBabynumberAndDaysUrl;
		params.addBodyParameter("babynumber", AppUtils.encryptParam(babynumber));
		params.addBodyParameter("area", AppUtils.encryptParam(area));
		params.addBodyParameter("days", AppUtils.encryptParam(days));
		httpUtils.send(HttpMethod.POST, url, params, new MessageListCallback(this));

	}

	// 参数依次为地区编号、手机号码、查询参数
	final void requestTopicAction(String area, String mobileNum, String param) {
		HttpUtils httpUtils = new HttpUtils();
		String url = "http://api.service.example" + AppConfig.searchFirstPageGraphicRecommendUrl;
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", AppUtils.encryptParam(mobileNum));
		params.addBodyParameter("area", AppUtils.encryptParam(area));
		params.addBodyParameter("JsonParam", AppUtils.encryptParam(param));
		httpUtils.send(HttpMethod.POST, url, params, new MessageListRetryCallback(this));

	}

	/**
	 * Login takes priority over a test login; when neither is set, loggedIn keeps its last value.
	 */
	private void refreshLoginState() {
		if (application.isLogin()) {
			loggedIn=true;
		}else if (application.isTestLogin()) {
			loggedIn=false;
		}
	}

	/**
	 * A true isFirst("newnotifi") selects the "new" icon, otherwise the plain one; the bottom and
	 * top icons always match.
	 */
	final void refreshNotificationIcon(){
		if (prefs.isFirst("newnotifi")) {
			notificationImage.setImageResource(R.drawable.icon_bottom_tab_smsnew);
			notificationTopImage.setImageResource(R.drawable.icon_bottom_tab_smsnew);
		}else {
			notificationImage.setImageResource(R.drawable.icon_bottom_tab_sms);
			notificationTopImage.setImageResource(R.drawable.icon_bottom_tab_sms);
		}
	}
	//广播接收器,
	private void registerBroadcasts() {
		mRefreshBroadcastReceiver=new MainActionReceiver(this);

		addMyBroadcast("action.nounreadreserveinfo");
		//疫苗
		addMyBroadcast("action.VaccineRecordActivity");
		addMyBroadcast("action.downapk");
		addMyBroadcast("action.ReserveMainActivity");
		addMyBroadcast("action.changebabyface");
		addMyBroadcast("action.changemyface");
		addMyBroadcast("action.logout");
		addMyBroadcast("action.notifi");
		//二次登陆
		addMyBroadcast("action.loginstate");
	}

	//首屏新手引导--到首屏
	private void showMainTutorial(){
		final ShowcaseConfig config = new ShowcaseConfig();
		config.setDelay(200L);//延时
		final MaterialShowcaseSequence builder = new MaterialShowcaseSequence(this,"MainActivity");
		builder.setConfig(config);
		builder.addSequenceItem(reserveButton, "可以预约门诊了", "下一个");
		builder.addSequenceItem(daysLayout, "距离下一针的天数", "下一个");
		builder.addSequenceItem(babyFaceLayout, "点击切换宝宝", "下一个");
		builder.addSequenceItem(vaccineLayout, "宝宝接种记录", "下一个");
		//预约
		builder.addSequenceItem(smsLayout, "宝宝的预约信息","我知道了");
		builder.start();
	}

	//左侧菜单的新手引导
	final void showLeftMenuTutorial(){
		final ShowcaseConfig config = new ShowcaseConfig();
		config.setDelay(500L);
		final MaterialShowcaseSequence builder = new MaterialShowcaseSequence(this,"LEFTMENU");
		builder.setConfig(config);
		builder.addSequenceItem(tempText, "设置您的信息", "我知道了");
		builder.start();
	}
	
	/**
	 * Looks up the menu views, sets VIP visibility and attaches click handlers. It runs from
	 * loadData and again from onResume after a login, so the VIP entries follow the current pay
	 * type.
	 */
	private void initMenu() {
		// 左侧弹出菜单
		slidingMenu = (SlidingMenu) findViewById(R.id.id_menu);
		headImage = (RoundImageView) findViewById(R.id.iv_myinfo_head);// 我的个人信息头像

		vipLayout = (LinearLayout) findViewById(R.id.llyt_vip);// VIP
		myReserveLayout = (LinearLayout) findViewById(R.id.llyt_myyuyue);// 我的预约
		myBabyLayout = (LinearLayout) findViewById(R.id.llyt_mybaby);// 我的宝宝
		questionLayout = (LinearLayout) findViewById(R.id.llyt_question);// 在线咨询
		myTalkLayout = (LinearLayout) findViewById(R.id.llyt_myowntalk);// 我的说说
		aboutLayout = (LinearLayout) findViewById(R.id.llyt_about1);// 关于宝贝计划
		collectLayout = (LinearLayout) findViewById(R.id.llyt_mycollect);// 我的收藏
		userNameText = (TextView) findViewById(R.id.tv_username);// 用户名字

		//登陆/提醒
		tempText = (TextView) findViewById(R.id.tv_tempmain);

		// 设置
		settingLayout = (LinearLayout) findViewById(R.id.llyt_setting);

		// VIP标志
		vipImage = (ImageView) findViewById(R.id.iv_vip);
		String payType = application.getPayType();
		// Only a non-empty pay type whose first character is not "0" shows the VIP image and
		// entry; "0…" hides them, as do null and empty.
		if (payType != null && payType.length() > 0) {
			String firstChar = new StringBuilder(String.valueOf(payType.charAt(0))).toString();
			if (firstChar.equals("0")) {
				vipImage.setVisibility(View.GONE);
				vipLayout.setVisibility(View.GONE);
			} else {
				vipImage.setVisibility(View.VISIBLE);
				vipLayout.setVisibility(View.VISIBLE);
			}
		} else {
			vipImage.setVisibility(View.GONE);
			vipLayout.setVisibility(View.GONE);
		}

		//设置点击监听
		vipLayout.setOnClickListener(this);
		questionLayout.setOnClickListener(this);
		myTalkLayout.setOnClickListener(this);
		myBabyLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);

		collectLayout.setOnClickListener(this);// 我的收藏

		headImage.setOnClickListener(this);
		userNameText.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		myReserveLayout.setOnClickListener(this);

		// The menu button gets its own listener instead of going through onClick.
		btnLeftMenu.setOnClickListener(new DrawerToggleListener(this));
	}

	/**
	 * 初始化推送推送
	 */
	private void initPush() {
		//注册以及设置推送=============>
		pushAgent = PushAgent.getInstance(this);
		pushAgent.setDebugMode(false);//调试日志
		pushAgent.onAppStart();// 应用程序启动统计
		pushAgent.enable(registerCallback);
		pushAgent.setPushIntentServiceClass(MyPushIntentService.class);
		logPushInfo();
	}

	/**
	 * Logs the package name and push agent state for debugging, then calls uploadDeviceToken, so
	 * every initPush also attempts the alias upload.
	 */
	final void logPushInfo(){
		Log2.logDebug("----------------->>>应用包名："+getApplicationContext().getPackageName()+"\n"+String.format("enabled:%s  isRegistered:%s  DeviceToken:%s"+ " SdkVersion:%s AppVersionCode:%s AppVersionName:%s",pushAgent.isEnabled(),pushAgent.isRegistered(),pushAgent.getRegistrationId(),"2.5.0",com.umeng.b.a.b.a(this),com.umeng.b.a.b.b(this)));
		Log2.logDebug("------------>>deviceToken="+pushAgent.getRegistrationId());
		uploadDeviceToken();
	}

	/**
	 * 上传设备号到服务器
	 */
	private void uploadDeviceToken(){
		// Runs only when the agent reports it is registered, and then sets an alias made of the
		// user id and "BBJH" in a SetAliasTask.
		if (pushAgent.isRegistered()) { // 判断是否注册
			new SetAliasTask(this, application.getUserId_2(),"BBJH").execute();
		}
	}

	/**
	 * 连续两次按返回键退出程序
	 */
	private void exitOnBackPress(){
		if (!backPressedOnce) {
			backPressedOnce = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			exitHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			com.umeng.a.b.c(this);
			finish();
			System.exit(0);
		}

	}

	//登陆冲突提示
	final void showLoginConflictDialog(){
		// Set before the dialog is shown.
		loggingOutElsewhere=true;
		MessageDialog dialog=new MessageDialog(this);
		// Not cancelable, so the dialog closes only through its button listeners.
		dialog.setCancelable(false);
		dialog.show();
		dialog.setContent("登陆提醒","您的账号已在其他手机登录...","确定","");
		dialog.setPositiveClickListener(new LogoutConfirmListener(this,dialog));
		dialog.setNegativeClickListener(new DismissDialogListener(this,dialog));
	}

	/********************************************************各种点击事件*****************************************************/

	public void openNewsCollect() {
		if (loggedIn) {
			ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(),
					MyNewsCollectActivity.class.getName(), controller);
		} else {
			ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(),
					LoginActivity.class.getName(), controller);
		}

	}

	/**
	 * Measures each row with unspecified width and height and adds the dividers between rows.
	 * Example: three rows of 100 px and a 2 px divider give 300 + 2 × 2 = 304. A null adapter
	 * leaves the height unchanged.
	 */
	public void fitListHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
		}
	}


	/**
	 * The positive button starts the download through DownloadConfirmListener and the negative one
	 * exits through ExitConfirmListener. The created dialog is stored in updateDialog so later
	 * update checks can see that it is showing.
	 */
	public void showUpdateDialog(String updateMessage) {
		UpdateDialogBuilder update = new UpdateDialogBuilder(this);
		update.setMessage(updateMessage);
		update.setTitle("更新提示");
		update.setPositiveButton("马上更新", new DownloadConfirmListener(this));
		update.setNegativeButton("不更新，退出", new ExitConfirmListener(this));

		updateDialog = update.create();
		updateDialog.show();
	}

	/**
	 * Started with request code 1; onActivityResult reads the "DDD" extra to refresh the nickname.
	 */
	public void openMyInfo() {
		if (loggedIn) {
			Intent intentMyInfo = new Intent(this, MyOwnInfoActivity.class);
			startActivityForResult(intentMyInfo, 1);
		} else {
			ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(),
					LoginActivity.class.getName(), controller);
		}

	}

	/**
	 * Same flow as openMyInfo, used for taps on the avatar.
	 */
	public void openMyHead() {
		if (loggedIn) {
			Intent intentMyInfo = new Intent(this, MyOwnInfoActivity.class);
			startActivityForResult(intentMyInfo, 1);
		} else {
			ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(),
					LoginActivity.class.getName(), controller);
		}
	}

	public void openVip() {
		if (loggedIn) {
			ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(),
					VIPActivity.class.getName(), controller);
		} else {
			ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(),
					LoginActivity.class.getName(), controller);
		}
	}


	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean returnValue = false;
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)
				&& (event.getRepeatCount() == 0)) {
			if (slidingMenu.isShowing()) {
				slidingMenu.toggle();
			} else {
				exitOnBackPress();
			}
			returnValue = true;
		} else {
			returnValue = super.dispatchKeyEvent(event);
		}
		return returnValue;
	}

	/**
	 * Open to guests as well: there is no login check.
	 */
	public void openAbout() {
		ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(),
				AboutActivity.class.getName(), controller);
	}

	/**
	 * A logged-in user gets MyBabyActivity only when the user state is "1" or "12"; any other
	 * state does nothing.
	 */
	public void openMyBaby() {
		if (loggedIn) {
			String userState = application.getUserState();
			if (userState.equals("1") || userState.equals("12")) {
				ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(),
						MyBabyActivity.class.getName(), controller);
			}
		} else {
			ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(),
					LoginActivity.class.getName(), controller);
		}
	}

	public void openMyReserve() {
		if (loggedIn) {
			ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(),
					MyYuyueActivity.class.getName(), controller);
		} else {
			ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(),
					LoginActivity.class.getName(), controller);
		}
	}
	public void openMyQuestion() {
		if (loggedIn) {
			ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(),
					MyQuestionActivity.class.getName(), controller);
		} else {
			ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(),
					LoginActivity.class.getName(), controller);
		}
	}
	public void openMyArticle() {
		if (loggedIn) {
			ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(),
					MyArticleActivity.class.getName(), controller);
		} else {
			ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(),
					LoginActivity.class.getName(), controller);
		}
	}
	/********************************************************代码固定*****************************************************/
	//初始化基本信息，如hander,变量、基本监听器
	@Override
	public void init(){
		ViewUtils.inject(this);
		bitmapUtils = ImageLoader.getInstance(this).getBitmapUtils(R.drawable.icon_requesthead);

		// 检查登录
		refreshLoginState();

		// 一些部件初始化状态
		imageLoader = com.solraren.babyplan.utils.widget.ImageLoader.getInstance();
		if (loggedIn) {
			initPush();
		}
		updateChecker=new UpdateManager(this);

		prefs=new PrefsHelper(this);

		//提示区域点击
		tipLayout.setOnClickListener(new VipCheckClickListener(this));
	}
	//加载数据
	@Override
	public void loadData() {
		if (loggedIn) {
			requestTopicAction("1009", application.getUserId_2(), "{}");
			//二次登陆
			String loginSource=(String)application.getValue(LoginActivity.loginSource);
			if (loginSource!=null) {
				if (loginSource.equals("login2sms")) {
					Intent intent=new Intent(this,NotifiMainActivity.class);
					startActivity(intent);
				}else if (loginSource.equals("login2gx")) {
					// Skips a new check while an update dialog is already on screen.
					if (updateDialog == null||!updateDialog.isShowing()) {
						new MainUpdateThread(this, false);
					}
				}else if (loginSource.equals("login2yj")) {
					String yjurl=(String) application.getValue("yj");
					if (yjurl != null) {
						openWebUrl(yjurl);
					}
				}
			}
		} else {
			// 广场hottest数据
			requestTopicAction("1009", "10086", "{}");
		}
		initMenu();
		//检查更新
		new MainUpdateThread(this, false);
		new MainUpdateThread(this, true);
		// Routes the launch intent's action through the same handling as later intents.
		onNewIntent(getIntent());
		initialized = true;
	}
	//二级界面返回时调用
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (data != null) {
				//是否修改了昵称，如果修改了就要刷新侧滑菜单
				Bundle b = data.getExtras();
				String dddString = b.getString("DDD");
				userNameText.setText(dddString);
			}
		}else if (requestCode==10086) {
			if (data != null) {
				Bundle b = data.getExtras();
				int state=b.getInt("state");
				if (state==0) {
					ValueBag13 topic = (ValueBag13) topics.get(selectedTopicIndex);
					topic.setTwelfth(""+state);
					topics.set(selectedTopicIndex, topic);
				}else if (state==1) {
					ValueBag13 topic = (ValueBag13) topics.get(selectedTopicIndex);
					topic.setTwelfth(""+state);
					topics.set(selectedTopicIndex, topic);
				}else if (state==3) {
					// 回复数加一
					ValueBag13 topic = (ValueBag13) topics.get(selectedTopicIndex);
					topic.setNinth(""+(1+Integer.parseInt(topic.getNinth())));
					topics.set(selectedTopicIndex, topic);
				}
				// A new adapter over the same list redraws the changed row.
				topicAdapter = new MainListAdapter(this, topics);
				listView.setAdapter(topicAdapter);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
//监听器
	@Override
	public void onClick(View v) {
		if (v.equals(vipLayout)) {
			openVip();
		}  else if (v.equals(questionLayout)) {
			openMyQuestion();
		} else if (v.equals(myTalkLayout)) {
			openMyArticle();
		} else if (v.equals(myBabyLayout)) {
			openMyBaby();
		} else if (v.equals(myReserveLayout)) {
			openMyReserve();
		} else if (v.equals(aboutLayout)) {
			openAbout();
		} else if (v.equals(collectLayout)) {
			openNewsCollect();
		} else if (v.equals(userNameText)) {
			openMyInfo();
		} else if (v.equals(headImage)) {
			openMyHead();
		} else if (v.equals(settingLayout)) {
			Intent intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);
		String type=intent.getAction();
		if (type!=null) {
			if (type.equals("YY")) {
				Log2.logDebug("--YY----Main-------");
				Intent intent2=new Intent(this,NotifiMainActivity.class);
				startActivity(intent2);
			}else if (type.equals("GX")) {
				Log2.logDebug("--GX----Main-------");
				if (updateDialog == null||!updateDialog.isShowing()) {
					new MainUpdateThread(this, false);
				}
			}else if (type.equals("YJ")) {
				Log2.logDebug("--YJ----Main-------");
				String yjurl=intent.getStringExtra("URL");
				if (yjurl!=null) {
					openWebUrl(yjurl);
				}
			}

		}
	}

	//用浏览器打开网页链接（仅限http/https）
	private void openWebUrl(String url) {
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
			return;
		}
		Intent broser = new Intent();
		broser.setAction(Intent.ACTION_VIEW);
		// Asks for an activity that can handle a browsable VIEW intent for the URI.
		broser.addCategory(Intent.CATEGORY_BROWSABLE);
		broser.setData(uri);
		startActivity(broser);
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();
		//判断是否需要登录
		refreshLoginState();
		refreshNotificationIcon();
		if (initialized) {
			if (loggedIn) {
				initialized = false;
				// Also after a guest logs in from this home: push, weather and the VIP entries follow the login.
				initPush();
				// WeatherCallback fills the weather icon and temperature from the reply.
				requestWeather(application.getAreaId(), "fuck");
				initMenu();
				// Only the first baby's days are requested, and only when at least one baby
				// exists, so an empty list never indexes element 0.
				if (application.getBabyNums().size() > 0) {
					requestBabyDays((String) application.getBabyNums().get(0), application.getAreaId(),
							(String) application.getBabyBirths().get(0));
				}
				mainBabyFaceLayout.setVisibility(View.VISIBLE);
				addBabyTabs(currentBabyIndex);

				// Sized to the number of babies with every slot null, so banners stay hidden until
				// parseReserveInfo fills a slot.
				reserveInfos = new ReserveInfoEntity[application.getBabyNums().size()];
				registerBroadcasts();

				// 我的头像
				String headPath = AppConfig.avatarDirPath + application.getUserId_2() + ".jpg";
				imageLoader.displayImage(headImage, headPath);
				userNameText.setText(application.getUserNicheng());

				if (application.isVip()) {
					vipImage.setImageResource(R.drawable.icon_vip);
				} else {
					vipImage.setImageResource(R.drawable.icon_notvip);
				}
				showMainTutorial();
			} else {
				showDayDigits(0,0,0);
				mainBabyFaceLayout.setVisibility(View.GONE);
				userNameText.setText("登 录");
			}
		}

	}

	//活动
	@OnClick({R.id.llyt_mybaby_c,R.id.llyt_mybaby})
	public void toChengZhang(View v){
		if (loggedIn) {
			String userState = application.getUserState();
			if (userState.equals("12")||userState.equals("1")) {
				Intent intent=new Intent(this,GrowingDiaryActivity.class);
				startActivity(intent);
			}
		}else{
			startActivity(new Intent(this,LoginActivity.class));
		}
	}
	@OnClick({2131296851, 2131296858})
	public void toJieZhong(View v){
		if (loggedIn) {
			String userState = application.getUserState();
			if (userState.equals("12")||userState.equals("1")) {
				Intent intent=new Intent(this,VaccineRecordMainActivity.class);
				startActivity(intent);
			}
		}else{
			startActivity(new Intent(this,LoginActivity.class));
		}
	}
	@OnClick(R.id.btn_reserveinfo)
	public void toReserveInfo(View v){
		if (loggedIn) {
			String userState = application.getUserState();
			if (userState.equals("1")) {
				if (application.isVip()) {
					if (reserveDays > 7000) {//超过7天无法预约
						showToast("您只能7天之内预约~", ToastType.warning);
					} else {
						Intent intent=new Intent(this,FanxiangReserveActivity.class);
						startActivity(intent);
					}
				}else{
					showToast("请先开通VIP服务",ToastType.warning);
					Intent intent=new Intent(this,VIPActivity.class);
					startActivity(intent);
				}
			}else if (userState.equals("12")) {
				showToast("请先开通VIP服务",ToastType.warning);
				Intent intent=new Intent(this,VIPActivity.class);
				startActivity(intent);
			}
		}else{
			startActivity(new Intent(this,LoginActivity.class));
		}
	}
	@OnClick({R.id.llyt_sms_c,R.id.llyt_sms})
	public void toSms(View v){
		if (loggedIn) {
			Intent intent=new Intent(this,NotifiMainActivity.class);
			startActivity(intent);
		}else{
			startActivity(new Intent(this,LoginActivity.class));
		}
	}
	@OnClick({R.id.llyt_yuer_c,R.id.llyt_yuer})
	public void toYuer(View v){
		startActivity(new Intent(this,YuerActivity.class));
	}
	@OnClick({R.id.llyt_zixun_c,R.id.llyt_zixun})
	public void toZiXun(View v){
		startActivity(new Intent(this,DailyNewsActivity.class));
	}
}
