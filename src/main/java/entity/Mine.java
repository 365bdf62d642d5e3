/*
 * Immutable pair of a title and an int icon value, set only by the constructor.
 */
package entity;

public class Mine {
    private String title;
    private int icon;

    public Mine(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
