/*
 * Shows a searchable list of countries built from the APN database, each with an entry count and a
 * flag, and opens either that country's screen or the favourites screen, sometimes showing an
 * interstitial ad first. onCreate sets up the views and opens the database, then starts
 * LongOperation. Its background step loads flag bitmaps from assets and reads one row per country,
 * and onPostExecute hands apnList to a CountryAdapter on the UI thread. Search text is lowercased
 * and passed to the adapter's filter. A counter kept through SharedPreferenceManager is shared by
 * country taps and the favourites menu item, and it decides when navigation goes through the
 * interstitial held in MainActivity.
 */
package com.cyvotra.apn.setting.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvotra.apn.setting.R;
import com.cyvotra.apn.setting.adapter.CountryAdapter;
import com.cyvotra.apn.setting.business.SharedPreferenceManager;
import com.cyvotra.apn.setting.dal.DatabaseHelper;
import com.cyvotra.apn.setting.model.APN;
import com.cyvotra.apn.setting.util.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

public class CountryList extends AppCompatActivity {
    private AdView mAdView;
    /**
     * Filled on the background thread by doInBackground and read on the UI thread in onPostExecute
     * and the search watcher.
     */
    ArrayList<APN> apnList;
    private CountryAdapter apnListAdapter;
    private ArrayList<Bitmap> flagImgList;
    private ArrayList<String> flagStrList;
    EditText searchEditText;
    public SQLiteDatabase mDb;
    public DatabaseHelper mDBHelper;
    SharedPreferenceManager preferenceManager;
    private ProgressBar mProgressBar;
    private RecyclerView mRlCatList;

