/*
 * Callback that the service connections pass to DownloadBinder.setListener; the implementations
 * here close their activity when the data equals "finish".
 */
package com.solraren.babyplan.ui.settings;

/**
 * 进行更新时，作为DownloadBinder的监听器
 */
public  interface ResultCallback {
  public void onResult(Object data);
}
