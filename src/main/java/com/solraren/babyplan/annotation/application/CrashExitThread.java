/*
 * Worker thread started by CrashHandler for a caught crash: it shows a long toast, finishes every
 * tracked activity through MyApplication, then ends the process with status 0.
 */
package com.solraren.babyplan.annotation.application;

import android.os.Looper;
import android.widget.Toast;

class CrashExitThread extends Thread { 
CrashExitThread(CrashHandler crashHandler) { 
        super(); 
        this.crashHandler = crashHandler; 
} 

final CrashHandler crashHandler; 

@Override
public void run() { 
        // Toast needs a Looper on the calling thread, and this new thread has none until one is
        // prepared.
        Looper.prepare(); 
		Toast.makeText(crashHandler.context, "很抱歉，程序出现异常，即将退出。",
				Toast.LENGTH_LONG).show();
		crashHandler.application.finishAllActivity();
		System.exit(0);
        Looper.loop(); 
} 
}
