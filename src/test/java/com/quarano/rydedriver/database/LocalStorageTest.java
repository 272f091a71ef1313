/*
 * Checks the local Room storage through its user, config and trip DAOs, and checks that the user
 * object survives Java serialization. openDatabase() calls AppDatabase.destroy(), reopens the
 * database, empties all three tables and clears the user details held by RydeApplication. Every
 * test therefore starts from empty storage, whatever ran before it.
 */
package com.quarano.rydedriver.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip.AdditionalStops;
import com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip.PendingTrip;
import com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip.TripListDriverInfo;
import com.google.gson.Gson;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.kotlin.util.Utils;
import com.quarano.rydedriver.model.AppConfig;
import com.quarano.rydedriver.model.TripRequest;
import com.quarano.rydedriver.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The signed-in driver, the app config and the cached trips kept in Room. */
@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {
    private AppDatabase db;

    @Before
    public void openDatabase() {
        // Destroy comes before getDatabase so the test gets a freshly opened instance rather than
        // one left by an earlier test.
        AppDatabase.destroy();
        db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        db.user().delete();
        db.config().delete();
        db.trip().delete();
        // Also clears the in-memory user details, since getDecryptedUser below must reflect only
        // what this test stores.
        RydeApplication.clearUserDetails();
    }

    @Test
    public void signedInDriverIsStoredEncryptedAndReadBackDecrypted() {
        User user = new User();
        // Every personal field is encrypted before insert; the country code stays plain, and
        // isEncrypted records that the row holds ciphertext.
        user.id = Utils.INSTANCE.encrypt("1001");
        user.first_name = Utils.INSTANCE.encrypt("Aisha");
        user.last_name = Utils.INSTANCE.encrypt("Tan");
        user.email = Utils.INSTANCE.encrypt("aisha@mail.example");
        user.mobile_number = Utils.INSTANCE.encrypt("91234567");
        user.token = Utils.INSTANCE.encrypt("session-1");
        user.country_iso_code = "SG";
        user.isEncrypted = true;
        db.user().insert(user);

        User stored = db.user().get();
        // The stored row keeps the ciphertext, not the plain first name.
        assertNotEquals("Aisha", stored.first_name);
        // The only row was inserted with isEncrypted true, and get(false) returns null for it.
        assertNull(db.user().get(false));
        // getDecryptedUser returns plain values for the encrypted fields, and the plain country
        // code unchanged.
        User decrypted = RydeApplication.getDecryptedUser();
        assertEquals("1001", decrypted.id);
        assertEquals("aisha@mail.example", decrypted.email);
        assertEquals("session-1", decrypted.token);
        assertEquals("SG", decrypted.country_iso_code);

        stored.carNumberPlate = "SGX1234A";
        db.user().update(stored);
        // An update of the stored row keeps its flag, so get(true) finds it with the new plate.
        assertEquals("SGX1234A", db.user().get(true).carNumberPlate);

        // After delete(true) there is no user row left for get() to return.
        db.user().delete(true);
        assertNull(db.user().get());
    }

    @Test
    public void configAndCachedTripsAreStoredAndReviewed() {
        AppConfig config = new Gson().fromJson(
                "{\"appSettings\":[{\"code\":\"SG\",\"currency\":\"SGD\"},{\"code\":\"MY\",\"currency\":\"MYR\"}]}",
                AppConfig.class);
        db.config().insert(config);
        // getAppSettings picks the entry by its code, here MY with currency MYR out of two
        // entries.
        assertEquals("MYR", db.config().get().getAppSettings("MY").currency);

        TripRequest first = new TripRequest();
        first.id = "501";
        TripRequest second = new TripRequest();
        second.id = "502";
        db.trip().insertAll(Arrays.asList(first, second));
        // Arguments are rating, comment, then trip id; only trip 502 is reviewed.
        db.trip().updateReview("5", "Polite rider", "502");

        assertEquals(2, db.trip().getAll().size());
        // Trip 501 was not reviewed, so its rating stays null.
        assertNull(db.trip().get("501").you_rating);
        assertEquals("5", db.trip().get("502").you_rating);
        assertEquals("Polite rider", db.trip().get("502").you_rating_comment);
    }

    /** The driver is passed to screens as a Serializable argument, pending trips included. */
    @Test
    public void driverWithAPendingTripIsSerializedAndReadBack() throws Exception {
        User user = new User();
        user.id = "1001";
        ArrayList<AdditionalStops> stops = new ArrayList<>(Arrays.asList(new AdditionalStops("Orchard Rd", 1.30f, 103.83f, true)));
        user.new_pendingTrips = Arrays.asList(new PendingTrip(601, 1700000000, "Marina", "Changi", 1, 6, 24.5, "S$",
                stops, 1, "rydex", 0, false, 0, new TripListDriverInfo("", "Ben", 4.8, 12), "18.2"));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(user);
        }
        User read = (User) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // The list comparison uses each PendingTrip's equals, so every field, the nested stop and
        // driver info included, must survive the round trip.
        assertEquals(user.new_pendingTrips, read.new_pendingTrips);
    }
}
