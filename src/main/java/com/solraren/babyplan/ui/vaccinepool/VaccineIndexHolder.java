package com.solraren.babyplan.ui.vaccinepool;

import android.widget.TextView;

/**
 * Row views kept on the tag so recycled rows skip findViewById.
 */
final class VaccineIndexHolder {
    TextView titleView;
    TextView catalogView;

}
