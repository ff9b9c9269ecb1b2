/*
 * Handles a district pick in the popup: it shows the chosen name, resets the clinic index,
 * requests the clinic list for that district and closes the popup.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.view.View;
import android.widget.AdapterView;

class ZoneItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ZonePopupWindow popup;

  ZoneItemClickListener(ZonePopupWindow popup)
  {
    this.popup = popup;
  }

  public void onItemClick(AdapterView adapterview, View view, final int position, long l)
  {
      popup.activity.districtView.setText(((ZoneItem)popup.activity.cityList.get(position)).getZoneName());
      // The new district's clinic list starts again at its first clinic, which it shows.
      popup.activity.hospitalIndex = 0;
      // The request uses the area id, the baby number at the activity's babyIndex and the picked
      // zone id. position indexes cityList, the same list the popup's adapter shows.
      popup.activity.requestHospitalList(popup.activity.application.getAreaId(), (String)popup.activity.application.getBabyNums().get(popup.activity.babyIndex), ((ZoneItem)popup.activity.cityList.get(position)).getZoneId());
      popup.dismiss();
	
  }
}
