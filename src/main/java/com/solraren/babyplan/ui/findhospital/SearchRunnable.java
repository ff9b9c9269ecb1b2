package com.solraren.babyplan.ui.findhospital;

/**
 * Turns shake detection back on; loadHospitals posts this as its 3 s timeout.
 */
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
