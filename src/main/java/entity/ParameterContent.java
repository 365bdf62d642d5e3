/*
 * Immutable title and content pair; only the title has a getter.
 */
package entity;

public class ParameterContent {
    private String title;
    private String content;

    public ParameterContent(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }
}
