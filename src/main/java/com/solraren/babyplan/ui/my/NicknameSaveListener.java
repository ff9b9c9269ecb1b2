/*
 * Validates the trimmed nickname in MyOwnInfoActivity and uploads it for the current user. An
 * empty value, or the prompt text itself, gives a warning toast instead.
 */
package com.solraren.babyplan.ui.my;

import android.view.View;

import com.solraren.babyplan.utils.plug.toast.ToastType;

class NicknameSaveListener implements View.OnClickListener {
    final MyOwnInfoActivity activity;

    NicknameSaveListener(MyOwnInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String nicknamestring = activity.nameText.getText().toString().trim();
        // The prompt text counts as no nickname, so it is never uploaded.
        if (nicknamestring.isEmpty() || nicknamestring.equals("请选择昵称")) {
            activity.showToast("请选择昵称", ToastType.WARNING);
        } else {
            activity.uploadNickname(activity.application.getUserId_2(), nicknamestring);
        }
    }
}
