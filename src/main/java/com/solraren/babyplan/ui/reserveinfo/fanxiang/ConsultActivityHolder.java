/*
 * Keeps one final reference to a WenxunActivity, fixed at construction.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

final class ConsultActivityHolder {
    final WenxunActivity consultActivity;

    ConsultActivityHolder(final WenxunActivity activity) {
        this.consultActivity = activity;
    }
}
