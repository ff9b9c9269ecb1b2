/*
 * Screen for writing a growth record: text, a date and up to AppConfig.defaultSelection pictures
 * held in AppConfig.completedItems. Saving renames each picture to a generated name and sends the
 * text with those names through the controller. The reply, handled as message 204 with text "200",
 * either stores a text-only record at once or starts one upload per picture, which
 * SaveResultHandler counts before storing locally and closing. The small listener and handler
 * classes of this package write straight into the package-private fields here. The shared
 * AppConfig lists are cleared in onDestroy.
 */
package com.solraren.babyplan.ui.growthrecord;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.annotation.base.DbManager;
import com.solraren.babyplan.annotation.controller.ControllerUtils;
import com.solraren.babyplan.ui.adapter.GridImageAdapter;
import com.solraren.babyplan.ui.entity.GrowthRecordEntity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.common.DateUtils;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.solraren.babyplan.utils.widget.BitmapUtil;
import com.solraren.babyplan.utils.widget.ContainsEmojiEditText;
import com.solraren.babyplan.utils.widget.FileUploader;
import com.solraren.babyplan.utils.widget.Log2;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 发表成长记录
 */
@ContentView(R.layout.activity_childstep_write)
public class WriteGrowthRecordActivity extends BaseActivity {
    private static final String logTag = WriteGrowthRecordActivity.class.getSimpleName();
    // View object
    /**
     * 记录内容
     */
    @ViewInject(R.id.et_childstep)
    ContainsEmojiEditText contentEditText;
    /**
     * 记录中的图片列表
     */
    @ViewInject(R.id.noScrollgridview)
    GridView gridView;
    /**
     * 当前宝宝姓名
     */
    @ViewInject(R.id.tv_babyname)
    TextView babyNameText;
    @ViewInject(R.id.viewpager_face)
    ViewPager facePager;
    @ViewInject(R.id.page_select)
    private LinearLayout pageSelect;
    private InputMethodManager inputMethodManager;
    /**
     * 网格适配器
     */
    private GridImageAdapter adapter;
    /**
     * Obtained in init from DbManager; saveRecordToDb writes GrowthRecordEntity rows through it.
     */
    private DbUtils dbUtils;
    /**
     * 记录日期
     */
    @ViewInject(R.id.tv_writetime)
    TextView writeTimeText;
    /**
     * Created in init with a GMT+8 zone. TimeSetListener calls setToNow on it to take the seconds
     * for timeText.
     */
    Time time;
    /**
     * 日期文本
     */
    String timeText;
    /**
     * 时间戳
     */
    String timeStamp;
    // 图片名称，以逗号分隔
    private StringBuffer imagePaths;
    /**
     * 网格选择的图片路径列表
     */
    private List imagePathList;
    /**
     * 网格选择的图片名称列表
     */
    private List imageNameList;
    /**
     * 记录类型
     */
    String type;
    /**
     * Non-cancelable loading dialog shown when a save starts; the error replies, the text-only
     * success and SaveResultHandler dismiss it.
     */
    LoadingDialog progressDialog;
    /**
     * Number of pictures reported uploaded with code 1. It is reset to 0 on each save and compared
     * by SaveResultHandler with completedItems.size().
     */
    int savedCount = 0;
    private boolean isSaving = false;
    /**
     * Position of the current baby in the application's name and number lists. It is read in init,
     * and every generated image name includes that baby's number.
     */
    private int babyIndex = 0;
    // Handler object
    private Handler cancelHandler = new CancelHandler(this);
    /**
     * Given to every FileUploader; SaveResultHandler reads code 0 as a failed picture and code 1
     * as one picture done.
     */
    private Handler saveHandler = new SaveResultHandler(this);

    //照片存储相关
    File photoFile = new File(AppConfig.imageCacheDirPath,
            String.valueOf(System.currentTimeMillis()) + ".JPEG");
    /**
     * Camera output path in the image cache directory, named by the time in milliseconds when the
     * activity was created. takePhoto writes the capture here and onActivityResult reads it back.
     */
    private String photoPath = photoFile.getPath();

