/*
 * Holds eight readings as strings: T3, Dt3, H1 through H5, and RunStatus, each exposed only
 * through a getter. Any numeric use needs parsing by the caller, which must also handle null for a
 * reading that was never set.
 */
package entity;

public class WebSocketItemInfo2 {
    private String T3;
    private String Dt3;
    private String H1;
    private String H2;
    private String H3;
    private String H4;
    private String H5;
    private String RunStatus;

    public String getT3() {
        return T3;
    }

    public String getDt3() {
        return Dt3;
    }

    public String getH1() {
        return H1;
    }

    public String getH2() {
        return H2;
    }

    public String getH3() {
        return H3;
    }

    public String getH4() {
        return H4;
    }

    public String getH5() {
        return H5;
    }

    public String getRunStatus() {
        return RunStatus;
    }
}
