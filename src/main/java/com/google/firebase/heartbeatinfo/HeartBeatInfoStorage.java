package com.google.firebase.heartbeatinfo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Heartbeat storage, one for the app: the time of the last heartbeat of each SDK tag and of the
 * global one, kept in SharedPreferences. A heartbeat is due once a day.
 */
class HeartBeatInfoStorage {
  private static final String PREFERENCES_NAME = "FirebaseAppHeartBeat";
  private static final String GLOBAL = "fire-global";
  private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
  private static HeartBeatInfoStorage instance;

  private final SharedPreferences preferences;

  private HeartBeatInfoStorage(Context context) {
    preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
  }

  static synchronized HeartBeatInfoStorage getInstance(Context context) {
    if (instance == null) {
      instance = new HeartBeatInfoStorage(context);
    }
    return instance;
  }

  /** True, and recorded, when the tag has had no heartbeat in the day before millis. */
  synchronized boolean shouldSendSdkHeartBeat(String heartBeatTag, long millis) {
    if (preferences.contains(heartBeatTag)
        && millis - preferences.getLong(heartBeatTag, 0) < DAY_MILLIS) {
      return false;
    }
    preferences.edit().putLong(heartBeatTag, millis).apply();
    return true;
  }

  /** The same for the global heartbeat. */
  synchronized boolean shouldSendGlobalHeartBeat(long millis) {
    return shouldSendSdkHeartBeat(GLOBAL, millis);
  }
}