    /**
     * Dispatches controller replies by what code. Only 204 does any work; 202 and 203 are accepted
     * as handled, and any other code returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Log2.logInfo(logTag, "Received message: " + msg.what);
        boolean handled = true;
        switch (msg.what) {
            case 202: {
                break;
            }
            case 204: {
                handleSaveResponse(msg);
                break;
            }
            case 203: {
                break;
            }
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Reads the server reply after HTML is stripped: "200" continues the save, "400" and "405"
     * report errors, and a null reply counts as a failed post. The failure paths reset imagePaths
     * and both name lists so the next save rebuilds them.
     */
    private void handleSaveResponse(Message msg) {
        String result = (String) msg.obj;
        if (result == null) {
            showToast("发表失败", ToastType.ERROR);
            progressDialog.dismiss();
            imagePaths = new StringBuffer();
            if (imagePathList != null) {
                imagePathList.clear();
                imageNameList.clear();
            }
        } else {
            result = AppUtils.stripHtml(result);
            if (result.trim().equals("200")) {
                // imagePathList is only assigned when images were chosen. Null or empty therefore
                // means a text-only record, which is stored and the screen closed at once.
                if (imagePathList == null || imagePathList.isEmpty()) {
                    saveRecordToDb(contentEditText.getText().toString().trim(),
                            type);
                    sendMyBroadcast("action.ChildStepActivity");
                    progressDialog.dismiss();
                    showToast("保存成功", ToastType.SUCCESS);
                    this.finish();
                } else {
                    //upload to server
                    for (int j = 0; j < imagePathList.size(); j++) {
                        FileUploader uploader = new FileUploader(this, (String) imagePathList.get(j), (String) imageNameList.get(j),
                                saveHandler);
                        uploader.uploadAsync("http://records.example/upload.aspx");
                    }
                }
            } else if (result.trim().equals("400")) {
                progressDialog.dismiss();
                showToast("存储数据失败", ToastType.ERROR);
                imagePaths = new StringBuffer();
                if (imagePathList != null) {
                    imagePathList.clear();
                    imageNameList.clear();
                }
            } else if (result.trim().equals("405")) {
                progressDialog.dismiss();
                showToast("数据含有非法字符", ToastType.WARNING);
                imagePaths = new StringBuffer();
                if (imagePathList != null) {
                    imagePathList.clear();
                    imageNameList.clear();
                }
            }
        }
    }

