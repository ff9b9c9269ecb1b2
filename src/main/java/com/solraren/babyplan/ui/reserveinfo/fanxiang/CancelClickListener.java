/*
 * Confirm handler inside the cancel dialog: it starts the cancel request for the appointment at
 * the stored position and then closes the dialog.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.app.Dialog;
import android.view.View;

class CancelClickListener
  implements View.OnClickListener
{
  final MyYuyueActivity activity;
  private final String orderId;
  private final int position;
  private final Dialog dialog;

  CancelClickListener(MyYuyueActivity activity, int position, String orderId, Dialog dialog)
  {
      this.activity=activity;
    this.position = position;
    this.orderId = orderId;
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
	  // The order id is read from the appointments list at click time, using the position captured
	  // when the dialog was built.
	  activity.requestCancel(activity.application.getAreaId(), ((YuyueItem)activity.appointments.get(position)).getOrderId(), orderId, position);
      dialog.dismiss();
		  
  }
}
