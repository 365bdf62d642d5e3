package service.service_connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import base.Allstatic;

import service.MQTTService;
import service.service_interface.IGetMessageCallBack;

/**
 * 绑定MQTTService: 连接后把消息回调交给服务
 */
public class MyServiceConnection implements ServiceConnection {
    /**
     * Must be set before binding. A later change is not passed to a service that is already
     * connected.
     */
    private IGetMessageCallBack iGetMessageCallBack;

    /** made to be bound: the app counts as connected from the bind (its callers reset this after unbindService), so a second bind before the service answers is skipped */
    public MyServiceConnection() {
        Allstatic.mqttServiceConnect = true;
    }

    /**
     * The cast holds only for the binder MQTTService.onBind returns, in the same process.
     */
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ((MQTTService.CustomBinder) iBinder).getService().setIGetMessageCallBack(iGetMessageCallBack);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }

    public void setIGetMessageCallBack(IGetMessageCallBack iGetMessageCallBack) {
        this.iGetMessageCallBack = iGetMessageCallBack;
    }
}
