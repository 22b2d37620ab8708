/*
 * Keeps the server's latest daily-task values in a private SharedPreferences file and provides the
 * app-wide Retrofit client and a number formatter. onCreate sets both the static instance and the
 * preferences, so getInstance returns null and preference calls fail until it has run.
 * saveKeywords writes three keys in one edit, the getters read them back with an empty default,
 * and logout clears the whole file.
 */
package com.prinevia.masterapp.app;

import android.app.Application;
import android.content.SharedPreferences;

import com.prinevia.masterapp.R;
import com.prinevia.masterapp.server.ApiService;
import com.prinevia.masterapp.server.GetDailyTaskResponse;

import java.util.Locale;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: keeps what the server sends in SharedPreferences and builds the server's API.
 */
public class MasterApp extends Application {
    private static final String VERSION = "version";
    private static final String JOIN_TELEGRAM = "join_telegram";
    private static final String INTERSTITIAL_ID = "interstitial_id";

    private static MasterApp instance;
    private SharedPreferences preferences;
    private ApiService api;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Every getter, saveKeywords and logout act on this one file.
        preferences = getSharedPreferences("master_app", MODE_PRIVATE);
    }

    public static MasterApp getInstance() {
        return instance;
    }

    public ApiService getApi() {
        // Built on the first call and reused after that; the base URL comes from the server_url
        // string resource.
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(getString(R.string.server_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }

    /**
     * The stored version is the code argument, not a field read from the response; apply writes to
     * disk in the background.
     */
    public void saveKeywords(GetDailyTaskResponse response, String code) {
        preferences.edit()
                .putString(VERSION, code)
                .putString(JOIN_TELEGRAM, response.getJoinTelegram())
                .putString(INTERSTITIAL_ID, response.getInterstitialId())
                .apply();
    }

    public String getVersion() {
        return preferences.getString(VERSION, "");
    }

    public String getJoinTelegram() {
        return preferences.getString(JOIN_TELEGRAM, "");
    }

    public String getInterstitialId() {
        return preferences.getString(INTERSTITIAL_ID, "");
    }

    public void logout() {
        preferences.edit().clear().apply();
    }

    /**
     * A short form of the value: 1500 gives "1.5k", 2500000 gives "2.5M".
     */
    public String withSuffix(double value) {
        if (value < 1000) {
            // Values under 1000, zero and negatives included, keep two decimals and no suffix:
            // 999.5 gives 999.50.
            return String.format(Locale.US, "%.2f", value);
        }
        // exp is the whole power of 1000 in value: for 2500000 the log ratio is about 2.12, so exp
        // is 2, the value divides by 1000000 to 2.5 and charAt(1) picks the letter.
        int exp = (int) (Math.log(value) / Math.log(1000));
        return String.format(Locale.US, "%.1f%c", value / Math.pow(1000, exp), "kMGTPE".charAt(exp - 1));
    }
}
