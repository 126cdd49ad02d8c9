/*
 * Holds four terminal counts (distributed, undistributed, inactive and active) as plain ints, with
 * accessors that have no logic of their own.
 */
package com.garteza.gowheat.model;

public class TerminalSummaryBean {

    /**
     * Each count defaults to 0 until set. The class does not tie distributed plus undistributed to
     * active plus inactive, so any total must be added up by the caller.
     */
    private int DistributePosCount;
    private int UnDistributePosCount;
    private int UnActivePosCount;
    private int ActivePosCount;

    public int getDistributePosCount() {
        return DistributePosCount;
    }

    public void setDistributePosCount(int DistributePosCount) {
        this.DistributePosCount = DistributePosCount;
    }

    public int getUnDistributePosCount() {
        return UnDistributePosCount;
    }

    public void setUnDistributePosCount(int UnDistributePosCount) {
        this.UnDistributePosCount = UnDistributePosCount;
    }

    public int getUnActivePosCount() {
        return UnActivePosCount;
    }

    public void setUnActivePosCount(int UnActivePosCount) {
        this.UnActivePosCount = UnActivePosCount;
    }

    public int getActivePosCount() {
        return ActivePosCount;
    }

    public void setActivePosCount(int ActivePosCount) {
        this.ActivePosCount = ActivePosCount;
    }
}
