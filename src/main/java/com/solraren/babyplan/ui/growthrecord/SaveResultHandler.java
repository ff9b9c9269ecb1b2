/*
 * Counts per-picture upload results for the write screen. Code 0 reports a failed picture and
 * closes the progress dialog; code 1 counts one finished upload. When the count reaches the number
 * of chosen pictures, the record is stored locally, a refresh broadcast is sent, and the screen
 * closes with a success toast.
 */
package com.solraren.babyplan.ui.growthrecord;

import android.os.Handler;
import android.os.Message;

import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.plug.toast.ToastType;

class SaveResultHandler extends Handler {
    final WriteGrowthRecordActivity activity;
	SaveResultHandler(WriteGrowthRecordActivity activity) {
		this.activity = activity;
	}

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 0 : {
                activity.showToast("保存图片失败", ToastType.ERROR);
                activity.progressDialog.dismiss();
                break;
            }
            case 1 : {
                activity.savedCount++;
                // savedCount is reset to 0 in saveGrowthRecord, so with 3 pictures only the third
                // code-1 message (counts 1, 2, 3) stores and closes.
                if (activity.savedCount == AppConfig.completedItems.size()) {
                    String content = activity.contentEditText.getText().toString().trim();
                    activity.saveRecordToDb(content, activity.type);
                    activity.sendMyBroadcast("action.ChildStepActivity");
                    activity.progressDialog.dismiss();
                    activity.showToast("保存成功", ToastType.SUCCESS);
                    activity.finish();
                }
                break;
            }
        }
    }
}
