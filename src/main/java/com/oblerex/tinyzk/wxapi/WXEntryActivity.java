/*
 * Receives WeChat SDK callbacks: the app's shared IWXAPI decodes the launching or new intent and
 * calls onReq or onResp here. For share responses, onResp maps the error code to a message string,
 * shows it as a toast and finishes. For login responses, success posts the auth code on the bus
 * under "wx_code" with no toast, and any other code shows a failure message; the activity finishes
 * in both cases. Responses of any other type leave the activity open.
 */
package com.oblerex.tinyzk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oblerex.tinyzk.MyApplication;
import com.oblerex.tinyzk.R;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.T;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        try {
            Intent intent = getIntent( );
            // Failures while handling the intent are only printed, and the activity stays open.
            MyApplication.getApplication( ).getIwxapi( ).handleIntent( intent , this );
        } catch ( Exception e ) {
            e.printStackTrace( );
        }

    }

    @Override
    protected void onNewIntent( Intent intent ) {
        super.onNewIntent( intent );
        // Replacing the stored intent keeps getIntent() in step with the newest callback when this
        // activity instance is reused.
        setIntent( intent );
        MyApplication.getApplication( ).getIwxapi( ).handleIntent( intent , this );
    }

    @Override
    public void onReq( BaseReq req ) {
        Lg.e( "-----onReq----" + req.toString( ) );
    }

    @Override
    public void onResp( BaseResp resp ) {
        // result holds the string resource id to toast; -1 marks a successful login that needs no
        // message.
        int result = 0;
        int type = resp.getType( );
        Lg.e( "---act--onResp-----:" + type );
        if ( type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX ) {//微信分享回调
            // Each known share error code maps to its own message, and any other code falls
            // through to the unknown message.
            switch ( resp.errCode ) {
                case BaseResp.ErrCode.ERR_OK:
                    result = R.string.errcode_success;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = R.string.errcode_cancel;
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = R.string.errcode_deny;
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    result = R.string.errcode_unsupported;
                    break;
                default:
                    result = R.string.errcode_unknown;
                    break;
            }
            T.show( getResources( ).getString( result ) );
            finish( );
        } else if ( type == ConstantsAPI.COMMAND_SENDAUTH ) {//微信登录回调
            // The cast holds because COMMAND_SENDAUTH responses are SendAuth.Resp instances.
            SendAuth.Resp authResp = ( SendAuth.Resp ) resp;
            Lg.e( "-----code-1----:" + authResp.errCode );
            switch ( resp.errCode ) {
                case BaseResp.ErrCode.ERR_OK:
                    if ( authResp != null ) {
                        // The one-time auth code is handed to bus subscribers of "wx_code" rather
                        // than handled here.
                        BusUtils.post( "wx_code" , authResp.code );
                    }
                    result = -1;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = R.string.auth_cancel;
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = R.string.auth_deny;
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    result = R.string.auth_unsupported;
                    break;
                default:
                    result = R.string.auth_unknown;
                    break;
            }
            // Only a successful login skips the toast; every failure code shows one before
            // finishing.
            if ( result != -1 )
                T.show( getResources( ).getString( result ) );
            finish( );
        }
    }

}
