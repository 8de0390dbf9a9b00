// Stand-in for the JMessage (JIGUANG IM) SDK, cn.jpush.im: only what the app calls.
package cn.jpush.im.android.api.event;

public class NotificationClickEvent {
}
