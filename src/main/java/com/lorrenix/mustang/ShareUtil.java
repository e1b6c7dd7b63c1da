/*
 * Builds and sends share requests to QQ, Weibo and WeChat. Each method creates its own SDK client
 * from fixed app keys and the application context in MustangApplication.mApp, so
 * MustangApplication.onCreate must have run first. QQ and WeChat send the title and link with a
 * fixed summary. Weibo sends the title and link as text with the launcher icon, authorises with
 * the token from AccessTokenKeeper and saves any token the SDK returns.
 */
package com.lorrenix.mustang;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * Util for share.
 */
public class ShareUtil {

    private static final String SHARE_TEXT = "优驾，全国领先的汽车销售平台，线上买车，送货到家";
    private static final String SHARE_URL = "https://www.carshop.example/";
    private static final String WB_APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String wx_app_id = "YOUR_WX_APP_ID";
    private static final String qq_app_id = "YOUR_QQ_APP_ID";
    private static final String WB_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    /**
     * Permissions requested during Weibo authorisation, joined by commas with no spaces.
     */
    private static final String WB_SCOPE =
            "email,"
                    + "direct_messages_read,"
                    + "direct_messages_write,"
                    + "friendships_groups_read,"
                    + "friendships_groups_write,"
                    + "statuses_to_me_read,"
                    + "follow_app_official_microblog,"
                    + "invitation_write";

    public static final String TENCENT_APP_ID = "YOUR_QQ_APP_ID";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static void shareToQq(Activity activity, String title, String url) {
        Tencent mTencent = Tencent.createInstance(qq_app_id, MustangApplication.mApp);
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", SHARE_TEXT);
        // An empty or null url falls back to SHARE_URL, so QQ always receives a target link; the
        // title is passed unchanged.
        params.putString("targetUrl", TextUtils.isEmpty(url) ? SHARE_URL : url);
        params.putString("imageUrl",
                "http://pp.myapp.com/ma_icon/0/icon_12115492"
                + "_21357938_1435574654/96");
        params.putString("appName", "优驾");
        params.putInt("cflag", 1);

        // The listener is null, so no result from QQ comes back to this code.
        mTencent.shareToQQ(activity, params, null);

    }

    public static void shareToWeibo(Activity activity, String title, String url){

        IWeiboShareAPI mWeiboShareAPI =
                WeiboShareSDK.createWeiboAPI(MustangApplication.mApp, WB_APP_KEY);
        // Registers the app key with the Weibo client before any request is built or sent.
        mWeiboShareAPI.registerApp();

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        // Title and url are joined with no separator, and a null becomes the text "null": title
        // "Sale" with url null gives "Salenull".
        textObject.text = title + url;
        weiboMessage.textObject = textObject;

        ImageObject imageObject = new ImageObject();
        Drawable d = activity.getResources().getDrawable(R.drawable.ic_launcher);
        imageObject.setImageObject(((BitmapDrawable) d).getBitmap());
        weiboMessage.imageObject = imageObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the request's transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        AuthInfo authInfo = new AuthInfo(MustangApplication.mApp,
                WB_APP_KEY, WB_REDIRECT_URL, WB_SCOPE);
        Oauth2AccessToken accessToken =
                AccessTokenKeeper.readAccessToken(MustangApplication.mApp);
        // The token stays empty when nothing is stored, and the request is sent either way,
        // together with authInfo.
        String token = "";
        if (accessToken != null) {
            token = accessToken.getToken();
        }
        mWeiboShareAPI.sendRequest(activity, request, authInfo, token, new WeiboAuthListener() {
            @Override
            public void onWeiboException(WeiboException e) {
                Log.e("test", "aaa");
            }

            @Override
            public void onComplete(Bundle bundle) {
                // Parses the token returned in the bundle and stores it, so the next share reads
                // it back through readAccessToken.
                Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                AccessTokenKeeper.writeAccessToken(MustangApplication.mApp, newToken);
            }

            @Override
            public void onCancel() {
                Log.e("test", "onCancel");
            }
        });
    }

    public static void shareToWeixin(String title, String url, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(MustangApplication.mApp,wx_app_id,false);
        // Registers the WeChat app id with the client before checking installation or sending.
        api.registerApp(wx_app_id);

        // If the WeChat client is not installed, nothing is sent and a long toast is shown
        // instead.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(MustangApplication.mApp, "您还未安装微信客户端", Toast.LENGTH_LONG).show();
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            // Unlike the QQ path, url is used as given, with no fallback to SHARE_URL when empty.
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);

            Drawable d = MustangApplication.mApp.getResources().getDrawable(R.drawable.ic_launcher);
            msg.setThumbImage(((BitmapDrawable) d).getBitmap());
            msg.title = title;
            msg.description = SHARE_TEXT;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // scene picks the destination and comes straight from the dialog's chat or timeline
            // button.
            req.scene = scene;

            api.sendReq(req);
        }
    }

    private static String buildTransaction(final String type) {
        // Appends the millisecond clock to the type: "webpage" at time 1000 gives "webpage1000",
        // and a null type yields the bare time.
        return type == null ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }
}
