/*
 * Wraps a single chart page address, read through getUrl.
 */
package entity;

/**
 * 数据页面(sys/realTimeData/getGoChartAll): 图表页面的地址
 */
public class WebViewData {
    private String url;

    public String getUrl() {
        return url;
    }
}
