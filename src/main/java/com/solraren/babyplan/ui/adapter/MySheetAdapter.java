/*
 * Shows a user's sheet as a list whose row 0 is a header with an avatar and whose later rows show
 * entries from a list of ValueBag13, so row n shows element n-1. Each content row shows the
 * entry's seventh field as text, a year-month-day block built from the sixth field and a server
 * photo named by the eighth field. The date block is hidden when the day equals the one before it.
 * getView rebuilds a row whenever the recycled view's holder was made for a different position, so
 * a view is reused only for the position it was built for.
 */
package com.solraren.babyplan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.solraren.babyplan.ui.entity.ValueBag13;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.BitmapUtils;

import java.io.File;
import java.util.ArrayList;

public class MySheetAdapter extends BaseAdapter {
    private MyApplication app;
    private BitmapUtils bitmapUtils;
    private LayoutInflater inflater;
    /**
     * Either "my", which loads the signed-in user's avatar from local storage, or an owner name
     * used to fetch that owner's avatar from the server; a blank value loads no avatar. Must be
     * non-null.
     */
    private String sheetOwner;
    private final String logTag = "TalkMainAdapter";
    /**
     * Replaced by the constructor's list of ValueBag13; getCount needs it to be non-null.
     */
    private ArrayList entities = new ArrayList();

    public MySheetAdapter(Context context, ArrayList list, String sheetOwner) {
        this.entities = list;
        this.sheetOwner = sheetOwner;
        // The application object supplies getUserId_2, which names the local avatar file.
        this.app = ((MyApplication) context.getApplicationContext());
        this.inflater = LayoutInflater.from(context);
        // BitmapUtils from the app's ImageLoader, configured with the request-head drawable, loads
        // the avatar and each entry photo.
        this.bitmapUtils = ImageLoader.getInstance(context).getBitmapUtils(R.drawable.icon_requesthead);
    }

