/*
 * Handles the response to posting feedback from WriteQuestionActivity. The loading dialog opens on
 * start and is dismissed on the success, error, exception and failure paths. Only a reply that,
 * once stripped of HTML and trimmed, equals the exact success text counts as posted.
 */
package com.solraren.babyplan.ui.my;

import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SubmitQuestionCallback extends RequestCallBack<String> {
    final WriteQuestionActivity activity;

    SubmitQuestionCallback(WriteQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onStart() {
        activity.loadingDialog.show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            String rs = responseInfo.result;
            rs = AppUtils.stripHtml(rs);
            // The "action.question" broadcast goes out before this screen closes, so
            // MyQuestionActivity reloads its list with the new entry.
            if (rs.trim().equals("添加成功")) {
                activity.showToast("回复反馈成功", ToastType.SUCCESS);
                activity.sendMyBroadcast("action.question");
                activity.loadingDialog.dismiss();
                activity.finish();
            } else {
                activity.loadingDialog.dismiss();
                activity.showToast("回复反馈失败", ToastType.ERROR);
            }
        } catch (Exception e) {
            activity.loadingDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * A network failure closes the dialog without a toast and leaves the screen open, so the same
     * text can be sent again.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        activity.loadingDialog.dismiss();
    }
}
