/*
 * Lazily created singleton that forwards lifecycle and registration reports to an IReportApi
 * loaded at runtime by ReportApiLoader. Until initReport loads one, resumeReport, pauseReport and
 * setRegisterInfo do nothing.
 */
package com.ld.sdk;

import android.content.Context;

import com.ld.sdk.account.report.IReportApi;
import com.ld.sdk.account.report.InitInfo;
import com.ld.sdk.account.report.RegInfo;

public class ReportManager {
	private static ReportManager instance;
	
	private IReportApi reportApi = null;
	
	public static synchronized ReportManager getInstance() {
		if (instance == null) {
			instance = new ReportManager();
		}
		return instance;
	}
	
	public void resumeReport(Context context)
	{
		if(this.reportApi != null) {
			this.reportApi.onResume(context);
		}
	}
	
	public void setRegisterInfo(RegInfo regInfo) {
		if(this.reportApi != null) {
			this.reportApi.setRegister(regInfo);
		}
	}
	
	/**
	 * Loads and initialises the report API when the loader finds one, and an exception while
	 * loading leaves it null; returns true when no API is available and false once one is loaded
	 * and initialised.
	 */
	public boolean initReport(Context context, InitInfo initInfo) {
		try {
			if(ReportApiLoader.getInstance().hasReportApi(context)) {
				reportApi = (IReportApi) ReportApiLoader.getInstance().loadReportApi(context);
			}
		} catch (Exception e) {
			reportApi = null;
			e.printStackTrace();
			
		}
		if(reportApi != null)
		{
			reportApi.init(context,initInfo);
		}
		return reportApi == null;
	}
	
	public void pauseReport(Context context) {
		if(this.reportApi != null) {
			this.reportApi.onPause(context);
		}
	}
}
