/*
 * Handler kept by CrashHandler with a back-reference to it; handleMessage only defers to the base
 * Handler, so messages sent here trigger no work.
 */
package com.solraren.babyplan.annotation.application;

import android.os.Handler;
import android.os.Message;

class CrashMessageHandler extends Handler { 
CrashMessageHandler(CrashHandler crashHandler) { 
        super(); 
        this.crashHandler = crashHandler; 
} 

final CrashHandler crashHandler; 

@Override
public void handleMessage(Message msg) { 
        super.handleMessage(msg); 
} 
}
