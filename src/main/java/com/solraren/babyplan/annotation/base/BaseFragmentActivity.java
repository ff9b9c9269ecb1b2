/*
 * Abstract FragmentActivity base with the same lifecycle wiring as BaseActivity: onCreate
 * registers with MyApplication, builds an ActionCallback whose Handler calls back into
 * handleMessage, caches the application, then runs init and loadData. onDestroy deregisters from
 * MyApplication, unregisters refreshReceiver when set and destroys the controller.
 */
package com.solraren.babyplan.annotation.base;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.annotation.controller.ActionCallback;

/**
 * FragmentActivity 基类
 * 
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements Handler.Callback {

    public abstract void init();

    public abstract void loadData();

    /**
     * Built at construction and not the Handler handed to controller, so messages sent through it
     * do not reach handleMessage.
     */
    protected Handler handler = new FragmentActivityHandler(this);

    protected BroadcastReceiver refreshReceiver;

    protected Bundle savedInstanceState;

    protected MyApplication application;

    public ActionCallback controller;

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
        controller.setHandler(new Handler(this));
        application = (MyApplication) getApplication();

        // init must finish before loadData, which may rely on its setup.
        this.init();

        this.loadData();

    }

    @Override
    protected void onDestroy() {
        MyApplication.getInstance().finishActivity(this);
        // Any Throwable here is dropped without logging, so super.onDestroy always runs.
        try {
            if (refreshReceiver != null) {
                unregisterReceiver(refreshReceiver);
            }
            controller.destroy();
        } catch (Throwable e) {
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
    public boolean handleMessage(Message msg) {
        return false;
    }
}
