package xyz.brimerix.commonLibs.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.CountryModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class LocaleHelper {

    private static final String COUNTRIES_ASSET = "countries.json";

    public interface CountriesCallback {
        void onCountriesLoaded(ArrayList<CountryModel> countries);
    }

    /**
     * Reads the country list shipped in assets/countries.json and hands it to the callback on the
     * calling thread. An unreadable list is reported as an empty one.
     */
    public static void requestCountries(Context context, CountriesCallback callback) {
        ArrayList<CountryModel> countries = null;
        try (InputStream in = context.getAssets().open(COUNTRIES_ASSET);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Type listType = new TypeToken<ArrayList<CountryModel>>() {
            }.getType();
            countries = new Gson().fromJson(reader, listType);
        } catch (IOException e) {
            e.printStackTrace();
        }
        callback.onCountriesLoaded(countries != null ? countries : new ArrayList<>());
    }
}
