/*
 * Read-only set of parameter readings tagged with a classId. Each entry carries paramCodeEn and
 * paramCodeCn strings, a paramValue string and an int hbaseValue.
 */
package entity;

import java.util.List;

public class RbMqttInfo {
    private String classId;
    /**
     * Has no initializer, so getParamList returns null until the field is filled.
     */
    private List<ParamListBean> paramList;

    public String getClassId() {
        return classId;
    }

    public List<ParamListBean> getParamList() {
        return paramList;
    }

    public static class ParamListBean {
        private String paramCodeEn;
        private String paramCodeCn;
        private String paramValue;
        private int hbaseValue;

        public String getParamCodeEn() {
            return paramCodeEn;
        }

        public String getParamCodeCn() {
            return paramCodeCn;
        }

        public String getParamValue() {
            return paramValue;
        }

        public int getHbaseValue() {
            return hbaseValue;
        }
    }
}
