/*
 * Installs the single, eagerly created instance as the process-wide default uncaught-exception
 * handler and saves the handler it replaces. init() must run first, because it supplies the
 * context and MyApplication that the crash path reads. A non-null throwable starts a
 * CrashExitThread and returns at once, leaving the toast and exit to that thread. Only a null
 * throwable reaches the saved handler or the inline toast-and-exit path.
 */
package com.solraren.babyplan.annotation.application;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;
    // CrashHandler实例
    private static CrashHandler instance = new CrashHandler();
    // 程序的Context对象
    Context context;
    private Map messageMap = new HashMap();

    private DateFormat dateFormat = new SimpleDateFormat(
	    "yyyy-MM-dd-HH-mm-ss");
    private Handler handler = new CrashMessageHandler(this);
    MyApplication application;

    /** 保证只有一个CrashHandler实例 */
    private CrashHandler() {
    }

    /** 获取CrashHandler实例 ,单例模式 */
    public static CrashHandler getInstance() {
	return instance;
    }

    /**
     * 初始化,注册Context对象, 获取系统默认的UncaughtException处理器, 设置该CrashHandler为程序的默认处理器
     */
    public void init(Context ctx) {
	context = ctx;
	// The cast only succeeds when the application object is a MyApplication; otherwise init()
	// throws ClassCastException.
	application = (MyApplication) context.getApplicationContext();
	// Read before the replacement below, otherwise the saved handler would be this instance
	// itself.
	defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
	// The else branch runs only for null when no previous handler was saved; a non-null
	// throwable is left to the exit thread.
	boolean handled = handleException(ex);
	if (!handled && defaultHandler != null) {
	    // 如果用户没有处理则让系统默认的异常处理器来处理
	    defaultHandler.uncaughtException(thread, ex);
	} else if (!handled) {
	    Toast.makeText(context, "很抱歉，程序出现异常，即将退出。", Toast.LENGTH_LONG).show();
	    application.finishAllActivity();
	    // Exits with status 1 here, while CrashExitThread exits with status 0.
	    System.exit(1);
	}
    }

    
    /**
     * 启动线程提示异常并退出程序.
     * 
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
	if (ex == null) {
	    return false;
	}

	new CrashExitThread(this).start();

	return true;
    }
}
