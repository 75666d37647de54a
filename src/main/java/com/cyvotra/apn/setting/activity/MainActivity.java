/*
 * Builds the home screen. It creates the shared interstitial, reads the distinct country names
 * from the APN table into an autocomplete field, and wires two ways onward. Picking a suggestion
 * starts InternetList with that country in the "country" extra, and the button starts CountryList
 * with no extras. The names are read once in onCreate, so later table changes show only when the
 * screen is created again.
 */
package com.cyvotra.apn.setting.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cyvotra.apn.setting.R;
import com.cyvotra.apn.setting.adapter.CustomerAdapter;
import com.cyvotra.apn.setting.dal.DatabaseHelper;
import com.cyvotra.apn.setting.model.APN;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Home screen: a country field whose suggestions open that country's APNs, and a button to the
 * country list. It creates the interstitial that the other screens share.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static, so other screens can reach it through the class. Each onCreate replaces it with a
     * new instance made with this activity as context, and no ad is requested here.
     */
    public static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.intertitial_app_id));

        ArrayList<APN> countries = new ArrayList<>();
        SQLiteDatabase db = new DatabaseHelper(this).getWritableDatabase();
        // GROUP BY returns one row per distinct country, so seven United Kingdom rows give one
        // name. Each row becomes an APN with only country set and every other field null.
        Cursor cursor = db.rawQuery("SELECT country FROM APN GROUP BY country", null);
        while (cursor.moveToNext()) {
            APN apn = new APN();
            apn.setCountry(cursor.getString(0));
            countries.add(apn);
        }
        cursor.close();
        db.close();

        AutoCompleteTextView countryField = findViewById(R.id.actv_country);
        countryField.setAdapter(new CustomerAdapter(this, R.layout.item_country, countries));
        countryField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, InternetList.class);
                // The clicked item is one of the country-only APN objects built above, so its
                // country is the only value worth passing on.
                intent.putExtra("country", ((APN) parent.getItemAtPosition(position)).getCountry());
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_country_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, CountryList.class));
            }
        });
    }
}
