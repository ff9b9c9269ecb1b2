/*
 * Turns a list of Vaccine objects into rows that show an age label and the vaccine's short name.
 * The age label appears only on the first row of each run of equal age codes. getView reuses each
 * row through the AgeVaccineHolder stored as its tag, and compares the row's age code with the
 * previous row's to decide whether the label shows. It then maps the trimmed code to a fixed
 * label. Only neighbouring rows are compared, so the list must already be grouped by age.
 */
package com.solraren.babyplan.ui.vaccinepool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solraren.babyplan.R;

import java.util.List;

/**
 * 年龄段疫苗表适配器
 */
public class AgeVaccineAdapter extends BaseAdapter {

    //---------------------------------------------------------------成员部件




    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself. Every element is cast to Vaccine in getView, so each element
     * must be a Vaccine.
     */
    private List vaccines;

    /**
     * Rebuilt from scratch for every row in getView; no value carries over from one row to the
     * next.
     */
    private String ageLabel;
    public AgeVaccineAdapter(Context context,List vaccines1){
        this.inflater = LayoutInflater.from(context);
        this.vaccines = vaccines1;
    }

    @Override
    public int getCount() {
        return vaccines.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AgeVaccineHolder holder = null;
        // A new row is inflated and its two text views are looked up once, then stored as the tag
        // so that recycled rows skip findViewById.
        if (convertView == null){
            holder = new AgeVaccineHolder(this);
            convertView = inflater.inflate(R.layout.list_item_agevaccine,null);
            holder.ageView= (TextView)convertView.findViewById(R.id.tv_age);
            holder.vaccineNameView= (TextView)convertView.findViewById(R.id.tv_vaccinename);
            convertView.setTag(holder);
        }else {

            holder =(AgeVaccineHolder) convertView.getTag();
        }

        //如果Vaccines[position]与VaccineS[position-1]年龄代码一样，就不显示年龄
        if (position == 0){
            // The first row has no row before it, so its label always shows.
            holder.ageView.setVisibility(View.VISIBLE);
        }else {
            Vaccine vaccine1 = (Vaccine) vaccines.get(position);
            Vaccine vaccine2 = (Vaccine) vaccines.get(position-1);
            String ageCode1 = vaccine1.getAge();
            String ageCode2 = vaccine2.getAge();

            // With equal codes, for example two rows with age "2", the second row hides its label.
            // Visibility is set on both branches because a recycled row may still be GONE from an
            // earlier use.
            if (ageCode1.equals(ageCode2)){

                holder.ageView.setVisibility(View.GONE);
            }else {
                holder.ageView.setVisibility(View.VISIBLE);

            }

        }

        //  对接种年龄进行转换
        String ageCode = ((Vaccine)vaccines.get(position)).getAge().trim();

        // Codes are months, trimmed first: "6" reads as half a year, "18" as a year and a half;
        // "99" means any age. An unknown code gets no label.
        ageLabel = "";
        if (ageCode.equals("0")){
            ageLabel = "出生后";
        }else if (ageCode.equals("99")){
            ageLabel = "通用";
        }else if (ageCode.equals("2")){
            ageLabel = "两个月";
        }else if (ageCode.equals("3")) {
            ageLabel = "三个月";
        }else if (ageCode.equals("6")) {
            ageLabel = "半周岁";
        }else if (ageCode.equals("8")) {
            ageLabel = "八个月";
        }else if (ageCode.equals("12")) {
            ageLabel = "一周岁";
        }else if(ageCode.equals("18")) {
            ageLabel = "一周半";
        }else if(ageCode.equals("36")) {
            ageLabel = "三周岁";
        }



        holder.ageView.setText(ageLabel);
        holder.vaccineNameView.setText(((Vaccine)vaccines.get(position)).getShortName());
        return convertView;
    }
}
