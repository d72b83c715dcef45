// Stand-in for JPush's cn.jpush.android.service.JCommonService (a push service; the JPush SDK is not served here).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service an app subclasses and registers so the push SDK can run in its process. There is
 * no push server here, so it does nothing and binds to nothing.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
