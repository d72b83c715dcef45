/*
 * Exchanges a WeChat login code for an openid on a new thread. The runnable builds the OAuth
 * access_token request, reads the whole response into memory, decodes it as UTF-8 JSON and posts
 * the openid to the callback on the current activity's UI thread. A failure before that post is
 * caught and logged, and the callback is then never invoked. The stream and the connection are
 * released in every case.
 */
package com.oblerex.tinyzk.wxapi;

import android.text.TextUtils;

import com.lb.baselib.utils.ActManagerUtil;
import com.lb.baselib.utils.Lg;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class WXLoginHelp {
    /**
     * Returns at once; the result arrives later through the callback, and a null callback is
     * skipped.
     */
    public static void getAccesstoken(String code , GetWXopenID getWXopenID) {
        GetAccesstoken getAccesstoken = new GetAccesstoken(code , getWXopenID);
        new Thread(getAccesstoken).start( );
    }

    private static class GetAccesstoken implements Runnable {
        private String code;
        GetWXopenID getWXopenID;

        public GetAccesstoken( String code , GetWXopenID getWXopenID ) {
            this.code = code;
            this.getWXopenID = getWXopenID;
        }

        @Override
        public void run( ) {
            InputStream inputStream = null;
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(System.getProperty("tinyzk.wx_oauth_url", "https://api.weixin.qq.com/")//本机测试时由系统属性指向替身
                        + "sns/oauth2/access_token?appid=" + "YOUR_WECHAT_APP_ID"
                        + "&secret=" + "YOUR_WECHAT_APP_SECRET" + "&code=" + code + "&grant_type=authorization_code");
                urlConnection = ( HttpURLConnection ) url.openConnection( );

                inputStream = urlConnection.getInputStream( );
                ByteArrayOutputStream out = new ByteArrayOutputStream( );
                // The loop reads in 1 KB chunks until read returns -1, so a response of any length
                // is collected in full before parsing.
                byte[] buffer = new byte[1024];
                int count;
                while ( ( count = inputStream.read(buffer) ) != -1 ) {
                    out.write(buffer , 0 , count);
                }

                String body = new String(out.toByteArray( ) , "UTF-8");

                JSONObject jsonObject = new JSONObject(body);
                Lg.getMethodInfo(jsonObject.toString( ));
                // getString throws when a key is missing, for example on an error reply without
                // openid, and control then goes to the catch below.
                final String openID = jsonObject.getString("openid");

                String accessToken = jsonObject.getString("access_token");
                // The callback runs on the main thread, so it may update views directly.
                ActManagerUtil.getCurrentActivity( ).runOnUiThread(new Runnable() {
                    @Override
                    public void run( ) {
                        if ( getWXopenID != null )
                            getWXopenID.getWXopenID(openID);
                    }
                });

                if ( TextUtils.isEmpty(accessToken) ) {
                    return;
                }

            } catch ( Throwable e ) {
                e.printStackTrace( );
                Lg.e("-----ex------" + e.getMessage( ));
            } finally {
                // Close and disconnect errors are only printed, so cleanup never throws out of
                // run.
                if ( inputStream != null ) {
                    try {
                        inputStream.close( );
                    } catch ( Throwable e ) {
                        e.printStackTrace(); }
                }
                if ( urlConnection != null ) {
                    try {
                        urlConnection.disconnect( );
                    } catch ( Throwable e ) {
                        e.printStackTrace();}
                }
            }
        }

    }

    /**
     * Callback that receives the openid from the token exchange on the UI thread.
     */
    public interface GetWXopenID{
        void getWXopenID(String openID);
    }
}
