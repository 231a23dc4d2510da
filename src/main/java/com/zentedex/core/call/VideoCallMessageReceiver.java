/*
 * Routes video-call push payloads to the call engine and the incoming-call screen. Pass-through
 * messages of the cancel type save the cancelled instance id in shared preferences and ask the
 * current session to check it. Pass-through messages of the hangup type end the current session
 * with a remote-hangup reason. Notification messages of the call type are stored as raw JSON under
 * the VIDEO_CALL preference key. handleCallInIfNeed runs at once when App.isForeground is set;
 * otherwise the stored invite waits until something calls it. That method reads and clears the
 * key, opens the call screen after one second, and cancels every notification a second later.
 */
package com.zentedex.core.call;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zentedex.App;
import com.zentedex.webrtc.CallSession;
import com.zentedex.webrtc.EnumType;
import com.zentedex.webrtc.SkyEngineKit;

import java.io.Serializable;

public class VideoCallMessageReceiver {
    
    /**
     * Returns true when businessType is one of the three call types, and false for empty input or
     * any other type; a plain call invite is acknowledged here but triggers nothing.
     */
    public static boolean onPassThroughMessage(Context context,String message){
        if(StringUtils.isEmpty(message)){
            return false;
        }
        PushVideoCallBean callBean=GsonUtils.fromJson(message,PushVideoCallBean.class);
        if(PushVideoCallBean.VIDEO_CALL.equals(callBean.getBusinessType())){
            return true;
        }else if(PushVideoCallBean.VIDEO_CALL_CANCEL.equals(callBean.getBusinessType())){
            // The id is already in preferences by the time checkCallUserCancel runs, because it is
            // saved before the session lookup.
            SPUtils.getInstance().put(PushVideoCallBean.VIDEO_CALL_CANCEL,callBean.getVideoCallInstanceId());
            CallSession currentSession= SkyEngineKit.Instance().getCurrentSession();
            if(currentSession!=null){
                currentSession.checkCallUserCancel();
            }
            return true;
        }else if(PushVideoCallBean.VIDEO_CALL_HANGUP.equals(callBean.getBusinessType())){
            CallSession currentSession= SkyEngineKit.Instance().getCurrentSession();
            if(currentSession!=null){
                // Only an active session is ended; with no session the hangup is acknowledged and
                // dropped.
                currentSession.disconnected(EnumType.CallEndReason.RemoteHangup);
            }
            return true;
        }
        return false;
    }

    /**
     * Only the videoCall type is handled here; cancel or hangup payloads arriving as notifications
     * return false.
     */
    public static boolean onNotifyMessageArrived(Context context,String message) {
        if(StringUtils.isEmpty(message)){
            return false;
        }
        PushVideoCallBean callBean=GsonUtils.fromJson(message,PushVideoCallBean.class);
        if(PushVideoCallBean.VIDEO_CALL.equals(callBean.getBusinessType())){
            SPUtils.getInstance().put(PushVideoCallBean.VIDEO_CALL,message);//最后处理
            // In the background the JSON stays stored for a later handleCallInIfNeed call.
            if(App.isForeground) {
                VideoCallMessageReceiver.handleCallInIfNeed(context);
            }
            return true;

        }
        return false;

    }

    public static void handleCallInIfNeed(Context context) {
        String message=SPUtils.getInstance().getString(PushVideoCallBean.VIDEO_CALL);
        if(StringUtils.isEmpty(message)){
            return;
        }
        // Clearing the key before parsing means a repeated call finds an empty string and returns
        // instead of opening the same invite again.
        SPUtils.getInstance().put(PushVideoCallBean.VIDEO_CALL,"");
        PushVideoCallBean callBean=GsonUtils.fromJson(message,PushVideoCallBean.class);
        // Posting to the main looper runs handleCallIn on the UI thread 1000 ms later, whichever
        // thread called this method.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                handleCallIn(context,callBean);
            }

        },1000);

    }

    private static void handleCallIn(Context context,PushVideoCallBean callBean) {
        // Both ids get the call instance id appended, e.g. receiver "42" with instance "abc" gives
        // "42abc", and sender "7" gives "7abc"; callIn's last argument is true for an audio-only
        // call.
        App.getInstance().setUserId(callBean.getRevieveUserId() + callBean.getVideoCallInstanceId());
        CallSingleActivity.callIn(context,callBean.getSendUserId() + callBean.getVideoCallInstanceId(),callBean.getSendUserNickName(),callBean.getSendUserAvartar(),!callBean.isVideoCall());
        // handleCallIn only runs from the runnable posted on the main looper, so myLooper() here
        // is the main looper.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mgr.cancelAll();
            }
        },1000);
    }

    /**
     * Gson target for the push payload; every field is a String whose name matches its JSON key.
     */
    public static class PushVideoCallBean implements Serializable {

        private String businessType;
        private String channel_id;
        private String isVideoCall;
        private String receiverType;
        private String revieveUserId;
        private String sendUserAvartar;
        private String sendUserId;
        private String sendUserNickName;
        private String videoCallInstanceId;

        /**
         * Values of businessType; VIDEO_CALL and VIDEO_CALL_CANCEL also serve as SPUtils keys.
         */
        public static String VIDEO_CALL = "videoCall";
        public static String VIDEO_CALL_CANCEL = "videoCallCancel";
        public static String VIDEO_CALL_HANGUP = "videoCallHangup";

        public String getBusinessType() {
            return businessType;
        }
        public void setBusinessType(String businessType){
            this.businessType=businessType;
        }
        public String getChannel_id() {
            return channel_id;
        }
        public void setChannel_id(String channel_id){
            this.channel_id=channel_id;
        }
        public String getIsVideoCall() {
            return isVideoCall;
        }
        /**
         * Only the exact string "true" counts, so null, "TRUE" or "1" all give false.
         */
        public boolean isVideoCall(){
            return "true".equals(isVideoCall);
        }
        public void setIsVideoCall(String isVideoCall){
            this.isVideoCall=isVideoCall;
        }
        public String getReceiverType() {
            return receiverType;
        }
        public void setReceiverType(String receiverType){
            this.receiverType=receiverType;
        }
        public String getRevieveUserId() {
            return revieveUserId;
        }
        public void setRevieveUserId(String revieveUserId){
            this.revieveUserId=revieveUserId;
        }
        public String getSendUserAvartar() {
            return sendUserAvartar;
        }
        public void setSendUserAvartar(String sendUserAvartar){
            this.sendUserAvartar=sendUserAvartar;
        }
        public String getSendUserId() {
            return sendUserId;
        }
        public void setSendUserId(String sendUserId){
            this.sendUserId=sendUserId;
        }
        public String getSendUserNickName() {
            return sendUserNickName;
        }
        public void setSendUserNickName(String sendUserNickName){
            this.sendUserNickName=sendUserNickName;
        }
        public String getVideoCallInstanceId() {
            return videoCallInstanceId;
        }
        public void setVideoCallInstanceId(String videoCallInstanceId){
            this.videoCallInstanceId=videoCallInstanceId;
        }

    }

}
