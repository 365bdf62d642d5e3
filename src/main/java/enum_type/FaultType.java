/*
 * Fault origin, user-defined or system default, exposed as an int via toNumber.
 */
package enum_type;

//故障类型

public enum FaultType {

    CUSTOM(0),//用户自定义故障
    SYSTEM(1);//系统默认故障

    private int iNum = 0;

    FaultType(int num) {
        this.iNum = num;
    }

    public int toNumber() {return iNum; }
}
