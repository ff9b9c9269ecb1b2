/*
 * Receives the reply to the delete request sent from GrowingDiaryActivity and shows a success
 * toast only when the parsed response code is "200"; any other code, and a network failure, pass
 * silently.
 */
package com.solraren.babyplan.ui.growthrecord.tree;

import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.toast.ToastStyle;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class DeleteRecordCallBack extends RequestCallBack {
    final GrowingDiaryActivity activity;

    DeleteRecordCallBack(GrowingDiaryActivity act) {
        this.activity = act;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        // The code is trimmed, so surrounding whitespace does not defeat the comparison.
        String status = AppUtils.parseResponseCode((String)responseInfo.result).trim();
        if (status.equals("200")) {
            activity.showToast("删除成功~", ToastStyle.SUCCESS);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
    }

}
