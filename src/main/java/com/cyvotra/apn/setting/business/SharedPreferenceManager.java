/*
 * Wraps the app's default SharedPreferences to store two counters, a millisecond value, two date
 * strings and a version code under fixed keys. Each setter writes one key and calls commit, which
 * saves to disk before returning. Each getter returns a fixed default when its key is unset. If
 * the preferences could not be obtained, the field stays null: getters return those defaults and
 * setters do nothing.
 */
package com.cyvotra.apn.setting.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Random;

public class SharedPreferenceManager {
    private static final String ALL_OTHER_APN_FETCH_DATE = "other_apn_date";
    private static final String COUNTER = "counter";
    private static final String COUNTER_ADS = "ads_counter";
    private static final String OUR_APPS_FETCHED_DATE = "our_apps_fetched_date";
    private static final String TIME = "time";
    private static final String VERSION_CODE = "version_code";
    /**
     * Null when construction failed; the getters and setters below check it before use.
     */
    SharedPreferences preferences;

    public SharedPreferenceManager(Context context) {
        // A null context throws NullPointerException at getApplicationContext; it is caught and
        // printed, leaving preferences null.
        try {
            this.preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void clear() {
        // Removes every key in the default preferences file, not only the ones named here, and
        // commits synchronously.
        this.preferences.edit().clear().commit();
    }

    public int generateRandom() {
        // nextInt(3) yields 0, 1 or 2, so the result is 4, 5 or 6; nothing is stored.
        return new Random().nextInt(3) + 4;
    }

    public int getAdsCounter() {
        if (this.preferences != null) {
            // Reads the "ads_counter" key, which setAdsCounter writes; 0 until it has run.
            return this.preferences.getInt(COUNTER_ADS, 0);
        }
        return 0;
    }

    public int getCounter() {
        if (this.preferences != null) {
            return this.preferences.getInt(COUNTER, 0);
        }
        return 0;
    }

    public long getCurrentMillisecond() {
        if (this.preferences != null) {
            // Stored as a long under "time"; 0 means no value has been set.
            return this.preferences.getLong(TIME, 0);
        }
        return 0;
    }

    public String getDataFromServerDate() {
        if (this.preferences != null) {
            // null until setDateForServerData has stored a string, which is kept exactly as
            // passed, with no format check.
            return this.preferences.getString(ALL_OTHER_APN_FETCH_DATE, null);
        }
        return null;
    }

    public String getOurAppsFetchedDate() {
        if (this.preferences != null) {
            return this.preferences.getString(OUR_APPS_FETCHED_DATE, null);
        }
        return null;
    }

    public String getVersionCode() {
        if (this.preferences != null) {
            // An empty string, not null, when no version code is stored.
            return this.preferences.getString(VERSION_CODE, "");
        }
        return "";
    }

    public void setAdsCounter() {
        if (this.preferences != null) {
            SharedPreferences.Editor edit = this.preferences.edit();
            // Always writes 6, the top of the range generateRandom can return, whatever the
            // current value.
            edit.putInt(COUNTER_ADS, 6);
            edit.commit();
        }
    }

    public void setCounter(int counter) {
        if (this.preferences != null) {
            SharedPreferences.Editor edit = this.preferences.edit();
            edit.putInt(COUNTER, counter);
            edit.commit();
        }
    }

    public void setCurrentMillisecond(long millis) {
        if (this.preferences != null) {
            SharedPreferences.Editor edit = this.preferences.edit();
            edit.putLong(TIME, millis);
            edit.commit();
        }
    }

    public void setDateForServerData(String date) {
        if (this.preferences != null) {
            SharedPreferences.Editor edit = this.preferences.edit();
            edit.putString(ALL_OTHER_APN_FETCH_DATE, date);
            edit.commit();
        }
    }

    public void setOurAppsFetchedDate(String date) {
        if (this.preferences != null) {
            SharedPreferences.Editor edit = this.preferences.edit();
            edit.putString(OUR_APPS_FETCHED_DATE, date);
            edit.commit();
        }
    }

    public void setVersionCode(String versionCode) {
        if (this.preferences != null) {
            SharedPreferences.Editor edit = this.preferences.edit();
            edit.putString(VERSION_CODE, versionCode);
            edit.commit();
        }
    }
}
