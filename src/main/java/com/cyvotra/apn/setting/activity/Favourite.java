/*
 * Shows the APN rows whose favorite column is 'true' in a vertical list, or an empty-state text
 * when there are none. onCreate sets up the toolbar, banner and interstitial ads and the
 * RecyclerView, opens one writable database through DatabaseHelper, then getDataFromDB reads the
 * matching rows into listFav and loadRecycler chooses which view to show. The public methods
 * updateFavorite and changeActivity share that same mDb and activity state. changeActivity keeps a
 * counter in shared preferences to decide whether an interstitial is shown before MoreDetail
 * opens. DatabaseHelper is closed in onDestroy.
 */
package com.cyvotra.apn.setting.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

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

public class Favourite extends AppCompatActivity {
    private RecyclerView mRlFavList;
    TextView emptyView;
    SharedPreferenceManager preferenceManager;
    public DatabaseHelper mDBHelper;
    public SQLiteDatabase mDb;
    /**
     * Rebuilt from scratch on every getDataFromDB call, so it holds only the latest query result.
     */
    private ArrayList<APN> listFav;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        preferenceManager = new SharedPreferenceManager(getApplicationContext());
        emptyView = findViewById(R.id.tvResultNotFound);

        mAdView = findViewById(R.id.ad_view_fav);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.intertitial_app_id));
        // The interstitial is requested here only; unlike InternetList, this activity does not
        // request it again in onResume.
        Constant.loadInter(mAdView, mInterstitialAd);

        mRlFavList = findViewById(R.id.rl_fav);
        mRlFavList.setHasFixedSize(true);
        mRlFavList.setNestedScrollingEnabled(false);
        mRlFavList.setFocusable(false);
        mRlFavList.setItemViewCacheSize(20);
        mRlFavList.setDrawingCacheEnabled(true);
        mRlFavList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Favourite.this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRlFavList.setLayoutManager(linearLayoutManager);
        mDBHelper = new DatabaseHelper(this);
        // Makes the banner visible only when a network is available; otherwise its visibility
        // stays as the layout defines it.
        loadAds();
        // The catch rethrows the same exception unchanged, so a failure to open the database
        // aborts onCreate just as it would without the try.
        try {
            mDb = mDBHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        // Must run after mDb is assigned above, because the query goes through mDb.
        getDataFromDB();
    }

    private void getDataFromDB() {
        listFav = new ArrayList<>();
        APN mApn;

        // Favourites are stored as the text 'true', so rows holding 'false', NULL or any other
        // value are left out.
        String selectQuery = "select * from apn where favorite = 'true' ";
        Cursor cursor = mDb.rawQuery(selectQuery, null);

        // moveToFirst returns false on an empty result, which skips the loop and leaves listFav
        // empty for loadRecycler.
        if (cursor.moveToFirst()) {
            do {
                mApn = new APN();
                mApn.setId(cursor.getString(cursor.getColumnIndex("id")));
                mApn.setFav(cursor.getString(cursor.getColumnIndex("favorite")));
                mApn.setCountry(cursor.getString(cursor.getColumnIndex("country")));
                mApn.setName(cursor.getString(cursor.getColumnIndex("name")));
                mApn.setType(cursor.getString(cursor.getColumnIndex("type")));
                mApn.setApn(cursor.getString(cursor.getColumnIndex("apn")));
                mApn.setAccountname(cursor.getString(cursor.getColumnIndex("accountname")));
                mApn.setUsername(cursor.getString(cursor.getColumnIndex("username")));
                mApn.setServer(cursor.getString(cursor.getColumnIndex("server")));
                mApn.setPassword(cursor.getString(cursor.getColumnIndex("password")));
                mApn.setProxy(cursor.getString(cursor.getColumnIndex("proxy")));
                mApn.setPort(cursor.getString(cursor.getColumnIndex("port")));
                mApn.setMmsc(cursor.getString(cursor.getColumnIndex("mmsc")));
                mApn.setMmsproxy(cursor.getString(cursor.getColumnIndex("mmsproxy")));
                mApn.setMmsport(cursor.getString(cursor.getColumnIndex("mmsport")));
                mApn.setMcc(cursor.getString(cursor.getColumnIndex("mcc")));
                mApn.setMnc(cursor.getString(cursor.getColumnIndex("mnc")));
                mApn.setAuthtype(cursor.getString(cursor.getColumnIndex("authtype")));
                mApn.setApntype(cursor.getString(cursor.getColumnIndex("apntype")));
                mApn.setComments(cursor.getString(cursor.getColumnIndex("comments")));
                mApn.setBearer(cursor.getString(cursor.getColumnIndex("bearer")));
                // The database column is named apnprotocol while the model setter is setProtocol.
                mApn.setProtocol(cursor.getString(cursor.getColumnIndex("apnprotocol")));

                listFav.add(mApn);

            } while (cursor.moveToNext());
        }
        // Closed before the list is handed to the adapter, because every value has already been
        // copied into the APN objects.
        cursor.close();
        loadRecycler();
    }

    private void loadAds() {
        if (Constant.isNetworkAvailable(Favourite.this)) {
            mAdView.setVisibility(View.VISIBLE);
            Constant.loadAds(mAdView);
        }
    }

    private void loadRecycler() {
        // The size check decides the view: with zero favourites the list is hidden and emptyView
        // is shown instead.
        if (listFav != null && listFav.size() > 0) {
            mRlFavList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // A new adapter is created on each call and given the same listFav instance.
            InternetTypeAdapter adapter = new InternetTypeAdapter(Favourite.this, listFav);
            mRlFavList.setAdapter(adapter);
        } else {
            mRlFavList.setVisibility(View.GONE);
            // Raises emptyView above its siblings so the hidden list cannot cover it.
            emptyView.bringToFront();
            emptyView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Returns the number of rows SQLiteDatabase.update changed, widened to long. The id is written
     * back with its own value. listFav and the visible list are not reloaded here.
     */
    public long updateFavorite(String id, String isFav) {
        ContentValues Val = new ContentValues();
        Val.put("id", id);
        Val.put("favorite", isFav);

        // The table name differs in case from the query's apn, which SQLite treats as the same
        // table. String.valueOf on a null id gives the text "null", which matches no normal id.
        return mDb.update("APN", Val, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Counter trace: stored values 0 through 5 are incremented and MoreDetail opens directly; at 6
     * the counter resets to 0 and the ad path is taken. Only an exact 6 resets it, so a stored
     * value above 6 just keeps growing. InternetList uses the same counter methods.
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
     * Packs the APN as a Serializable extra under the key "apn" for MoreDetail.
     */
    public void changeActivityLogic(boolean flag, APN mApn) {
        final Intent intent = new Intent(Favourite.this, MoreDetail.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("apn", mApn);
        intent.putExtras(bundle);

        // Without a network the flag is ignored and MoreDetail opens at once.
        if (flag && Constant.isNetworkAvailable(this)) {
            // If the ad is not loaded yet, MoreDetail opens right away instead of waiting for it.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                startActivity(intent);
            }

            // Registered on every ad-path call, replacing any earlier listener, so closing the ad
            // opens the intent built in this call.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Favourite.this.startActivity(intent);
                }
            });
        } else {
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back key; any other item goes to the
            // superclass.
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

    /**
     * Closing the helper also closes mDb, so no database call may come after this.
     */
    @Override
    protected void onDestroy() {
        mDBHelper.close();
        super.onDestroy();
    }
}
