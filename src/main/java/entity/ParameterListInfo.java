package entity;

public class ParameterListInfo {
    private int id;
    private String paramName;

    public int getId() {
        return id;
    }

    public String getParamName() {
        return paramName;
    }
}
