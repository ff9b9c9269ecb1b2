/*
 * Caches the three text views of one notification row so recycled rows skip findViewById.
 */
package com.solraren.babyplan.ui.notification;

import android.widget.TextView;

class NotificationViewHolder {
    final NotificationAdapter adapter;
    TextView titleView;
    TextView timeView;
    TextView contentView;

    NotificationViewHolder(NotificationAdapter notificationAdapter) {
        adapter = notificationAdapter;
    }
}
