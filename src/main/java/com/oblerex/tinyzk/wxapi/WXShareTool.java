/*
 * Builds WeChat share requests for a local image or a web link and sends them through the app's
 * shared IWXAPI. Both paths scale a bitmap to a 150 by 150 thumbnail, recycle the source bitmap,
 * store the thumbnail bytes in the message and tag the request with a timestamped transaction id.
 * toTimeline chooses between Moments and a chat session. WeChat reports the outcome back to
 * WXEntryActivity.onResp.
 */
package com.oblerex.tinyzk.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.oblerex.tinyzk.MyApplication;
import com.oblerex.tinyzk.R;
import com.lb.baselib.utils.ImgUitls;
import com.lb.baselib.utils.Lg;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class WXShareTool {
    /**
     * 微信分享图片
     *
     * @param toTimeline  0.聊天 1.朋友圈
     * @param imgPath 需要分享的图片路径
     */
    public static void shareImg2WeChat(boolean toTimeline , String imgPath) {
        // A null or empty path sends nothing.
        if ( TextUtils.isEmpty(imgPath) ) return;
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(imgPath);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The full image is decoded only to make the thumbnail; the image itself is shared by its
        // path.
        Bitmap bmp = BitmapFactory.decodeFile(imgPath);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp , 150 , 150 , true);
        bmp.recycle( );
        msg.thumbData = ImgUitls.bitmapToByte(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Prefix plus current milliseconds gives each request its own transaction id, for example
        // img1700000000000.
        req.transaction = "img" + System.currentTimeMillis( );
        req.message = msg;
        // true targets Moments and false a chat session, matching the 1 and 0 in the doc above.
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        MyApplication.getApplication( ).getIwxapi( ).sendReq(req);
    }

    /**
     * 微信分享网页
     */
    public static void shareUrl2WeChat( Context context, boolean toTimeline , String url , String title , int thumbId , String description ) {
        // Decodes the resource as the thumbnail and delegates to the Bitmap overload.
        Bitmap bitmap=BitmapFactory.decodeResource(context.getResources(),thumbId);
        shareUrl2WeChat(toTimeline , url , title , bitmap , description);

    }

    public static void shareUrl2WeChat( Context context, boolean toTimeline , String url , String title , String thumbUrl , String description ) {
        // The app launcher icon is passed as the thumbnail resource, so this goes through the
        // resource overload.
        shareUrl2WeChat(context, toTimeline , url , title , R.mipmap.app_launcher , description );
    }
    public static void shareUrl2WeChat( boolean toTimeline , String url , String title , Bitmap bitmap , String description ) {
        Lg.e( "----url---" + url );
        WXWebpageObject webPage = new WXWebpageObject( );
        webPage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = description;
        // A null bitmap, as BitmapFactory returns when a resource can't be decoded, sends the link
        // without a thumbnail.
        if ( bitmap != null ) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap ( bitmap , 150 , 150 , true );
            // The caller's bitmap is recycled here, so it must not be used after this call
            // returns.
            bitmap.recycle( );
            msg.thumbData = ImgUitls.bitmapToByte( thumbBmp );
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "link" + System.currentTimeMillis();
        req.message = msg;
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        MyApplication.getApplication( ).getIwxapi( ).sendReq( req );
    }

}
