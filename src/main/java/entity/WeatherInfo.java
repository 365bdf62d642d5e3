/*
 * Holds weather data as strings: temperature, wendu, type, shidu and a type image address. Each is
 * exposed only through a getter.
 */
package entity;

public class WeatherInfo {
    private String temperature;
    private String wendu;
    private String type;
    private String shidu;
    private String typeImgUrl;

    public String getTemperature() {
        return temperature;
    }

    public String getWendu() {
        return wendu;
    }

    public String getType() {
        return type;
    }

    public String getShidu() {
        return shidu;
    }

    public String getTypeImgUrl() {
        return typeImgUrl;
    }
}
