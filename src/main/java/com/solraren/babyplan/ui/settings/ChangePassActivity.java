/*
 * Password change screen. The done button checks the three trimmed fields, then sends the
 * encrypted mobile, old and new passwords through the controller's handler as message 102.
 * handleMessage reacts to 202 and 203 by showing and hiding a loading dialog, and to 204 by
 * reading the server reply. A reply whose first message has FF equal to OK clears the fields and
 * closes the screen; any other parsed reply shows a failure toast.
 */
package com.solraren.babyplan.ui.settings;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_changepwd)
public class ChangePassActivity extends BaseActivity{
	@ViewInject(R.id.tv_title_txt)
    private TextView titleText;
      @ViewInject(R.id.tv_phonenum)
      private TextView phoneText;
      @ViewInject(R.id.et_oldpass)
	  private EditText oldPassEdit;
	  @ViewInject(R.id.et_newpass)
		private EditText newPassEdit;
	  @ViewInject(R.id.et_newpassagain)
		private EditText confirmPassEdit; 
	  
	  /**
	   * Starts false and is read by the done button; the watcher attached to the new password
	   * field in loadData is given this activity.
	   */
	  boolean passwordValid;
     private  LoadingDialog progressDialog;
	@Override
	public void Pre(View target) {
		finish();
	}
	
	@OnClick(value=R.id.btn_changepwd_done)
	public void changePwd(View v){
		
       String oldPassString=oldPassEdit.getText().toString().trim();
       String newPassString=newPassEdit.getText().toString().trim();
       String cofirmPassString=confirmPassEdit.getText().toString().trim();
      
       
       // Checks run in order and only the first failure is shown; because of trimming, a field of
       // spaces counts as empty. For example, new "abc" with confirm "abd" stops at the mismatch
       // check before passwordValid is read.
       if(oldPassString.equals("")){
    	   
    	   showToast("请输入原密码",ToastType.WARNING);
       }
       else if(newPassString.equals("")){
    	   
    	   showToast("请输入新密码",ToastType.WARNING);
       }
       else if(cofirmPassString.equals("")){
    	   
    	   showToast("请再次输入新密码",ToastType.WARNING);
		}
       else if(!cofirmPassString.equals(newPassString)){
    	   
    	   showToast("两次密码不同，请重新输入",ToastType.WARNING);
       }
       else if(!passwordValid){
    	   showToast("密码不符合要求",ToastType.WARNING);
       }
       else
       submitChange(this.application.getUserId_2(),oldPassString,newPassString);
       
	}
	

	@Override
	public boolean handleMessage(Message msg) {
		boolean result = true;
		// Any other code returns false, which reports the message as not handled here.
		switch (msg.what) {
		case 202:
			this.showProgress();
			break;
		case 203:
			this.hideProgress();
			break;
		case 204:
			this.handleResult(msg);
			break;
		default:
			result = false;
		}
		return result;
		
	}
	private void showProgress() {
		
		// progressDialog is created in init, so this needs init to have run first.
		progressDialog.show();
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		progressDialog = new LoadingDialog(this);

		titleText.setText(this.getResources().getString(R.string.activity_changepwd_top_name));
		phoneText.setText(this.application.getUserId_2());
	}

	@Override
	public void loadData() {
		newPassEdit.addTextChangedListener(new PasswordLengthWatcher(this,newPassEdit));
		
	}
	private void submitChange(String userName, String oldPass, String newPass) {
		Message message = handler.obtainMessage();
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", AppUtils.encryptParam(userName));
		params.addBodyParameter("oldpass", AppUtils.encryptParam(oldPass));
		params.addBodyParameter("newpass", AppUtils.encryptParam(newPass));
		
		message.obj = AppUtils.buildParamMap("http://api.vaccine-portal.example" + AppConfig.modPassUrl, params);
		message.what = 102;
		this.controller.getHandler().sendMessage(message);
	}
	
	 private void hideProgress() {
		 progressDialog.dismiss();
	  }
	private void handleResult(Message paramMessage) {
		JSONArray msgArray;
		JSONObject jsonObject;
		String resultString = (String) paramMessage.obj;
		 // A null reply means there was no response text, and it is reported as a failure.
		 if (resultString== null) {
			 showToast("修改密码失败",ToastType.ERROR);
		 }
		 else{
			 msgArray=AppUtils.parseJsonArrayFromText(resultString, "message", "messagelist", controller);
			
			 // A null or empty message array shows nothing, and a JSON error is only printed.
			 if(msgArray != null && msgArray.length() != 0){
				 try {
					 jsonObject=(JSONObject)msgArray.get(0);
					 if(((JSONObject)jsonObject).optString("FF").equals("OK")){
						 showToast("修改成功",ToastType.SUCCESS);
						 oldPassEdit.setText("");
						 newPassEdit.setText("");
						 confirmPassEdit.setText("");
					
						 finish();
			    	}
			    	else{
			    		showToast("修改失败",ToastType.ERROR);
			    	}
					 
				} catch (JSONException e) {
					
					e.printStackTrace();
				}
			 }
		 }
		
	}
}
