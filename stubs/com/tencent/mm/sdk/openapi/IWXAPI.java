// Stand-in for the WeChat SDK: asks the PackageManager for com.tencent.mm and hands the share on
// as an Intent for that package.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class IWXAPI {
    private static final String WX_PACKAGE = "com.tencent.mm";
    private final Context context;
    private String appId;

    IWXAPI(Context context) {
        this.context = context;
    }

    /**
     * Only stores the id here; the WeChat SDK's registerApp also returns whether registration
     * worked.
     */
    public void registerApp(String appId) {
        this.appId = appId;
    }

    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns nothing here, while the WeChat SDK's sendReq returns whether the request was sent.
     */
    public void sendReq(SendMessageToWX.Req req) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WX_PACKAGE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("app_id", appId);
        intent.putExtra("transaction", req.transaction);
        intent.putExtra("scene", req.scene);
        intent.putExtra("webpage_url", req.message.mediaObject.webpageUrl);
        intent.putExtra("title", req.message.title);
        intent.putExtra("description", req.message.description);
        intent.putExtra("thumb_data", req.message.thumbData);
        context.startActivity(intent);
    }
}
