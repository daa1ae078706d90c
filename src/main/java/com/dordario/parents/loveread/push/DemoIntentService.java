/*
 * Receives callbacks from the Getui push SDK as a GTIntentService subclass and turns a few of them
 * into app state, while most callbacks only log. The client id issued by the SDK is saved under
 * the "clientid" preference key. A transparent message's byte payload is parsed as JSON into an
 * AndroidpnMessage and branched on its type. A notification's arrival sets the shared
 * MyApplication.hasUnreadMessages flag and announces it on the event bus. The service keeps no
 * state of its own between callbacks.
 */
package com.dordario.parents.loveread.push;

import android.content.Context;

import com.dordario.parents.loveread.MyApplication;
import com.dordario.parents.loveread.state.Flag;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.read.entites.ext.AndroidpnMessage;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.alvevik.libquickstart.bus.EventBus;
import com.alvevik.libquickstart.util.JsonUtil;
import com.alvevik.libquickstart.util.LogUtil;

/**
 * 继承 GTIntentService 接收来至GetuiSdk的消息
 */

@SuppressWarnings("unused")
public class DemoIntentService extends GTIntentService {

    public DemoIntentService() {
        LogUtil.d("DemoIntentService", "");
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtil.d("DemoIntentService", pid + "---pid");
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Stores the id with the service itself as Context and overwrites any earlier id, so the
        // latest registration always wins.
        SharedPrefs.putString(this, "clientid", clientid);
        LogUtil.d("GTIntentService", "onReceiveClientId -> clientid = " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        LogUtil.d("DemoIntentService", msg.toString() + "---GTTransmitMessage");

        byte[] payloadData = msg.getPayload();

        // A transmit message without a payload skips parsing altogether.
        if (payloadData != null) {
            AndroidpnMessage androidpnMessage = JsonUtil.fromJson(new String(payloadData), AndroidpnMessage.class);
            // Both early returns keep the switch below from ever seeing null, since switching on a
            // null String throws NullPointerException.
            if (androidpnMessage == null) return;
            if (androidpnMessage.getType() == null) return;
            LogUtil.d(getClass(), "androidpnMessage.getType()=" + androidpnMessage.getType());
            switch (androidpnMessage.getType()) {
                case "8":
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtil.d("DemoIntentService", online + "---online");
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        LogUtil.d("DemoIntentService", cmdMessage.toString() + "---GTCmdMessage");
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        LogUtil.d("DemoIntentService", msg.toString() + "---GTNotificationMessage");
        // The static flag is set before posting, so readers of the field and subscribers of the
        // "have_no_read" channel see the same true value.
        MyApplication.hasUnreadMessages = true;
        EventBus.getInstance().with("have_no_read", Flag.class).post(new Flag(MyApplication.hasUnreadMessages));
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        LogUtil.d("DemoIntentService", msg.toString() + "---GTNotificationMessage");
    }
}
