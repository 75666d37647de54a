/*
 * Runs the app's user journeys under Robolectric. Each test begins at the manifest's launcher
 * activity, reaches later screens by clicking views, and then starts the intent the previous
 * screen recorded. It checks views, toasts, the stored counter and database rows. The shipped data
 * supplies the expected counts, such as five countries and seven United Kingdom rows. Helpers lay
 * out RecyclerViews so their rows exist, find rows by visible text, and drain the main looper
 * while loading finishes.
 */
package com.cyvotra.apn.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvotra.apn.setting.activity.CountryList;
import com.cyvotra.apn.setting.activity.Favourite;
import com.cyvotra.apn.setting.activity.InternetList;
import com.cyvotra.apn.setting.activity.MainActivity;
import com.cyvotra.apn.setting.activity.MoreDetail;
import com.cyvotra.apn.setting.business.SharedPreferenceManager;
import com.cyvotra.apn.setting.dal.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every job starts from the manifest's launcher and goes on through the intents that the screens
 * themselves start, on the data the app ships.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The Robolectric application, used both to find the launch intent and to open the same
     * database file the app uses.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity home;

    @Before
    public void startFromLauncher() {
        // The launch intent comes from the package manager, so the test follows whatever activity
        // the manifest marks as launcher. setup() takes the activity to a resumed, visible state.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    // Job 1, start: the shared interstitial exists and the button opens the country list.
    // Job 2, country list: a row per country with its distinct operators and its flag.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeOpensCountryListWithOperatorsAndFlags() {
        // The home screen's onCreate sets this static field, so it is non-null once the @Before
        // step has run.
        assertNotNull(MainActivity.mInterstitialAd);
        RecyclerView list = countryList().findViewById(R.id.rl_apn_list);
        assertEquals(5, rows(list).size());
        View uk = row(list, "United Kingdom");
        assertTrue(text(uk).contains("3 operator"));
        // Reads the top-left pixel of each row's flag. NATIVE graphics mode makes bitmaps hold
        // real drawn pixels, so getPixel can return them.
        assertEquals(Color.rgb(0x01, 0x21, 0x69), flagPixel(uk));
        assertEquals(Color.rgb(0x9E, 0x9E, 0x9E), flagPixel(row(list, "Germany")));
    }

    @Test
    public void countryListOnEmptyTableShowsToast() {
        // Emptying APN before the list is opened means the country list loads nothing, which must
        // raise the toast.
        database("DELETE FROM APN");
        countryList();
        assertEquals("Country list is empty.", ShadowToast.getTextOfLatestToast());
    }

    // Job 3: part of a name in any case; clearing the text restores all.
    @Test
    public void countrySearchFiltersAndClearingRestores() {
        CountryList screen = countryList();
        RecyclerView list = screen.findViewById(R.id.rl_apn_list);
        EditText search = screen.findViewById(R.id.etSearch);
        // Mixed case "uNITED" must still match, and two countries are expected to contain it.
        search.setText("uNITED");
        assertEquals(2, rows(list).size());
        search.setText("");
        assertEquals(5, rows(list).size());
    }

    // Job 4 and job 5: a country's APNs, the duplicate row collapsed; the search keeps matching names.
    @Test
    public void countryOpensItsApnsWithDuplicateCollapsed() {
        InternetList apns = ukApns();
        assertEquals("United Kingdom", apns.getSupportActionBar().getTitle());
        RecyclerView list = apns.findViewById(R.id.rl_country_wise_list);
        // The table holds seven United Kingdom rows but six list rows are expected, so exactly one
        // row is treated as a repeat.
        assertEquals(7, count("SELECT id FROM APN WHERE country = 'United Kingdom'"));
        assertEquals(6, rows(list).size());
        assertTrue(text(row(list, "pp.vodafone.co.uk")).contains("Vodafone UK"));
        ((EditText) apns.findViewById(R.id.etSearch)).setText("o2");
        assertEquals(2, rows(list).size());
    }

    @Test
    public void zeroCountryShowsToastAndOpensNothing() {
        CountryList screen = countryList();
        View ivoryCoast = row(screen.findViewById(R.id.rl_apn_list), "Côte d'Ivoire");
        // A country with zero operators still gets a row. Tapping it must toast and record no
        // started activity.
        assertTrue(text(ivoryCoast).contains("0 operator"));
        ivoryCoast.performClick();
        assertEquals("List is empty", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void internetListWarnsOnUnknownOrEmptyCountry() {
        // These screens are built from hand-made intents rather than through CountryList.
        // showedToast checks every toast shown so far, not just the latest.
        Robolectric.buildActivity(InternetList.class, new Intent().putExtra("country", "Atlantis")).setup();
        assertEquals("Network list is empty.", ShadowToast.getTextOfLatestToast());
        Robolectric.buildActivity(InternetList.class, new Intent().putExtra("country", "")).setup();
        assertTrue(ShadowToast.showedToast("Country is not found"));
    }

    // Job 6: the heart writes the favourite and swaps its picture, both ways.
    @Test
    public void heartTogglesFavourite() {
        RecyclerView list = ukApns().findViewById(R.id.rl_country_wise_list);
        // Each lookup calls row again, and row lays the list out afresh, so the check sees the
        // views as bound after the click.
        row(list, "pp.vodafone.co.uk").findViewById(R.id.iv_fav).performClick();
        assertEquals(1, count("SELECT id FROM APN WHERE favorite = 'true' AND apn = 'pp.vodafone.co.uk'"));
        assertEquals(R.drawable.ic_heart_fill, heart(row(list, "pp.vodafone.co.uk")));
        row(list, "pp.vodafone.co.uk").findViewById(R.id.iv_fav).performClick();
        // This query counts favourites across all rows, so it also proves no other APN was marked.
        assertEquals(0, count("SELECT id FROM APN WHERE favorite = 'true'"));
        assertEquals(R.drawable.ic_heart, heart(row(list, "pp.vodafone.co.uk")));
    }

    // Job 7: the menu item opens the favourites, whose rows open the detail; un-favouriting
    // there drops the row.
    @Test
    public void favouritesMenuListsFavouritesAndUnfavouriteDropsRow() {
        // Writing the flag straight into the database gives the favourites screen one row without
        // clicking a heart first.
        database("UPDATE APN SET favorite = 'true' WHERE apn = 'mobile.o2.co.uk'");
        Favourite favourites = favourites(countryList());
        RecyclerView list = favourites.findViewById(R.id.rl_fav);
        row(list, "O2 UK").performClick();
        assertTrue(text(next(favourites, MoreDetail.class).findViewById(R.id.tv_detail)).contains("Username: o2web"));
        row(list, "O2 UK").findViewById(R.id.iv_fav).performClick();
        assertEquals(0, rows(list).size());
        assertEquals(0, count("SELECT id FROM APN WHERE favorite = 'true'"));
    }

    @Test
    public void emptyFavouritesShowNotFound() {
        Favourite favourites = favourites(countryList());
        // With no favourites, the not-found text must be visible and the list gone, not merely
        // empty.
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.tvResultNotFound).getVisibility());
        assertEquals(View.GONE, favourites.findViewById(R.id.rl_fav).getVisibility());
    }

    // Job 8: the detail screen shows the tapped APN's settings and has its own heart.
    @Test
    public void apnOpensDetailWithSettingsAndHeart() {
        InternetList apns = ukApns();
        row(apns.findViewById(R.id.rl_country_wise_list), "mobile.o2.co.uk").performClick();
        MoreDetail detail = next(apns, MoreDetail.class);
        assertEquals("O2 UK", detail.getSupportActionBar().getTitle());
        String settings = ((TextView) detail.findViewById(R.id.tv_detail)).getText().toString();
        assertTrue(settings, settings.contains("APN: mobile.o2.co.uk\nProxy: \nPort: \nUsername: o2web\nPassword: password"));
        detail.findViewById(R.id.iv_fav).performClick();
        assertEquals(1, count("SELECT id FROM APN WHERE favorite = 'true' AND apn = 'mobile.o2.co.uk'"));
    }

    // Job 9: six navigations count up, the seventh, on another screen, resets the counter and
    // still opens the next screen; the banner shows only while the network is up.
    @Test
    public void seventhNavigationResetsCounterAcrossScreens() {
        // Reads the counter through the same preference class the app uses, so the test sees the
        // app's stored value.
        SharedPreferenceManager preferences = new SharedPreferenceManager(context);
        CountryList screen = countryList();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ad_view_country).getVisibility());
        // Five trips to India raise the counter to 5, and the United Kingdom trip makes 6. The
        // seventh click, on an InternetList row, sets it back to 0 yet still records a MoreDetail
        // intent.
        for (int i = 1; i <= 5; i++) {
            row(screen.findViewById(R.id.rl_apn_list), "India").performClick();
            next(screen, InternetList.class);
            assertEquals(i, preferences.getCounter());
        }
        row(screen.findViewById(R.id.rl_apn_list), "United Kingdom").performClick();
        InternetList apns = next(screen, InternetList.class);
        assertEquals(6, preferences.getCounter());
        row(apns.findViewById(R.id.rl_country_wise_list), "everywhere").performClick();
        assertEquals(0, preferences.getCounter());
        next(apns, MoreDetail.class);
    }

    @Test
    public void bannerStaysHiddenWithoutNetwork() {
        // Removes the active network before the country list is created, so its banner must stay
        // hidden.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, countryList().findViewById(R.id.ad_view_country).getVisibility());
    }

    // Job 10: suggestions by prefix only; picking one opens that country's APNs.
    @Test
    public void dropDownSuggestsByPrefixAndOpensCountry() {
        AutoCompleteTextView field = home.findViewById(R.id.actv_country);
        // Filter work runs off the main thread, so waitFor idles the looper until exactly one
        // suggestion is left.
        field.setText("IN");
        waitFor(() -> field.getAdapter().getCount() == 1);
        field.showDropDown();
        // The dropdown lives in a popup window reached through the application shadow. Clicking
        // its first item fires the field's item listener.
        ListView suggestions = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
        assertEquals("India", next(home, InternetList.class).getSupportActionBar().getTitle());
    }

    // Job 11: every screen's toolbar arrow goes back.
    @Test
    public void upArrowReturnsOnEveryScreen() {
        CountryList screen = countryList();
        Favourite favourites = favourites(screen);
        row(screen.findViewById(R.id.rl_apn_list), "United Kingdom").performClick();
        InternetList apns = next(screen, InternetList.class);
        row(apns.findViewById(R.id.rl_country_wise_list), "everywhere").performClick();
        // MoreDetail is started inside the array literal, after the row click recorded its intent.
        // Each arrow click must leave its activity finishing.
        for (Activity activity : new Activity[]{screen, favourites, apns, next(apns, MoreDetail.class)}) {
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.getClass().getSimpleName(), activity.isFinishing());
        }
    }

    /**
     * Clicks the home button and starts the recorded CountryList. It then waits until the progress
     * bar is gone, which the tests treat as the end of loading.
     */
    private CountryList countryList() {
        home.findViewById(R.id.btn_country_list).performClick();
        CountryList screen = next(home, CountryList.class);
        View progress = screen.findViewById(R.id.progrssbar);
        waitFor(() -> progress.getVisibility() == View.GONE);
        return screen;
    }

    private InternetList ukApns() {
        CountryList screen = countryList();
        row(screen.findViewById(R.id.rl_apn_list), "United Kingdom").performClick();
        return next(screen, InternetList.class);
    }

    /** Taps the favourites item of the country list's toolbar menu. */
    private static Favourite favourites(CountryList screen) {
        // Advances the main looper by 100 ms, so work posted with delays up to that has run before
        // the menu item is used.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.favourite, 0));
        return next(screen, Favourite.class);
    }

    /** Starts the screen that {@code from} asked for last, as Android would. */
    private static <T extends AppCompatActivity> T next(Activity from, Class<T> expected) {
        // Reading the next started intent also removes it from the shadow's queue, so each
        // recorded start is used once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The intent is passed through as recorded, so the extras the previous screen set reach
        // the new activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls up to 500 times, idling the main looper and sleeping 10 ms each time, about five
        // seconds in all. The final assert fails if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<View> rows(RecyclerView list) {
        // A RecyclerView only creates child rows during layout, so each call lays it out at 480 by
        // 4000 pixels. Only rows that fit in that height are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static View row(RecyclerView list, String shown) {
        for (View row : rows(list)) {
            // Returns the first row whose text contains the string, so a short string that several
            // rows share picks the first of them.
            if (text(row).contains(shown)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            // Texts are joined depth-first, each followed by a newline. A search string spans two
            // views only if it includes that newline.
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        // The ViewGroup test sits in the loop condition, so a view that is neither a TextView nor
        // a group gives an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private static int heart(View row) {
        // Reports the drawable resource the heart was last set from, for example
        // R.drawable.ic_heart_fill after a favourite.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_fav)).getDrawable()).getCreatedFromResId();
    }

    private static int flagPixel(View row) {
        return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.iv_thumbnail)).getDrawable()).getBitmap().getPixel(0, 0);
    }

    private void database(String sql) {
        // Opens a separate helper on the same database file and closes it after one statement.
        // try-with-resources works because SQLiteOpenHelper is AutoCloseable.
        try (DatabaseHelper helper = new DatabaseHelper(context)) {
            helper.getWritableDatabase().execSQL(sql);
        }
    }

    private int count(String sql) {
        // The cursor is declared after the helper, so it closes first. getCount gives the number
        // of matching rows.
        try (DatabaseHelper helper = new DatabaseHelper(context);
             Cursor cursor = helper.getReadableDatabase().rawQuery(sql, null)) {
            return cursor.getCount();
        }
    }
}
