/*
 * Shows one growth record picked in the diary list. init reads the entity stored under
 * "GROWTHITEM" and fills the content, time and nickname; for type "1" it shows the first photo
 * from the local image folder, from the bitmap disk cache or from the network. displayImage sizes
 * the photo to the screen width and keeps the size in imageWidth and imageHeight, which the
 * network callback reuses to set the height when the real bitmap arrives. The setting button, the
 * photo and the delete dialog pass further work to small listener classes.
 */
package com.solraren.babyplan.ui.growthrecord.tree;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.solraren.babyplan.ui.entity.GrowthRecordEntity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.File;
import java.util.List;

public class GrowthInfoActivity extends BaseActivity
{
    private TextView titleView;
    ImageView settingView;
    private RelativeLayout imageContainer;
    private TextView contentView;
    private TextView ageView;
    private TextView timeView;

    private BitmapUtils bitmapUtils;

    /**
     * Set by displayImage; the network callback reads imageWidth and overwrites imageHeight.
     */
    private int imageWidth;
    private int imageHeight;

    private final int requestCode = 101;

    GrowthRecordEntity record;
    // the server address of the first photo, which sharing hands on
    String imgUrl;

    /**
     * Both branches give height = screen width × imgHeight / imgWidth: on a 1080-pixel screen a
     * 1200×800 photo gets ratio 1.5 and height 720, an 800×1200 photo gets 1620. A null bitmap, as
     * from a failed decode, throws at getHeight.
     */
    private void displayImage(ImageView imageView, Bitmap bitmap) {
        int width, height;
        int imgHeight = bitmap.getHeight();
        int imgWidth = bitmap.getWidth();
        float ratio = 0;

        WindowManager wm = this.getWindowManager();
        // scale to the screen width, keeping the image's aspect ratio
        if (imgWidth >= imgHeight) {
            ratio = (float) imgWidth / imgHeight;
            width = wm.getDefaultDisplay().getWidth();
            height = (int) (width / ratio);
        } else {
            ratio = (float) imgHeight / imgWidth;
            width = wm.getDefaultDisplay().getWidth();
            height = (int) (width * ratio);
        }
        this.imageWidth = width;
        this.imageHeight = height;
        imageView.setImageBitmap(bitmap);
        // FIT_XY does not distort, because the view size has the bitmap's own aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // The view gets a parent here, so this may run only once for each ImageView.
        this.imageContainer.addView(imageView, width, height);
    }


    @Override
    public void Pre(View v) {
        this.finish();
    }

    /**
     * Builds a confirm dialog from a custom layout: the dialog is shown first, its window content
     * is then replaced by the inflated view, and the buttons and texts are looked up in that view.
     */
    public void showDeleteDialog(GrowthRecordEntity entity) {
        //需要一个dialog
        LinearLayout dialog = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.dialog_txt_ok_cancel, null);
        Dialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(dialog);

        Button okBt = (Button) dialog.findViewById(R.id.btn_queding);
        // Confirm hands the entity and the dialog to DeleteItemClickListener; cancel gets only the
        // dialog.
        okBt.setOnClickListener(new DeleteItemClickListener(this, entity, alertDialog));
        Button noBt = (Button) dialog.findViewById(R.id.btn_quxiao);
        noBt.setOnClickListener(new DismissDialogClickListener(this, alertDialog));

        TextView title = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        title.setText("删除记录");

        TextView body = (TextView) dialog.findViewById(R.id.tv_dialog_content);
        body.setText("您确定要删除此条记录吗?");
    }

    @Override
    public void init() {
        // No @ContentView annotation is used here, so the layout is set by hand before any
        // findViewById.
        this.setContentView(R.layout.activity_growthinfo);

        this.titleView = (TextView) this.findViewById(R.id.tv_title_txt);
        this.titleView.setText("内容详情");

        this.bitmapUtils = ImageLoader.getInstance(this).getBitmapUtils(R.drawable.pic_image_break);
        this.settingView = (ImageView) this.findViewById(R.id.iv_setting);
        this.imageContainer = (RelativeLayout) this.findViewById(R.id.llyt_imgcontainer);
        this.contentView = (TextView) this.findViewById(R.id.tv_growthinfocontent);
        this.ageView = (TextView) this.findViewById(R.id.tv_growthinfoage);
        this.timeView = (TextView) this.findViewById(R.id.tv_growthinfotime);

        // When no record is stored, the views keep their layout defaults and the setting button
        // gets no listener.
        this.record = (GrowthRecordEntity) super.application.getValue("GROWTHITEM");

        if (this.record != null) {
            String type = record.getType();
            // "5" hides the photo area, "1" shows the first photo, and any other type leaves the
            // container as laid out.
            if (type.equals("5")) {
                this.imageContainer.setVisibility(View.GONE);
            } else if (type.equals("1")) {
                this.imageContainer.setVisibility(View.VISIBLE);
                ImageView imageView = new ImageView(this);
                // Only the first entry of the comma-separated image names is shown.
                List urls = AppUtils.splitToList(this.record.getImgPaths(), ",");
                String localPath = AppConfig.imageCacheDirPath + ((String) urls.get(0)) + ".JPEG";
                File localFile = new File(localPath);
                // The path is built from the record's year, month, day, user and baby number
                // fields plus the first image name.
                imgUrl = "http://service.example/saveDir/" + this.record.getYear() + "/"
                        + this.record.getMonth() + "/"
                        + this.record.getDay() + "/"
                        + this.record.getUser() + "/"
                        + this.record.getBabynum() + "/"
                        + ((String) urls.get(0)) + ".jpg";
                // the photo opens full screen, where it can be saved to the phone
                imageView.setOnClickListener(new PhotoClickListener(this));
                // A local copy is passed to display, and displayImage also sets the decoded bitmap
                // and fixes the view size from it.
                if (localFile.exists()) {
                    this.bitmapUtils.display(imageView, localPath);
                    this.displayImage(imageView, BitmapFactory.decodeFile(localPath));
                } else {
                    // Without a local copy, the disk-cached file or the placeholder first sets the
                    // size; display then loads imgUrl and the callback replaces the image.
                    File imgFile = bitmapUtils.getBitmapFileFromDiskCache(imgUrl);
                    if (imgFile == null || (!imgFile.exists())) {
                        this.displayImage(imageView, BitmapFactory.decodeResource(getResources(), R.drawable.pic_image_break));
                    } else {
                        this.displayImage(imageView, BitmapFactory.decodeFile(imgFile.getPath()));
                    }
                    this.bitmapUtils.display(imageView, imgUrl, new BitmapLoadCallBack<ImageView>() {
                        @Override
                        public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                            container.setImageBitmap(bitmap);
                            // The height is recomputed at the stored width: a 1000×500 bitmap with
                            // imageWidth 1080 gives 540.
                            int height = (int) ((float) imageWidth * bitmap.getHeight() / bitmap.getWidth());
                            imageHeight = height;
                            ViewGroup.LayoutParams lp = container.getLayoutParams();
                            lp.height = height;
                            container.setLayoutParams(lp);
                        }

                        @Override
                        public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
                            // On failure the given drawable is shown and the earlier size is kept.
                            container.setImageDrawable(drawable);
                        }
                    });
                }
            }
            // These run for every record type, not only for photo records.
            this.settingView.setOnClickListener(new ShowPopupClickListener(this));
            this.contentView.setText(this.record.getContent());
            this.timeView.setText("发布于" + AppUtils.formatTimestamp(this.record.getTime(), "yyyy年M月d日  HH:mm"));
            this.ageView.setText(super.application.getUserNicheng());
        }

    }

    @Override
    public void loadData() {}



}
