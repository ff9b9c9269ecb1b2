/*
 * Records the relation picked in FamilyMemberActivity's grid. It rewrites the caption to join the
 * current baby's name with that relation, then marks the cell as selected in the adapter.
 */
package com.solraren.babyplan.ui.my;

import android.view.View;
import android.widget.AdapterView;

class BabySelectListener implements AdapterView.OnItemClickListener {
    final FamilyMemberActivity activity;

    BabySelectListener(FamilyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // curRelationIndex stores the clicked position in relationNames. The baby itself comes from
        // curBabyIndex.
        activity.curRelationIndex = position;
        activity.tv_mybabynicheng.setText("我是宝宝"+
                (String)activity.application.getBabyNames().get(activity.curBabyIndex)
                +"的"+ activity.relationNames[position]);
        // The adapter highlights only the cell whose position equals selectedIndex, so the redraw
        // triggered by notifyDataSetChanged moves the highlight to this cell.
        activity.memberAdapter.setSelectedIndex(position);
        activity.memberAdapter.notifyDataSetChanged();
    }
}
