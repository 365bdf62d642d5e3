/*
 * Pairs a code with a name as a two-field mutable bean, with one getter and one setter per field.
 */
package entity;

public class ChildDevice {

    private String subDtuCode;
    private String subDtuName;

    public String getSubDtuCode() {
        return subDtuCode;
    }

    public void setSubDtuCode(String subDtuCode) {
        this.subDtuCode = subDtuCode;
    }

    public String getSubDtuName() {
        return subDtuName;
    }

    public void setSubDtuName(String subDtuName) {
        this.subDtuName = subDtuName;
    }
}
