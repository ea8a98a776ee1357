package com.belredex.allysian.live_stream.model;

import java.util.List;

/**
 * Reports against one viewer of a stream (Firebase node ReportUser, keyed by the reported user's id): who reported and how often.
 */
public class ReportBean {
    private int reportCount;
    private String reportTo;
    private List<String> mReportByList;

    public ReportBean() {
    }

    public int getReportCount() {
        return reportCount;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    public String getReportTo() {
        return reportTo;
    }

    public void setReportTo(String reportTo) {
        this.reportTo = reportTo;
    }

    public List<String> getmReportByList() {
        return mReportByList;
    }

    public void setmReportByList(List<String> mReportByList) {
        this.mReportByList = mReportByList;
    }
}
