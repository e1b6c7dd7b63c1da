// Stand-in for the QQ SDK: hands the share on as an Intent for com.tencent.mobileqq.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * The listener is never called here, while the QQ SDK reports the share's result to it.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.tencent.mobileqq");
        intent.putExtra("app_id", appId);
        intent.putExtras(params);
        activity.startActivity(intent);
    }
}
