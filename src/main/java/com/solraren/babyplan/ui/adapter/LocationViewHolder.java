/*
 * Row holder that records only its owning LocationAdapter.
 */
package com.solraren.babyplan.ui.adapter;

class LocationViewHolder {
    final LocationAdapter owner;

    LocationViewHolder(LocationAdapter adapter) {
        this.owner = adapter;
    }
}
