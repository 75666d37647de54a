/*
 * Shows one APN's settings as labelled text and lets the user flip its favourite flag. The APN
 * arrives as a serialized extra, and its name becomes the toolbar title. A heart click changes the
 * in-memory flag, writes it to the row with the same id, then redraws the heart from the object,
 * so screen and table stay in step.
 */
package com.cyvotra.apn.setting.activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cyvotra.apn.setting.R;
import com.cyvotra.apn.setting.dal.DatabaseHelper;
import com.cyvotra.apn.setting.model.APN;

/**
 * Shows every setting of the APN passed in the "apn" extra, with a heart that marks it as a
 * favourite in the database.
 */
public class MoreDetail extends AppCompatActivity {
    private APN mApn;
    private ImageView ivFav;
    private DatabaseHelper mDBHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mApn = (APN) getIntent().getSerializableExtra("apn");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(mApn.getName());
        }
        mDBHelper = new DatabaseHelper(this);

        // Labels come from a resource array and are paired with values by index. The array must
        // list labels in the same order as the values array below and have no more entries than
        // it.
        String[] labels = getResources().getStringArray(R.array.detail_labels);
        String[] values = {mApn.getApn(), mApn.getProxy(), mApn.getPort(), mApn.getUsername(), mApn.getPassword(),
                mApn.getServer(), mApn.getMmsc(), mApn.getMmsproxy(), mApn.getMmsport(), mApn.getMcc(), mApn.getMnc(),
                mApn.getAuthtype(), mApn.getApntype(), mApn.getProtocol(), mApn.getBearer(), mApn.getType(),
                mApn.getComments()};
        StringBuilder detail = new StringBuilder();
        for (int i = 0; i < labels.length; i++) {
            // A null setting prints as an empty value, so a null proxy gives the line "Proxy: ".
            // The trim that follows drops the final newline.
            detail.append(labels[i]).append(": ").append(values[i] == null ? "" : values[i]).append('\n');
        }
        ((TextView) findViewById(R.id.tv_detail)).setText(detail.toString().trim());

        ivFav = findViewById(R.id.iv_fav);
        showFavourite();
        ivFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact string "true" counts as favourite: "true" becomes "false", and
                // any other value becomes "true".
                mApn.setFav(mApn.getFav().equals("true") ? "false" : "true");
                ContentValues row = new ContentValues();
                row.put("favorite", mApn.getFav());
                // Updates only the favorite column of the row whose id matches. On later clicks
                // getWritableDatabase hands back the helper's cached connection, which onDestroy
                // closes.
                mDBHelper.getWritableDatabase().update("APN", row, "id = ?", new String[]{mApn.getId()});
                showFavourite();
            }
        });
    }

    private void showFavourite() {
        ivFav.setImageResource(mApn.getFav().equals("true") ? R.drawable.ic_heart_fill : R.drawable.ic_heart);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        mDBHelper.close();
        super.onDestroy();
    }
}
