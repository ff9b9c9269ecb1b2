package com.solraren.babyplan.ui.vaccinepool;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.utils.common.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Third tab: vaccines that can replace this one, parsed from its fungible list; tapping one opens
 * its own detail screen.
 */
public class VaccineTidaiFragment extends Fragment {



//---------------------------------------------------------------成员部件
    private TextView fungibleView; //是否可替代
    private ListView listView;//列表

    private String fungibleText;

    private MyApplication app;
    private Vaccine vaccine;
    /**
     * Filled once in onCreate; the adapter and click listener both index it by row position.
     */
    List items = new ArrayList();

    private VaccineTidaiAdapter adapter;
    //---------------------------------------------------------------控件


    private SQLiteDatabase database;



    public VaccineTidaiFragment() {
    }

    public VaccineTidaiFragment(Vaccine vaccine1) {
        vaccine = vaccine1;
        Bundle args = new Bundle();
        // kept in the arguments, so a fragment the system restores has it too
        args.putSerializable("vaccine", vaccine1);
        setArguments(args);
    }

    /**
     * Does nothing until onCreate has opened the database. Builds a fresh Vaccine; the fragment's
     * own vaccine is left as is.
     */
    final void loadVaccineDetail(String code){
        if(database!=null) {

            // The code goes in as a bound argument, not pasted into the SQL.
            Cursor cursor = database.rawQuery("select * from vaccine where code = ?", new String[]{code});
            Vaccine vaccine = new Vaccine();
            // Every matching row overwrites the same object, so the last row wins.
            while (cursor.moveToNext()) {

                String shortName = cursor.getString(cursor.getColumnIndex("short_name"));
                String codeStr = cursor.getString(cursor.getColumnIndex("code"));
                String fullName = cursor.getString(cursor.getColumnIndex("full_name"));
                String isMust = cursor.getString(cursor.getColumnIndex("is_must"));
                String isFree = cursor.getString(cursor.getColumnIndex("is_free"));
                String injectObject = cursor.getString(cursor.getColumnIndex("inject_object"));
                String inoculateWay = cursor.getString(cursor.getColumnIndex("inoculate_way"));
                String trait = cursor.getString(cursor.getColumnIndex("trait"));
                String specification = cursor.getString(cursor.getColumnIndex("specification"));

                String injectType = cursor.getString(cursor.getColumnIndex("inject_type"));
                String prevention = cursor.getString(cursor.getColumnIndex("prevention"));
                String effect = cursor.getString(cursor.getColumnIndex("effect"));
                String immuneProcedure = cursor.getString(cursor.getColumnIndex("immune_procedure"));
                String beforeAnnouncements = cursor.getString(cursor.getColumnIndex("before_announcements"));
                String afterAnnouncements = cursor.getString(cursor.getColumnIndex("after_announcements"));
                String untowardEffect = cursor.getString(cursor.getColumnIndex("untoward_effect"));
                String taboo = cursor.getString(cursor.getColumnIndex("taboo"));
                String announcements = cursor.getString(cursor.getColumnIndex("announcements"));

                String ageCode = cursor.getString(cursor.getColumnIndex("age"));
                String fungibleList = cursor.getString(cursor.getColumnIndex("fungible_list"));

                // Raw "1" and "2" become the display words the detail tabs compare against; other
                // values leave the field unset.
                if (isMust.equals("1")) {
                    vaccine.setIsMust("必打");
                } else if (isMust.equals("2")) {
                    vaccine.setIsMust("可选");
                }

                if (isFree.equals("1")) {
                    vaccine.setIsFree("免费");
                } else if (isFree.equals("2")) {
                    vaccine.setIsFree("自费");
                }

                vaccine.setAge(ageCode);
                vaccine.setCode(codeStr);
                vaccine.setEffect(effect);
                vaccine.setFullName(fullName);
                vaccine.setInjectObject(injectObject);
                vaccine.setInjectType(injectType);
                vaccine.setInoculateWay(inoculateWay);
                vaccine.setTrait(trait);
                vaccine.setShortName(shortName);
                vaccine.setPrevention(prevention);
                vaccine.setSpecification(specification);
                vaccine.setImmuneProcedure(immuneProcedure);
                vaccine.setBeforeAnnouncements(beforeAnnouncements);
                vaccine.setAfterAnnouncements(afterAnnouncements);
                vaccine.setUntowardEffect(untowardEffect);
                vaccine.setTaboo(taboo);
                vaccine.setAnnouncements(announcements);

                vaccine.setFungibleList(fungibleList);
            }

            cursor.close();
            // Same hand-off as the main list: store under "vaccine", then open a new details
            // screen on top.
            app.addValue("vaccine", vaccine);
            Intent intent = new Intent(getActivity(), VaccineInfoActivity.class);
            startActivity(intent);

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        vaccine = (Vaccine) getArguments().getSerializable("vaccine");
        // app and database are set here, so loadVaccineDetail works only after onCreate.
        app = (MyApplication) getActivity().getApplication();
        database = DatabaseManager.getDatabase();
        String fungibleJson  = vaccine.getFungibleList();
        // The list must not be null; blank text shows "无" and leaves items empty.
        if (!fungibleJson.trim().equals("")){


            //解析json列表
            try {
                JSONArray fungibleArray = new JSONArray(fungibleJson);

                for (int i = 0;i<fungibleArray.length();i++){
                    // Each entry must be an object with vaccineId and vaccineName, or parsing
                    // stops there.
                    JSONObject object = (JSONObject) fungibleArray.get(i);
                    VaccineTidaiItem item = new VaccineTidaiItem(this);
                    String id = object.getString("vaccineId");
                    String name = object.getString("vaccineName");

                    item.setVaccineId(id);
                    item.setVaccineName(name);

                    items.add(item);

                }
            } catch (JSONException e) {

                // Entries parsed before the error are kept; later ones are dropped.
                e.printStackTrace();
            }


            // With replacements listed, the text is left empty.
            fungibleText = "";

        }else {
            fungibleText = "无";
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_vaccinetidai, container, false);
        //初始化控件
        fungibleView = (TextView)view.findViewById(R.id.tv_vaccine_fungible);
        listView = (ListView)view.findViewById(R.id.listview_vaccine_tidai);

        //赋值
        fungibleView.setText(fungibleText);

        // Built after items is filled in onCreate, so the first draw already has them.
        adapter = new VaccineTidaiAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new VaccineTidaiItemClickListener(this));//列表项点击监听
        return view;
    }




}
