/*
 * Jumps the fragment's vaccine list to the first entry whose sort key starts with the letter
 * picked in the letter index.
 */
package com.solraren.babyplan.ui.vaccinepool;

import com.solraren.babyplan.utils.plug.sort.OnLetterChangedListener;

class SectionSelectListener implements OnLetterChangedListener {

    final AllVaccineFragment fragment;

    SectionSelectListener(AllVaccineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLetterChanged(String letter) {

        int position = fragment.adapter.getPositionForSection(letter.charAt(0));
        // -1 means no entry starts with that letter, so the list stays where it is.
        if (position != -1) {
            fragment.listView.setSelection(position);

        }

    }
}
