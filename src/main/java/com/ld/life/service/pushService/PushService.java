/*
 * Extends the JPush common service without overriding or adding any members.
 */
package com.ld.life.service.pushService;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
