/*
 * Toggles the sliding menu on click, and when the toggle leaves the menu showing, asks the
 * activity to show the left-menu tutorial.
 */
package com.solraren.babyplan.ui.main;

import android.view.View;

class DrawerToggleListener implements View.OnClickListener {
    final MainActivity activity;

    DrawerToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.slidingMenu.toggle();
        if (activity.slidingMenu.isShowing()) {
            activity.showLeftMenuTutorial();
        }
    }
}
