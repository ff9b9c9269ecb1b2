/*
 * Click handler that closes the given dialog and does nothing else, so the appointments and any
 * request are left as they were.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener
  implements View.OnClickListener
{
  final MyYuyueActivity activity;
  private final Dialog dialog;

  DialogDismissListener(MyYuyueActivity activity, Dialog dialog)
  {
	  this.activity=activity;
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
      dialog.dismiss();
  }
}
