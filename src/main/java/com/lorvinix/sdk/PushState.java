/*
 * Holds the push message and the foreground activity in static fields that live for the whole
 * process. The service that writes them, the activity that registers itself and the dialog that
 * reads them therefore share one copy, with no locking. MainActivity sets the activity on resume
 * and clears it on pause. ShowMessageRunnable reads the title and text and sets the status.
 */
package com.lorvinix.sdk;

import android.app.Activity;

/**
 * What the push SDK shares between the service, the app and the message dialog.
 */
public class PushState {

    private static String messageText;
    private static String messageTitle;
    private static String messageTicker;
    private static String status;
    /**
     * Null while no registered activity is resumed; MainActivity clears it in onPause.
     */
    private static Activity currentActivity;
    private static Integer activeState;
    private static Class<? extends Activity> notificationActivityClass;

    public static String getMessageText() {
        return messageText;
    }

    public static void setMessageText(String text) {
        messageText = text;
    }

    public static String getMessageTitle() {
        return messageTitle;
    }

    public static void setMessageTitle(String title) {
        messageTitle = title;
    }

    public static void setMessageTicker(String ticker) {
        messageTicker = ticker;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static Integer getActiveState() {
        return activeState;
    }

    public static void setActiveState(Integer state) {
        activeState = state;
    }

    public static Class<? extends Activity> getNotificationActivityClass() {
        return notificationActivityClass;
    }

    public static void setNotificationActivityClass(Class<? extends Activity> activityClass) {
        notificationActivityClass = activityClass;
    }

    public static String getStatus() {
        return status;
    }

    /**
     * Stores only the status; the OK button of the message dialog sets it to "end".
     */
    public static void updateMessageStatus(String messageId, String messageStatus) {
        status = messageStatus;
    }
}
