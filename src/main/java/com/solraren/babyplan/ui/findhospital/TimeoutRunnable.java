package com.solraren.babyplan.ui.findhospital;

/**
 * loadHospitals posts this as its 3 s timeout: shaking is turned back on, so the next shake
 * searches again. A finder that is closing stays unregistered.
 */
class TimeoutRunnable implements Runnable {
    final FindPositonAndHosActivity activity;

    TimeoutRunnable(FindPositonAndHosActivity findpositonandhosactivity) {
        activity = findpositonandhosactivity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.dataLoader.registerSensor();
        }
    }
}
