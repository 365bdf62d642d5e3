/*
 * Holds fourteen readings as raw strings: T1 to T5, W1, P1 to P4, E1, E2, Eh1 and Eh2. Each has a
 * getter and no setter, and getters match fields one to one; for example, field Eh2 is returned by
 * getEh2. Callers parse the values themselves and must handle null for any reading that was never
 * filled.
 */
package entity;

public class WebSocketItemInfo4 {
    private String T1;
    private String T2;
    private String T3;
    private String T4;
    private String T5;
    private String W1;
    private String P1;
    private String P2;
    private String P3;
    private String P4;
    private String E1;
    private String E2;
    private String Eh1;
    private String Eh2;

    public String getT1() {
        return T1;
    }

    public String getT2() {
        return T2;
    }

    public String getT3() {
        return T3;
    }

    public String getT4() {
        return T4;
    }

    public String getT5() {
        return T5;
    }

    public String getW1() {
        return W1;
    }

    public String getP1() {
        return P1;
    }

    public String getP2() {
        return P2;
    }

    public String getP3() {
        return P3;
    }

    public String getP4() {
        return P4;
    }

    public String getE1() {
        return E1;
    }

    public String getE2() {
        return E2;
    }

    public String getEh1() {
        return Eh1;
    }

    public String getEh2() {
        return Eh2;
    }
}
