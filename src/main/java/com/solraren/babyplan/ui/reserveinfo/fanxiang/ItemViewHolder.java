/*
 * Holds the views of one appointment row, together with the YuyueAdapter that created it.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.widget.Button;
import android.widget.TextView;

class ItemViewHolder{

	TextView babyNameView;
	TextView hospitalView;
	TextView predateView;
	TextView pretimeView;
	Button cancelButton;
	
	final YuyueAdapter adapter ;
	
	ItemViewHolder(YuyueAdapter adapter){
		this.adapter = adapter ;
	}
}
