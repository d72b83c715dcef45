/*
 * Routes the launch to a screen and closes itself. A view intent whose data URI carries a
 * non-empty "type" query parameter opens the news details screen when the user is logged in,
 * passing that value as "url", and waits for its result. Every other case opens home if logged in,
 * or login if not, and finishes at once. When the details screen returns, home is started only if
 * ActManagerUtil does not already hold it, so leaving shared content lands on home.
 */
package com.oblerex.tinyzk.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.oblerex.tinyzk.ui.home.HomeAct;
import com.oblerex.tinyzk.ui.home.NewsDetailsAct;
import com.oblerex.tinyzk.ui.login.LoginAct;
import com.oblerex.tinyzk.utils.UserUtils;
import com.lb.baselib.utils.ActManagerUtil;
import com.lb.baselib.utils.Lg;

public class StartActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        go();
    }

    private void go() {
        Lg.e("--------------打开-----------------------");
        Intent intent = getIntent();
        // Only ACTION_VIEW launches are checked for a parameter; a normal launcher start just logs
        // and goes straight to the login/home choice.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                String value = uri.getQueryParameter("type");
                if (!TextUtils.isEmpty(value)) {
                    // A logged-out user with a parameter falls through to the shared branch below,
                    // which opens login; the "type" value is not passed on.
                    if (!UserUtils.isLogin()) {
                        // 未登录: 下面统一打开登录页
                    } else {
                        Lg.e("--------------有参数-----------------------" + value);
                        Intent i = new Intent(this, NewsDetailsAct.class);
                        i.putExtra("url", value);
                        i.putExtra("sourceFrom", "分享");
                        // The return skips the finish() below, so this activity stays alive to
                        // receive the result under request code 1.
                        startActivityForResult(i, 1);
                        return;
                    }
                }
            }
        } else {
            Lg.e("--------------无参数-----------------------");
        }
        if (UserUtils.isLogin()) {
            startActivity(new Intent(this, HomeAct.class));
        } else {
            startActivity(new Intent(this, LoginAct.class));
        }
        // Finishing keeps this routing screen off the back stack behind home or login.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Lg.e("--------------onActivityResult-----------------------");
        // The request code and result are not checked, so any return from the details screen ends
        // up here.
        if (!ActManagerUtil.containsActivity(HomeAct.class)) {
            startActivity(new Intent(StartActivity.this, HomeAct.class));
        }
        finish();
    }
}
