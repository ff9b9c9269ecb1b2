/*
 * Lists vaccination records held as ValueBag12, one row each. getView reuses
 * VaccineRecordViewHolder instances through the row tag and binds four fields: the ninth as the
 * age label, the eleventh as a colour-coded category badge, the first as the vaccine name and the
 * second as the vaccination date. A non-empty date shows the time row in green, formatted with the
 * year-month-day pattern, together with the yida image; an empty date hides both.
 */
package com.solraren.babyplan.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.ui.entity.ValueBag12;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VaccineRecordAdapter extends BaseAdapter {
    private SimpleDateFormat dateFormat;
    private String extraInfo;
    private LayoutInflater inflater;
    private List records;
    private final String tag = "VaccineRecordMainAdapter";

    public VaccineRecordAdapter(Context context, List list, String extraInfo) {
        this.records = new ArrayList();
        // The list argument replaces the empty list, so getCount needs it to be non-null.
        this.records = list;
        // Formats parsed dates as a four-digit year, a two-digit month and a two-digit day, each
        // followed by its Chinese unit character.
        this.dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        this.inflater = LayoutInflater.from(context);
        this.extraInfo = extraInfo;
    }

    @Override
    public int getCount() {
        return this.records.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        VaccineRecordViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_item_vaccinerecord, null);
            holder = new VaccineRecordViewHolder(this);
            holder.ageText = ((TextView) convertView.findViewById(R.id.tv_vaccineage));
            holder.requiredText = ((TextView) convertView.findViewById(R.id.tv_vaccine_bixu));
            holder.feeText = ((TextView) convertView.findViewById(R.id.tv_vaccine_shoufei));
            holder.timeText = ((TextView) convertView.findViewById(R.id.tv_vaccine_time));
            holder.nameText = ((TextView) convertView.findViewById(R.id.tv_vaccinename));
            holder.topLayout = ((RelativeLayout) convertView.findViewById(R.id.llyt_top));
            holder.itemLayout = ((RelativeLayout) convertView.findViewById(R.id.rlyt_item));
            holder.yidaImage = ((ImageView) convertView.findViewById(R.id.iv_vaccine_yida));
            holder.timeLayout = ((RelativeLayout) convertView.findViewById(R.id.rlyt_time));
            convertView.setTag(holder);
        } else {
            holder = (VaccineRecordViewHolder) convertView.getTag();
        }
        // getNinth must be non-null, since trim is called on it.
        String age = ((ValueBag12) this.records.get(position)).getNinth();
        // A blank or "未确定" age hides the label with INVISIBLE, keeping its space. The text is
        // still set below.
        if (age.trim().equals("")) {
            holder.ageText.setVisibility(View.INVISIBLE);
        } else if (age.trim().equals("未确定")) {
            holder.ageText.setVisibility(View.INVISIBLE);
        } else {
            holder.ageText.setVisibility(View.VISIBLE);
        }
        holder.ageText.setText(age);
        // The category is trimmed before it is matched and shown, so stray spaces neither change
        // the colour choice nor appear in the badge.
        String category = ((ValueBag12) this.records.get(position)).getEleventh().trim();
        // "一类" is green, "二类" yellow and "推荐" blue. Other values get a
        // transparent background.
        if (category.equals("一类")) {
            holder.requiredText.setBackgroundColor(Color.parseColor("#189e63"));
        } else if (category.equals("二类")) {
            holder.requiredText.setBackgroundColor(Color.parseColor("#fbcd06"));
        } else if (category.equals("推荐")) {
            holder.requiredText.setBackgroundColor(Color.BLUE);
        } else {
            holder.requiredText.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.requiredText.setText(category);
        holder.nameText.setText(((ValueBag12) this.records.get(position)).getFirst());
        // Trimmed, so a date made only of spaces counts as empty.
        String vaccinationDate = ((ValueBag12) this.records.get(position)).getSecond().trim();
        // An empty date hides the time row with GONE and the image with INVISIBLE.
        if (vaccinationDate.equals("")) {
            holder.timeLayout.setVisibility(View.GONE);
            holder.yidaImage.setVisibility(View.INVISIBLE);
        } else {
            // Date.parse accepts only the legacy date syntaxes and throws IllegalArgumentException
            // for other strings; the catch prints the stack trace.
            try {
                // The row is made visible before parsing, so if parsing fails the time row stays
                // visible with its earlier text and the image keeps its previous visibility.
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.timeText.setTextColor(Color.parseColor("#189e63"));
                // Date.parse returns epoch milliseconds, which the formatter accepts as a Long.
                holder.timeText.setText(this.dateFormat.format(Long.valueOf(Date.parse(vaccinationDate))));
                holder.yidaImage.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }
}
