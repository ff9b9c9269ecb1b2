/*
 * Shares the title, content and image URL from the launching Intent to Weibo, WeChat chat or
 * Moments, QQ or Qzone, with one button per target. init reads the extras, clears the
 * application's shared drawable and starts ShareImageRunnable when the URL is not empty. It then
 * creates the Weibo, WeChat and QQ handles and wires the buttons last. The Weibo and WeChat paths
 * read that drawable when a button is clicked, so the image or thumbnail goes along only if the
 * drawable is set by then. Weibo results come back through onNewIntent to onResponse.
 */
package com.solraren.babyplan.utils.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.util.ArrayList;

public class ShareMainBoardActivity extends BaseActivity implements View.OnClickListener,
        IWeiboHandler.Response {
    private Button shareToSinaButton;
    private Button shareToWechatButton;
    private Button shareToWxcircleButton;
    private Button shareToQqButton;
    private Button shareToQzoneButton;
    private String title;
    private String content;
    private String imgUrl;

    com.tencent.tauth.c tencent;

    com.tencent.tauth.b qqListener = new QqShareListener(this);
    com.tencent.tauth.b qzoneListener = new QzoneShareListener(this);

    private IWeiboShareAPI weiboShareAPI;
    /**
     * Selects the Weibo path. Mode 1 checks the installed client's API level and sends through the
     * client. Mode 2 sends with AuthInfo and a stored token. Any other value makes the Weibo
     * button do nothing.
     */
    private int shareMode = 2;
    private com.tencent.a.b.g.a_2 wxApi;
    /**
     * Sent as req_type by shareToQzone, which adds targetUrl unless this value is 6.
     */
    private int requestType = 1; // 分享内容类型
    private int extraFlag = 1;
    private final String appUrl = "http://share.example/"; // 分享时的跳转链接
    /**
     * Side length in pixels of the square WeChat thumbnail. The image is stretched to 80 by 80
     * whatever its aspect ratio.
     */
    private final int thumbSize = 80;

    /**
     * 创建文本消息对象。
     */
    private TextObject createTextObject(String content) {
        TextObject textObject = new TextObject();
        textObject.text = content;
        return textObject;
    }

    /**
     * 创建图片消息对象。
     */
    private ImageObject createImageObject(Drawable drawable) {
        ImageObject imageObject = new ImageObject();
        // The drawable must be a BitmapDrawable; any other Drawable type makes this cast throw
        // ClassCastException.
        BitmapDrawable mBitmapDrawable = (BitmapDrawable) drawable;
        Bitmap imageBitmap = mBitmapDrawable.getBitmap();
        imageObject.setImageObject(imageBitmap);
        return imageObject;
    }

    @Override
    public void init() {
        setContentView(R.layout.activity_sinawbshare);
        shareToSinaButton = (Button) findViewById(R.id.btn_share_to_sina);
        shareToWechatButton = (Button) findViewById(R.id.btn_share_to_wechat);
        shareToWxcircleButton = (Button) findViewById(R.id.btn_share_to_wxcircle);
        shareToQqButton = (Button) findViewById(R.id.btn_share_to_qq);
        shareToQzoneButton = (Button) findViewById(R.id.btn_share_to_qzone);


        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        imgUrl = intent.getStringExtra("imgurl");
        // 分享的图片在后台线程下载，作为微博配图和微信缩略图；上一次分享的图片不再使用
        application.setmDrawable(null);
        // With a null or empty URL no download starts. The drawable cleared above then stays null
        // unless something else sets it, so shareMultiMessage leaves out the image and shareToWx
        // leaves out the thumbnail.
        if (imgUrl != null && !imgUrl.isEmpty()) {
            new Thread(new ShareImageRunnable(this, imgUrl)).start();
        }

        // 创建微博分享接口实例
        weiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");

        // 注册第三方应用到微博客户端中
        weiboShareAPI.registerApp();

        // When savedInstanceState is set, the current intent is also checked for a Weibo response,
        // as onNewIntent does for later intents, and any result reaches onResponse.
        if (savedInstanceState != null) {
            weiboShareAPI.handleWeiboResponse(getIntent(), this);
        }

        // 获取微信接口实例
        wxApi = com.tencent.a.b.g.c.a(this, "WX_APP_ID_PLACEHOLDER");

        tencent = com.tencent.tauth.c.a("YOUR_QQ_APP_ID",getApplicationContext());

        // Clicks are enabled only after all three SDK handles are assigned, because onClick and
        // the share methods use them without null checks.
        shareToSinaButton.setOnClickListener(this);
        shareToWechatButton.setOnClickListener(this);
        shareToWxcircleButton.setOnClickListener(this);
        shareToQqButton.setOnClickListener(this);
        shareToQzoneButton.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (tencent != null) {
            tencent.a(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes by the clicked view's id; an id that matches no button does nothing.
        if (R.id.btn_share_to_sina == v.getId()) {
            // In mode 1, a client reporting API level 10351 or more gets the text-plus-image
            // message. A lower level such as 10350 gets text only through shareToWeibo. Without
            // client support a toast is shown.
            if (shareMode == 1) {
                if (weiboShareAPI.isWeiboAppSupportAPI()) {
                    int supportApi = weiboShareAPI.getWeiboAppSupportAPI();
                    if (supportApi >= 10351) {
                        shareMultiMessage(true,true);
                    } else {
                        shareToWeibo(true);
                    }
                } else {
                    Toast.makeText(this, R.string.weibosdk_demo_not_support_api_hint,
                            Toast.LENGTH_SHORT).show();
                }
            } else if (shareMode == 2) {
                shareMultiMessage(true,true);
            }
        } else if (R.id.btn_share_to_wechat == v.getId()) {
            shareToWx(0);
        } else if (R.id.btn_share_to_wxcircle == v.getId()) {
            shareToWx(1);
        } else if(R.id.btn_share_to_qq == v.getId()){
            // QQ and Qzone get the raw image URL rather than the downloaded drawable, so they do
            // not depend on the background download.
            shareToQq(title,content, imgUrl);
        }else if(R.id.btn_share_to_qzone == v.getId()){
            shareToQzone(title,content, imgUrl);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 接收微博客户端返回的分享结果，回调 onResponse
        weiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Maps errCode to a toast: 0 is success, 1 is cancelled, 2 is failure with errMsg
        // appended. Any other code is ignored without a toast.
        switch (baseResp.errCode) {
            case 0:
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG)
                        .show();
                break;
            case 1:
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG)
                        .show();
                break;
            case 2:
                Toast.makeText(this, getString(R.string.weibosdk_demo_toast_share_failed)+"Error Message: " + baseResp.errMsg,
                        Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     * @see #shareMultiMessage(boolean, boolean)
     */
    private void shareToWeibo(boolean hasText) {
        // 1. 初始化微博的分享消息
        WeiboMessage weiboMessage = new WeiboMessage();
        // With hasText false no media object is set on the message.
        if (hasText) {
            weiboMessage.mediaObject = createTextObject(content);
        }

        // 2. 初始化从第三方到微博的消息请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        weiboShareAPI.sendRequest(this, request);
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     * 当{@link IWeiboShareAPI#getWeiboAppSupportAPI()} >= 10351 时，支持同时分享多条消息。
     * @see #shareToWeibo(boolean)
     */
    private void shareMultiMessage(boolean hasText , boolean hasImage) {
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (hasText) {
            weiboMessage.textObject = createTextObject(content);
        }

        // The image is attached only when a drawable is stored at click time; otherwise the
        // message is text only.
        if (hasImage && application.getmDrawable() != null) {
            weiboMessage.imageObject = createImageObject(application.getmDrawable());
        }

        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        if(shareMode==1){
            weiboShareAPI.sendRequest(this, request);
        }else if(shareMode==2){
            // Mode 2 sends with the app key, redirect URL and email scope. The token comes from
            // AccessTokenKeeper and is an empty string when none is stored. WeiboAuthCallback is
            // passed as the listener.
            AuthInfo authInfo = new AuthInfo(this,"YOUR_WEIBO_APP_KEY", "http://share.example/","email");
            Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getApplicationContext());
            String token = "";
            if (accessToken != null) {
                token = accessToken.getToken();
            }
            weiboShareAPI.sendRequest(this, request,authInfo,token, new WeiboAuthCallback(this));

        }
    }

    /**
     * 分享到QQ
     */
    private void shareToQq(String title,String summary, String imageUrl){
        // req_type 1 and cflag 2 are fixed here. Title, summary and imageUrl come straight from
        // the intent extras and are stored as null when an extra was missing.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("targetUrl", appUrl); // 点击跳转
        params.putString("title", title);
        params.putString("imageUrl", imageUrl);
        params.putString("summary", summary);
        params.putInt("cflag", 2);

        tencent.a(this,params,qqListener);
    }

    /**
     * 分享到Qzone
     */
    private void shareToQzone(String title,String summary, String imageUrl){
        Bundle params = new Bundle();
        params.putInt("req_type", requestType);
        params.putString("title", title);
        params.putString("summary", summary);
        // With the default requestType of 1, targetUrl is always added; only a value of 6 leaves
        // it out.
        if(requestType != 6){
            params.putString("targetUrl", appUrl);
        }

        ArrayList<String> imageUrls = new ArrayList<String>();
        // The loop runs once, so the list holds exactly one entry, the given URL, even when that
        // URL is null.
        for (int i = 0; i < 1; i++) {
            imageUrls.add(imageUrl);
        }
        params.putStringArrayList("imageUrl", imageUrls);
        // shareToQq calls the QQ handle directly, but the Qzone bundle goes to ShareRunnable on a
        // new thread.
        startShareThread(params);
    }

    private void startShareThread(final Bundle params){
        new Thread(new ShareRunnable(this,this,params)).start();
    }

    /**
     * 分享到微信
     *
     * @param flag 0:微信会话，1:朋友圈
     */
    private void shareToWx(int flag) {
        com.tencent.a.b.e.p webpage = new com.tencent.a.b.e.p();
        webpage.a = appUrl;
        com.tencent.a.b.e.m msg = new com.tencent.a.b.e.m(webpage);
        msg.b = title;
        msg.c = content;

        // No thumbnail is attached while the shared drawable is null, for example when the
        // download has not finished or no URL was given.
        Drawable image = application.getmDrawable();
        if (image != null) {
            Bitmap thumb = Bitmap.createScaledBitmap(((BitmapDrawable) image).getBitmap(), thumbSize, thumbSize, true);
            msg.a(thumb);
        }

        com.tencent.a.b.e.h req = new com.tencent.a.b.e.h();
        // transaction字段用于唯一标识一个请求
        req.a = String.valueOf(System.currentTimeMillis());
        req.c = msg;
        // Maps flag 0 to 0 and every other flag to 1, so shareToWx(5) behaves like shareToWx(1).
        req.d = flag==0 ? 0 : 1;

        // 调用api接口发送数据到微信
        wxApi.a(req);
    }

}
