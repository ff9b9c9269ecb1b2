/*
 * Loads the price packages for PayActivity. It shows the loading dialog on start and parses each
 * entry's price, notes and code into a PricePackage in the activity's list. It then turns that
 * list into radio buttons whose ids are index + 1.
 */
package com.solraren.babyplan.ui.main.my.wxpay;

import android.widget.RadioButton;

import com.solraren.babyplan.R;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PackageLoadCallback extends RequestCallBack<String> {

	final PayActivity activity;

	PackageLoadCallback(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		activity.showToast("获取套餐信息失败", ToastType.ERROR);
		// 关闭等待对话框
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onLoading(long arg0, long arg1, boolean arg2) {

	}

	@Override
	public void onStart() {
		// 显示等待对话框
		activity.loadingDialog.show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		try {
			String result = arg0.result;
			if (result != null) {
				// The array sits at message → info in the response; parseJsonArray returns null on
				// any parse failure, which leaves the list empty.
				JSONArray resultObj = PayActivity.parseJsonArray(result, "message", "info", activity.controller);
				if (resultObj != null && resultObj.length() != 0) {
					for (int i = 0; i < resultObj.length(); i++) {
						// 获取对应的json对象
						JSONObject packageItem = (JSONObject) resultObj.get(i);
						String price = packageItem.getString("price");
						String pakageName = packageItem.getString("notes");
						String orderPrefix = packageItem.getString("code");

						PricePackage p = new PricePackage(activity, pakageName, price, orderPrefix);
						activity.packages.add(p);
					}
				}
			}
		} catch (JSONException e) {
			// Packages parsed before the failing entry stay in the list and still get buttons
			// below.
			activity.showToast("获取套餐信息失败", ToastType.ERROR);
		} finally {
			// 关闭等待对话框
			activity.loadingDialog.dismiss();
			// The finally block runs after success, a JSON error or a null result, so the dialog
			// closes on every path and any parsed packages are shown.
			if (activity.packages.size() > 0) {
				for (int i = 0; i < activity.packages.size(); i++) {
					RadioButton radioButton = new RadioButton(activity);
					// 选中监听按 id - 1 取套餐，id 须与下标对应
					radioButton.setId(i + 1);
					radioButton.setTextColor(activity.getResources().getColor(R.color.path_black));
					radioButton.setText(((PricePackage) activity.packages.get(i)).getName());
					activity.packageGroup.addView(radioButton);
					// Checking the first button fires the checked-change listener, if one is
					// attached, so the first package's price and prefix become the order default
					// without a tap.
					if (i == 0)
						activity.packageGroup.check(radioButton.getId());
				}
			}
		}

	}

}
