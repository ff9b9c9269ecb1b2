/*
 * Response handler for a cancel request. On success it reads the server's first message, removes
 * the cancelled row from the activity's list and refreshes the adapter; otherwise it shows that
 * message as a warning. The activity's loading dialog is dismissed on failure and at the end of
 * every success path, including when parsing throws.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.solraren.babyplan.utils.widget.Log2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

class CancelYuyueCallback extends RequestCallBack
{
  final MyYuyueActivity activity;
  private final int position;

  CancelYuyueCallback(MyYuyueActivity activity, int position)
  {
	  this.activity=activity;
    this.position=position;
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

  public void onSuccess(ResponseInfo result)
  { String resultStr;
    try
    {
      resultStr = (String) result.result;
      if (resultStr!= null){
    	  
          JSONArray jsonArray = AppUtils.parseJsonArrayFromText(AppUtils.extractStringValue(resultStr),
						"message", "messagelist", activity.controller);
          // An empty message list leaves the appointments untouched, and only the dialog is
          // closed.
          if (jsonArray.length() != 0) {
        	  	String str = ((JSONObject)jsonArray.get(0)).optString("FF").trim();
				
				// Only this exact success text, after trimming, removes the row; any other text
				// from the server is shown to the user as a warning.
				if (str.equals("取消成功")) {
					// position is the index captured when the row was bound, so the removal
					// expects the list not to have changed since then.
					activity.appointments.remove(position);
					activity.adapter.notifyDataSetChanged();
				} else {
					activity.showToast(str, ToastType.WARNING);
				}
			}
          
      }
    }catch(Exception e){
    	Log2.logDebug(e.getMessage());
    	
    }
    
    // Runs after the try block, so the dialog closes even when reading the reply throws.
    this.activity.loadingDialog.dismiss();
  }
}
