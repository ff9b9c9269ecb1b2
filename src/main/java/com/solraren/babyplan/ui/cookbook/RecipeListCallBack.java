/*
 * Handles the reply to a recipe-list request from CookBookMainActivity.loadRecipes. The activity's
 * loading dialog shows when the request starts and is dismissed on failure and after every success
 * path. A successful body is read as a string and turned into a JSONArray by
 * AppUtils.parseJsonArrayFromText, using the "Recipes"/"RecipesList" keys and the activity's
 * controller. A non-empty array is then passed to parseRecipes.
 */
package com.solraren.babyplan.ui.cookbook;

import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;

/**
 * 获取食谱列表callback.
 */
class RecipeListCallBack extends RequestCallBack {

    final CookBookMainActivity mainActivity;

    RecipeListCallBack(CookBookMainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onStart() {
        mainActivity.loadingDialog.show();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo response) {
        try {
            String result = (String) response.result;
            JSONArray jArray = AppUtils.parseJsonArrayFromText(result, "Recipes", "RecipesList", mainActivity.controller);
            // A null or empty array leaves recipeList as the page listener left it, usually empty.
            // The finally block still dismisses the dialog.
            if (jArray == null || jArray.length() == 0) {
                return;
            }

            mainActivity.parseRecipes(jArray);

        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            mainActivity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        mainActivity.loadingDialog.dismiss();
    }
}
