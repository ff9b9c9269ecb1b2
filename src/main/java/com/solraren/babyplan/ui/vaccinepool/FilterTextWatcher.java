/*
 * Refilters the fragment's vaccine list with the whole search text on every change, so each
 * keystroke runs the filter once. The before and after hooks are left empty.
 */
package com.solraren.babyplan.ui.vaccinepool;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the vaccine list each time the search text changes.
 */
class FilterTextWatcher implements TextWatcher {

    final AllVaccineFragment fragment;

    FilterTextWatcher(AllVaccineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.filterVaccines(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
