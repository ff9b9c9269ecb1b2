/*
 * Declares one mapping from an integer position to another.
 */
package com.solraren.babyplan.ui.vaccinepool;

public interface PositionMapper {

    int mapPosition(int position);
}