    @Override
    public int getCount() {
        // One extra row for the header at position 0.
        return this.entities.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // No item object is returned; row data stays inside the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            // The holder stored on the recycled view records which position the view was last
            // built for.
            MySheetViewHolder holder2 = (MySheetViewHolder) convertView.getTag();
            // Same position: the view already shows this row, so it is returned as it is, without
            // rebinding.
            if (holder2.position == position) {
                holder2 = (MySheetViewHolder) convertView.getTag();
            } else {
                // Different position: a new holder and a freshly inflated view replace the
                // recycled one, because the header and content rows use different layouts.
                MySheetViewHolder holder = new MySheetViewHolder(this);
                if (position == 0) {
                    holder.position = position;
                    convertView = this.inflater.inflate(R.layout.list_item_mysheet_top, null);
                    holder.headImage = ((ImageView) convertView.findViewById(R.id.iv_face));
                    if (this.sheetOwner.equals("my")) {
                        // Local avatar path is the configured avatar directory, then the user id,
                        // then .jpg; for example a directory of /a/ and id 42 give /a/42.jpg.
                        String avatarPath = String.valueOf(AppConfig.avatarDirPath) + this.app.getUserId_2() + ".jpg";
                        // The avatar loads only if that file exists; otherwise the image view
                        // stays as it was inflated.
                        if (new File(avatarPath).exists()) {
                            this.bitmapUtils.display(holder.headImage, avatarPath);
                        }
                    } else if (!this.sheetOwner.trim().equals("")) {
                        this.bitmapUtils.display(holder.headImage, "http://app-server.example/" + this.sheetOwner + ".jpg");
                    }
                } else {
                    holder.position = position;
                    convertView = this.inflater.inflate(R.layout.list_item_mysheet_content, null);
                    holder.contentText = ((TextView) convertView.findViewById(R.id.tv_articlecontent));
                    holder.monthText = ((TextView) convertView.findViewById(R.id.tv_month));
                    holder.dayText = ((TextView) convertView.findViewById(R.id.tv_day));
                    holder.yearText = ((TextView) convertView.findViewById(R.id.tv_year));
                    holder.dayLayout = ((LinearLayout) convertView.findViewById(R.id.llyt_day));
                    holder.photoImage = ((ImageView) convertView.findViewById(R.id.iv_articlephoto));
                    // Row 1 shows the first entry, which has nothing before it, so its date block
                    // is shown every time; later rows compare with the entry at position - 2.
                    if (position != 1) {
                        // The date header is only shown when the day differs from the previous entry.
                        String previousDate = AppUtils.formatTimestamp(((ValueBag13) this.entities.get(position - 2)).getSixth(), "yyyyMMdd");
                        // Both timestamps are formatted as yyyyMMdd, so equal strings mean the
                        // same calendar day, whatever the time of day.
                        String currentDate = AppUtils.formatTimestamp(((ValueBag13) this.entities.get(position - 1)).getSixth(), "yyyyMMdd");
                        if (currentDate.equals(previousDate)) {
                            // INVISIBLE, so the date block keeps its space even when the day
                            // repeats.
                            holder.dayLayout.setVisibility(View.INVISIBLE);
                        } else {
                            holder.dayLayout.setVisibility(View.VISIBLE);
                            // Parsing to int drops leading zeros, so a day field of 09 shows as 9.
                            int year = Integer.parseInt(currentDate.substring(0, 4));
                            int month = Integer.parseInt(currentDate.substring(4, 6));
                            int day = Integer.parseInt(currentDate.substring(6, 8));
                            holder.yearText.setText("" + year);
                            holder.monthText.setText("" + month);
                            holder.dayText.setText("" + day);
                        }
                    } else {
                        holder.dayLayout.setVisibility(View.VISIBLE);
                        // With no earlier entry to compare against, the first entry's date is
                        // split and shown directly.
                        String date = AppUtils.formatTimestamp(((ValueBag13) this.entities.get(position - 1)).getSixth(), "yyyyMMdd");
                        int year = Integer.parseInt(date.substring(0, 4));
                        int month = Integer.parseInt(date.substring(4, 6));
                        int day = Integer.parseInt(date.substring(6, 8));
                        holder.yearText.setText("" + year);
                        holder.monthText.setText("" + month);
                        holder.dayText.setText("" + day);
                    }
                    holder.contentText.setText(((ValueBag13) this.entities.get(position - 1)).getSeventh());
                    // getEighth must be non-null. An empty value hides the photo with GONE,
                    // which removes its space. Otherwise it names the server image to load.
                    if (((ValueBag13) this.entities.get(position - 1)).getEighth().equals("")) {
                        holder.photoImage.setVisibility(View.GONE);
                    } else {
                        holder.photoImage.setVisibility(View.VISIBLE);
                        // The photo URL is the server address, then the entry's eighth field, then
                        // .jpg.
                        this.bitmapUtils.display(holder.photoImage, "http://app-server.example/" + ((ValueBag13) this.entities.get(position - 1)).getEighth() + ".jpg");
                    }
                }
                // The new holder replaces the old tag, so the next reuse of this view compares
                // against this position.
                convertView.setTag(holder);
            }
        } else {
            // A row seen for the first time is built the same way as a rebuilt row, but on a view
            // created here.
            MySheetViewHolder holder2 = new MySheetViewHolder(this);
            if (position == 0) {
                holder2.position = position;
                convertView = this.inflater.inflate(R.layout.list_item_mysheet_top, null);
                holder2.headImage = ((ImageView) convertView.findViewById(R.id.iv_face));
                // Same avatar rule as in the rebuild branch: a local file for "my", a server image
                // for any other owner that is not blank.
                if (this.sheetOwner.equals("my")) {
                    String avatarPath = String.valueOf(AppConfig.avatarDirPath) + this.app.getUserId_2() + ".jpg";
                    if (new File(avatarPath).exists()) {
                        this.bitmapUtils.display(holder2.headImage, avatarPath);
                    }
                } else if (!this.sheetOwner.trim().equals("")) {
                    this.bitmapUtils.display(holder2.headImage, "http://app-server.example/" + this.sheetOwner + ".jpg");
                }
            } else {
                holder2.position = position;
                convertView = this.inflater.inflate(R.layout.list_item_mysheet_content, null);
                holder2.contentText = ((TextView) convertView.findViewById(R.id.tv_articlecontent));
                holder2.monthText = ((TextView) convertView.findViewById(R.id.tv_month));
                holder2.dayText = ((TextView) convertView.findViewById(R.id.tv_day));
                holder2.yearText = ((TextView) convertView.findViewById(R.id.tv_year));
                holder2.dayLayout = ((LinearLayout) convertView.findViewById(R.id.llyt_day));
                holder2.photoImage = ((ImageView) convertView.findViewById(R.id.iv_articlephoto));
                // Date block: shown for the first entry, otherwise hidden with INVISIBLE when the
                // day matches the previous entry.
                if (position != 1) {
                    String previousDate = AppUtils.formatTimestamp(((ValueBag13) this.entities.get(position - 2)).getSixth(), "yyyyMMdd");
                    String currentDate = AppUtils.formatTimestamp(((ValueBag13) this.entities.get(position - 1)).getSixth(), "yyyyMMdd");
                    if (currentDate.equals(previousDate)) {
                        holder2.dayLayout.setVisibility(View.INVISIBLE);
                    } else {
                        holder2.dayLayout.setVisibility(View.VISIBLE);
                        int year = Integer.parseInt(currentDate.substring(0, 4));
                        int month = Integer.parseInt(currentDate.substring(4, 6));
                        int day = Integer.parseInt(currentDate.substring(6, 8));
                        holder2.yearText.setText("" + year);
                        holder2.monthText.setText("" + month);
                        holder2.dayText.setText("" + day);
                    }
                } else {
                    holder2.dayLayout.setVisibility(View.VISIBLE);
                    // Index position - 1 skips the header row, so row 1 reads the first entry.
                    String date = AppUtils.formatTimestamp(((ValueBag13) this.entities.get(position - 1)).getSixth(), "yyyyMMdd");
                    int year = Integer.parseInt(date.substring(0, 4));
                    int month = Integer.parseInt(date.substring(4, 6));
                    int day = Integer.parseInt(date.substring(6, 8));
                    holder2.yearText.setText("" + year);
                    holder2.monthText.setText("" + month);
                    holder2.dayText.setText("" + day);
                }
                holder2.contentText.setText(((ValueBag13) this.entities.get(position - 1)).getSeventh());
                // getEighth must be non-null here too; an empty value hides the photo with GONE.
                if (((ValueBag13) this.entities.get(position - 1)).getEighth().equals("")) {
                    holder2.photoImage.setVisibility(View.GONE);
                } else {
                    holder2.photoImage.setVisibility(View.VISIBLE);
                    this.bitmapUtils.display(holder2.photoImage, "http://app-server.example/" + ((ValueBag13) this.entities.get(position - 1)).getEighth() + ".jpg");
                }
            }
            // Tagging the new view lets a later getView for the same position return it untouched.
            convertView.setTag(holder2);
        }
        return convertView;
    }
}
