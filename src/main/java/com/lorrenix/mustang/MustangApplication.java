package com.lorrenix.mustang;

import android.app.Application;

/**
 * Application for mustang.
 */
public class MustangApplication extends Application {

    /**
     * Application instance, set in onCreate.
     */
    public static MustangApplication mApp;

    @Override
    public void onCreate() {
        super.onCreate();
        // ShareUtil reads this as its SDK context, so it stays null until onCreate runs.
        mApp = this;
    }
}
