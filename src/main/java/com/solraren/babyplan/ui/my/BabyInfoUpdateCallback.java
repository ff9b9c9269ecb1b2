/*
 * Handles the response to saving baby info in MyBabyInfoActivity. onStart disables the save button
 * and shows the loading dialog, and the success, exception and failure paths each re-enable the
 * button and dismiss the dialog. A reply is stripped of HTML and then read as a status code.
 */
package com.solraren.babyplan.ui.my;

import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BabyInfoUpdateCallback extends RequestCallBack<String> {
    final MyBabyInfoActivity activity;

    BabyInfoUpdateCallback(MyBabyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onStart() {
        // Disabling the button keeps a second save from being sent while this one is in flight.
        activity.saveButton.setClickable(false);
        activity.loadingDialog.show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            String rs = responseInfo.result;
            // A null reply and an empty reply both count as failure.
            if (rs == null) {
                activity.showToast("修改失败", ToastType.ERROR);
            } else if (rs.equals("")) {
                activity.showToast("修改失败", ToastType.ERROR);
            } else {
                rs = AppUtils.stripHtml(rs);
                // After trimming, "200" means success and "400" means failure. Any other text
                // shows no toast but still restores the button and dialog below.
                if (rs.trim().equals("200")) {
                    {
                        activity.showToast("修改成功", ToastType.SUCCESS);
                    }
                } else if (rs.trim().equals("400")) {
                    activity.showToast("修改失败", ToastType.ERROR);
                }
            }
            // This runs after every branch above, including the one that shows no toast.
            activity.saveButton.setClickable(true);
            activity.loadingDialog.dismiss();
        } catch (Exception e) {
            activity.loadingDialog.dismiss();
            activity.saveButton.setClickable(true);
            activity.showToast("修改失败", ToastType.ERROR);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.saveButton.setClickable(true);
        activity.loadingDialog.dismiss();
        activity.showToast("修改失败", ToastType.ERROR);
    }
}
