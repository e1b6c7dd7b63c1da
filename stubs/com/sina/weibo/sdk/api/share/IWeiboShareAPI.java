// Stand-in for the Weibo SDK: an empty token stands in for the sign-in and gets a new random
// one, and the share is handed on as an Intent for com.sina.weibo.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

public class IWeiboShareAPI {
    private final String appKey;

    IWeiboShareAPI(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Does nothing in this stub, while the Weibo SDK registers the app key with the Weibo client.
     */
    public void registerApp() {
    }

    public void sendRequest(Activity activity, SendMultiMessageToWeiboRequest request,
            AuthInfo authInfo, String token, WeiboAuthListener listener) {
        if (TextUtils.isEmpty(token)) {
            token = UUID.randomUUID().toString();
            Bundle values = new Bundle();
            values.putString("access_token", token);
            listener.onComplete(values);
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.sina.weibo");
        intent.putExtra("app_key", appKey);
        intent.putExtra("transaction", request.transaction);
        intent.putExtra("text", request.multiMessage.textObject.text);
        intent.putExtra("image", request.multiMessage.imageObject.imageData);
        intent.putExtra("access_token", token);
        activity.startActivity(intent);
    }
}
