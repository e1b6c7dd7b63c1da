/*
 * Robolectric tests that launch MainActivity with title "T" and a url, take the dialog it shows,
 * click one share button and check the Intent that the stub SDKs start for the chosen app. launch
 * builds the activity and picks the newest dialog, and share adds the click and reads back the
 * started Intent. Extras such as scene, access_token and targetUrl are the ones the stubs put on
 * their Intents, so each test checks the values the dialog passed to the SDK calls.
 */
package com.lorrenix.mustang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.Gravity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The WeChat description must match this text exactly, character for character.
     */
    private static final String SHARE_TEXT = "优驾，全国领先的汽车销售平台，线上买车，送货到家";
    private static final String URL = "https://example.com/a";
    /**
     * Robolectric sets up a new application for each test, so kept tokens and started activities
     * do not carry over from one test to the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Dialog launch(String url) {
        Intent intent = new Intent(app, MainActivity.class).putExtra("title", "T").putExtra("url", url);
        // setup() takes the activity through create, start and resume, so onCreate has already
        // shown the dialog when getLatestDialog is called.
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks one share button of a new dialog and gives the Intent that was handed on. */
    private Intent share(String url, int buttonId) {
        launch(url).findViewById(buttonId).performClick();
        // getNextStartedActivity removes and returns the oldest started Intent, or null when none
        // was started, so two share calls in one test each get their own Intent.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startShowsShareDialogAtBottomAndClickDismissesIt() {
        Dialog dialog = launch(URL);
        assertTrue(dialog.isShowing());
        // The dialog's window must sit at the bottom of the screen.
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        int[] ids = {R.id.header_share_wb_tv, R.id.header_share_wx_tv, R.id.header_share_pyq_tv,
                R.id.header_share_qq_tv};
        String[] words = {"微博", "微信", "朋友圈", "QQ"};
        for (int i = 0; i < 4; i++) {
            assertEquals(words[i], ((TextView) dialog.findViewById(ids[i])).getText().toString());
        }
        // Any share button should close the dialog; QQ is clicked here because it needs no
        // installed package.
        dialog.findViewById(R.id.header_share_qq_tv).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void weiboSendsTitleAndUrlWithImage() {
        Intent sent = share(URL, R.id.header_share_wb_tv);
        assertEquals("com.sina.weibo", sent.getPackage());
        assertEquals("T" + URL, sent.getStringExtra("text"));
        assertTrue(sent.getByteArrayExtra("image").length > 0);
    }

    @Test
    public void weiboTokenFromFirstSignInIsKeptAndSentAgain() {
        // No token is kept yet, so the Weibo stub makes a random one and passes it to the
        // listener. The next line checks that this token was stored.
        String first = share(URL, R.id.header_share_wb_tv).getStringExtra("access_token");
        assertNotNull(first);
        assertEquals(first, AccessTokenKeeper.readAccessToken(app).getToken());
        // The second share must send the stored token. If it had not been stored, the stub would
        // make a new random token and this check would fail.
        assertEquals(first, share(URL, R.id.header_share_wb_tv).getStringExtra("access_token"));
    }

    @Test
    public void weixinChatAndMomentsSendWithTheirSceneWhenInstalled() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Installing the package lets getPackageInfo succeed, so isWXAppInstalled returns true.
        shadowOf(app.getPackageManager()).installPackage(wx);
        int[] buttons = {R.id.header_share_wx_tv, R.id.header_share_pyq_tv};
        // The loop index is also the expected scene: 0 (WXSceneSession) for the chat button and 1
        // (WXSceneTimeline) for moments.
        for (int scene = 0; scene < 2; scene++) {
            Intent sent = share(URL, buttons[scene]);
            assertEquals("com.tencent.mm", sent.getPackage());
            assertEquals(scene, sent.getIntExtra("scene", -1));
            assertEquals(URL, sent.getStringExtra("webpage_url"));
            assertEquals("T", sent.getStringExtra("title"));
            assertEquals(SHARE_TEXT, sent.getStringExtra("description"));
        }
    }

    @Test
    public void weixinNotInstalledOnlyShowsToast() {
        // With no WeChat package installed, nothing is started, so share returns null and only the
        // toast remains.
        assertNull(share(URL, R.id.header_share_wx_tv));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qqSendsParamsAndFallsBackToDefaultUrlWhenEmpty() {
        Intent sent = share(URL, R.id.header_share_qq_tv);
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertEquals("T", sent.getStringExtra("title"));
        assertEquals(URL, sent.getStringExtra("targetUrl"));
        // An empty url must be replaced by this default target url before the QQ share.
        assertEquals("https://www.carshop.example/",
                share("", R.id.header_share_qq_tv).getStringExtra("targetUrl"));
    }
}
