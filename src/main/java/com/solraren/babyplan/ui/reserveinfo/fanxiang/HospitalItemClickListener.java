/*
 * Applies a tap in HospitalPopupWindow's list. The position is stored, its ZoneItem name is shown
 * and its detail is requested, and then the popup closes.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.view.View;
import android.widget.AdapterView;

class HospitalItemClickListener implements AdapterView.OnItemClickListener {

    final HospitalPopupWindow hospitalPopup;

    HospitalItemClickListener(final HospitalPopupWindow popup) {
        this.hospitalPopup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ReserveSubmitCallback later reads hospitalIndex to name the chosen entry, so it must
        // follow hospitalList order.
        hospitalPopup.reserveActivity.hospitalIndex = position;
        hospitalPopup.reserveActivity.clinicView.setText(((ZoneItem) hospitalPopup.reserveActivity.hospitalList.get(position)).getZoneName());

        hospitalPopup.reserveActivity.requestHospitalDetail(hospitalPopup.reserveActivity.application.getAreaId(), ((ZoneItem) hospitalPopup.reserveActivity.hospitalList.get(position)).getZoneId());

        hospitalPopup.dismiss();

    }

}