    /**
     * 保存数据库
     */
    final void saveRecordToDb(String content, String type) {
        // Builds one GrowthRecordEntity from the current fields and saves it. A DbException is
        // printed and not rethrown.
        try {
            GrowthRecordEntity entity = new GrowthRecordEntity();
            entity.setAuthor("孩子他娘");
            entity.setContent(content);
            // A null imagePaths marks a text-only record. It stores the same "5" … "9" name that
            // saveGrowthRecord sent, built from user id, baby number and timeStamp.
            if (imagePaths == null) {
                entity.setImgPaths("5" + application.getUserId_2()
                        + application.getBabyNums().get(babyIndex) + timeStamp
                        + "9");
            } else {
                String str = imagePaths.toString();
                // Drops the trailing comma left by saveGrowthRecord, e.g. "a,b," becomes "a,b".
                entity.setImgPaths(str.substring(0, str.length() - 1));
            }
            entity.setTime(timeText);
            entity.setType(type);
            // The pickers write the date unpadded ("2015/3/7 09:05:12"), so the parts are read by date.
            entity.setYear(AppUtils.formatTimestamp(timeText, "yyyy"));
            entity.setMonth(AppUtils.formatTimestamp(timeText, "MM"));
            entity.setDay(AppUtils.formatTimestamp(timeText, "dd"));
            entity.setBabynum(application.getBabyNums().get(babyIndex));
            entity.setBabyName(application.getBabyNames().get(babyIndex));
            entity.setUser(application.getUserId_2());
            dbUtils.save(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs the record as body parameters into a parameter map and sends it as message 102 to the
     * controller's handler. The user id goes through AppUtils.encryptParam; the content, date text
     * and image names are sent as they are.
     */
    private void uploadRecord(String content, String date, String images) {
        // The Message is taken from the activity's handler but sent on controller.getHandler().
        Message msg = handler.obtainMessage();
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile",
                AppUtils.encryptParam(application.getUserId_2()));
        params.addBodyParameter("Content", content);
        params.addBodyParameter("TranDate", date);
        params.addBodyParameter("ImgName", images);
        msg.obj = AppUtils.buildParamMap("http://records.example"
                + AppConfig.updateGrowthRecordNewUrl, params);
        msg.what = 102;
        controller.getHandler().sendMessage(msg);
    }

    /**
     * Screen setup: it injects views, builds the non-cancelable loading dialog, opens the database
     * helper, shows the baby name and sets the date to now. timeStamp is derived from timeText
     * here, so a record saved without using the date picker still has both.
     */
    @Override
    public void init() {
        // 自动注入事件
        ViewUtils.inject(this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        dbUtils = DbManager.getDbUtils(this);
        // The application store must already hold "babyindex"; a missing value fails the Integer
        // unboxing here.
        babyIndex = (Integer) application.getValue("babyindex");
        babyNameText.setText((String) application.getBabyNames().get(babyIndex));
        timeText = AppUtils.formatCurrentDate("yyyy/MM/dd HH:mm:ss");
        timeStamp = AppUtils.formatTimestamp(timeText, "yyyyMMddHHmmss");
        writeTimeText.setText(timeText);
        time = new Time("GMT+8");
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridImageAdapter(this);
        adapter.refresh();
        gridView.setAdapter(adapter);
        inputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void loadData() {
        // Grid clicks go through WriteItemClickListener to onGridItemClick.
        gridView.setOnItemClickListener(new WriteItemClickListener(this));
    }

    /**
     * Shows a two-choice dialog with a custom layout. show() runs first because the AlertDialog
     * builds its own content when shown, and setContentView afterwards replaces it. Both choice
     * listeners receive the dialog so they can dismiss it.
     */
    private void showPhotoSourceDialog() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_takeorselect_pic, null);
        final Dialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(layout);
        TextView picPhotoTextView = (TextView) layout.findViewById(R.id.tv_writetalk_picphoto);
        TextView takePhotoTextView = (TextView) layout.findViewById(R.id.tv_writetalk_takephoto);
        View.OnClickListener listener = new TakePhotoClickListener(this, dlg);
        takePhotoTextView.setOnClickListener(listener);
        View.OnClickListener pickPhotoListener = new PickPhotoClickListener(this, dlg);
        picPhotoTextView.setOnClickListener(pickPhotoListener);
    }

    /**
     * The last grid item adds a picture, the others open the picture viewer.
     */
    public void onGridItemClick(AdapterView<?> view, View item, int position, long rowid) {
        // The position equal to pendingItems.size() is the add tile, e.g. with 3 pending items
        // position 3 opens the source dialog and positions 0 to 2 open the viewer.
        if (position == AppConfig.pendingItems.size()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // nothing has the focus until the text is touched (no initial focus in touch mode)
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            showPhotoSourceDialog();

        } else {
            // The clicked index reaches PhotoViewActivity through the application store under
            // "ID".
            application.addValue("ID", position);
            ControllerUtils.getInstance(this).postActivityMessage(handler,
                    this.getPackageName(), PhotoViewActivity.class.getName(),
                    controller);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap;
        // Only request code 0, the camera capture started by takePhoto, is handled.
        switch (requestCode) {
            case 0:
                try {
                    // Rewrites the captured file at photoPath with a downsampled copy. An
                    // IOException is printed and nothing is added.
                    bitmap = BitmapUtil.decodeSampledBitmap(photoPath);
                    DateUtils.saveBitmap(bitmap, photoPath);
                    // A picture is added only below the selection limit and on RESULT_OK, e.g. if
                    // the limit were 9 and 9 were already chosen, the capture would not be added.
                    if (AppConfig.completedItems.size() < AppConfig.defaultSelection) {
                        if (resultCode == RESULT_OK) {
                            AppConfig.completedItems.add(photoPath);
                            // onRestart refreshed the grid before this result came
                            adapter.refresh();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                event.getRepeatCount();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void takePhoto() {
        // EXTRA_OUTPUT makes the camera app write the full-size picture to photoFile instead of
        // returning a thumbnail in the Intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, 0);
    }

    private void showDatePicker() {
        // Each opening gets two fresh buffers shared by DateSetListener and TimeSetListener. A
        // pick's date and time are joined into one text, and an earlier cancelled pick leaves
        // nothing behind.
        StringBuffer dateBuffer = new StringBuffer();
        StringBuffer timeBuffer = new StringBuffer();
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dateDialog = new DatePickerDialog(this, R.style.AppTheme_Dialog,
                new DateSetListener(this, dateBuffer, timeBuffer), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dateDialog.setTitle("请选择日期");
        dateDialog.show();
    }

    /**
     * The back key and Pre both go through handleExit, so an open emoji panel closes first and
     * unsaved input asks for confirmation.
     */
    @Override
    public void onBackPressed() {
        handleExit();
    }

    @Override
    public void Pre(View v) {
        handleExit();
    }

    @OnClick(R.id.btn_save)
    public void saveGrowthRecord(View v) {
        if (contentEditText.getText().toString().trim().equals("")) {
            showToast("写点什么吧", ToastType.WARNING);
        } else {
            progressDialog.show();
            savedCount = 0;
            int pendingCount = AppConfig.completedItems.size();
            // No pictures: type "5" and a null imagePaths, which both uploadRecord's caller below
            // and saveRecordToDb read as text-only.
            if (pendingCount == 0) {
            	// 当没有图片时，走这个逻辑
                imagePaths = null;
                type = "5";
                // 当有图片时，走这个逻辑
            } else {
                type = "1";
                List<String> sourceImageList = new ArrayList<String>();
                imagePathList = new ArrayList<String>();
                imageNameList = new ArrayList<String>();
                imagePaths = new StringBuffer();
                for (int i = 0; i < pendingCount; i++) {
                    // Takes the base name between the last '/' and the last '.', e.g.
                    // "/cache/1425690000000.JPEG" gives "1425690000000".
                    String fileName = ((String) AppConfig.completedItems.get(i)).substring(
                            ((String) AppConfig.completedItems.get(i)).lastIndexOf("/") + 1,
                            ((String) AppConfig.completedItems.get(i)).lastIndexOf("."));
                    String sourcePath = AppConfig.imageCacheDirPath + fileName + ".JPEG";
                    // Upload name is "1" + user id + baby number + timeStamp + picture index, so
                    // the pictures of one record differ only in the trailing index.
                    String ImgName = "1" + application.getUserId_2()
                            + application.getBabyNums().get(babyIndex) + timeStamp + i;
                    // pathName below assumes the file sits in the cache directory under its new
                    // name after this rename.
                    AppUtils.renameFile(fileName + ".JPEG", ImgName + ".JPEG");
                    String pathName = AppConfig.imageCacheDirPath + ImgName + ".JPEG";
                    // Each name is followed by a comma; the final one is cut off before sending
                    // and before storing.
                    imagePaths.append(ImgName);
                    imagePaths.append(",");
                    imagePathList.add(pathName);
                    // The server name uses the ".lp" extension while the local file keeps ".JPEG".
                    imageNameList.add(ImgName + ".lp");
                    sourceImageList.add(sourcePath);
                }
            }
            if (imagePaths == null) {
            	// 当没有图片时，走这个逻辑
                uploadRecord(contentEditText.getText().toString().trim(),
                        timeText, "5" + application.getUserId_2()
                        + application.getBabyNums().get(babyIndex)
                        + timeStamp + "9");
            	// 当有图片时，走这个逻辑
            } else {
                String str = imagePaths.toString();
                // The trailing comma is removed for the ImgName parameter, e.g. "x0,x1," is sent
                // as "x0,x1".
                uploadRecord(contentEditText.getText().toString().trim(), timeText, str.substring(0, str.length() - 1));
            }
        }
    }

    /**
     * 关闭表情面板，或在离开前确认放弃未保存的记录
     */
    private void handleExit() {
        // An open emoji panel is only closed here, so leaving the screen takes a second back
        // press.
        if (facePager.getVisibility() == View.VISIBLE) {
            facePager.setVisibility(View.GONE);
            pageSelect.setVisibility(View.GONE);
        } else {
            // Leaves at once only with blank text and AppConfig.noneSelection at 0; otherwise a
            // dialog asks before the record is discarded.
            if (contentEditText.getText().toString().trim().equals("") && AppConfig.noneSelection == 0) {
                finish();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.drawable.icon);
                builder.setTitle("退出后记录将不会保存");
                builder.setPositiveButton("确定", new ExitConfirmListener(this));
                builder.setNegativeButton("取消", new ExitCancelListener(this));
                builder.create().show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The picture lists and noneSelection are shared through AppConfig with the picker
        // screens, so they are emptied here and the next write screen starts with none.
        AppConfig.pendingItems.clear();
        AppConfig.completedItems.clear();
        AppConfig.noneSelection = 0;
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        // Refreshes the grid on return from the picker or viewer, so pictures chosen there appear.
        adapter.refresh();
        super.onRestart();
    }

    @OnClick(R.id.btn_writetime)
    public void selectWriteDate(View v) {
        // The chosen date and time replace timeText, timeStamp and the label through
        // DateSetListener and TimeSetListener.
        showDatePicker();
    }

}
