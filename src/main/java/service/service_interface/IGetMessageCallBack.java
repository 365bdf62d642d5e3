/*
 * Listener through which MQTTService hands each decoded message to a screen.
 */
package service.service_interface;

/**
 * MQTT消息回调: 收到的消息内容(在主线程)
 */
public interface IGetMessageCallBack {
    void setMessage(String message);
}
