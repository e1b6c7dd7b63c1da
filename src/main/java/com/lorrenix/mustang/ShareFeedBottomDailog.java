/*
 * Shows a bottom-anchored dialog of four share buttons and passes the tapped one to ShareUtil with
 * the title and link stored beforehand. Callers should call setRecentTitle and setRecentUrl before
 * the user taps, because onClick reads those fields at that moment. onCreate inflates the layout
 * given to the constructor, wires the buttons and then positions the window.
 */
package com.lorrenix.mustang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Bottom dialog with share buttons.
 */
public class ShareFeedBottomDailog extends Dialog implements View.OnClickListener {

     public void setRecentUrl(String recentUrl) {
        this.recentUrl = recentUrl;
    }
    public void setRecentTitle(String recentTitle) {
        this.recentTitle = recentTitle;
    }
    /**
     * Title and link used by every share call; either stays null if its setter was never called.
     */
    String recentUrl;
    String recentTitle;

    protected int mLayoutId;
    protected Activity mContext;

    /**
     * constructor .
     * @param context     context .
     * @param layoutResID layoutResID.
     */
    public ShareFeedBottomDailog(Context context, int layoutResID) {
        super(context, R.style.Dialog_Tip);
        mLayoutId = layoutResID;
        // The cast requires an Activity context, since the Weibo and QQ flows are launched from
        // it; any other Context throws ClassCastException here.
        mContext = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the four share views looked up in init, otherwise findViewById
        // returns null and setting a listener fails.
        setContentView(mLayoutId);
        init();
        configDialog();
    }
    protected void init() {
        findViewById(R.id.header_share_wb_tv).setOnClickListener(this);
        findViewById(R.id.header_share_wx_tv).setOnClickListener(this);
        findViewById(R.id.header_share_pyq_tv).setOnClickListener(this);
        findViewById(R.id.header_share_qq_tv).setOnClickListener(this);
    }

    private void configDialog() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.anim_slide_share_from_bottom);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_share_wb_tv:
                ShareUtil.shareToWeibo(mContext, recentTitle, recentUrl);
                break;
            case R.id.header_share_wx_tv:
                // Both WeChat buttons make the same call and differ only in scene: a session sends
                // to a chat, a timeline posts to the moments feed.
                ShareUtil.shareToWeixin(recentTitle, recentUrl, SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.header_share_pyq_tv:
                ShareUtil.shareToWeixin(recentTitle, recentUrl, SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.header_share_qq_tv:
                ShareUtil.shareToQq(mContext, recentTitle, recentUrl);
                break;
            default:
        }
        // Placed after the switch so the sheet closes after any click, including ids not listed.
        dismiss();
    }
}
