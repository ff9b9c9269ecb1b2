/*
 * Click handler for an appointment row's cancel button; it hands the row's date and list position
 * to the activity's cancel dialog.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.view.View;

class CancelButtonListener
  implements View.OnClickListener
{
  final YuyueAdapter adapter;
  private final String date;
  private final int position;

  CancelButtonListener(YuyueAdapter adapter, String date, int position)
  {
	  this.adapter=adapter;
    this.date = date;
    this.position = position;
  }

  public void onClick(View v)
  {
	  adapter.activity.showCancelDialog(date, position);
     
    
  }
}