    /**
     * Builds an InternetList intent carrying the tapped country's name under "country". When flag
     * is set and a network is available, it shows MainActivity's shared interstitial if one is
     * loaded, and the listener starts the screen once the ad is closed; otherwise the screen opens
     * at once. pos must be a valid index into apnList.
     */
    private void changeActivityLogic(int pos, boolean flag) {
        final Intent i = new Intent(this, InternetList.class);
        i.putExtra("country", apnList.get(pos).getCountry());
        if (flag && Constant.isNetworkAvailable(this)) {
            if (MainActivity.mInterstitialAd.isLoaded()) {
                MainActivity.mInterstitialAd.show();
            } else startActivity(i);
            // The listener is set on the shared interstitial object, replacing whatever listener
            // it held, so the intent captured here is the one started when the ad closes.
            MainActivity.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    startActivity(i);
                }
            });
        } else startActivity(i);
    }

    /**
     * Same as the position-based version, but opens the favourites screen.
     */
    private void changeActivityLogic(boolean flag) {
        final Intent i = new Intent(this, Favourite.class);
        if (flag && Constant.isNetworkAvailable(this)) {
            if (MainActivity.mInterstitialAd.isLoaded()) {
                MainActivity.mInterstitialAd.show();
            } else startActivity(i);
            MainActivity.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    startActivity(i);
                }
            });
        } else startActivity(i);
    }

    /**
     * Without a network the banner keeps the visibility given by the layout and no ad request is
     * made.
     */
    private void loadAds() {
        if (Constant.isNetworkAvailable(this)) {
            mAdView.setVisibility(View.VISIBLE);
            Constant.loadAds(mAdView);
        }
    }

    /**
     * Lists every file under the assets folder "img". It keeps each bare file name in flagStrList
     * and each decoded bitmap in flagImgList, appended in the same pass so that doInBackground can
     * find a bitmap by the name's index. It runs on the background thread, called from
     * doInBackground.
     */
    void loadFlags() {
        flagStrList = new ArrayList<>();
        flagImgList = new ArrayList<>();
        AssetManager assetManager = getAssets();
        // Starts as an empty array, so a failed list() call falls through to the toast branch.
        String[] flags = new String[]{};
        try {
            flags = assetManager.list("img");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (flags != null && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                try {
                    // The bare name is what doInBackground compares against the countries.code
                    // column.
                    String flagName = flags[i].replaceAll(".png", "");
                    flagStrList.add(flagName);
                    InputStream ims = assetManager.open("img/" + flags[i]);
                    Bitmap bitmap = BitmapFactory.decodeStream(ims);
                    // BitmapFactory.decodeStream returns null for data it cannot decode, and that
                    // null is still added to the list.
                    ims.close();
                    flagImgList.add(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), "This county flag is not found", Toast.LENGTH_SHORT).show());
    }

    /**
     * Counts navigations in preferences. A stored value of 5 is raised to 6 with no ad, and the
     * next tap reads 6, resets to 0 and takes the ad path, so starting from 0 every seventh tap
     * tries the interstitial.
     */
    public void changeActivity(int pos) {
        int i = preferenceManager.getCounter();
        if (i == 6) {
            preferenceManager.setCounter(0);
            changeActivityLogic(pos, true);
        } else {
            preferenceManager.setCounter(i + 1);
            changeActivityLogic(pos, false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_apn_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        preferenceManager = new SharedPreferenceManager(getApplicationContext());
        mAdView = findViewById(R.id.ad_view_country);
        searchEditText = findViewById(R.id.etSearch);
        mProgressBar = findViewById(R.id.progrssbar);
        mRlCatList = findViewById(R.id.rl_apn_list);
        // The list is configured for a fixed size, no nested scrolling and a cache of 20 item
        // views before any adapter is attached.
        mRlCatList.setHasFixedSize(true);
        mRlCatList.setNestedScrollingEnabled(false);
        mRlCatList.setFocusable(false);
        mRlCatList.setItemViewCacheSize(20);
        mRlCatList.setDrawingCacheEnabled(true);
        mRlCatList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRlCatList.setLayoutManager(linearLayoutManager);
        loadAds();
        apnList = new ArrayList<>();

        // The database must be open before LongOperation starts, because doInBackground queries
        // mDb directly. The catch only rethrows, so a failure ends onCreate.
        mDBHelper = new DatabaseHelper(this);
        // Open database
        try {
            mDb = mDBHelper.getWritableDatabase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        // The "" argument is not read by doInBackground.
        LongOperation getApnList = new LongOperation();
        getApnList.execute("");

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // The adapter stays null until onPostExecute, so text typed before loading
                    // finishes is not applied as a filter.
                    if (apnList != null && apnListAdapter != null) {
                        // Lowercased with the device's default locale before it reaches the
                        // adapter.
                        String text = s.toString().toLowerCase(Locale.getDefault());
                        apnListAdapter.filter(text);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_country, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Uses the same counter as changeActivity, so country taps and favourites taps count
            // together toward the seventh navigation.
            case R.id.favourite:
                int i = preferenceManager.getCounter();
                if (i == 6) {
                    preferenceManager.setCounter(0);
                    changeActivityLogic(true);
                } else {
                    preferenceManager.setCounter(i + 1);
                    changeActivityLogic(false);
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        // Requests an interstitial on every resume, so one may be loaded by the next ad-path
        // navigation. Any exception is printed and ignored.
        try {
            if (mAdView != null) {
                Constant.loadInter(mAdView, MainActivity.mInterstitialAd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class LongOperation extends AsyncTask<String, Void, String> {
        /**
         * Runs on the UI thread after doInBackground. It hides the progress bar even when nothing
         * was loaded.
         */
        protected void onPostExecute(String result) {
            mProgressBar.setVisibility(View.GONE);
            if (apnList != null && apnList.size() > 0) {
                apnListAdapter = new CountryAdapter(CountryList.this, apnList);
                mRlCatList.setAdapter(apnListAdapter);
            } else {
                Toast.makeText(getApplicationContext(), "Country list is empty.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected String doInBackground(String... params) {
            // GROUP BY a.country yields one row per country. The LEFT JOIN keeps countries missing
            // from the countries table, and for those rows code is null.
            final String query = "SELECT a.favorite,a.country,a.name,a.type,c.countryname,c.code FROM APN a LEFT JOIN countries c ON c.countryname = a.country GROUP BY a.country";

            Cursor cursor = mDb.rawQuery(query, null);

            loadFlags();
            // An empty result leaves apnList empty, which leads to the "Country list is empty."
            // toast in onPostExecute.
            if (cursor.moveToFirst()) {
                do {
                    String countryName = cursor.getString(cursor.getColumnIndex("country"));
                    String queryString = null;
                    // The count query runs for every country except this one name. For that
                    // country, countCursor stays null and the stored count is "0".
                    if (!countryName.equalsIgnoreCase("Côte d'Ivoire")) {
                        queryString = " SELECT COUNT(name) AS count_name FROM APN  where country = ? GROUP BY name";
                    }
                    Cursor countCursor = null;
                    if (queryString != null)
                        countCursor = mDb.rawQuery(queryString, new String[]{countryName});

                    APN apn = new APN();
                    apn.setCountry(cursor.getString(cursor.getColumnIndex("country")));
                    // The count query returns one row per distinct name, so its row count is the
                    // number of distinct names. For example, entries named A, A and B give 2 rows
                    // and store "2". The count is stored in the name field.
                    apn.setName(countCursor != null ? String.valueOf(countCursor.getCount()) : "0");
                    apn.setType(cursor.getString(cursor.getColumnIndex("type")));
                    apn.setCountryCode(cursor.getString(cursor.getColumnIndex("code")));
                    apn.setFav(cursor.getString(cursor.getColumnIndex("favorite")));
                    // A code with no matching flag file, including a null code, gives -1.
                    int flagIndex = flagStrList.indexOf(cursor.getString(cursor.getColumnIndex("code")));
                    // An unmatched country gets a placeholder bitmap, decoded again for each such
                    // country.
                    apn.setImg(flagIndex == -1 ? BitmapFactory.decodeResource(getResources(), R.drawable.ic_placeholder) : flagImgList.get(flagIndex));
                    apnList.add(apn);
                    if (countCursor != null) {
                        countCursor.close();
                    }
                } while (cursor.moveToNext());
            }
            // The main cursor is closed only after the loop, because every column read above comes
            // from it.
            cursor.close();
            return "Executed";
        }
    }
}
