/*
 * Stores and loads trip requests in a local SQLite table through Room, mapping each TripRequest
 * field to one column of the TripRequest table. Writes go through four statement holders built
 * once in the constructor: an insert adapter, an update adapter that matches rows by id, a
 * delete-all statement and a two-column review update. Reads run SELECT queries and copy each
 * column back into a new TripRequest, looking up column positions by name. Eight nested fields are
 * stored as text by static converter classes, with fromObject on the way in and fromString on the
 * way out. Every write method wraps its statement in a transaction that commits only if the
 * statement returns normally.
 */
package com.quarano.rydedriver.database.DataAccessObjects;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarano.rydedriver.database.converters.TripRequestAdditionalStopConverter;
import com.quarano.rydedriver.database.converters.TripRequestBestMatchConverter;
import com.quarano.rydedriver.database.converters.TripRequestDeliveryDetailsConverter;
import com.quarano.rydedriver.database.converters.TripRequestFareConverter;
import com.quarano.rydedriver.database.converters.TripRequestItemConverter;
import com.quarano.rydedriver.database.converters.TripRequestPaymentTypeConverter;
import com.quarano.rydedriver.database.converters.TripRequestRecurringConverter;
import com.quarano.rydedriver.database.converters.TripRequestRydeHireConverter;
import com.quarano.rydedriver.database.converters.TripRequestUserConverter;
import com.quarano.rydedriver.model.TripRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements TripDAO against one RoomDatabase, with no cache or state of its own beyond the
 * reusable statements. The suppressed warnings cover the raw generic and deprecated Room calls
 * used below, and the class is final, so changes to its behaviour have to be made here or in
 * TripDAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TripDAO_Impl implements TripDAO {
  // The database every statement and query in this class runs against. It also supplies the
  // transaction calls each write method uses, so all DAO methods share that database's transaction
  // state.
  private final RoomDatabase __db;

  // Builds and binds the INSERT statement for a TripRequest. It is created once in the constructor
  // and reused by both insert and insertAll, so the column list and the bind order below must stay
  // in step.
  private final EntityInsertionAdapter<TripRequest> __insertionAdapterOfTripRequest;

  // Builds and binds the UPDATE statement that rewrites all columns of the row whose id matches.
  // It is used only by update(List), through handleMultiple.
  private final EntityDeletionOrUpdateAdapter<TripRequest> __updateAdapterOfTripRequest;

  // Holds the compiled statement that empties the whole TripRequest table. It is acquired and
  // released around each call to delete().
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Holds the compiled statement that changes only the rating and rating comment of one row.
  // updateReview binds three parameters into it on each call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateReview;

  // Creates the four statement holders up front, all tied to the given database, so later calls
  // only bind values and execute. No SQL runs here: each holder builds its SQL from createQuery
  // when the statement is first needed.
  public TripDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter for TripRequest: createQuery gives the SQL with 62 placeholders, and bind
    // fills them from one object, using the same column order as the SQL.
    this.__insertionAdapterOfTripRequest = new EntityInsertionAdapter<TripRequest>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT means a constraint failure, such as a clash on a unique column, aborts the
        // statement and throws. The insert methods below then skip setTransactionSuccessful, so
        // nothing from that transaction is kept. There are 62 columns and 62 placeholders, and the
        // position of each column in this list is the index its bind call must use.
        return "INSERT OR ABORT INTO `TripRequest` (`id`,`riderID`,`dateTime`,`startPlace`,`endPlace`,`distance`,`price`,`price_original`,`price_type`,`number_passenger`,`number_luggage`,`note`,`ladiesOption`,`riderLocationLatitude`,`riderLocationLongitude`,`rideStartTime`,`rideStartLocationLatitude`,`rideStartLocationLongitude`,`rideStopLocationLatitude`,`rideStopLocationLongitude`,`driverStartTime`,`driverStartLocationLatitude`,`driverStartLocationLongitude`,`driverStopLocationLatitude`,`driverStopLocationLongitude`,`status`,`statusNote`,`expiredIn`,`additional_stop_fee`,`additional_stops`,`isAdvanceRequest`,`hasReviewed`,`riderInfo`,`isTrip`,`secondNote`,`you_rating`,`you_rating_comment`,`carbonSaving`,`distance_away`,`start_country`,`end_country`,`time_accepted`,`chat_group_id`,`google_eta`,`best_matched`,`trip_type`,`map_route`,`distance2StartLocation`,`distance2StopLocation`,`recurring`,`payment`,`best_matches`,`best_matched_percentage`,`trip_fare`,`delivery_details`,`item_total_price`,`items`,`ryde_hire`,`maximumToll`,`tollIncluded`,`tag`,`redirectURI`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 62 in the column order of the INSERT. Reference-typed fields are
      // checked for null and bound as SQL NULL, while primitive fields are bound directly. Nested
      // objects go through a converter to text first. Moving or adding a column here means
      // renumbering every index after it. For example, a new column put after price would take
      // index 8, and price_original would move to 9.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final TripRequest value) {
        // The id is bound first because it is the first column in the INSERT. A null id is stored
        // as NULL, and get(String) then cannot find it again, because id = ? never matches NULL in
        // SQL.
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.id);
        }
        if (value.riderID == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.riderID);
        }
        if (value.dateTime == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.dateTime);
        }
        if (value.startPlace == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.startPlace);
        }
        if (value.endPlace == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.endPlace);
        }
        if (value.distance == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.distance);
        }
        if (value.price == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.price);
        }
        if (value.price_original == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.price_original);
        }
        // price_type is a primitive int, so it has no null branch and is widened to long by
        // bindLong. The same holds for isAdvanceRequest, hasReviewed, isTrip, chat_group_id,
        // best_matched, best_matched_percentage and tag further down.
        statement.bindLong(9, value.price_type);
        if (value.number_passenger == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.number_passenger);
        }
        if (value.number_luggage == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.number_luggage);
        }
        if (value.note == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.note);
        }
        if (value.ladiesOption == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.ladiesOption);
        }
        if (value.riderLocationLatitude == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.riderLocationLatitude);
        }
        if (value.riderLocationLongitude == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.riderLocationLongitude);
        }
        if (value.rideStartTime == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.rideStartTime);
        }
        if (value.rideStartLocationLatitude == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.rideStartLocationLatitude);
        }
        if (value.rideStartLocationLongitude == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.rideStartLocationLongitude);
        }
        if (value.rideStopLocationLatitude == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.rideStopLocationLatitude);
        }
        if (value.rideStopLocationLongitude == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.rideStopLocationLongitude);
        }
        if (value.driverStartTime == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.driverStartTime);
        }
        if (value.driverStartLocationLatitude == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.driverStartLocationLatitude);
        }
        if (value.driverStartLocationLongitude == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.driverStartLocationLongitude);
        }
        if (value.driverStopLocationLatitude == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.driverStopLocationLatitude);
        }
        if (value.driverStopLocationLongitude == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.driverStopLocationLongitude);
        }
        if (value.status == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.status);
        }
        if (value.statusNote == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.statusNote);
        }
        if (value.expiredIn == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, value.expiredIn);
        }
        // additional_stop_fee is a primitive double bound as REAL with no null case. On read it
        // comes back through getDouble, so its value is kept as a floating-point number.
        statement.bindDouble(29, value.additional_stop_fee);
        // The additional stops are turned into text by the converter's fromObject. Whatever that
        // returns is what the column holds, and a null result from the converter is stored as SQL
        // NULL, not as an empty string.
        final String _tmp = TripRequestAdditionalStopConverter.fromObject(value.additional_stops);
        if (_tmp == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, _tmp);
        }
        // isAdvanceRequest and hasReviewed are plain ints stored as integers. No 0/1 mapping
        // happens here, unlike tollIncluded, so whatever int the object holds is written as it is.
        statement.bindLong(31, value.isAdvanceRequest);
        statement.bindLong(32, value.hasReviewed);
        // riderInfo is the second nested field, held as text in column 33. On read, the same
        // converter class turns that text back into the object with fromString, so its fromObject
        // and fromString must produce and accept the same format.
        final String _tmp_1 = TripRequestUserConverter.fromObject(value.riderInfo);
        if (_tmp_1 == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, _tmp_1);
        }
        statement.bindLong(34, value.isTrip);
        if (value.secondNote == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, value.secondNote);
        }
        if (value.you_rating == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, value.you_rating);
        }
        if (value.you_rating_comment == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, value.you_rating_comment);
        }
        // carbonSaving is a primitive double like additional_stop_fee, bound with bindDouble at
        // 38, and it cannot be NULL when written from here.
        statement.bindDouble(38, value.carbonSaving);
        if (value.distance_away == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, value.distance_away);
        }
        if (value.start_country == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, value.start_country);
        }
        if (value.end_country == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, value.end_country);
        }
        if (value.time_accepted == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, value.time_accepted);
        }
        // chat_group_id, google_eta and best_matched are bound as longs at 43 to 45. On read,
        // google_eta comes back with getLong while the other two come back with getInt, so only
        // google_eta keeps values outside the int range.
        statement.bindLong(43, value.chat_group_id);
        statement.bindLong(44, value.google_eta);
        statement.bindLong(45, value.best_matched);
        if (value.trip_type == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, value.trip_type);
        }
        if (value.map_route == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, value.map_route);
        }
        if (value.distance2StartLocation == null) {
          statement.bindNull(48);
        } else {
          statement.bindString(48, value.distance2StartLocation);
        }
        if (value.distance2StopLocation == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, value.distance2StopLocation);
        }
        // Columns 50 to 52 hold converter output for the recurring, payment and best_matches
        // fields. Each one is checked for null after conversion, not before, so a converter that
        // maps a missing object to null results in a NULL column.
        final String _tmp_2 = TripRequestRecurringConverter.fromObject(value.recurring);
        if (_tmp_2 == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, _tmp_2);
        }
        final String _tmp_3 = TripRequestPaymentTypeConverter.fromObject(value.payment);
        if (_tmp_3 == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, _tmp_3);
        }
        final String _tmp_4 = TripRequestBestMatchConverter.fromObject(value.best_matches);
        if (_tmp_4 == null) {
          statement.bindNull(52);
        } else {
          statement.bindString(52, _tmp_4);
        }
        // best_matched_percentage is an int and sits between two converted columns. It is easy to
        // shift by one when editing this run of indices, so check it against position 53 in the
        // SQL.
        statement.bindLong(53, value.best_matched_percentage);
        // trip_fare and delivery_details are stored as converter text in columns 54 and 55, and
        // item_total_price in 56 is a REAL bound from a primitive double.
        final String _tmp_5 = TripRequestFareConverter.fromObject(value.trip_fare);
        if (_tmp_5 == null) {
          statement.bindNull(54);
        } else {
          statement.bindString(54, _tmp_5);
        }
        final String _tmp_6 = TripRequestDeliveryDetailsConverter.fromObject(value.delivery_details);
        if (_tmp_6 == null) {
          statement.bindNull(55);
        } else {
          statement.bindString(55, _tmp_6);
        }
        statement.bindDouble(56, value.item_total_price);
        // items and ryde_hire are the last two converter-backed columns, 57 and 58. Each converter
        // class has to round-trip its own type, because the read path calls fromString of the same
        // class on the stored text.
        final String _tmp_7 = TripRequestItemConverter.fromObject(value.items);
        if (_tmp_7 == null) {
          statement.bindNull(57);
        } else {
          statement.bindString(57, _tmp_7);
        }
        final String _tmp_8 = TripRequestRydeHireConverter.fromObject(value.ryde_hire);
        if (_tmp_8 == null) {
          statement.bindNull(58);
        } else {
          statement.bindString(58, _tmp_8);
        }
        if (value.maximumToll == null) {
          statement.bindNull(59);
        } else {
          statement.bindString(59, value.maximumToll);
        }
        // SQLite has no boolean type, so tollIncluded is written as 1 for true and 0 for false.
        // The read path turns any nonzero stored value back into true.
        final int _tmp_9 = value.tollIncluded ? 1 : 0;
        statement.bindLong(60, _tmp_9);
        // tag is an int at 61, and redirectURI at 62 is the last placeholder. The highest index
        // used must equal the number of question marks in the INSERT, 62, or binding fails.
        statement.bindLong(61, value.tag);
        if (value.redirectURI == null) {
          statement.bindNull(62);
        } else {
          statement.bindString(62, value.redirectURI);
        }
      }
    };
    // Update adapter for TripRequest: its SQL sets every column from the object and matches the
    // row by id. It has one more placeholder than the insert, for the WHERE clause.
    this.__updateAdapterOfTripRequest = new EntityDeletionOrUpdateAdapter<TripRequest>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders 1 to 62 are the SET list, in the same column order as the INSERT, and
        // placeholder 63 is the id in WHERE. A row is rewritten only if its stored id equals the
        // object's id. An object whose id is in no row changes nothing and raises no error.
        return "UPDATE OR ABORT `TripRequest` SET `id` = ?,`riderID` = ?,`dateTime` = ?,`startPlace` = ?,`endPlace` = ?,`distance` = ?,`price` = ?,`price_original` = ?,`price_type` = ?,`number_passenger` = ?,`number_luggage` = ?,`note` = ?,`ladiesOption` = ?,`riderLocationLatitude` = ?,`riderLocationLongitude` = ?,`rideStartTime` = ?,`rideStartLocationLatitude` = ?,`rideStartLocationLongitude` = ?,`rideStopLocationLatitude` = ?,`rideStopLocationLongitude` = ?,`driverStartTime` = ?,`driverStartLocationLatitude` = ?,`driverStartLocationLongitude` = ?,`driverStopLocationLatitude` = ?,`driverStopLocationLongitude` = ?,`status` = ?,`statusNote` = ?,`expiredIn` = ?,`additional_stop_fee` = ?,`additional_stops` = ?,`isAdvanceRequest` = ?,`hasReviewed` = ?,`riderInfo` = ?,`isTrip` = ?,`secondNote` = ?,`you_rating` = ?,`you_rating_comment` = ?,`carbonSaving` = ?,`distance_away` = ?,`start_country` = ?,`end_country` = ?,`time_accepted` = ?,`chat_group_id` = ?,`google_eta` = ?,`best_matched` = ?,`trip_type` = ?,`map_route` = ?,`distance2StartLocation` = ?,`distance2StopLocation` = ?,`recurring` = ?,`payment` = ?,`best_matches` = ?,`best_matched_percentage` = ?,`trip_fare` = ?,`delivery_details` = ?,`item_total_price` = ?,`items` = ?,`ryde_hire` = ?,`maximumToll` = ?,`tollIncluded` = ?,`tag` = ?,`redirectURI` = ? WHERE `id` = ?";
      }

      // Binds the 62 SET values exactly as the insert adapter does, then binds the id again for
      // the WHERE clause. Both bind bodies must be changed together when a column is added, and
      // the WHERE index must then move to the new count plus one.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final TripRequest value) {
        // SET id = ? rewrites the id with the same value that WHERE matches on, so the stored id
        // stays unchanged. A null id binds NULL at both 1 and 63, and the WHERE then matches no
        // row.
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.id);
        }
        if (value.riderID == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.riderID);
        }
        if (value.dateTime == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.dateTime);
        }
        if (value.startPlace == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.startPlace);
        }
        if (value.endPlace == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.endPlace);
        }
        if (value.distance == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.distance);
        }
        if (value.price == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.price);
        }
        if (value.price_original == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.price_original);
        }
        statement.bindLong(9, value.price_type);
        if (value.number_passenger == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.number_passenger);
        }
        if (value.number_luggage == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.number_luggage);
        }
        if (value.note == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.note);
        }
        if (value.ladiesOption == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.ladiesOption);
        }
        if (value.riderLocationLatitude == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.riderLocationLatitude);
        }
        if (value.riderLocationLongitude == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.riderLocationLongitude);
        }
        if (value.rideStartTime == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.rideStartTime);
        }
        if (value.rideStartLocationLatitude == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.rideStartLocationLatitude);
        }
        if (value.rideStartLocationLongitude == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.rideStartLocationLongitude);
        }
        if (value.rideStopLocationLatitude == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.rideStopLocationLatitude);
        }
        if (value.rideStopLocationLongitude == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.rideStopLocationLongitude);
        }
        if (value.driverStartTime == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.driverStartTime);
        }
        if (value.driverStartLocationLatitude == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.driverStartLocationLatitude);
        }
        if (value.driverStartLocationLongitude == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.driverStartLocationLongitude);
        }
        if (value.driverStopLocationLatitude == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.driverStopLocationLatitude);
        }
        if (value.driverStopLocationLongitude == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.driverStopLocationLongitude);
        }
        if (value.status == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.status);
        }
        if (value.statusNote == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.statusNote);
        }
        if (value.expiredIn == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, value.expiredIn);
        }
        // From here to 601 the bindings mirror the insert adapter one for one, including the
        // converter calls and the 0/1 mapping of tollIncluded. Any change to one adapter needs the
        // same change in the other.
        statement.bindDouble(29, value.additional_stop_fee);
        final String _tmp = TripRequestAdditionalStopConverter.fromObject(value.additional_stops);
        if (_tmp == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, _tmp);
        }
        statement.bindLong(31, value.isAdvanceRequest);
        statement.bindLong(32, value.hasReviewed);
        final String _tmp_1 = TripRequestUserConverter.fromObject(value.riderInfo);
        if (_tmp_1 == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, _tmp_1);
        }
        statement.bindLong(34, value.isTrip);
        if (value.secondNote == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, value.secondNote);
        }
        if (value.you_rating == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, value.you_rating);
        }
        if (value.you_rating_comment == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, value.you_rating_comment);
        }
        statement.bindDouble(38, value.carbonSaving);
        if (value.distance_away == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, value.distance_away);
        }
        if (value.start_country == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, value.start_country);
        }
        if (value.end_country == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, value.end_country);
        }
        if (value.time_accepted == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, value.time_accepted);
        }
        statement.bindLong(43, value.chat_group_id);
        statement.bindLong(44, value.google_eta);
        statement.bindLong(45, value.best_matched);
        if (value.trip_type == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, value.trip_type);
        }
        if (value.map_route == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, value.map_route);
        }
        if (value.distance2StartLocation == null) {
          statement.bindNull(48);
        } else {
          statement.bindString(48, value.distance2StartLocation);
        }
        if (value.distance2StopLocation == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, value.distance2StopLocation);
        }
        final String _tmp_2 = TripRequestRecurringConverter.fromObject(value.recurring);
        if (_tmp_2 == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, _tmp_2);
        }
        final String _tmp_3 = TripRequestPaymentTypeConverter.fromObject(value.payment);
        if (_tmp_3 == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, _tmp_3);
        }
        final String _tmp_4 = TripRequestBestMatchConverter.fromObject(value.best_matches);
        if (_tmp_4 == null) {
          statement.bindNull(52);
        } else {
          statement.bindString(52, _tmp_4);
        }
        statement.bindLong(53, value.best_matched_percentage);
        final String _tmp_5 = TripRequestFareConverter.fromObject(value.trip_fare);
        if (_tmp_5 == null) {
          statement.bindNull(54);
        } else {
          statement.bindString(54, _tmp_5);
        }
        final String _tmp_6 = TripRequestDeliveryDetailsConverter.fromObject(value.delivery_details);
        if (_tmp_6 == null) {
          statement.bindNull(55);
        } else {
          statement.bindString(55, _tmp_6);
        }
        statement.bindDouble(56, value.item_total_price);
        final String _tmp_7 = TripRequestItemConverter.fromObject(value.items);
        if (_tmp_7 == null) {
          statement.bindNull(57);
        } else {
          statement.bindString(57, _tmp_7);
        }
        final String _tmp_8 = TripRequestRydeHireConverter.fromObject(value.ryde_hire);
        if (_tmp_8 == null) {
          statement.bindNull(58);
        } else {
          statement.bindString(58, _tmp_8);
        }
        if (value.maximumToll == null) {
          statement.bindNull(59);
        } else {
          statement.bindString(59, value.maximumToll);
        }
        // Same boolean mapping as the insert, true as 1 and false as 0, so an update and an insert
        // store the same value for tollIncluded.
        final int _tmp_9 = value.tollIncluded ? 1 : 0;
        statement.bindLong(60, _tmp_9);
        statement.bindLong(61, value.tag);
        if (value.redirectURI == null) {
          statement.bindNull(62);
        } else {
          statement.bindString(62, value.redirectURI);
        }
        // The WHERE parameter at 63 takes the same id as SET parameter 1. The row the update looks
        // for is the one keyed by the object's current id.
        if (value.id == null) {
          statement.bindNull(63);
        } else {
          statement.bindString(63, value.id);
        }
      }
    };
    // Statement holder for delete(): one compiled DELETE with no parameters, reused on every call.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so this removes every row of TripRequest, not only one trip.
        final String _query = "DELETE FROM TripRequest";
        return _query;
      }
    };
    // Statement holder for updateReview: it touches only the two review columns and leaves every
    // other column of the row as it is.
    this.__preparedStmtOfUpdateReview = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The three placeholders are the rating, the comment and the request id, in that order. A
        // NULL rating or comment stores NULL in that column, and a NULL id matches no row.
        final String _query = "UPDATE TripRequest SET you_rating = ?, you_rating_comment = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because this DAO calls its converters as static methods, so it needs no
  // converter instances supplied from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Empties the TripRequest table inside its own transaction. It does not report how many rows
  // went.
  @Override
  public void delete() {
    // Throws if the call is made from inside a suspending transaction, before any statement is
    // taken or a transaction is started.
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled DELETE. The outer finally always gives it back, even if beginning
    // or ending the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      // The transaction begins inside the try whose finally releases the statement, so a failure
      // while starting it still releases the statement.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // The commit is marked only after executeUpdateDelete returns. If that call throws,
        // endTransaction rolls the delete back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement to its holder so later delete calls can reuse the same compiled SQL
      // instead of building it again.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Loads the one trip whose id equals requestID, or returns null if no row matches. It reads
  // inside no explicit transaction and builds the object field by field from the cursor.
  @Override
  public TripRequest get(final String requestID) {
    // SELECT * returns every column. Each field is then found by column name, not by position, so
    // the table's column order does not affect this method.
    final String _sql = "SELECT * FROM TripRequest WHERE id = ?";
    // Takes a query object from Room's pool, sized for one bind argument. The finally below
    // releases it back, and it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null requestID is bound as NULL. Because id = NULL is never true in SQL, the query returns
    // no row and the method returns null.
    if (requestID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, requestID);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query and returns a cursor over the matching rows. No cancellation signal is
    // passed, so the read cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up once, before any row is read. getColumnIndexOrThrow
      // throws if a named column is absent from the result, so a renamed or dropped column fails
      // here instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRiderID = CursorUtil.getColumnIndexOrThrow(_cursor, "riderID");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfStartPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "startPlace");
      final int _cursorIndexOfEndPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "endPlace");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPriceOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "price_original");
      final int _cursorIndexOfPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "price_type");
      final int _cursorIndexOfNumberPassenger = CursorUtil.getColumnIndexOrThrow(_cursor, "number_passenger");
      final int _cursorIndexOfNumberLuggage = CursorUtil.getColumnIndexOrThrow(_cursor, "number_luggage");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfLadiesOption = CursorUtil.getColumnIndexOrThrow(_cursor, "ladiesOption");
      final int _cursorIndexOfRiderLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "riderLocationLatitude");
      final int _cursorIndexOfRiderLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "riderLocationLongitude");
      final int _cursorIndexOfRideStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rideStartTime");
      final int _cursorIndexOfRideStartLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "rideStartLocationLatitude");
      final int _cursorIndexOfRideStartLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "rideStartLocationLongitude");
      final int _cursorIndexOfRideStopLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "rideStopLocationLatitude");
      final int _cursorIndexOfRideStopLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "rideStopLocationLongitude");
      final int _cursorIndexOfDriverStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driverStartTime");
      final int _cursorIndexOfDriverStartLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "driverStartLocationLatitude");
      final int _cursorIndexOfDriverStartLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "driverStartLocationLongitude");
      final int _cursorIndexOfDriverStopLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "driverStopLocationLatitude");
      final int _cursorIndexOfDriverStopLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "driverStopLocationLongitude");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusNote = CursorUtil.getColumnIndexOrThrow(_cursor, "statusNote");
      final int _cursorIndexOfExpiredIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredIn");
      final int _cursorIndexOfAdditionalStopFee = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_stop_fee");
      final int _cursorIndexOfAdditionalStops = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_stops");
      final int _cursorIndexOfIsAdvanceRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdvanceRequest");
      final int _cursorIndexOfHasReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReviewed");
      final int _cursorIndexOfRiderInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "riderInfo");
      final int _cursorIndexOfIsTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrip");
      final int _cursorIndexOfSecondNote = CursorUtil.getColumnIndexOrThrow(_cursor, "secondNote");
      final int _cursorIndexOfYouRating = CursorUtil.getColumnIndexOrThrow(_cursor, "you_rating");
      final int _cursorIndexOfYouRatingComment = CursorUtil.getColumnIndexOrThrow(_cursor, "you_rating_comment");
      final int _cursorIndexOfCarbonSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "carbonSaving");
      final int _cursorIndexOfDistanceAway = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_away");
      final int _cursorIndexOfStartCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "start_country");
      final int _cursorIndexOfEndCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "end_country");
      final int _cursorIndexOfTimeAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accepted");
      final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_group_id");
      final int _cursorIndexOfGoogleEta = CursorUtil.getColumnIndexOrThrow(_cursor, "google_eta");
      final int _cursorIndexOfBestMatched = CursorUtil.getColumnIndexOrThrow(_cursor, "best_matched");
      final int _cursorIndexOfTripType = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_type");
      final int _cursorIndexOfMapRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "map_route");
      final int _cursorIndexOfDistance2StartLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "distance2StartLocation");
      final int _cursorIndexOfDistance2StopLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "distance2StopLocation");
      final int _cursorIndexOfRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring");
      final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
      final int _cursorIndexOfBestMatches = CursorUtil.getColumnIndexOrThrow(_cursor, "best_matches");
      final int _cursorIndexOfBestMatchedPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "best_matched_percentage");
      final int _cursorIndexOfTripFare = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_fare");
      final int _cursorIndexOfDeliveryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_details");
      final int _cursorIndexOfItemTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "item_total_price");
      final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
      final int _cursorIndexOfRydeHire = CursorUtil.getColumnIndexOrThrow(_cursor, "ryde_hire");
      final int _cursorIndexOfMaximumToll = CursorUtil.getColumnIndexOrThrow(_cursor, "maximumToll");
      final int _cursorIndexOfTollIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "tollIncluded");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfRedirectURI = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectURI");
      // Declared final and assigned in exactly one branch below, either the filled object or null.
      final TripRequest _result;
      // Only the first row is read. If more than one row shared this id, the others would be
      // ignored, and which one comes first is not fixed by the query, which has no ORDER BY.
      if (_cursor.moveToFirst()) {
        _result = new TripRequest();
        // Every String field follows the same pattern: a NULL column gives a null field, and
        // otherwise the text is copied. This keeps a null written by insert coming back as null
        // rather than some other value.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfRiderID)) {
          _result.riderID = null;
        } else {
          _result.riderID = _cursor.getString(_cursorIndexOfRiderID);
        }
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _result.dateTime = null;
        } else {
          _result.dateTime = _cursor.getString(_cursorIndexOfDateTime);
        }
        if (_cursor.isNull(_cursorIndexOfStartPlace)) {
          _result.startPlace = null;
        } else {
          _result.startPlace = _cursor.getString(_cursorIndexOfStartPlace);
        }
        if (_cursor.isNull(_cursorIndexOfEndPlace)) {
          _result.endPlace = null;
        } else {
          _result.endPlace = _cursor.getString(_cursorIndexOfEndPlace);
        }
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _result.distance = null;
        } else {
          _result.distance = _cursor.getString(_cursorIndexOfDistance);
        }
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _result.price = null;
        } else {
          _result.price = _cursor.getString(_cursorIndexOfPrice);
        }
        if (_cursor.isNull(_cursorIndexOfPriceOriginal)) {
          _result.price_original = null;
        } else {
          _result.price_original = _cursor.getString(_cursorIndexOfPriceOriginal);
        }
        // price_type and the other int fields are read with getInt and no isNull check, because a
        // primitive field has no null to hold. The value read back is whatever the cursor gives
        // for that column.
        _result.price_type = _cursor.getInt(_cursorIndexOfPriceType);
        if (_cursor.isNull(_cursorIndexOfNumberPassenger)) {
          _result.number_passenger = null;
        } else {
          _result.number_passenger = _cursor.getString(_cursorIndexOfNumberPassenger);
        }
        if (_cursor.isNull(_cursorIndexOfNumberLuggage)) {
          _result.number_luggage = null;
        } else {
          _result.number_luggage = _cursor.getString(_cursorIndexOfNumberLuggage);
        }
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _result.note = null;
        } else {
          _result.note = _cursor.getString(_cursorIndexOfNote);
        }
        if (_cursor.isNull(_cursorIndexOfLadiesOption)) {
          _result.ladiesOption = null;
        } else {
          _result.ladiesOption = _cursor.getString(_cursorIndexOfLadiesOption);
        }
        if (_cursor.isNull(_cursorIndexOfRiderLocationLatitude)) {
          _result.riderLocationLatitude = null;
        } else {
          _result.riderLocationLatitude = _cursor.getString(_cursorIndexOfRiderLocationLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfRiderLocationLongitude)) {
          _result.riderLocationLongitude = null;
        } else {
          _result.riderLocationLongitude = _cursor.getString(_cursorIndexOfRiderLocationLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfRideStartTime)) {
          _result.rideStartTime = null;
        } else {
          _result.rideStartTime = _cursor.getString(_cursorIndexOfRideStartTime);
        }
        if (_cursor.isNull(_cursorIndexOfRideStartLocationLatitude)) {
          _result.rideStartLocationLatitude = null;
        } else {
          _result.rideStartLocationLatitude = _cursor.getString(_cursorIndexOfRideStartLocationLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfRideStartLocationLongitude)) {
          _result.rideStartLocationLongitude = null;
        } else {
          _result.rideStartLocationLongitude = _cursor.getString(_cursorIndexOfRideStartLocationLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfRideStopLocationLatitude)) {
          _result.rideStopLocationLatitude = null;
        } else {
          _result.rideStopLocationLatitude = _cursor.getString(_cursorIndexOfRideStopLocationLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfRideStopLocationLongitude)) {
          _result.rideStopLocationLongitude = null;
        } else {
          _result.rideStopLocationLongitude = _cursor.getString(_cursorIndexOfRideStopLocationLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfDriverStartTime)) {
          _result.driverStartTime = null;
        } else {
          _result.driverStartTime = _cursor.getString(_cursorIndexOfDriverStartTime);
        }
        if (_cursor.isNull(_cursorIndexOfDriverStartLocationLatitude)) {
          _result.driverStartLocationLatitude = null;
        } else {
          _result.driverStartLocationLatitude = _cursor.getString(_cursorIndexOfDriverStartLocationLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfDriverStartLocationLongitude)) {
          _result.driverStartLocationLongitude = null;
        } else {
          _result.driverStartLocationLongitude = _cursor.getString(_cursorIndexOfDriverStartLocationLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfDriverStopLocationLatitude)) {
          _result.driverStopLocationLatitude = null;
        } else {
          _result.driverStopLocationLatitude = _cursor.getString(_cursorIndexOfDriverStopLocationLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfDriverStopLocationLongitude)) {
          _result.driverStopLocationLongitude = null;
        } else {
          _result.driverStopLocationLongitude = _cursor.getString(_cursorIndexOfDriverStopLocationLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfStatusNote)) {
          _result.statusNote = null;
        } else {
          _result.statusNote = _cursor.getString(_cursorIndexOfStatusNote);
        }
        if (_cursor.isNull(_cursorIndexOfExpiredIn)) {
          _result.expiredIn = null;
        } else {
          _result.expiredIn = _cursor.getString(_cursorIndexOfExpiredIn);
        }
        // additional_stop_fee is read with getDouble, matching the bindDouble on write, so the fee
        // keeps its fractional part.
        _result.additional_stop_fee = _cursor.getDouble(_cursorIndexOfAdditionalStopFee);
        // A nested field is read as text, or as null for a NULL column, and then handed to the
        // converter. fromString gets exactly what fromObject produced on write.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAdditionalStops)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAdditionalStops);
        }
        // The converter builds the additional stops from the stored text. What it does with null
        // or malformed text is decided inside the converter, not here.
        _result.additional_stops = TripRequestAdditionalStopConverter.fromString(_tmp);
        _result.isAdvanceRequest = _cursor.getInt(_cursorIndexOfIsAdvanceRequest);
        _result.hasReviewed = _cursor.getInt(_cursorIndexOfHasReviewed);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRiderInfo)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfRiderInfo);
        }
        // riderInfo goes through the user converter in the same way. A column written as NULL
        // reaches fromString as null.
        _result.riderInfo = TripRequestUserConverter.fromString(_tmp_1);
        _result.isTrip = _cursor.getInt(_cursorIndexOfIsTrip);
        if (_cursor.isNull(_cursorIndexOfSecondNote)) {
          _result.secondNote = null;
        } else {
          _result.secondNote = _cursor.getString(_cursorIndexOfSecondNote);
        }
        if (_cursor.isNull(_cursorIndexOfYouRating)) {
          _result.you_rating = null;
        } else {
          _result.you_rating = _cursor.getString(_cursorIndexOfYouRating);
        }
        if (_cursor.isNull(_cursorIndexOfYouRatingComment)) {
          _result.you_rating_comment = null;
        } else {
          _result.you_rating_comment = _cursor.getString(_cursorIndexOfYouRatingComment);
        }
        _result.carbonSaving = _cursor.getDouble(_cursorIndexOfCarbonSaving);
        if (_cursor.isNull(_cursorIndexOfDistanceAway)) {
          _result.distance_away = null;
        } else {
          _result.distance_away = _cursor.getString(_cursorIndexOfDistanceAway);
        }
        if (_cursor.isNull(_cursorIndexOfStartCountry)) {
          _result.start_country = null;
        } else {
          _result.start_country = _cursor.getString(_cursorIndexOfStartCountry);
        }
        if (_cursor.isNull(_cursorIndexOfEndCountry)) {
          _result.end_country = null;
        } else {
          _result.end_country = _cursor.getString(_cursorIndexOfEndCountry);
        }
        if (_cursor.isNull(_cursorIndexOfTimeAccepted)) {
          _result.time_accepted = null;
        } else {
          _result.time_accepted = _cursor.getString(_cursorIndexOfTimeAccepted);
        }
        _result.chat_group_id = _cursor.getInt(_cursorIndexOfChatGroupId);
        // google_eta is read with getLong, the only long read in this mapping. For example, a
        // stored value of 3000000000 survives here, where getInt would not hold it.
        _result.google_eta = _cursor.getLong(_cursorIndexOfGoogleEta);
        // best_matched and chat_group_id are read with getInt. A stored value outside the int
        // range would not come back as it was written through bindLong.
        _result.best_matched = _cursor.getInt(_cursorIndexOfBestMatched);
        if (_cursor.isNull(_cursorIndexOfTripType)) {
          _result.trip_type = null;
        } else {
          _result.trip_type = _cursor.getString(_cursorIndexOfTripType);
        }
        if (_cursor.isNull(_cursorIndexOfMapRoute)) {
          _result.map_route = null;
        } else {
          _result.map_route = _cursor.getString(_cursorIndexOfMapRoute);
        }
        if (_cursor.isNull(_cursorIndexOfDistance2StartLocation)) {
          _result.distance2StartLocation = null;
        } else {
          _result.distance2StartLocation = _cursor.getString(_cursorIndexOfDistance2StartLocation);
        }
        if (_cursor.isNull(_cursorIndexOfDistance2StopLocation)) {
          _result.distance2StopLocation = null;
        } else {
          _result.distance2StopLocation = _cursor.getString(_cursorIndexOfDistance2StopLocation);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRecurring)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfRecurring);
        }
        // recurring, payment and best_matches are rebuilt in the same order their text columns
        // were written, each from its own converter class.
        _result.recurring = TripRequestRecurringConverter.fromString(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPayment)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPayment);
        }
        _result.payment = TripRequestPaymentTypeConverter.fromString(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfBestMatches)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfBestMatches);
        }
        _result.best_matches = TripRequestBestMatchConverter.fromString(_tmp_4);
        _result.best_matched_percentage = _cursor.getInt(_cursorIndexOfBestMatchedPercentage);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTripFare)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTripFare);
        }
        // trip_fare and delivery_details come back through their converters. item_total_price,
        // read next, is a plain REAL.
        _result.trip_fare = TripRequestFareConverter.fromString(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDeliveryDetails)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDeliveryDetails);
        }
        _result.delivery_details = TripRequestDeliveryDetailsConverter.fromString(_tmp_6);
        _result.item_total_price = _cursor.getDouble(_cursorIndexOfItemTotalPrice);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfItems)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfItems);
        }
        _result.items = TripRequestItemConverter.fromString(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfRydeHire)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfRydeHire);
        }
        // This is the last converter-backed field. From here on only plain columns remain:
        // maximumToll, tollIncluded, tag and redirectURI.
        _result.ryde_hire = TripRequestRydeHireConverter.fromString(_tmp_8);
        if (_cursor.isNull(_cursorIndexOfMaximumToll)) {
          _result.maximumToll = null;
        } else {
          _result.maximumToll = _cursor.getString(_cursorIndexOfMaximumToll);
        }
        final int _tmp_9;
        // The stored integer is turned back into a boolean by testing for nonzero. A stored 0
        // reads as false, and 1, or any other nonzero value, reads as true.
        _tmp_9 = _cursor.getInt(_cursorIndexOfTollIncluded);
        _result.tollIncluded = _tmp_9 != 0;
        _result.tag = _cursor.getInt(_cursorIndexOfTag);
        if (_cursor.isNull(_cursorIndexOfRedirectURI)) {
          _result.redirectURI = null;
        } else {
          _result.redirectURI = _cursor.getString(_cursorIndexOfRedirectURI);
        }
      } else {
        // When no row matched, the caller gets null, not an empty TripRequest, so callers must
        // check for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even if reading a column or
      // running a converter throws. The object already built is not returned in that case.
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every trip in the table as a new list of new objects. An empty table gives an empty
  // list, never null. There is no ORDER BY, so the order of the list is not set by the query.
  @Override
  public List<TripRequest> getAll() {
    final String _sql = "SELECT * FROM TripRequest";
    // No WHERE clause, so the pooled query is acquired with zero bind arguments and nothing is
    // bound before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, before the loop, and then reused for every row. The
      // name lookup runs one time per call instead of once per row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRiderID = CursorUtil.getColumnIndexOrThrow(_cursor, "riderID");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfStartPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "startPlace");
      final int _cursorIndexOfEndPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "endPlace");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPriceOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "price_original");
      final int _cursorIndexOfPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "price_type");
      final int _cursorIndexOfNumberPassenger = CursorUtil.getColumnIndexOrThrow(_cursor, "number_passenger");
      final int _cursorIndexOfNumberLuggage = CursorUtil.getColumnIndexOrThrow(_cursor, "number_luggage");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfLadiesOption = CursorUtil.getColumnIndexOrThrow(_cursor, "ladiesOption");
      final int _cursorIndexOfRiderLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "riderLocationLatitude");
      final int _cursorIndexOfRiderLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "riderLocationLongitude");
      final int _cursorIndexOfRideStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rideStartTime");
      final int _cursorIndexOfRideStartLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "rideStartLocationLatitude");
      final int _cursorIndexOfRideStartLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "rideStartLocationLongitude");
      final int _cursorIndexOfRideStopLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "rideStopLocationLatitude");
      final int _cursorIndexOfRideStopLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "rideStopLocationLongitude");
      final int _cursorIndexOfDriverStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driverStartTime");
      final int _cursorIndexOfDriverStartLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "driverStartLocationLatitude");
      final int _cursorIndexOfDriverStartLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "driverStartLocationLongitude");
      final int _cursorIndexOfDriverStopLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "driverStopLocationLatitude");
      final int _cursorIndexOfDriverStopLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "driverStopLocationLongitude");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusNote = CursorUtil.getColumnIndexOrThrow(_cursor, "statusNote");
      final int _cursorIndexOfExpiredIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredIn");
      final int _cursorIndexOfAdditionalStopFee = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_stop_fee");
      final int _cursorIndexOfAdditionalStops = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_stops");
      final int _cursorIndexOfIsAdvanceRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdvanceRequest");
      final int _cursorIndexOfHasReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReviewed");
      final int _cursorIndexOfRiderInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "riderInfo");
      final int _cursorIndexOfIsTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrip");
      final int _cursorIndexOfSecondNote = CursorUtil.getColumnIndexOrThrow(_cursor, "secondNote");
      final int _cursorIndexOfYouRating = CursorUtil.getColumnIndexOrThrow(_cursor, "you_rating");
      final int _cursorIndexOfYouRatingComment = CursorUtil.getColumnIndexOrThrow(_cursor, "you_rating_comment");
      final int _cursorIndexOfCarbonSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "carbonSaving");
      final int _cursorIndexOfDistanceAway = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_away");
      final int _cursorIndexOfStartCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "start_country");
      final int _cursorIndexOfEndCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "end_country");
      final int _cursorIndexOfTimeAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accepted");
      final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_group_id");
      final int _cursorIndexOfGoogleEta = CursorUtil.getColumnIndexOrThrow(_cursor, "google_eta");
      final int _cursorIndexOfBestMatched = CursorUtil.getColumnIndexOrThrow(_cursor, "best_matched");
      final int _cursorIndexOfTripType = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_type");
      final int _cursorIndexOfMapRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "map_route");
      final int _cursorIndexOfDistance2StartLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "distance2StartLocation");
      final int _cursorIndexOfDistance2StopLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "distance2StopLocation");
      final int _cursorIndexOfRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring");
      final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
      final int _cursorIndexOfBestMatches = CursorUtil.getColumnIndexOrThrow(_cursor, "best_matches");
      final int _cursorIndexOfBestMatchedPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "best_matched_percentage");
      final int _cursorIndexOfTripFare = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_fare");
      final int _cursorIndexOfDeliveryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_details");
      final int _cursorIndexOfItemTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "item_total_price");
      final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
      final int _cursorIndexOfRydeHire = CursorUtil.getColumnIndexOrThrow(_cursor, "ryde_hire");
      final int _cursorIndexOfMaximumToll = CursorUtil.getColumnIndexOrThrow(_cursor, "maximumToll");
      final int _cursorIndexOfTollIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "tollIncluded");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfRedirectURI = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectURI");
      // The list is pre-sized to the cursor's row count, so it does not need to grow while rows
      // are added. For example, with 40 rows the backing array starts at a capacity of 40.
      final List<TripRequest> _result = new ArrayList<TripRequest>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call moves onto row one, and the loop
      // ends after the last row. Each pass builds one fresh TripRequest with the same field
      // mapping that get uses.
      while (_cursor.moveToNext()) {
        final TripRequest _item;
        _item = new TripRequest();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfRiderID)) {
          _item.riderID = null;
        } else {
          _item.riderID = _cursor.getString(_cursorIndexOfRiderID);
        }
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _item.dateTime = null;
        } else {
          _item.dateTime = _cursor.getString(_cursorIndexOfDateTime);
        }
        if (_cursor.isNull(_cursorIndexOfStartPlace)) {
          _item.startPlace = null;
        } else {
          _item.startPlace = _cursor.getString(_cursorIndexOfStartPlace);
        }
        if (_cursor.isNull(_cursorIndexOfEndPlace)) {
          _item.endPlace = null;
        } else {
          _item.endPlace = _cursor.getString(_cursorIndexOfEndPlace);
        }
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _item.distance = null;
        } else {
          _item.distance = _cursor.getString(_cursorIndexOfDistance);
        }
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _item.price = null;
        } else {
          _item.price = _cursor.getString(_cursorIndexOfPrice);
        }
        if (_cursor.isNull(_cursorIndexOfPriceOriginal)) {
          _item.price_original = null;
        } else {
          _item.price_original = _cursor.getString(_cursorIndexOfPriceOriginal);
        }
        _item.price_type = _cursor.getInt(_cursorIndexOfPriceType);
        if (_cursor.isNull(_cursorIndexOfNumberPassenger)) {
          _item.number_passenger = null;
        } else {
          _item.number_passenger = _cursor.getString(_cursorIndexOfNumberPassenger);
        }
        if (_cursor.isNull(_cursorIndexOfNumberLuggage)) {
          _item.number_luggage = null;
        } else {
          _item.number_luggage = _cursor.getString(_cursorIndexOfNumberLuggage);
        }
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _item.note = null;
        } else {
          _item.note = _cursor.getString(_cursorIndexOfNote);
        }
        if (_cursor.isNull(_cursorIndexOfLadiesOption)) {
          _item.ladiesOption = null;
        } else {
          _item.ladiesOption = _cursor.getString(_cursorIndexOfLadiesOption);
        }
        if (_cursor.isNull(_cursorIndexOfRiderLocationLatitude)) {
          _item.riderLocationLatitude = null;
        } else {
          _item.riderLocationLatitude = _cursor.getString(_cursorIndexOfRiderLocationLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfRiderLocationLongitude)) {
          _item.riderLocationLongitude = null;
        } else {
          _item.riderLocationLongitude = _cursor.getString(_cursorIndexOfRiderLocationLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfRideStartTime)) {
          _item.rideStartTime = null;
        } else {
          _item.rideStartTime = _cursor.getString(_cursorIndexOfRideStartTime);
        }
        if (_cursor.isNull(_cursorIndexOfRideStartLocationLatitude)) {
          _item.rideStartLocationLatitude = null;
        } else {
          _item.rideStartLocationLatitude = _cursor.getString(_cursorIndexOfRideStartLocationLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfRideStartLocationLongitude)) {
          _item.rideStartLocationLongitude = null;
        } else {
          _item.rideStartLocationLongitude = _cursor.getString(_cursorIndexOfRideStartLocationLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfRideStopLocationLatitude)) {
          _item.rideStopLocationLatitude = null;
        } else {
          _item.rideStopLocationLatitude = _cursor.getString(_cursorIndexOfRideStopLocationLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfRideStopLocationLongitude)) {
          _item.rideStopLocationLongitude = null;
        } else {
          _item.rideStopLocationLongitude = _cursor.getString(_cursorIndexOfRideStopLocationLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfDriverStartTime)) {
          _item.driverStartTime = null;
        } else {
          _item.driverStartTime = _cursor.getString(_cursorIndexOfDriverStartTime);
        }
        if (_cursor.isNull(_cursorIndexOfDriverStartLocationLatitude)) {
          _item.driverStartLocationLatitude = null;
        } else {
          _item.driverStartLocationLatitude = _cursor.getString(_cursorIndexOfDriverStartLocationLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfDriverStartLocationLongitude)) {
          _item.driverStartLocationLongitude = null;
        } else {
          _item.driverStartLocationLongitude = _cursor.getString(_cursorIndexOfDriverStartLocationLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfDriverStopLocationLatitude)) {
          _item.driverStopLocationLatitude = null;
        } else {
          _item.driverStopLocationLatitude = _cursor.getString(_cursorIndexOfDriverStopLocationLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfDriverStopLocationLongitude)) {
          _item.driverStopLocationLongitude = null;
        } else {
          _item.driverStopLocationLongitude = _cursor.getString(_cursorIndexOfDriverStopLocationLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfStatusNote)) {
          _item.statusNote = null;
        } else {
          _item.statusNote = _cursor.getString(_cursorIndexOfStatusNote);
        }
        if (_cursor.isNull(_cursorIndexOfExpiredIn)) {
          _item.expiredIn = null;
        } else {
          _item.expiredIn = _cursor.getString(_cursorIndexOfExpiredIn);
        }
        _item.additional_stop_fee = _cursor.getDouble(_cursorIndexOfAdditionalStopFee);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAdditionalStops)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAdditionalStops);
        }
        _item.additional_stops = TripRequestAdditionalStopConverter.fromString(_tmp);
        _item.isAdvanceRequest = _cursor.getInt(_cursorIndexOfIsAdvanceRequest);
        _item.hasReviewed = _cursor.getInt(_cursorIndexOfHasReviewed);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRiderInfo)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfRiderInfo);
        }
        _item.riderInfo = TripRequestUserConverter.fromString(_tmp_1);
        _item.isTrip = _cursor.getInt(_cursorIndexOfIsTrip);
        if (_cursor.isNull(_cursorIndexOfSecondNote)) {
          _item.secondNote = null;
        } else {
          _item.secondNote = _cursor.getString(_cursorIndexOfSecondNote);
        }
        if (_cursor.isNull(_cursorIndexOfYouRating)) {
          _item.you_rating = null;
        } else {
          _item.you_rating = _cursor.getString(_cursorIndexOfYouRating);
        }
        if (_cursor.isNull(_cursorIndexOfYouRatingComment)) {
          _item.you_rating_comment = null;
        } else {
          _item.you_rating_comment = _cursor.getString(_cursorIndexOfYouRatingComment);
        }
        _item.carbonSaving = _cursor.getDouble(_cursorIndexOfCarbonSaving);
        if (_cursor.isNull(_cursorIndexOfDistanceAway)) {
          _item.distance_away = null;
        } else {
          _item.distance_away = _cursor.getString(_cursorIndexOfDistanceAway);
        }
        if (_cursor.isNull(_cursorIndexOfStartCountry)) {
          _item.start_country = null;
        } else {
          _item.start_country = _cursor.getString(_cursorIndexOfStartCountry);
        }
        if (_cursor.isNull(_cursorIndexOfEndCountry)) {
          _item.end_country = null;
        } else {
          _item.end_country = _cursor.getString(_cursorIndexOfEndCountry);
        }
        if (_cursor.isNull(_cursorIndexOfTimeAccepted)) {
          _item.time_accepted = null;
        } else {
          _item.time_accepted = _cursor.getString(_cursorIndexOfTimeAccepted);
        }
        _item.chat_group_id = _cursor.getInt(_cursorIndexOfChatGroupId);
        _item.google_eta = _cursor.getLong(_cursorIndexOfGoogleEta);
        _item.best_matched = _cursor.getInt(_cursorIndexOfBestMatched);
        if (_cursor.isNull(_cursorIndexOfTripType)) {
          _item.trip_type = null;
        } else {
          _item.trip_type = _cursor.getString(_cursorIndexOfTripType);
        }
        if (_cursor.isNull(_cursorIndexOfMapRoute)) {
          _item.map_route = null;
        } else {
          _item.map_route = _cursor.getString(_cursorIndexOfMapRoute);
        }
        if (_cursor.isNull(_cursorIndexOfDistance2StartLocation)) {
          _item.distance2StartLocation = null;
        } else {
          _item.distance2StartLocation = _cursor.getString(_cursorIndexOfDistance2StartLocation);
        }
        if (_cursor.isNull(_cursorIndexOfDistance2StopLocation)) {
          _item.distance2StopLocation = null;
        } else {
          _item.distance2StopLocation = _cursor.getString(_cursorIndexOfDistance2StopLocation);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRecurring)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfRecurring);
        }
        _item.recurring = TripRequestRecurringConverter.fromString(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPayment)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPayment);
        }
        _item.payment = TripRequestPaymentTypeConverter.fromString(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfBestMatches)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfBestMatches);
        }
        _item.best_matches = TripRequestBestMatchConverter.fromString(_tmp_4);
        _item.best_matched_percentage = _cursor.getInt(_cursorIndexOfBestMatchedPercentage);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTripFare)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTripFare);
        }
        _item.trip_fare = TripRequestFareConverter.fromString(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDeliveryDetails)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDeliveryDetails);
        }
        _item.delivery_details = TripRequestDeliveryDetailsConverter.fromString(_tmp_6);
        _item.item_total_price = _cursor.getDouble(_cursorIndexOfItemTotalPrice);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfItems)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfItems);
        }
        _item.items = TripRequestItemConverter.fromString(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfRydeHire)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfRydeHire);
        }
        _item.ryde_hire = TripRequestRydeHireConverter.fromString(_tmp_8);
        if (_cursor.isNull(_cursorIndexOfMaximumToll)) {
          _item.maximumToll = null;
        } else {
          _item.maximumToll = _cursor.getString(_cursorIndexOfMaximumToll);
        }
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfTollIncluded);
        _item.tollIncluded = _tmp_9 != 0;
        _item.tag = _cursor.getInt(_cursorIndexOfTag);
        if (_cursor.isNull(_cursorIndexOfRedirectURI)) {
          _item.redirectURI = null;
        } else {
          _item.redirectURI = _cursor.getString(_cursorIndexOfRedirectURI);
        }
        // Items are added in the order the cursor returns them, and each is a separate object, so
        // changing one does not affect the others.
        _result.add(_item);
      }
      // The list is returned from inside the try, so the finally still closes the cursor and
      // releases the pooled query before the caller receives it.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Adds one trip in its own transaction. Under OR ABORT, a constraint failure throws out of this
  // method and nothing is stored.
  @Override
  public void insert(final TripRequest trip) {
    __db.assertNotSuspendingTransaction();
    // The transaction opens after the suspension check, and endTransaction in the finally closes
    // it on every path, whether the insert succeeds or throws.
    __db.beginTransaction();
    try {
      // The adapter binds the object into its INSERT and runs it. Any exception skips the success
      // mark on the next line.
      __insertionAdapterOfTripRequest.insert(trip);
      __db.setTransactionSuccessful();
    } finally {
      // Commits if the success mark was set, and otherwise rolls back the insert.
      __db.endTransaction();
    }
  }

  // Adds a list of trips in a single transaction, so they are all stored or none are.
  @Override
  public void insertAll(final List<TripRequest> trips) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter inserts the trips one after another with the same statement. If, say, the
      // third of five fails under OR ABORT, the exception stops the loop and the first two are
      // rolled back along with it.
      __insertionAdapterOfTripRequest.insert(trips);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites every column of each listed trip whose id matches an existing row, all in one
  // transaction. Trips whose id matches no row are skipped without error.
  @Override
  public void update(final List<TripRequest> trips) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the UPDATE once per trip. It returns the number of affected
      // rows, but that count is discarded here, so callers cannot tell how many trips were
      // actually found.
      __updateAdapterOfTripRequest.handleMultiple(trips);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets only the rating and rating comment of the trip with the given id, inside a transaction.
  // No other column of the row changes.
  @Override
  public void updateReview(final String rating, final String comment, final String requestID) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled UPDATE. The values are bound before the transaction starts, and
    // the statement is released in the finally at the end of the method.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReview.acquire();
    // Placeholders are numbered in the SQL's order, which is also the method's: the rating is 1,
    // the comment is 2 and the request id is 3.
    int _argIndex = 1;
    // A null rating is bound as NULL, which clears any earlier rating stored in that column.
    if (rating == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rating);
    }
    _argIndex = 2;
    if (comment == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, comment);
    }
    _argIndex = 3;
    // A null requestID is bound as NULL and matches no row, so the call completes without changing
    // anything.
    if (requestID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, requestID);
    }
    // The transaction and the execution sit inside the try whose finally releases the statement,
    // so the statement is returned even if the UPDATE throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Hands the statement back so later calls to updateReview can reuse it. Bound values are not
      // cleared here, and each call binds all three placeholders again.
      __preparedStmtOfUpdateReview.release(_stmt);
    }
  }
}
