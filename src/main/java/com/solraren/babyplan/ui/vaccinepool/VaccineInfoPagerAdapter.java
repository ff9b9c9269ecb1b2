/*
 * Supplies the three pages of the vaccine detail screen: instructions, vaccination tips and
 * replacement vaccines. All three are built once in the constructor from the activity's vaccine,
 * and the same instances are handed back each time a position is requested, so each page keeps the
 * vaccine it was built with.
 */
package com.solraren.babyplan.ui.vaccinepool;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class VaccineInfoPagerAdapter extends FragmentPagerAdapter {
    final VaccineInfoActivity activity;

    Fragment instructionFragment ;  //疫苗说明
    Fragment tishiFragment; //接种提醒
    Fragment tidaiFragment; //疫苗替代


    /**
     * activity.vaccine must already be set, because each fragment takes it at construction.
     */
    VaccineInfoPagerAdapter(VaccineInfoActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        instructionFragment = new VaccineInstructionFragment(activity.vaccine);
        tishiFragment = new VaccineTishiFragment(activity.vaccine);
        tidaiFragment = new VaccineTidaiFragment(activity.vaccine);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:

                fragment = instructionFragment;
                break;
            case 1:

                fragment = tishiFragment;
                break;
            case 2:

                fragment = tidaiFragment;
                break;


        }
        return fragment;
    }

    /**
     * Must match the cases in getItem and getPageTitle; other positions give null.
     */
    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Titles follow the same order as the fragments returned by getItem.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence titl = null;
        switch (position){
            case 0:
               titl = "疫苗信息";
                break;
            case 1:
                titl = "接种提示";
                break;
            case 2:
                titl = "替换疫苗";
                break;
        }
        return titl;

    }
}
