/*
 * Shows one vaccine knowledge article. loadData reads the article id stored in the application
 * under "vaccineknowledge", and requestKnowledge posts a message with code 102 to the controller's
 * handler; the message holds the encrypted id and the search URL. Replies come back through
 * handleMessage: codes 202 and 203 show and hide the loading dialog, and 204 carries the raw
 * response text. That text is unwrapped and parsed into a JSON array, and its first entry fills
 * the title and content views.
 */
package com.solraren.babyplan.ui.vaccineinfo;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_vaccinecontent)
/**
 * 疫苗知识详情
 */
public class VaccineContentActivity extends BaseActivity{
	
	@ViewInject(R.id.tv_vaccineknowledge_title)private TextView titleText;
	@ViewInject(R.id.tv_vaccineknowledge_content)private TextView contentText;
	
	private LoadingDialog loadingDialog;

	@Override
	public void Pre(View v) {
		this.finish();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Stays true for the three codes handled here; any other code returns false, so the
		// message is reported as not handled.
		boolean flag=true;
		switch (msg.what) {
			case 202:
				showLoading();
				
				break;
			
			case 203:
				hideLoading();
				
				break;
			
			case 204:
				handleKnowledgeMessage(msg);
				
				break;
				
			default:
				flag=false;
				break;
		}
		
		return flag;
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		loadingDialog=new LoadingDialog(this);
	}

	@Override
	public void loadData() {
		//获得疫苗知识id
		String vaccineKnowledge_id=(String)application.getValue("vaccineknowledge");
		requestKnowledge(vaccineKnowledge_id);
	}
	
	private void showLoading(){
		loadingDialog.show();
	}
	
	private void handleKnowledgeMessage(Message msg){
		String result=(String)(msg.obj);
		// A null payload is ignored and the views keep their current text.
		if(result!=null){
			String dataString=AppUtils.extractStringValue(result.trim());
			showKnowledge(AppUtils.parseJsonArrayFromText(dataString,"message","messagelist", controller));
		}
	}
	
	private void requestKnowledge(String knowledgeId){
		Message mMessage=handler.obtainMessage();
		//用于传送给url参数，还有就是http请求
		RequestParams mRequestParams=new RequestParams();
		mRequestParams.addBodyParameter("VaccineKnowledgeId", AppUtils.encryptParam(knowledgeId));
		mMessage.obj=AppUtils.buildParamMap("http://api-one.example"+AppConfig.searchVaccineKnowledgeUrl, mRequestParams);
		mMessage.what=102;
		controller.getHandler().sendMessage(mMessage);
	}
	
	private void showKnowledge(JSONArray knowledgeList){
		// A null array from parsing leaves the views untouched.
		if(knowledgeList==null){
			return;
		}
		try {
			// Only the first entry is shown. An empty array makes get(0) throw JSONException,
			// which is caught below, so nothing is displayed. optString yields an empty string for
			// a missing key, so a partial entry blanks that view instead of failing.
			JSONObject knowledge=(JSONObject) knowledgeList.get(0);
			titleText.setText(knowledge.optString("标题"));
			contentText.setText(knowledge.optString("知识内容"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	
	private void hideLoading(){
		loadingDialog.dismiss();
	}
}
