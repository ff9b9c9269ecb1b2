/*
 * Response handler for the appointment list request. On success it extracts the text, pulls out
 * the array under the message keys and passes a non-empty array to the activity's
 * parseAppointments. The loading dialog is dismissed on failure and after the success path,
 * whether or not parsing threw.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;

class YuyueListCallback extends RequestCallBack
{
  final MyYuyueActivity activity;

  YuyueListCallback(MyYuyueActivity activity)
  {
      this.activity=activity;
  }

  public void onFailure(HttpException paramHttpException, String paramString)
  {
      activity.loadingDialog.dismiss();
  }

  public void onLoading(long paramLong1, long paramLong2, boolean paramBoolean)
  {
  }

  public void onStart()
  {
  }

  public void onSuccess(ResponseInfo paramResponseInfo)
  {
    try
    {
      String resultStr=(String) paramResponseInfo.result;
      if (resultStr!= null){
    	  
          JSONArray jsonArray = AppUtils.parseJsonArrayFromText(AppUtils.extractStringValue(resultStr),
						"message", "messagelist", activity.controller);
          // An empty array skips parsing, so the list shown before the request stays as it was.
          if (jsonArray.length() != 0) {
        	  this.activity.parseAppointments(jsonArray);
          }
       
      }
    }catch(Exception e){
    	e.printStackTrace();
    }
    
    this.activity.loadingDialog.dismiss();
    
  }
}
