package enum_type;

//故障操作

public enum FaultOperationType {

    REPAIR(0),//维修
    IGNORE(1),//忽略
    FINISH(2),//完成
    ADDCUSTOMFAULT(3),//新增用户自定义故障
    UPDATECUSTOMFAULT(4),//更新用户自定义故障
    UPDATESYSTEMFAULT(5),//更新系统默认故障
    /**
     * DEFAULT is 999, well outside the 0 to 5 codes used by real operations.
     */
    DEFAULT(999);

    private int iNum = 0;

    FaultOperationType(int num) {
        this.iNum = num;
    }

    public int toNumber() {return iNum; }
}
