/*
 * Sets up the process-wide logging, toast, preference, network, crash-report and analytics helpers
 * once, before any activity starts. It also enables multidex while the base context is attached.
 */
package com.dorleto.weddingflower.crownhairstyle;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import com.bazooka.firebasetrackerlib.FirebaseUtils;
import com.bazooka.firebasetrackerlib.GoogleAnalyticsUtils;
import com.bazooka.networklibs.NetworkConfig;

import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;

public class GlobalApplication extends Application {

  @Override public void onCreate() {
    super.onCreate();

    L.setDEBUG(false);
    L.e("RUN", "GlobalApplication");
    T.init(getApplicationContext());
    SharePrefUtils.init(getApplicationContext());
    // Network settings are fixed here, before any screen can issue a request.
    NetworkConfig.init("http://203.0.113.1/", false);

    FirebaseUtils.getInstance(getApplicationContext());
    FirebaseUtils.setLogCrashDebuggable(getApplicationContext(), false);

    GoogleAnalyticsUtils.getInstance().initTracker(getApplicationContext(), "UA-XXXXXXXX-X");

    // Replaces any earlier VM policy with one built with no detections set.
    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
  }

  /**
   * MultiDex.install must run here, before onCreate, so classes in secondary dex files can be
   * loaded by anything that runs later.
   */
  @Override protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(this);
  }
}
