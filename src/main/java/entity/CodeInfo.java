/*
 * Mutable record of a type, a result string and an int id. The two-argument constructor leaves id
 * at 0 until setId is called; the empty constructor leaves both strings null.
 */
package entity;

public class CodeInfo {
    private String type;
    private String result;
    private int id;

    public CodeInfo() {
    }

    public CodeInfo(String type, String result) {
        this.type = type;
        this.result = result;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
