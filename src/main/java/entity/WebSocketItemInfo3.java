/*
 * Holds a result string and a list of ReadParamsBean entries, with getters only.
 */
package entity;

import java.util.List;

public class WebSocketItemInfo3 {
    private String result;
    private List<ReadParamsBean> ReadParams;

    public String getResult() {
        return result;
    }

    public List<ReadParamsBean> getReadParams() {
        return ReadParams;
    }

    /**
     * One ID paired with a value V; both stay null unless they are filled from outside.
     */
    public static class ReadParamsBean {
        private String ID;
        private String V;

        public String getID() {
            return ID;
        }

        public String getV() {
            return V;
        }
    }
}
