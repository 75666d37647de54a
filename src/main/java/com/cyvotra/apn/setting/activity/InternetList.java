/*
 * Lists the APN rows for one country, whose name arrives as the "country" intent extra, and
 * filters them as the user types in a search field. onCreate sets up views and ads and opens one
 * writable database; the list itself is read in onResume, so it is queried again each time the
 * activity returns to the foreground. Duplicate rows are merged by the query's GROUP BY. Opening a
 * row goes through changeActivity, which uses a shared-preferences counter to decide whether an
 * interstitial comes before MoreDetail. mDb serves queries and updateFavorite until onDestroy
 * closes the helper.
 */
package com.cyvotra.apn.setting.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvotra.apn.setting.R;
import com.cyvotra.apn.setting.adapter.InternetTypeAdapter;
import com.cyvotra.apn.setting.business.SharedPreferenceManager;
import com.cyvotra.apn.setting.dal.DatabaseHelper;
import com.cyvotra.apn.setting.model.APN;
import com.cyvotra.apn.setting.util.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Locale;

public class InternetList extends AppCompatActivity {
    private RecyclerView mRlInternetList;
    SharedPreferenceManager preferenceManager;
    public DatabaseHelper mDBHelper;
    EditText searchField;
    public SQLiteDatabase mDb;
    /**
     * Set once in onCreate from the intent and reused on every onResume query.
     */
    String country;
    private ArrayList<APN> listOfInternetList;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Null until the first non-empty load; the text watcher checks it before filtering.
     */
    InternetTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_country_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        preferenceManager = new SharedPreferenceManager(getApplicationContext());
        searchField = findViewById(R.id.etSearch);
        mAdView = findViewById(R.id.ad_view_internet);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.intertitial_app_id));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mRlInternetList = findViewById(R.id.rl_country_wise_list);
        mRlInternetList.setHasFixedSize(true);
        mRlInternetList.setNestedScrollingEnabled(false);
        mRlInternetList.setFocusable(false);
        mRlInternetList.setItemViewCacheSize(20);
        mRlInternetList.setDrawingCacheEnabled(true);
        mRlInternetList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(InternetList.this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRlInternetList.setLayoutManager(linearLayoutManager);
        loadAds();
        // Created after loadAds, but it must exist before getWritableDatabase below and before
        // onResume runs its query.
        mDBHelper = new DatabaseHelper(this);
        // Rethrowing the caught exception unchanged means a failed open still aborts onCreate.
        try {
            mDb = mDBHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, and isEmpty() on null throws,
            // so callers must always supply "country".
            country = getIntent().getStringExtra("country");
            if (!country.isEmpty()) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(country);
                }
            } else {
                // With an empty country only a toast is shown; onResume still queries with "",
                // which matches only rows whose country is empty.
                Toast.makeText(getApplicationContext(), "Country is not found", Toast.LENGTH_SHORT).show();
            }
        }
        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start,
                                          int count, int after) {
            }

            // Lowercases the typed text with the default locale before handing it to
            // adapter.filter. Any exception is printed and swallowed so typing never crashes the
            // screen.
            @Override
            public void onTextChanged(CharSequence text, int start,
                                      int lengthBefore, int lengthAfter) {
                try {
                    // Before the first non-empty load, adapter is null and typing has no effect.
                    if (listOfInternetList != null && adapter != null) {
                        String text1 = text.toString().toLowerCase(Locale.getDefault());
                        adapter.filter(text1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getDataFromDB(String country) {
        listOfInternetList = new ArrayList<>();
        APN apn;

        // Rows that agree on lowercased name, country, apn, username, password and server collapse
        // into one. For example "Vodafone" and "vodafone" with identical other fields appear once.
        // HAVING then keeps only the requested country. Columns outside the GROUP BY, such as id
        // and favorite, come from one row of each group as SQLite chooses.
        String selectQuery = "select * from apn GROUP BY LOWER(name),country,apn,username,password,server having country = ?";
        // String.valueOf turns a null country into the text "null" rather than binding SQL NULL.
        Cursor cursor = mDb.rawQuery(selectQuery, new String[]{String.valueOf(country)});

        if (cursor.moveToFirst()) {
            do {
                apn = new APN();
                apn.setId(cursor.getString(cursor.getColumnIndex("id")));
                apn.setFav(cursor.getString(cursor.getColumnIndex("favorite")));
                apn.setCountry(cursor.getString(cursor.getColumnIndex("country")));
                apn.setName(cursor.getString(cursor.getColumnIndex("name")));
                apn.setType(cursor.getString(cursor.getColumnIndex("type")));
                apn.setApn(cursor.getString(cursor.getColumnIndex("apn")));
                apn.setAccountname(cursor.getString(cursor.getColumnIndex("accountname")));
                // Only the username read is guarded; if it throws, that APN keeps no username and
                // the loop carries on.
                try {
                    apn.setUsername(cursor.getString(cursor.getColumnIndex("username")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                apn.setServer(cursor.getString(cursor.getColumnIndex("server")));
                apn.setPassword(cursor.getString(cursor.getColumnIndex("password")));
                apn.setProxy(cursor.getString(cursor.getColumnIndex("proxy")));
                apn.setPort(cursor.getString(cursor.getColumnIndex("port")));
                apn.setMmsc(cursor.getString(cursor.getColumnIndex("mmsc")));
                apn.setMmsproxy(cursor.getString(cursor.getColumnIndex("mmsproxy")));
                apn.setMmsport(cursor.getString(cursor.getColumnIndex("mmsport")));
                apn.setMcc(cursor.getString(cursor.getColumnIndex("mcc")));
                apn.setMnc(cursor.getString(cursor.getColumnIndex("mnc")));
                apn.setAuthtype(cursor.getString(cursor.getColumnIndex("authtype")));
                apn.setComments(cursor.getString(cursor.getColumnIndex("comments")));
                apn.setApntype(cursor.getString(cursor.getColumnIndex("apntype")));
                apn.setBearer(cursor.getString(cursor.getColumnIndex("bearer")));
                apn.setProtocol(cursor.getString(cursor.getColumnIndex("apnprotocol")));
                listOfInternetList.add(apn);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // listOfInternetList was just assigned, so only the size check matters here. On an empty
        // result the adapter field and the RecyclerView keep whatever an earlier load set.
        if (listOfInternetList != null && listOfInternetList.size() > 0) {
            // A fresh adapter is built on every onResume load.
            adapter = new InternetTypeAdapter(InternetList.this, listOfInternetList);
            mRlInternetList.setAdapter(adapter);
        } else {
            Toast.makeText(getApplicationContext(), "Network list is empty.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns SQLiteDatabase.update's changed-row count. With grouped rows, the id belongs to just
     * one row of its group, so only that row's flag changes. The list shows the change after the
     * next onResume reload.
     */
    public long updateFavorite(String id, String isFav) {
        ContentValues Val = new ContentValues();
        Val.put("id", id);
        Val.put("favorite", isFav);

        return mDb.update("APN", Val, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Shows and loads the banner only when a network is available.
     */
    private void loadAds() {
        if (Constant.isNetworkAvailable(this)) {
            mAdView.setVisibility(View.VISIBLE);
            Constant.loadAds(mAdView);
        }
    }

    /**
     * Same counter trace as in Favourite: values 0 to 5 increment and open directly, and 6 resets
     * to 0 and takes the ad path.
     */
    public void changeActivity(final APN mApn) {
        int counter = preferenceManager.getCounter();

        // Every seventh opening shows an interstitial ad first
        if (counter == 6) {
            preferenceManager.setCounter(0);

            changeActivityLogic(true, mApn);
        } else {
            preferenceManager.setCounter(counter + 1);

            changeActivityLogic(false, mApn);
        }
    }

    /**
     * Private here, unlike the public version in Favourite, so the ad path starts only through
     * changeActivity.
     */
    private void changeActivityLogic(boolean flag, APN mApn) {
        final Intent intent = new Intent(InternetList.this, MoreDetail.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("apn", mApn);
        intent.putExtras(bundle);

        // The ad is attempted only when the counter chose it and a network is present; otherwise
        // MoreDetail opens immediately.
        if (flag && Constant.isNetworkAvailable(this)) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                startActivity(intent);
            }
            // Replaces any previous listener on each ad-path call, so closing the ad opens this
            // call's intent.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    InternetList.this.startActivity(intent);
                }
            });
        } else {
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow is routed to onBackPressed; every other item goes to the superclass.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return (super.onOptionsItemSelected(item));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the banner while the activity is not in the foreground; onResume resumes it.
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Reloads the list on every resume, so rows changed elsewhere show up on return. A
            // failed query is printed and leaves the previous list in place.
            getDataFromDB(country);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mAdView != null) {
            mAdView.resume();
        }
        try {
            if (mAdView != null) {
                // Asks again for this activity's own interstitial, the one changeActivityLogic
                // shows. It runs only while the banner view exists.
                Constant.loadInter(mAdView, mInterstitialAd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Closing the helper also closes mDb, so no query or update may run after this.
        mDBHelper.close();
        super.onDestroy();
    }
}
