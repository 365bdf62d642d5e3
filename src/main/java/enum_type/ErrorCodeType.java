/*
 * Error codes for locked account, failed check and expired session, read back via toNumber.
 */
package enum_type;

public enum ErrorCodeType {

    LOCK(1002),//账户锁定
    CHECK_FAIL(1003),//验证失败
    SESSION_TIME_OUT(1004);//会话过期

    private int iNum = 0;

    ErrorCodeType(int num){
        this.iNum = num;
    }

    public int toNumber(){
        return  iNum;
    }
}
