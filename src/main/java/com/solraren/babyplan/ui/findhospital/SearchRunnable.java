/*
 * Runnable that registers the activity dataLoader's sensor when run, on whatever thread executes
 * it.
 */
package com.solraren.babyplan.ui.findhospital;

class SearchRunnable implements Runnable {
    final FindPositonAndHosActivity activity;

    SearchRunnable(FindPositonAndHosActivity findpositonandhosactivity) {
        activity = findpositonandhosactivity;
    }

    @Override
    public void run() {
        activity.dataLoader.registerSensor();
    }
}
