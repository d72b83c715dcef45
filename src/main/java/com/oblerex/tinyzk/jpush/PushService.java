/*
 * Empty JPush common-service subclass; all its behavior comes from JCommonService.
 */
package com.oblerex.tinyzk.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
