/*
 * Plain mutable holder that pairs a listing number with a sign string; both fields start null and
 * are set and read only through its accessors.
 */
package org.vp.android.agentapp.listingsearch.models;

public class VPChartPoint {

    private String cdMLS;
    private String sign;

    private static final String _TAG = VPChartPoint.class.getName();

    public VPChartPoint() {
    }

    public String getCdMls() {
        return cdMLS;
    }

    public String getSign() {
        return sign;
    }

    public void setCdMls(String mlsNum) {
        this.cdMLS = mlsNum;
    }

    public void setSign(String filter) {
        this.sign = filter;
    }

}
