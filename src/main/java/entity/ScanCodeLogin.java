/*
 * Holds one qrcode string, set only through the constructor.
 */
package entity;

public class ScanCodeLogin {
    private String qrcode;

    public ScanCodeLogin(String qrcode) {
        this.qrcode = qrcode;
    }
}
