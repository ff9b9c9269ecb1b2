package com.solraren.babyplan.ui.vaccinepool;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solraren.babyplan.R;

/**
 * First tab: the vaccine's basic description, filled from the Vaccine given to the constructor.
 */
public class VaccineInstructionFragment extends  Fragment {


//---------------------------------------------------------------成员部件

    private TextView shortNameView;//疫苗简称
    private TextView fullNameView;//疫苗全称
    private TextView isMustView;//是否必打
    private TextView isFreeView;//是否免费
    private TextView injectObjectView;//接种对象
    private TextView inoculateWayView;//接种要求
    private TextView traitView;//性状
    private TextView specificationView;//规格
    private TextView injectTypeView;//接种方式
    private TextView preventionView;//预防疾病
    private TextView effectView;//副作用
//---------------------------------------------------------------控件
    private Vaccine vaccine;//疫苗

    public VaccineInstructionFragment() {
    }

    public VaccineInstructionFragment(Vaccine vaccine1) {
      vaccine = vaccine1;
      Bundle args = new Bundle();
      // kept in the arguments, so a fragment the system restores has it too
      args.putSerializable("vaccine", vaccine1);
      setArguments(args);
    }

    /**
     * Runs only after onCreateView has found the views; the fields are null before that.
     */
    private void bindVaccine(){

        shortNameView.setText(vaccine.getShortName());
        fullNameView.setText(vaccine.getFullName());
        String isMust = vaccine.getIsMust();
        // isMust holds the display word the loader set from "1" or "2"; any other value keeps the
        // layout's own look.
        if ("必打".equals(isMust)){
            isMustView.setBackgroundColor(Color.parseColor("#189e63"));
            isMustView.setText("一类");

        }else if ("可选".equals(isMust)){
            isMustView.setBackgroundColor(Color.parseColor("#fbcd06"));
            isMustView.setText("二类");
        }

        String isFree = vaccine.getIsFree();
        // The free/paid word is shown as is; only the background depends on it.
        isFreeView.setText(isFree);
        if ("免费".equals(isFree)){
            isFreeView.setBackgroundColor(Color.parseColor("#09a5e9"));
        }else if ("自费".equals(isFree)){
            isFreeView.setBackgroundColor(Color.parseColor("#fea000"));
        }

        injectObjectView.setText(vaccine.getInjectObject());
        inoculateWayView.setText(vaccine.getInoculateWay());
        traitView.setText(vaccine.getTrait());
        specificationView.setText(vaccine.getSpecification());
        injectTypeView.setText(vaccine.getInjectType());
        preventionView.setText(vaccine.getPrevention());
        effectView.setText(vaccine.getEffect());


    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        vaccine = (Vaccine) getArguments().getSerializable("vaccine");

    }
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager adds the view to container itself.
        View view = inflater.inflate(R.layout.fragment_vaccineinstruction, container, false);

        //初始化控件
        shortNameView = (TextView)view.findViewById(R.id.tv_vaccine_short_name);
        fullNameView = (TextView)view.findViewById(R.id.tv_vaccine_full_name);
        isMustView = (TextView)view.findViewById(R.id.tv_vaccine_is_must);
        isFreeView = (TextView)view.findViewById(R.id.tv_vaccine_is_free);
        injectObjectView = (TextView)view.findViewById(R.id.tv_vaccine_injectobject);
        inoculateWayView = (TextView)view.findViewById(R.id.tv_vaccine_inoculateway);
        traitView = (TextView)view.findViewById(R.id.tv_vaccine_trait);
        specificationView = (TextView)view.findViewById(R.id.tv_vaccine_specification);
        injectTypeView = (TextView)view.findViewById(R.id.tv_vaccine_injecttype);
        preventionView = (TextView)view.findViewById(R.id.tv_vaccine_prevention);
        effectView = (TextView)view.findViewById(R.id.tv_vaccine_effect);

        // Bound on every view creation, since each inflate makes new views.
        bindVaccine();




        return view;
    }



}
