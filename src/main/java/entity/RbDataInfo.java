/*
 * Immutable title paired with content of any type; callers must check the content's type before
 * using it.
 */
package entity;

public class RbDataInfo {
    private String title;
    private Object content;

    public RbDataInfo(String title, Object content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public Object getContent() {
        return content;
    }
}
