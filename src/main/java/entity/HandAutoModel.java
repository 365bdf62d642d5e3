/*
 * Immutable pair of a title and an int stop_icon, both set in the constructor.
 */
package entity;

public class HandAutoModel {
    private String title;
    private int stop_icon;

    public HandAutoModel(String title, int stop_icon) {
        this.title = title;
        this.stop_icon = stop_icon;
    }

    public String getTitle() {
        return title;
    }

    public int getStop_icon() {
        return stop_icon;
    }
}
