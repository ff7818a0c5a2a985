/*
 * Interface of the optional report plug-in that ReportManager loads at run time and forwards
 * initialisation, resume/pause and registration events to.
 */
package com.ld.sdk.account.report;

import android.content.Context;

public interface IReportApi {
    void init(Context context, InitInfo initInfo);

    void onResume(Context context);

    void onPause(Context context);

    void setRegister(RegInfo regInfo);
}
