/*
 * Keeps one final reference to a WenxunActivity, fixed at construction.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

final class ConsultPageHolder {

    final WenxunActivity consultActivity;

    ConsultPageHolder(final WenxunActivity activity) {
        this.consultActivity = activity;
    }

}
