// Stand-in for the older SensorsAnalytics SDK's auto-track helper, which the served 6.6.1 keeps in
// another package: each call is handed on to the served helpers.
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    public static void trackListView(AdapterView<?> parent, View view, int position) {
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackTabLayoutSelected(listener, tab);
    }

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {
        FragmentTrackHelper.onFragmentViewCreated(fragment, rootView, savedInstanceState);
    }

    public static void trackFragmentResume(Object fragment) {
        FragmentTrackHelper.trackFragmentResume(fragment);
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(fragment, isVisibleToUser);
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        FragmentTrackHelper.trackOnHiddenChanged(fragment, hidden);
    }
}
