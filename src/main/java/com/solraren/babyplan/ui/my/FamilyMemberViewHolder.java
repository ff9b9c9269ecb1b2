/*
 * Caches the label TextView of one grid cell, so FamilyMemberAdapter can reuse it through the
 * view's tag.
 */
package com.solraren.babyplan.ui.my;

import android.widget.TextView;

class FamilyMemberViewHolder {
    final FamilyMemberAdapter owner;
    TextView label;

    FamilyMemberViewHolder(FamilyMemberAdapter owner) {
        this.owner = owner;
    }
}
