/*
 * Keeps only the token string of a Weibo access token in private shared preferences under one key,
 * and turns it back into an Oauth2AccessToken when read. Writing and reading use the same
 * preferences name and key, so a token written once is found by every later read until it is
 * overwritten.
 */
package com.lorrenix.mustang;

import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token in SharedPreferences between shares.
 */
public class AccessTokenKeeper {

    private static final String PREFERENCES_NAME = "weibo_token";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        // apply() writes to disk in the background, but the in-memory preferences change at once,
        // so a readAccessToken call right after this already sees the new token.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_ACCESS_TOKEN, token.getToken()).apply();
    }

    /**
     * Gives back the kept token, or null when none was kept.
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        // The null default is how a missing token shows: it makes the method return null, not an
        // empty token.
        String token = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(KEY_ACCESS_TOKEN, null);
        if (token == null) {
            return null;
        }
        // The string goes back under the same access_token key that parseAccessToken reads, so the
        // rebuilt token carries the string that was stored.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ACCESS_TOKEN, token);
        return Oauth2AccessToken.parseAccessToken(bundle);
    }
}
