/*
 * Keeps an MQTT connection open while a component is bound to the service. Binding queues a
 * connect with the intent's topics on a single background thread. Unbinding clears the listener
 * and queues a disconnect on that same thread, so the two never overlap. Each message payload is
 * decoded as UTF-8 and passed on the main thread to the callback set last, or dropped when none is
 * set.
 */
package service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import base.App;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import service.service_interface.IGetMessageCallBack;

/**
 * MQTT服务: 绑定时连接设置里的服务器(mqtt_broker), 订阅intent的"topics"(没有时为"topic"),
 * 收到的消息在主线程交给回调; 解绑时断开并关闭客户端
 */
public class MQTTService extends Service {
    private String TAG = "MQTTService";
    private MqttClient client;
    private IGetMessageCallBack iGetMessageCallBack;
    /**
     * Bound to the main looper so that messages arriving on the MQTT client's own thread reach the
     * callback on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    // 连接和断开依次在同一个线程里执行: 断开总在连接之后
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public class CustomBinder extends Binder {
        public MQTTService getService() {
            return MQTTService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A "topics" array takes precedence; otherwise a single "topic" extra becomes a
        // one-element array, so "topic"="a" gives {"a"}.
        String[] topics = intent.getStringArrayExtra("topics");
        if (topics == null) {
            topics = new String[]{intent.getStringExtra("topic")};
        }
        final String[] subscribeTopics = topics;
        // Connecting blocks on the network, so it runs on the executor rather than the main
        // thread, and the binder is returned at once, before any connection exists.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                connect(subscribeTopics);
            }
        });
        return new CustomBinder();
    }

    private synchronized void connect(String[] topics) {
        try {
            client = new MqttClient(App.settings.getProperty("mqtt_broker"), "app-" + System.nanoTime(), new MemoryPersistence());
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable throwable) {
                    Log.e(TAG, "连接断开");
                }

                @Override
                public void messageArrived(String topic, MqttMessage mqttMessage) {
                    final String message = new String(mqttMessage.getPayload(), StandardCharsets.UTF_8);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked when the runnable runs, because onUnbind may clear the
                            // callback after a message arrived but before its runnable was
                            // handled.
                            if (iGetMessageCallBack != null) {
                                iGetMessageCallBack.setMessage(message);
                            }
                        }
                    });
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            // With a clean session the broker keeps no subscriptions between connections, so the
            // subscribe below must follow every connect.
            options.setCleanSession(true);
            client.connect(options);
            client.subscribe(topics);
        } catch (Exception e) {
            Log.e(TAG, "MQTT连接失败", e);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        iGetMessageCallBack = null;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                disconnect();
            }
        });
        return false;
    }

    @Override
    public void onDestroy() {
        // Shutdown only refuses new tasks, so a disconnect already queued by onUnbind still runs.
        executor.shutdown();
        super.onDestroy();
    }

    private synchronized void disconnect() {
        try {
            if (client != null) {
                if (client.isConnected()) {
                    client.disconnect();
                }
                client.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "MQTT断开失败", e);
        }
    }

    public void setIGetMessageCallBack(IGetMessageCallBack iGetMessageCallBack) {
        this.iGetMessageCallBack = iGetMessageCallBack;
    }
}
