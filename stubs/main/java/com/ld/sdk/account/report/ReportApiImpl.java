/*
 * Stands in for the optional report plug-in (a third-party install/registration tracker) that
 * ReportApiLoader loads by this class name: it logs what it is told and keeps each call as a line
 * in CALLS, where tests read them.
 */
package com.ld.sdk.account.report;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportApiImpl implements IReportApi {
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    private static void record(String call) {
        Log.i("ReportApi", call);
        CALLS.add(call);
    }

    @Override
    public void init(Context context, InitInfo initInfo) {
        record("init " + initInfo.channel);
    }

    @Override
    public void onResume(Context context) {
        record("resume");
    }

    @Override
    public void onPause(Context context) {
        record("pause");
    }

    @Override
    public void setRegister(RegInfo regInfo) {
        record("register " + regInfo.account + " " + regInfo.method + " " + regInfo.isSuccess);
    }
}
