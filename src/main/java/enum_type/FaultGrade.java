package enum_type;

//故障级别

public enum FaultGrade {

    /**
     * Severity runs downward by number: 0 is the worst grade and 3 is normal.
     */
    YANZHONG(0),//严重
    YIBAN(1),//一般
    QINGWEI(2),//轻微
    ZHENGCHANG(3);//正常

    private int iNum = 0;

    FaultGrade(int num) {
        this.iNum = num;
    }

    public int toNumber() {return iNum; }
}
