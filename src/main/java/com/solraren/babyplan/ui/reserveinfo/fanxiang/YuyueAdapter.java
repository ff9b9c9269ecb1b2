/*
 * List adapter that draws one row per appointment in the activity's shared appointments list, so
 * the count and every row are read from that list at draw time. Rows are recycled through a view
 * holder stored as the view's tag. Each bind fills the baby name, clinic, formatted date and
 * mapped time slot, and attaches a fresh cancel listener that leads into the activity's cancel
 * dialog.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;

class YuyueAdapter extends BaseAdapter{

	final MyYuyueActivity activity;
	 private LayoutInflater mInflater;
	
	public YuyueAdapter(MyYuyueActivity activity) {
	
		super();
		this.activity=activity;
		this.mInflater = LayoutInflater.from(this.activity);
		
		
	}
	
	@Override
	public int getCount() {
		
		// Reads the activity's list directly, so whoever changes that list must call
		// notifyDataSetChanged, as the cancel callback does.
		return activity.appointments.size();
	}

	@Override
	public Object getItem(int arg0) {
		
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		
		return 0;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		
		ItemViewHolder mholder;
        String dateString;
        String timeString;
        // A new view is inflated and its child views are looked up once; a recycled view reuses
        // the holder kept in its tag.
        if (paramView == null) {
          paramView = this.mInflater.inflate(R.layout.list_item_myyuyue, null);
          mholder= new ItemViewHolder(this);
          mholder.predateView = ((TextView)paramView.findViewById(R.id.tv_date));
          mholder.hospitalView = ((TextView)paramView.findViewById(R.id.tv_hos));
          mholder.babyNameView = ((TextView)paramView.findViewById(R.id.tv_babyname));
          mholder.pretimeView = ((TextView)paramView.findViewById(R.id.tv_time));
          mholder.cancelButton = ((Button)paramView.findViewById(R.id.btn_cancel));
          paramView.setTag(mholder);
        }
        else{
          mholder = (ItemViewHolder)paramView.getTag();
        }
        
          mholder.babyNameView.setText(((YuyueItem)this.activity.appointments.get(paramInt)).getBabyName());
          mholder.hospitalView.setText("预约门诊:  " + ((YuyueItem)this.activity.appointments.get(paramInt)).getHospitalName());
          dateString = ((YuyueItem)this.activity.appointments.get(paramInt)).getDate();
          
          // An empty date clears the date field for this row.
          if (!dateString.equals("")) {
            mholder.predateView.setText("预约日期:  " + AppUtils.formatTimestamp(dateString, "yyyy年MM月dd日"));
          } else {
            mholder.predateView.setText("");
          }
          
          timeString = ((YuyueItem)this.activity.appointments.get(paramInt)).getTimeCode();
          // Cleared first so that a recycled row never keeps an earlier row's time when the code
          // is null or matches no entry.
          mholder.pretimeView.setText("");
          if (timeString != null)
          {
          
            // Map the time code to its display text
            for(int i=0;i< AppConfig.appointmentTimeCodes.length;i++){
            	
            	// The two config arrays are read at the same index: if the code equals
            	// appointmentTimeCodes[2], the text shown is appointmentTimeSlots[2], and the
            	// first match wins.
            	if(timeString.equals(AppConfig.appointmentTimeCodes[i])){
            		mholder.pretimeView.setText("预约时间:  " +
            		          AppConfig.appointmentTimeSlots[i]);
            	   break;
           	}
            	
            }
            
          }
         
        
        // Set on every bind, not only on inflation, because a recycled view would otherwise carry
        // the position and date of the row it showed before.
        mholder.cancelButton.setOnClickListener(new CancelButtonListener(this,dateString,paramInt));
        return paramView;
		}
	
	}
