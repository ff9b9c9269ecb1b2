/*
 * Maps a tapped row to the item at the same index in the fragment's items list, then asks the
 * fragment to load and open that vaccine by its id. Positions line up because the adapter reads
 * that same list.
 */
package com.solraren.babyplan.ui.vaccinepool;

import android.view.View;
import android.widget.AdapterView;

class VaccineTidaiItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final VaccineTidaiFragment fragment;

    VaccineTidaiItemClickListener(VaccineTidaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        VaccineTidaiItem item = (VaccineTidaiItem) fragment.items.get(position);
        String code = item.getVaccineId();
        fragment.loadVaccineDetail(code);
    }
}
