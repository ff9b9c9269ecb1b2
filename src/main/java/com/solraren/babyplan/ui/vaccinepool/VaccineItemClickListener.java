/*
 * Opens the detail screen for a tapped vaccine. It takes the vaccine at that position from the
 * fragment's adapter and stores it in the application under "vaccine". It then starts
 * VaccineInfoActivity with no extras, so the vaccine travels only through the application.
 */
package com.solraren.babyplan.ui.vaccinepool;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class VaccineItemClickListener implements AdapterView.OnItemClickListener {

    final AllVaccineFragment fragment;

    VaccineItemClickListener(AllVaccineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Vaccine VACCINE = fragment.adapter.getVaccine(position);
        fragment.app.addValue("vaccine",VACCINE);
        Intent intent = new Intent(fragment.getActivity(),VaccineInfoActivity.class);
        fragment.startActivity(intent);

    }
}
