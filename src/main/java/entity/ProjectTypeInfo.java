package entity;

public class ProjectTypeInfo {
    private String dictValue;

    public String getDictValue() {
        return dictValue;
    }
}
