/*
 * Describes a group of configurable parameters: a title, an icon URL and a list of entries. Each
 * entry holds an id, text, value, unit, parameter type and symbol, options and bit-flag data as
 * strings, a hint text, and min and max bounds. Only the value can change after the entry is
 * filled, so an edit is kept in the entry itself.
 */
package entity;

import java.util.List;

public class ParameterConfigurationInfo {
    private String title;
    private String iconUrl;
    /**
     * Has no initializer, so getParamContentDtoList returns null until the field is filled.
     */
    private List<ParamContentDtoListBean> paramContentDtoList;

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<ParamContentDtoListBean> getParamContentDtoList() {
        return paramContentDtoList;
    }

    public static class ParamContentDtoListBean {
        private int id;
        private String text;
        private String value;
        private String unit;
        private String paramType;
        private String paramSymbol;
        /**
         * Raw string form of the options; nothing in this class parses it.
         */
        private String optionsJson;
        /**
         * Raw string form of the bit flags; nothing in this class parses it.
         */
        private String bitFlagJson;
        private String hintText;
        /**
         * Bounds are strings and are not compared anywhere in this class.
         */
        private String maxVal;
        private String minVal;

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public String getParamType() {
            return paramType;
        }

        public String getParamSymbol() {
            return paramSymbol;
        }

        public String getOptionsJson() {
            return optionsJson;
        }

        public String getBitFlagJson() {
            return bitFlagJson;
        }

        public String getHintText() {
            return hintText;
        }

        public String getMaxVal() {
            return maxVal;
        }

        public String getMinVal() {
            return minVal;
        }
    }
}
