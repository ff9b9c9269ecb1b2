/*
 * Process-wide Application that, in onCreate, records itself as the static singleton, initializes
 * the Baidu map SDK, installs CrashHandler, wires the Umeng push handlers and registers a
 * TimeTickReceiver. It keeps a static stack of activities: callers push onto it with addActivity,
 * and the finish methods and CrashExitThread remove or clear them. A string-keyed map offers
 * read-once hand-off of objects, since getValue removes what it returns. The remaining fields hold
 * shared session and user data exposed through getters and setters, many of them public as well.
 */
package com.solraren.babyplan.annotation.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.SDKInitializer;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class MyApplication extends Application {
	
	/**
	 * Set in onCreate, so getInstance() returns null until the application object has been
	 * created.
	 */
	public static MyApplication singleton;
	/**
	 * Stays null until addActivity() first runs. The other finish methods and currentActivity assume it
	 * has been created.
	 */
	public static Stack activityStack;
	public String userId;
	public boolean isDownload;
	public String downloadUrl;
	
	private boolean showLoginMsg;
	
	private boolean isLogin;
	
	private boolean isTestLogin;
	
	private boolean isVip;
	
	public boolean registXg;
	
	private String userMsg;
	
	private String orderId;
	
	private String payType;
	
	private String userState;
	
	public String apkName;
	
	public float density;
	
	private String userNicheng;
	
	private String isNicheng;

	public Drawable mDrawable;
	
	//保存的key和value
	public Map dataMap = new HashMap();
	private String uniqId;
	

	//	baby
	public List zoneids;

	public List zonenames;

	public List data;
	/**
	 * These baby lists start empty rather than null, unlike zoneids, zonenames and data above, so
	 * their getters return a list unless a setter has passed null.
	 */
	public List babyZuobiaos = new ArrayList();
	public List babyNums = new ArrayList();
	//出生日期
	public List babyBirths = new ArrayList();
	//性别
	public List babySexs = new ArrayList();
	//宝宝姓名
	public List babyNames = new ArrayList();

	public List babyCardId = new ArrayList();

	public List fatherName = new ArrayList();

	public List motherName = new ArrayList();

	public List fatherPhone = new ArrayList();

	public List motherPhone = new ArrayList();

	public List homeTel = new ArrayList();

	public List homeAddress = new ArrayList();

	public List motherIdCard = new ArrayList();

	public List fatherIdCard = new ArrayList();

	public String access;

	public int nowBabyIndex;

	public String areaId;

	public String accessCode;

	private String gonggaoString;

	private PushAgent mPushAgent;
	
	public boolean isRegistXg() {
		return registXg;
	}

	public void setRegistXg(boolean registXg) {
		this.registXg = registXg;
	}

	public float getDensity() {
		return density;
	}

	public void setDensity(float density) {
		this.density = density;
	}

	public static MyApplication getInstance() {
		return singleton;
	}
	
	public Drawable getmDrawable() {
		return mDrawable;
	}

	public void setmDrawable(Drawable mDrawable) {
		this.mDrawable = mDrawable;
	}
	
	public boolean isVip() {
		return isVip;
	}

	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before anything else in onCreate, so getInstance() is already non-null for code
		// run by the initialization steps below.
		singleton = this;
		// CrashHandler is installed only after this call, so an exception thrown during the SDK
		// initialization is not handled by it.
		SDKInitializer.initialize(this);
		// 应用程序异常捕获器
		CrashHandler.getInstance().init(this.getApplicationContext());
		initUmengMessage();
		//注册广播接收器
		registerTimeTickReceiver();
	}
	
	private void registerTimeTickReceiver(){
		// 设置Action过滤，接收系统通知的每分钟更新的Intent.ACTION_TIME_TICK Action
		IntentFilter tickFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
		// 初始化该广播接收器，注册到系统监听中.
		TimeTickReceiver tickReceiver = new TimeTickReceiver();
		// ACTION_TIME_TICK is delivered only to receivers registered at runtime, not to ones
		// declared in the manifest, so the receiver is registered here; because it is tied to the
		// application, it stays active for the life of the process.
		this.registerReceiver(tickReceiver, tickFilter);
	}
	
	private void initUmengMessage() {
		// Both handlers receive this application so they can reach its context later; each setter
		// replaces Umeng's default handler of that kind.
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.setDebugMode(false);
		UmengPushMessageHandler umengPushMessageHandler = new UmengPushMessageHandler(
				this);
		mPushAgent.setMessageHandler(umengPushMessageHandler);
		NotificationClickHandler notificationClickHandler = new 
				NotificationClickHandler(this);
		mPushAgent.setNotificationClickHandler(notificationClickHandler);
		
	}
	/**
	 * FINISH 当前Activity（堆栈中最后一个压入的）
	 */
	public void finishActivity() {
		// Throws NoSuchElementException when the stack is empty, and NullPointerException before
		// the first addActivity; the top is the last activity added.
		Activity activity = (Activity) activityStack.lastElement();
		finishActivity(activity);
	}
	
	/**
	 * 结束指定的Activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			// Stack.remove drops only the first occurrence, so an activity added twice keeps one
			// entry after this.
			activityStack.remove(activity);
			activity.finish();
		}
	}
	
	/**
	 * FINISH 指定类的Activity
	 */
	public void finishActivity(Class cls) {
		// Matches the exact runtime class with equals, so subclasses of cls are left alone; every
		// matching instance is removed through the iterator and finished in one pass.
		for (Iterator it = activityStack.iterator(); it.hasNext();) {
			Activity activity = (Activity) it.next();
			if (activity.getClass().equals(cls)) {
				// 通过迭代器移除，避免遍历中修改堆栈
				it.remove();
				activity.finish();
			}
		}
	}
	
	/**
	 * 获得当前栈顶Activity
	 */
	public Activity currentActivity() {
		// Same preconditions as finishActivity(): the stack must exist and be non-empty, otherwise
		// lastElement throws.
		Activity activity = (Activity) activityStack.lastElement();
		return activity;
	}
	
	/**
	 * 结束所有Activity
	 */
	public void finishAllActivity() {
		if (activityStack == null) {
			return;
		}
		// Null entries are skipped; the stack is cleared only after every entry has been finished,
		// so the loop indexes an unchanged list.
		for (int i = 0, size = activityStack.size(); i < size; i++) {
			if (null != activityStack.get(i)) {
				((Activity) activityStack.get(i)).finish();
			}
		}
		activityStack.clear();
	}
	
	/**
	 * Creates the stack lazily on first use; duplicates are not checked, and the new activity
	 * becomes the top that currentActivity() reads.
	 */
	public void addActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack();
		}
		activityStack.add(activity);
	}
	
	public void addValue(String key,Object object){
		dataMap.put(key, object);
	}
	
	/**
	 * Scans all entries and compares each stored key, after trim(), with the given key, which is
	 * not trimmed. A value stored under " id " is found by "id", but one stored under "id" is not
	 * found by " id". Every match is removed, so each value can be read only once. If several
	 * stored keys trim to the same text, the value returned is the last match in iteration order.
	 * An empty map, no match or a null key gives null.
	 */
	public Object getValue(String key){
		Object data = null;
		if(dataMap.size()!=0){
			for(Iterator it=dataMap.entrySet().iterator();it.hasNext();){
				Map.Entry entry=(Map.Entry)it.next();
				if(((String) entry.getKey()).trim().equals(key)){
					data=entry.getValue();
					it.remove();
				}
			}
		}
		return data;
	}

	public String getIsNicheng() {
		return isNicheng;
	}

	public void setIsNicheng(String isNicheng) {
		this.isNicheng = isNicheng;
	}

	public boolean isTestLogin() {
		return isTestLogin;
	}

	public void setTestLogin(boolean isTestLogin) {
		this.isTestLogin = isTestLogin;
	}
	
	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public boolean isShowLoginMsg() {
		return showLoginMsg;
	}
	public void setShowLoginMsg(boolean showLoginMsg) {
		this.showLoginMsg = showLoginMsg;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public boolean isDownload() {
		return isDownload;
	}

	public void setDownload(boolean isDownload) {
		this.isDownload = isDownload;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public String getUserState() {
		return userState;
	}
	public void setUserState(String userState) {
		this.userState = userState;
	}

	public String getUserMsg() {
		return userMsg;
	}
	public void setUserMsg(String userMsg) {
		this.userMsg = userMsg;
	}
	public String getApkName() {
		return apkName;
	}
	public void setApkName(String apkName) {
		this.apkName = apkName;
	}
	
	public String getUserNicheng() {
		return userNicheng;
	}

	public void setUserNicheng(String userNicheng) {
		this.userNicheng = userNicheng;
	}

	public String getUniqId() {
		return uniqId;
	}

	public void setUniqId(String uniqId) {
		this.uniqId = uniqId;
	}

	public List getZoneids() {
		return zoneids;
	}

	public void setZoneids(List zoneids) {
		this.zoneids = zoneids;
	}

	public List getZonenames() {
		return zonenames;
	}

	public void setZonenames(List zonenames) {
		this.zonenames = zonenames;
	}

	public List getData() {
		return data;
	}

	public void setData(List data) {
		this.data = data;
	}

	public List getBabyZuobiaos() {
		return babyZuobiaos;
	}

	public void setBabyZuobiaos(List babyZuobiaos) {
		this.babyZuobiaos = babyZuobiaos;
	}

	public List<String> getBabyNums() {
		return babyNums;
	}

	public void setBabyNums(List babyNums) {
		this.babyNums = babyNums;
	}

	public List<String> getBabyBirths() {
		return babyBirths;
	}

	public void setBabyBirths(List babyBirths) {
		this.babyBirths = babyBirths;
	}

	public List<String> getBabySexs() {
		return babySexs;
	}

	public void setBabySexs(List babySexs) {
		this.babySexs = babySexs;
	}

	public List<String> getBabyNames() {
		return babyNames;
	}

	public void setBabyNames(List babyNames) {
		this.babyNames = babyNames;
	}

	public List<String> getBabyCardId() {
		return babyCardId;
	}

	public void setBabyCardId(List babyCardId) {
		this.babyCardId = babyCardId;
	}

	public List getFatherName() {
		return fatherName;
	}

	public void setFatherName(List fatherName) {
		this.fatherName = fatherName;
	}

	public List getMotherName() {
		return motherName;
	}

	public void setMotherName(List motherName) {
		this.motherName = motherName;
	}

	public List getFatherPhone() {
		return fatherPhone;
	}

	public void setFatherPhone(List fatherPhone) {
		this.fatherPhone = fatherPhone;
	}

	public List getMotherPhone() {
		return motherPhone;
	}

	public void setMotherPhone(List motherPhone) {
		this.motherPhone = motherPhone;
	}

	public List getHomeTel() {
		return homeTel;
	}

	public void setHomeTel(List homeTel) {
		this.homeTel = homeTel;
	}

	public List getHomeAddress() {
		return homeAddress;
	}

	public void setHomeAddress(List homeAddress) {
		this.homeAddress = homeAddress;
	}

	public List getMotherIdCard() {
		return motherIdCard;
	}

	public void setMotherIdCard(List motherIdCard) {
		this.motherIdCard = motherIdCard;
	}

	public List getFatherIdCard() {
		return fatherIdCard;
	}

	public void setFatherIdCard(List fatherIdCard) {
		this.fatherIdCard = fatherIdCard;
	}

	public String getAccess() {
		return access;
	}

	public void setAccess(String access) {
		this.access = access;
	}

	public int getNowBabyIndex() {
		return nowBabyIndex;
	}

	public void setNowBabyIndex(int nowBabyIndex) {
		this.nowBabyIndex = nowBabyIndex;
	}
	public String getUserId_2() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAccessCode() {
		return accessCode;
	}

	public void setAccessCode(String accessCode) {
		this.accessCode = accessCode;
	}

	public String getGonggaoString() {
		return gonggaoString;
	}

	public void setGonggaoString(String gonggaoString) {
		this.gonggaoString = gonggaoString;
	}
	
}
