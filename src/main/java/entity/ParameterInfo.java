/*
 * Wraps a nested bean whose groupId is an Integer, so it can be null.
 */
package entity;

public class ParameterInfo {

    public static class ParameterBean {
        private Integer groupId;

        public Integer getGroupId() {
            return groupId;
        }
    }
}
