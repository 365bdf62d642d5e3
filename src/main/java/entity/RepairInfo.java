package entity;

public class RepairInfo {

    public static class RepairBean {
    }
}
