/*
 * Drives the login screen: it restores the most recently used account from the local
 * UserInfoEntity table, offers other stored accounts in a drop-down, and posts encrypted
 * credentials to the login URL. The server's reply comes back through handleServerResponse into
 * handleLoginResult. That method copies account, VIP and per-child data into the shared
 * application object, saves the credentials locally, requests the user's avatar URL and starts
 * child avatar downloads. Intents with certain actions, whether they arrive at launch through
 * loadData or later through onNewIntent, either prefill the fields or start a login directly.
 * loadData needs init to have run first, because it relies on the database and image loader that
 * init sets up.
 */
package com.solraren.babyplan.ui.splash;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.annotation.base.DbManager;
import com.solraren.babyplan.annotation.controller.ControllerUtils;
import com.solraren.babyplan.annotation.model.NetData;
import com.solraren.babyplan.ui.entity.UserInfoEntity;
import com.solraren.babyplan.ui.main.MainActivity;
import com.solraren.babyplan.ui.my.MyOwnInfoActivity;
import com.solraren.babyplan.ui.settings.TestUpdate;
import com.solraren.babyplan.ui.splash.regist.RegistAccountActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.dialog.MessageDialog;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.solraren.babyplan.utils.plug.checkupdate.UpdateManager;
import com.solraren.babyplan.utils.widget.ImageLoader;
import com.solraren.babyplan.utils.widget.Log2;
import com.solraren.babyplan.utils.widget.RoundImageView;
import com.solraren.babyplan.utils.widget.TextURLView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_login_main)
public class LoginActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    /**
     * Slides in the user panel with login_anim; fill-after keeps the panel at the animation's end
     * position instead of letting it snap back.
     */
    private void playEntranceAnimation()
    {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.login_anim);
        animation.setFillAfter(true);
        userLayout.startAnimation(animation);
    }

    /**
     * Each of the four fields passes through AppUtils.encryptParam, and the reply goes to
     * LoginCallback, which holds this activity. The version field is "android-" plus versionCode,
     * so a versionCode of 12 is sent as "android-12".
     */
    private void sendLoginRequest(final String mobile, final String deviceId, final String pass)
    {
        RequestParams rps = new RequestParams();
        rps.addBodyParameter("mobile", AppUtils.encryptParam(mobile));
        rps.addBodyParameter("deviceId", AppUtils.encryptParam(deviceId));
        rps.addBodyParameter("pass", AppUtils.encryptParam(pass));
        rps.addBodyParameter("version", AppUtils.encryptParam("android-" + versionCode));
        new HttpUtils().send(HttpMethod.POST, "http://server.example" + AppConfig.loginWithOnlineStateUrl, rps, new LoginCallback(this));
    }

    /**
     * Started on a new thread every time loadData runs.
     */
    Runnable backgroundTask = new LoginUpdateTask(this);

    private void loadSavedUser()
    {
        try
        {
            // Sorts descending on the "time" text. saveUserInfo writes that text in the
            // fixed-width "yyyy/MM/dd HH:mm:ss" form, so text order matches time order (a stamp of
            // 10:05:00 sorts ahead of 09:58:00 on the same day). Entry 0 is therefore the account
            // saved or updated most recently.
            userList = dbUtils.findAll(Selector.from(UserInfoEntity.class).orderBy("time", true));
            // A null result becomes an empty list, so getUserList can check the size and
            // saveUserInfo can append without a null check.
            if(userList == null) userList = new ArrayList();
            if(userList.size() != 0)
            {
                accountInput.setText(((UserInfoEntity) userList.get(0)).getUsername());
                passwordInput.setText(((UserInfoEntity) userList.get(0)).getUserpwd());
                areaInput.setText(((UserInfoEntity) userList.get(0)).getArea());
                // Avatars are stored as the account name plus ".jpg" in avatarDirPath, which is
                // the same path downloadUserHead writes to.
                String headPath = AppConfig.avatarDirPath + ((UserInfoEntity) userList.get(0)).getUsername() + ".jpg";
                imageLoader.displayImage(headImage, headPath);
            }
        }
        catch(Exception e)
        {
            // On a failure the inputs stay empty and userList keeps whatever value it had before.
            e.printStackTrace();
        }
    }

    /**
     * The argument picks where the credentials come from: null fails at once, and any non-empty
     * name loads that stored account's password and also shows it in the inputs. After that come
     * the empty checks, the fixed test pair, and otherwise the server request.
     */
    private void login(String username)
    {
        if(username == null)
        {
            showLoginToast("登陆失败，请稍后再试", ToastType.ERROR);
        }
        else
        {
            // an empty name means the credentials come from the input fields
            if(username.isEmpty())
            {
                this.account = this.accountInput.getText().toString().trim();
                this.password = this.passwordInput.getText().toString().trim();
            }
            else
            {
                try
                {
                    List<UserInfoEntity> userList = dbUtils.findAll(Selector.from(UserInfoEntity.class)
                            .where("username", "=", username));
                    // A name with no stored row is never sent to the server; the user sees only
                    // the generic failure toast.
                    if((userList == null) || (userList.size() == 0))
                    {
                        showLoginToast("登陆失败，请稍后再试", ToastType.ERROR);
                        return;
                    }
                    this.account = ((UserInfoEntity) userList.get(0)).getUsername();
                    this.password = ((UserInfoEntity) userList.get(0)).getUserpwd();
                    accountInput.setText(this.account);
                    passwordInput.setText(this.password);
                    String headPath = AppConfig.avatarDirPath + this.account + ".jpg";
                    imageLoader.displayImage(headImage, headPath);
                }
                catch(DbException e)
                {
                    Log2.logDebug(e.getMessage());
                    showLoginToast("登陆失败，请稍后再试", ToastType.ERROR);
                    return;
                }
            }
            // Both values were trimmed, so input made only of spaces counts as empty here.
            if(this.account.isEmpty())
            {
                showLoginToast("请填写您的手机号", ToastType.ERROR);
            }
            else if(this.password.isEmpty())
            {
                showLoginToast("请填写密码", ToastType.ERROR);
            }
            else if((this.account.equals("147258369")) && (this.password.equals("147369")))
            {
                // test account opens the update test screen
                startActivity(new Intent(this, TestUpdate.class));
            }
            else
            {
                // The waiting dialog goes up before the request is sent and is taken down by
                // handleLoginResult.
                showLoginDialog();
                // If the device id could not be read, the account is sent in its place, so the
                // deviceId parameter is never null.
                if(this.deviceId == null) this.deviceId = this.account;
                sendLoginRequest(this.account, this.deviceId, this.password);
                // Clears the stored "cityid" value before the new login's data arrives.
                this.application.addValue("cityid", null);
            }
        }
    }

    @OnClick({2131296452})
    public void clickLogin(View v)
    {
        // Logs in with whatever is currently typed in the inputs.
        login("");
    }

    @OnClick({2131296454})
    public void forgetPwd(View v)
    {
        // Opens ForgetPwdActivity by posting through ControllerUtils with this activity's handler
        // and controller, rather than calling startActivity.
        ControllerUtils.getInstance(this).postActivityMessage(this.handler, getPackageName(), ForgetPwdActivity.class.getName(), controller);
    }

    @OnClick({2131296453})
    public void toRegist(View v)
    {
        startActivity(new Intent(this, RegistAccountActivity.class));
    }

    @OnClick({2131296455})
    public void toFankui(View v)
    {
        startActivity(new Intent(this, LoginFankuiActivity.class));
    }

    @OnClick({2131296450, 2131296451})
    public void getAddrList(View v)
    {
    }

    @OnClick({2131296447})
    public void getUserList(View v)
    {
        // The drop-down opens only when at least one stored account exists.
        if(this.userList.size() != 0) showUserPopup();
    }

    private void showUserPopup()
    {
        ListView listView = new ListView(this);
        listView.setVerticalScrollBarEnabled(false);
        listView.setDividerHeight(0);
        listView.setFadingEdgeLength(0);
        listView.setDivider(null);
        listView.setOnItemClickListener(this);
        // Each opening builds a new adapter and a new popup; the adapter receives this activity.
        this.userListAdapter = new UserListAdapter(this);
        listView.setAdapter(this.userListAdapter);

        // The popup is 4 px narrower than userListLayout and a fixed 300 px tall. The x offset of
        // 2 leaves 2 px of that gap on each side, and the y offset of -5 pulls it up over the
        // input's bottom edge.
        this.userListPopup = new PopupWindow(listView, this.userListLayout.getWidth() - 4, 300);

        this.userListPopup.setOutsideTouchable(true);
        // PopupWindow needs a background before outside touches and the back key can dismiss it;
        // an empty BitmapDrawable provides one with no visible change.
        this.userListPopup.setBackgroundDrawable(new BitmapDrawable());
        this.userListPopup.setFocusable(true);
        this.userListPopup.showAsDropDown(this.accountInput, 2, -5);
    }

    @Override
    public void init()
    {
        try
        {
            // Every @ViewInject field is null until this runs, and the view calls later in init
            // depend on them.
            ViewUtils.inject(this);

            // One try covers all of init, so an exception at any step skips everything after it,
            // including initLoginDialog. The show and dismiss helpers guard against the null
            // dialog this can leave.
            AppUtils.initStorageDirs(LoginActivity.this);

            this.updateChecker = new UpdateManager(this);
            this.deviceId = AppUtils.getUniqueDeviceId(this);
            this.versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            this.dbUtils = DbManager.getDbUtils(this);

            this.imageLoader = ImageLoader.getInstance();

            playEntranceAnimation();

            this.forgetPwdView.setText(R.string.forgetpwd);
            this.feedbackView.setText(R.string.fankui);

            // The notice appears at most once for this application state, because the flag is set
            // after showing it. Nothing is shown when there is no notice text.
            if((!this.application.isShowLoginMsg()) && (this.application.getGonggaoString() != null))
            {
                showNoticeDialog(this.application.getGonggaoString());
                this.application.setShowLoginMsg(true);
            }
            initLoginDialog();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData()
    {
        new Thread(this.backgroundTask).start();
        // Runs on the UI thread, while backgroundTask runs on its own thread.
        loadSavedUser();
        // Passing the launching intent through onNewIntent gives launch and later intents the same
        // handling. An action on the launching intent can therefore replace the saved account that
        // was just filled in.
        onNewIntent(getIntent());
        this.testLoginView.setOnClickListener(new LoginTestClickListener(this));
    }

    /**
     * Filled by handleLoginResult. Entry i lines up with child i in the application's baby number
     * list, which downloadBabyHeads depends on.
     */
    List babyHeadUrls = new ArrayList();
    int attempts = 0;
    /**
     * The account of the current login attempt; saveUserInfo, downloadUserHead and the result
     * handling all read it.
     */
    String account;
    private String password;
    private String deviceId;
    /**
     * Stored accounts, newest first, with accounts saved this session added at the end. Popup
     * positions index into this list.
     */
    List<UserInfoEntity> userList;

    @ViewInject(R.id.et_account)
    EditText accountInput;
    @ViewInject(R.id.et_password)
    EditText passwordInput;
    @ViewInject(R.id.et_area)
    private EditText areaInput;
    @ViewInject(R.id.ItemImage_head)
    RoundImageView headImage;
    UpdateManager updateChecker;
    ImageLoader imageLoader;
    @ViewInject(R.id.rlyt_users)
    private RelativeLayout userListLayout;
    UserListAdapter userListAdapter;
    PopupWindow userListPopup;
    @ViewInject(R.id.tv_forgetpwd)
    private TextURLView forgetPwdView;
    @ViewInject(R.id.tv_fankui)
    private TextURLView feedbackView;
    private int versionCode;
    @ViewInject(R.id.testlogin)
    private TextView testLoginView;
    @ViewInject(R.id.ll_user)
    private LinearLayout userLayout;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The clicked position is used as an index into userList, so the adapter must list entries
        // in the same order. Choosing an entry only fills the inputs and does not log in.
        String userStr = ((UserInfoEntity) this.userList.get(position)).getUsername();
        String pwdStr = ((UserInfoEntity) this.userList.get(position)).getUserpwd();
        String areaStr = ((UserInfoEntity) this.userList.get(position)).getArea();
        this.areaId = ((UserInfoEntity) this.userList.get(position)).getAreaid();

        this.accountInput.setText(userStr);
        this.passwordInput.setText(pwdStr);
        this.areaInput.setText(areaStr);
        String headPath = AppConfig.avatarDirPath + userStr + ".jpg";
        this.imageLoader.displayImage(this.headImage, headPath);
        this.userListPopup.dismiss();
    }

    DbUtils dbUtils;
    private String areaId;
    /**
     * Key under which onNewIntent records which action started the login, such as "login2sms".
     */
    public static String loginSource = "notifi";
    private String userType;

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        String action = intent.getAction();
        // An intent without an action changes nothing.
        if(action != null)
        {
            if(action.equals("YY"))
            {
                Log2.logDebug("----YY----Login----");
                this.application.addValue(loginSource, "login2sms");
                String account = intent.getStringExtra("ALIAS");
                Log2.logDebug("接收过来的 =- " + account);
                // The name comes from the "ALIAS" extra. If that extra is missing, login receives
                // null and shows the failure toast.
                login(account);
            }
            else if(action.equals("GX"))
            {
                Log2.logDebug("--GX-----Login------");
                this.application.addValue(loginSource, "login2gx");
                login("");
            }
            else if(action.equals("YJ"))
            {
                Log2.logDebug("--YJ----Main-------");
                this.application.addValue(loginSource, "login2yj");
                String url = intent.getStringExtra("URL");
                // The "URL" extra is stored under "yj" before logging in with the typed fields.
                this.application.addValue("yj", url);
                login("");
            }
            else if(action.equals("RE"))
            {
                Log2.logDebug("--RE----Main-------");
                String account = intent.getStringExtra("account");
                String pwd = intent.getStringExtra("pwd");
                String area = intent.getStringExtra("area");
                String areaId = intent.getStringExtra("areaid");
                // This branch only fills the fields and never logs in. It acts only when all four
                // extras are present; if any one is missing, the screen is left as it was.
                if((account != null) && (pwd != null) && (area != null) && (areaId != null))
                {
                    this.accountInput.setText(account);
                    this.passwordInput.setText(pwd);
                    this.areaInput.setText(area);
                    this.areaId = areaId;
                    String headPath = AppConfig.avatarDirPath + account + ".jpg";
                    this.imageLoader.displayImage(this.headImage, headPath);
                }
            }
        }
    }

    /**
     * Handed to NetData: the first for the user's own avatar, the second for each child avatar.
     */
    private Handler userHeadHandler = new AvatarSyncHandler(this);
    private Handler babyHeadHandler = new BabyAvatarHandler(this);

    /**
     * Index 0 is for a reply that lacks "{message"; index 1 is for a reply without "orderState" or
     * one that fails JSON parsing.
     */
    private String[] defaultError = { "未获得您的信息，请您重试", "服务器出了点错误，请重新获取" };

    private void handleLoginResult(String data)
    {
        try
        {
            // Clearing the list at the start means every early return below reaches the finally
            // block with an empty list, so no child downloads start on those paths.
            this.babyHeadUrls.clear();
            this.attempts = 0;
            // A substring test, not a parse: any reply missing the text "{message" counts as
            // having no data.
            if(data.indexOf("{message") < 0)
            {
                showLoginToast(this.defaultError[0], ToastType.ERROR);

                dismissLoginDialog();
                return;
            }
            // the server reports errors under "info"
            if(data.indexOf("info") >= 0)
            {
                Log2.logDebug(data);
                JSONArray info = AppUtils.parseJsonArray(data, "message", "info");
                int size = info.length();
                // Shows one error toast per entry, each taken from that entry's "FF" field.
                for(int i = 0; i < size; i++)
                {
                    JSONObject json = (JSONObject) info.get(i);
                    showLoginToast(json.optString("FF"), ToastType.ERROR);
                }
                dismissLoginDialog();
                return;
            }
            // VIP follows this account's own state, not the last account's
            this.application.setVip(false);
            if(data.indexOf("orderState") >= 0)
            {
                JSONArray userInfo = AppUtils.parseJsonArray(data, "message", "orderState");
                Log2.logDebug("" + userInfo);
                int size = userInfo.length();
                // Each orderState entry overwrites pay type, nickname, areaId and userType, so
                // when there are several entries the last one's values remain. VIP becomes true if
                // any entry's state is "1": states "0", "1", "0" give VIP true, with userType
                // taken from the third entry.
                for(int i = 0; i < size; i++)
                {
                    JSONObject json = (JSONObject) userInfo.get(i);
                    String pay = json.optString("支付方式");
                    String jiezhi = json.optString("定制信息");
                    String userstate = json.optString("定制状态").toString().trim();
                    String nicheng = json.optString("昵称");
                    this.areaId = json.optString("地区");
                    this.userType = json.optString("nc");
                    this.application.setPayType(pay);
                    this.application.setIsNicheng(this.userType);
                    this.application.setUserNicheng(nicheng);// 昵称
                    this.application.setUserMsg(jiezhi);
                    this.application.setUserState(userstate);
                    Log2.logDebug("--------------------userstate------>>>>" + userstate);
                    if(userstate.equals("1"))
                    {
                        Log2.logDebug("--------------------true------>>>>");
                        this.application.setVip(true);
                    }
                }
                List babyBianNums = new ArrayList();
                List babyNames = new ArrayList();
                List babyBirthDates = new ArrayList();
                List babySexs = new ArrayList();
                List babyHomeZuobiaos = new ArrayList();
                List babyHomeAddrs = new ArrayList();
                List babyIdCards = new ArrayList();
                List motherNames = new ArrayList();
                List fatherNames = new ArrayList();
                List motherIdCards = new ArrayList();
                List fatherIdCards = new ArrayList();

                JSONArray ganArrays = AppUtils.parseJsonArray(data, "message", "messagelist");
                // no children yet: the user has to bind one first
                if(ganArrays == null)
                {
                    // This path passes the account and the server's areaId to the binding screen.
                    // It neither saves the account nor requests avatars, and the finally block
                    // still dismisses the dialog.
                    Intent toMain = new Intent(this, BangDingBabyActivity.class);
                    toMain.putExtra("account", this.account);
                    toMain.putExtra("areaid", this.areaId);

                    startActivity(toMain);
                    return;
                }

                int ganSize = ganArrays.length();
                // Every entry adds to all eleven lists and to babyHeadUrls, using "" for a missing
                // key via optString, so index i refers to the same child in every list.
                for(int i = 0; i < ganSize; i++)
                {
                    JSONObject json = (JSONObject) ganArrays.get(i);
                    String babyNum = json.optString("儿童编号");
                    babyBianNums.add(babyNum);
                    String babyName = json.optString("儿童姓名");
                    babyNames.add(babyName);
                    String babyBirth = json.optString("出生日期");
                    babyBirthDates.add(babyBirth);
                    String babySex = json.optString("性别");
                    babySexs.add(babySex);
                    String babyHeadUrl = json.optString("儿童头像地址");
                    this.babyHeadUrls.add(babyHeadUrl);
                    String zuobiao = json.optString("坐标");
                    babyHomeZuobiaos.add(zuobiao);
                    String homeAddr = json.optString("详细地址");
                    babyHomeAddrs.add(homeAddr);
                    String babyIdCard = json.optString("儿童身份证号");
                    babyIdCards.add(babyIdCard);
                    String mother_idecard = json.optString("母亲身份证号");
                    motherIdCards.add(mother_idecard);
                    String father_idecard = json.optString("父亲身份证号");
                    fatherIdCards.add(father_idecard);
                    String mothername = json.optString("母亲姓名");
                    motherNames.add(mothername);
                    String fathername = json.optString("父亲姓名");
                    fatherNames.add(fathername);
                }
                this.application.setBabyNums(babyBianNums);
                this.application.setBabyNames(babyNames);
                this.application.setBabyBirths(babyBirthDates);
                this.application.setBabySexs(babySexs);
                this.application.setBabyZuobiaos(babyHomeZuobiaos);
                this.application.setHomeAddress(babyHomeAddrs);
                this.application.setBabyCardId(babyIdCards);
                this.application.setMotherIdCard(motherIdCards);
                this.application.setFatherIdCard(fatherIdCards);
                this.application.setMotherName(motherNames);
                this.application.setFatherName(fatherNames);

                this.application.setUserId(this.account);
                this.application.setUniqId(this.deviceId);
                this.application.setAreaId(this.areaId);
                // Uses the areaId returned by the server, so the stored row's areaid follows the
                // server rather than the typed area.
                saveUserInfo();
                Log2.logDebug("------请求用户头像--------------");
                // Requested only after the account is saved; the reply goes to
                // AvatarUploadCallback.
                fetchUserAvatarUrl(this.account);
            }
            else
            {
                showLoginToast(this.defaultError[1], ToastType.ERROR);

                dismissLoginDialog();
            }
        }
        catch(JSONException e)
        {
            // Clearing the list here stops the finally block from downloading avatars for a partly
            // parsed child list.
            this.babyHeadUrls.clear();
            showLoginToast(this.defaultError[1], ToastType.ERROR);
        }
        finally
        {
            Log2.logDebug("-----用户头像错误-最终--------------");
            // The finally block runs after every return above, so the dialog is dismissed on every
            // path. Child avatars download only when the child list was parsed in full.
            downloadBabyHeads();
            dismissLoginDialog();
        }
    }

    /**
     * Rows are matched on username plus areaid, so the same number under another area gets its own
     * row. A new row is also added to userList, so the popup offers it without reloading. An
     * existing row gets a new password and time, which makes it sort first on the next
     * loadSavedUser.
     */
    private void saveUserInfo()
    {
        try
        {
            UserInfoEntity user = dbUtils.findFirst(Selector.from(UserInfoEntity.class)
                    .where("username", "=", this.account).and("areaid", "=", this.areaId));
            if(user == null)
            {
                user = new UserInfoEntity();
                user.setUsername(this.account);
                user.setUserpwd(this.password);
                user.setAreaid(this.areaId);
                user.setTime(AppUtils.formatCurrentDate("yyyy/MM/dd HH:mm:ss"));
                dbUtils.save(user);
                this.userList.add(user);
            }
            else
            {
                user.setUserpwd(this.password);
                user.setTime(AppUtils.formatCurrentDate("yyyy/MM/dd HH:mm:ss"));
                dbUtils.update(user);
            }
        }
        catch(DbException e)
        {
            // A database error is only printed, and the login flow continues.
            e.printStackTrace();
        }
    }

    private void fetchUserAvatarUrl(String mobile)
    {
        RequestParams rps = new RequestParams();
        rps.addBodyParameter("mobile", AppUtils.encryptParam(mobile));
        // Sends only the encrypted mobile number; AvatarUploadCallback receives the reply.
        new HttpUtils().send(HttpMethod.POST, "http://server.example" + AppConfig.searchUsersHeardByMobileUrl, rps, new AvatarUploadCallback(this));
    }

    /**
     * Entry point for the raw login reply. Null or blank text is ignored; otherwise
     * AppUtils.extractStringValue pulls out the string that handleLoginResult parses.
     */
    public void handleServerResponse(String data)
    {
        if((data != null) && (!data.trim().isEmpty()))
        {
            String result = AppUtils.extractStringValue(data);
            Log2.logDebug(result);
            handleLoginResult(result);
        }
    }

    final void onLoginSuccess()
    {
        dismissLoginDialog();
        // When the test-login flag is set, it is cleared and the user marked as logged in, then
        // the activity finishes without a toast.
        if(this.application.isTestLogin())
        {
            this.application.setTestLogin(false);
            this.application.setLogin(true);
            finish();
        }
        else
        {
            this.application.setLogin(true);
            showLoginToast("登陆成功", ToastType.SUCCESS);
            // Routing depends on userType from the last orderState entry: "0" opens
            // MyOwnInfoActivity and "1" opens MainActivity. Any other value leaves the user on
            // this screen after the success toast.
            if(this.userType.equals("0"))
            {
                startActivity(new Intent(this, MyOwnInfoActivity.class));
                finish();
            }
            else if(this.userType.equals("1"))
            {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
    }

    final void downloadUserHead(String head)
    {
        String url = "http://server.example/" + AppUtils.stripHtml(head).replaceAll("\r|\n", "") + ".jpg";
        String savePath = AppConfig.avatarDirPath + this.account + ".jpg";
        File file = new File(savePath);
        // The file name comes from the typed account. A name that resolves outside avatarDirPath,
        // for example one containing "../", skips the download.
        if(!isInsideDir(AppConfig.avatarDirPath, file)) return;
        // Removes any previous avatar file before NetData is started for this path.
        if(file.exists()) file.delete();
        Log2.logDebug("-----------------用户头像下载");
        new NetData(url, savePath, this.userHeadHandler);
    }

    final void downloadBabyHeads()
    {
        // URL idx is paired with baby number idx, and each file is named after the child's number.
        // With an empty list, no requests start.
        for(int idx = 0; idx < this.babyHeadUrls.size(); idx++)
        {
            String url = "http://server.example/" + (String) this.babyHeadUrls.get(idx) + ".jpg";
            String savePath = AppConfig.avatarDirPath + (String) this.application.getBabyNums().get(idx) + ".jpg";
            File file = new File(savePath);
            // A path outside the directory skips only that child; the loop goes on to the others.
            if(!isInsideDir(AppConfig.avatarDirPath, file)) continue;
            if(file.exists()) file.delete();
            new NetData(url, savePath, this.babyHeadHandler);
        }
    }

    /**
     * Canonical paths resolve ".", ".." and symbolic links before the comparison. Adding the
     * separator rejects sibling folders: with dir "/data/head" the prefix is "/data/head/", so
     * "/data/headx/a.jpg" fails while "/data/head/a.jpg" passes. An IOException returns false, and
     * the caller then skips the file.
     */
    private static boolean isInsideDir(String dirPath, File file)
    {
        try
        {
            String base = new File(dirPath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        }
        catch(IOException e)
        {
            return false;
        }
    }

    private void showNoticeDialog(String gonggao)
    {
        MessageDialog alertDialog = new MessageDialog(this);
        alertDialog.show();
        alertDialog.setContent("最新公告", gonggao, "确定", "");
        // Each button gets its own listener object, and each listener receives this activity and
        // the dialog.
        alertDialog.setPositiveClickListener(new LoginDialogDismissListener(this, alertDialog));
        alertDialog.setNegativeClickListener(new LoginDialogCloseListener(this, alertDialog));
    }

    private Dialog loginDialog;

    private void initLoginDialog()
    {
        this.loginDialog = new Dialog(this, R.style.loginingDlg);
        this.loginDialog.setContentView(R.layout.logining_dlg);
        // Taps outside cannot hide the waiting dialog. The back key can still cancel it, because
        // setCancelable is not changed.
        this.loginDialog.setCanceledOnTouchOutside(false);
    }

    final void showLoginDialog()
    {
        // The dialog is null when init failed before initLoginDialog ran.
        if(this.loginDialog != null) this.loginDialog.show();
    }

    final void dismissLoginDialog()
    {
        // The isShowing check makes repeated calls harmless; handleLoginResult dismisses the
        // dialog more than once on a single path.
        if((this.loginDialog != null) && (this.loginDialog.isShowing())) this.loginDialog.dismiss();
    }
}
