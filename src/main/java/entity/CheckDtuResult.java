/*
 * Read-only result holding an isused flag, a message text and a dtuname string.
 */
package entity;

public class CheckDtuResult {
    private boolean isused;
    private String message;
    private String dtuname;

    public boolean isIsused() {
        return isused;
    }

    public String getMessage() {
        return message;
    }

    public String getDtuname() {
        return dtuname;
    }
}
