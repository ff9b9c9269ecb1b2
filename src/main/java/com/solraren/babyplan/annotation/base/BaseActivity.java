/*
 * Abstract activity base that ties each subclass into shared app bookkeeping and a message path.
 * onCreate registers the activity with MyApplication, builds an ActionCallback whose Handler
 * delivers messages to handleMessage, caches the application, then calls init and loadData in that
 * order. onDestroy reverses the registration, unregisters mRefreshBroadcastReceiver if set and
 * destroys the controller. Helpers send or listen for action-only broadcasts and show ToastType
 * toasts.
 */
package com.solraren.babyplan.annotation.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.annotation.controller.ActionCallback;
import com.solraren.babyplan.utils.plug.toast.ToastStyle;
import com.solraren.babyplan.utils.plug.toast.ToastType;

/**
 * 
 * 在基类实现消息处理器，实现Callback接口。回调方法返回false，说明还需要后续处理。
 * 
 */
public abstract class BaseActivity extends Activity implements Handler.Callback {
    
    /**
     * Created at construction, before onCreate; it is a separate Handler from the one given to
     * controller, and only that one routes messages into handleMessage.
     */
    public Handler handler = new ActivityHandler(this);

    public ActionCallback controller;

    protected Bundle savedInstanceState;

    protected BroadcastReceiver mRefreshBroadcastReceiver;

    public MyApplication application;
    
    /**
     * 初始化数据
     */
    public abstract void init();

    /**
     * 返回事件
     * 
     * @param view
     */
    public void Pre(View view) {
        finish();
    }

    /**
     * 加载数据
     */
    public abstract void loadData();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        MyApplication.getInstance().addActivity(this);
        controller = new ActionCallback();
        // Passing this as Handler.Callback sends the controller's messages to handleMessage on the
        // thread running onCreate; the base version returns false, leaving them for further
        // handling.
        controller.setHandler(new Handler(this));
        application = (MyApplication) getApplication();
        // init runs before loadData, so loadData can use whatever init sets up, and both already
        // see controller and application set.
        init();
        loadData();
    }

    @Override
    protected void onDestroy() {
    	MyApplication.getInstance().finishActivity(this);
    	// Any Throwable from unregistering or destroying is logged and swallowed, so
    	// super.onDestroy still runs.
    	try {
			if (mRefreshBroadcastReceiver != null) {
				unregisterReceiver(mRefreshBroadcastReceiver);
			}
			controller.destroy();
		} catch (Throwable e) {
			Log.e("", "Failed to destroy the controller", e);
		}
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.b.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.b.b(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public void sendMyBroadcast(String str) {
        Intent intent = new Intent();
        intent.setAction(str);
        sendBroadcast(intent);
    }

    public void addMyBroadcast(String str) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(str);
        // Registers mRefreshBroadcastReceiver, so a subclass assigns it first; onDestroy
        // unregisters that same receiver.
        registerReceiver(mRefreshBroadcastReceiver, intentFilter);
    }

	public void showLoginToast(String string, ToastStyle type) {
		ToastType.makeText(this, string, type).show();
	}

	public void showToast(String string, ToastStyle type) {
		ToastType mToast = ToastType.makeText(this, string,type);
		mToast.setGravity(Gravity.BOTTOM);
		mToast.show();
	}

}
