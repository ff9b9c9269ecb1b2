package com.solraren.babyplan.ui.vaccinepool;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solraren.babyplan.R;

/**
 * Second tab: schedule, before and after advice, side effects, contraindications and other notes
 * of the given vaccine.
 */
public class VaccineTishiFragment extends Fragment {

//---------------------------------------------------------------成员部件
    private TextView immuneProcedureView; //免疫程序
    private TextView beforeView; //接种前注意事项
    private TextView afterView; //接种后注意事项
    private TextView untowardView;//不良反应
    private TextView tabooView;//接种禁忌
    private TextView announcementsView;//其他注意事项
//---------------------------------------------------------------控件


    private Vaccine vaccine;

    public VaccineTishiFragment() {
    }

    public VaccineTishiFragment(Vaccine vaccine1) {
        vaccine = vaccine1;
        Bundle args = new Bundle();
        // kept in the arguments, so a fragment the system restores has it too
        args.putSerializable("vaccine", vaccine1);
        setArguments(args);
    }

    /**
     * Runs only after onCreateView has found the views; before that the fields are null.
     */
    private void bindVaccine(){
        immuneProcedureView.setText(vaccine.getImmuneProcedure());
        beforeView.setText(vaccine.getBeforeAnnouncements());
        afterView.setText(vaccine.getAfterAnnouncements());
        untowardView.setText(vaccine.getUntowardEffect());
        tabooView.setText(vaccine.getTaboo());
        announcementsView.setText(vaccine.getAnnouncements());
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        vaccine = (Vaccine) getArguments().getSerializable("vaccine");
    }
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_vaccinetishi, container, false);

        //初始化控件
        immuneProcedureView = (TextView)view.findViewById(R.id.tv_vaccine_immuneProcedure);
        beforeView = (TextView)view.findViewById(R.id.tv_vaccine_beforeannouncements);
        afterView = (TextView)view.findViewById(R.id.tv_vaccine_afterannouncements);
        untowardView = (TextView)view.findViewById(R.id.tv_vaccine_untowardeffect);
        tabooView = (TextView)view.findViewById(R.id.tv_vaccine_taboo);
        announcementsView = (TextView)view.findViewById(R.id.tv_vaccine_announcements);

        //数据加载
        bindVaccine();

        return view;
    }



}
