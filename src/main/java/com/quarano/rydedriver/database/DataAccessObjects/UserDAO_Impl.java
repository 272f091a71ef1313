/*
 * Stores and loads the app's User record in a Room-managed SQLite table named User, which has 86
 * columns. The constructor builds four reusable helpers on one RoomDatabase: an insert-or-replace
 * adapter, an update-by-id adapter, and two shared DELETE statements. Every write acquires a
 * helper, wraps the work in a transaction, and releases the helper in a finally block. Reads run
 * SELECT * and turn the first row into a User, or null if there is none. Nested objects cross the
 * table boundary as strings through static converter calls. Booleans are stored as 1 or 0, and
 * isEncrypted can also be NULL.
 */
package com.quarano.rydedriver.database.DataAccessObjects;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarano.rydedriver.database.converters.PendingTripConverter;
import com.quarano.rydedriver.database.converters.UpcomingTripConverter;
import com.quarano.rydedriver.database.converters.UserAvailabilityConverter;
import com.quarano.rydedriver.database.converters.UserBonusConverter;
import com.quarano.rydedriver.database.converters.UserBusinessEmailConverter;
import com.quarano.rydedriver.database.converters.UserEarningConverter;
import com.quarano.rydedriver.database.converters.UserPaymentConverter;
import com.quarano.rydedriver.database.converters.UserPersonalDetailConverter;
import com.quarano.rydedriver.database.converters.UserProfileCarpoolConverter;
import com.quarano.rydedriver.database.converters.UserProfileConverter;
import com.quarano.rydedriver.database.converters.UserProfilePDVLConverter;
import com.quarano.rydedriver.database.converters.UserProfileTDVLConverter;
import com.quarano.rydedriver.database.converters.UserReviewConverter;
import com.quarano.rydedriver.database.converters.UserSettingConverter;
import com.quarano.rydedriver.database.converters.UserTransactionConverter;
import com.quarano.rydedriver.database.converters.UserTripRequestConverter;
import com.quarano.rydedriver.database.converters.UserWalletConverter;
import com.quarano.rydedriver.database.converters.UserWalletDetailsConverter;
import com.quarano.rydedriver.model.User;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements UserDAO directly over SQLite statements. All fields are final and set in the
 * constructor, so instances hold no per-call state besides the pooled statements inside the
 * helpers. Column names and positions are written out by hand in the SQL strings, the bind methods
 * and the cursor reads, so adding or renaming a User column means editing all of those places
 * together. Otherwise positions and names drift apart.
 */
public final class UserDAO_Impl implements UserDAO {
  /**
   * The one database every helper, query and transaction here goes through. The adapters and
   * shared statements are created against this same instance, so the transactions opened in the
   * public methods cover their writes.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and its bind logic for a whole User. The statement is
   * compiled for reuse, not rebuilt on each insert call.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * Holds the UPDATE … WHERE id statement and its bind logic. It is used by update(), which passes
   * the User to handle() so the adapter binds and runs it.
   */
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  /**
   * Reusable statement that empties the whole User table. It has no arguments, so it needs no
   * binding before it runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable statement that deletes only rows whose isEncrypted equals one bound value. The _1
   * suffix just tells it apart from the no-argument delete statement; the two belong to the
   * delete() and delete(boolean) overloads.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  /**
   * Only wires up the helpers, each bound to __db, and runs no SQL itself. Each helper supplies
   * its SQL through createQuery, to be prepared when the statement is first needed, so a malformed
   * SQL string would show up on first use, not here.
   */
  public UserDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs the insert SQL with a bind method. The base class calls bind
    // with the statement from createQuery each time insert() hands it a User.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column list and the 86 placeholders must stay the same length and in the same order
        // as the bind positions below. For example, `email` is the sixth column, so bind writes
        // email to slot 6. REPLACE means a row that clashes on a unique or primary key is deleted
        // and the new row inserted, instead of the insert failing.
        return "INSERT OR REPLACE INTO `User` (`id`,`first_name`,`last_name`,`member_id_type`,`gender`,`email`,`mobile_number`,`member_status_id`,`national_id`,`effective_date`,`token`,`last_login_date`,`created_date`,`active`,`needChangePassword`,`totalCredit`,`credit_limit`,`totalMatch`,`totalCanceled`,`totalRating`,`langCode`,`approvalStatus`,`available`,`totalReview`,`profilePhoto`,`carPhoto`,`carInsurancePhoto`,`drivingLicensePhoto`,`carMake`,`carModel`,`carNumberPlate`,`advance_min_start_time`,`advance_max_start_time`,`starUserBadge`,`goldUserBadge`,`carbonSaving`,`cancellationRate`,`insuranceCompany`,`insuranceExpiry`,`country_code`,`country_iso_code`,`is_favorite`,`favorite_id`,`total_matched_with_member`,`chatID`,`ops_status`,`ops_title`,`ops_message`,`is_blocked`,`block_id`,`title`,`message`,`carpool_verified`,`pdvl_verified`,`tdvl_verified`,`ryde_exec_verified`,`ryde_xl_verified`,`availability`,`walletDetails`,`business_email`,`personal_details`,`profile`,`profileCarpool`,`profilePDVL`,`profileTDVL`,`settings`,`wallet`,`reviews`,`payments`,`transactions`,`private_request`,`acceptedTrips`,`pendingTrips`,`historyTrips`,`cachedTrips`,`upcomingTrip`,`new_pendingTrips`,`ryde_send_deposit_status`,`ryde_send_deposit_amount`,`bonus`,`earnings`,`currency_code`,`rydehire_eligible`,`isEncrypted`,`uuid`,`transport_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final User value) {
        // Slot 1 is id. The update SQL also matches rows on id, so a User saved here with a null
        // id gets a NULL id that a later update() cannot find.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.first_name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.first_name);
        }
        if (value.last_name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.last_name);
        }
        if (value.member_id_type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.member_id_type);
        }
        // gender is bound as a long with no null branch, so every inserted row gets a number in
        // this column, even a default 0.
        stmt.bindLong(5, value.gender);
        if (value.email == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.email);
        }
        if (value.mobile_number == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mobile_number);
        }
        stmt.bindLong(8, value.member_status_id);
        if (value.national_id == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.national_id);
        }
        if (value.effective_date == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.effective_date);
        }
        if (value.token == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.token);
        }
        if (value.last_login_date == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.last_login_date);
        }
        if (value.created_date == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.created_date);
        }
        if (value.active == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.active);
        }
        // needChangePassword is read back with getInt, so it takes part as a plain integer flag
        // with no boolean mapping.
        stmt.bindLong(15, value.needChangePassword);
        if (value.totalCredit == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.totalCredit);
        }
        if (value.credit_limit == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.credit_limit);
        }
        if (value.totalMatch == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.totalMatch);
        }
        if (value.totalCanceled == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.totalCanceled);
        }
        // totalRating is written as a floating-point value in slot 20. get() reads this column
        // with getFloat.
        stmt.bindDouble(20, value.totalRating);
        if (value.langCode == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.langCode);
        }
        if (value.approvalStatus == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.approvalStatus);
        }
        // available (slot 23) and totalReview (slot 24) are primitive ints, bound straight as
        // longs with no null handling.
        stmt.bindLong(23, value.available);
        stmt.bindLong(24, value.totalReview);
        if (value.profilePhoto == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.profilePhoto);
        }
        if (value.carPhoto == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.carPhoto);
        }
        if (value.carInsurancePhoto == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.carInsurancePhoto);
        }
        if (value.drivingLicensePhoto == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.drivingLicensePhoto);
        }
        if (value.carMake == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.carMake);
        }
        if (value.carModel == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.carModel);
        }
        if (value.carNumberPlate == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.carNumberPlate);
        }
        if (value.advance_min_start_time == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.advance_min_start_time);
        }
        if (value.advance_max_start_time == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.advance_max_start_time);
        }
        // Primitive booleans are turned into 0 or 1 before binding, because SQLite has no boolean
        // type. For example, starUserBadge true binds 1 at slot 34 and goldUserBadge false binds 0
        // at slot 35. The read methods map any non-zero value back to true.
        final int _tmp;
        _tmp = value.starUserBadge ? 1 : 0;
        stmt.bindLong(34, _tmp);
        final int _tmp_1;
        _tmp_1 = value.goldUserBadge ? 1 : 0;
        stmt.bindLong(35, _tmp_1);
        // carbonSaving is a double bound into slot 36 and read back with getDouble, so its
        // precision is kept both ways.
        stmt.bindDouble(36, value.carbonSaving);
        if (value.cancellationRate == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.cancellationRate);
        }
        if (value.insuranceCompany == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.insuranceCompany);
        }
        if (value.insuranceExpiry == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.insuranceExpiry);
        }
        if (value.country_code == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.country_code);
        }
        if (value.country_iso_code == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.country_iso_code);
        }
        // is_favorite follows the same 1/0 encoding, at slot 42.
        final int _tmp_2;
        _tmp_2 = value.is_favorite ? 1 : 0;
        stmt.bindLong(42, _tmp_2);
        // favorite_id is bound as a long and read with getLong. total_matched_with_member is read
        // with getInt, so values past the int range would not come back intact.
        stmt.bindLong(43, value.favorite_id);
        stmt.bindLong(44, value.total_matched_with_member);
        if (value.chatID == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.chatID);
        }
        // ops_status is a primitive int in slot 46. The ops_title and ops_message strings that
        // follow are nullable.
        stmt.bindLong(46, value.ops_status);
        if (value.ops_title == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.ops_title);
        }
        if (value.ops_message == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.ops_message);
        }
        // is_blocked is stored as 1/0 in slot 49, and block_id as a plain integer in slot 50.
        final int _tmp_3;
        _tmp_3 = value.is_blocked ? 1 : 0;
        stmt.bindLong(49, _tmp_3);
        stmt.bindLong(50, value.block_id);
        if (value.title == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.title);
        }
        if (value.message == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.message);
        }
        // The five verification flags fill slots 53 to 57 in this fixed order: carpool, pdvl,
        // tdvl, ryde_exec, ryde_xl. Each is encoded 1/0.
        final int _tmp_4;
        _tmp_4 = value.carpool_verified ? 1 : 0;
        stmt.bindLong(53, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.pdvl_verified ? 1 : 0;
        stmt.bindLong(54, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.tdvl_verified ? 1 : 0;
        stmt.bindLong(55, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.ryde_exec_verified ? 1 : 0;
        stmt.bindLong(56, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.ryde_xl_verified ? 1 : 0;
        stmt.bindLong(57, _tmp_8);
        // Object-valued fields are turned into a String by the matching converter's static
        // fromObject. A null String from the converter is stored as SQL NULL. Which string format
        // the converter writes, and how it treats a null field, is decided in the converter, not
        // here.
        final String _tmp_9;
        _tmp_9 = UserAvailabilityConverter.fromObject(value.availability);
        if (_tmp_9 == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, _tmp_9);
        }
        final String _tmp_10;
        // walletDetails in slot 59 and business_email in slot 60 use their own converters. Each
        // converter's fromString must accept what its fromObject produces, or the value will not
        // survive a read.
        _tmp_10 = UserWalletDetailsConverter.fromObject(value.walletDetails);
        if (_tmp_10 == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = UserBusinessEmailConverter.fromObject(value.business_email);
        if (_tmp_11 == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = UserPersonalDetailConverter.fromObject(value.personal_details);
        if (_tmp_12 == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, _tmp_12);
        }
        final String _tmp_13;
        // The four profile variants (general, carpool, PDVL, TDVL) go into slots 62 to 65, each
        // through its own converter class.
        _tmp_13 = UserProfileConverter.fromObject(value.profile);
        if (_tmp_13 == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, _tmp_13);
        }
        final String _tmp_14;
        _tmp_14 = UserProfileCarpoolConverter.fromObject(value.profileCarpool);
        if (_tmp_14 == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, _tmp_14);
        }
        final String _tmp_15;
        _tmp_15 = UserProfilePDVLConverter.fromObject(value.profilePDVL);
        if (_tmp_15 == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, _tmp_15);
        }
        final String _tmp_16;
        _tmp_16 = UserProfileTDVLConverter.fromObject(value.profileTDVL);
        if (_tmp_16 == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, _tmp_16);
        }
        final String _tmp_17;
        // settings (66), wallet (67), reviews (68), payments (69) and transactions (70) are each
        // stored as one converted string. A change to one of these models changes only its own
        // column's text.
        _tmp_17 = UserSettingConverter.fromObject(value.settings);
        if (_tmp_17 == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, _tmp_17);
        }
        final String _tmp_18;
        _tmp_18 = UserWalletConverter.fromObject(value.wallet);
        if (_tmp_18 == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, _tmp_18);
        }
        final String _tmp_19;
        _tmp_19 = UserReviewConverter.fromObject(value.reviews);
        if (_tmp_19 == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, _tmp_19);
        }
        final String _tmp_20;
        _tmp_20 = UserPaymentConverter.fromObject(value.payments);
        if (_tmp_20 == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, _tmp_20);
        }
        final String _tmp_21;
        _tmp_21 = UserTransactionConverter.fromObject(value.transactions);
        if (_tmp_21 == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, _tmp_21);
        }
        final String _tmp_22;
        // private_request, acceptedTrips, pendingTrips, historyTrips and cachedTrips all go
        // through UserTripRequestConverter, into slots 71 to 75. So these five fields share one
        // type and one stored string format.
        _tmp_22 = UserTripRequestConverter.fromObject(value.private_request);
        if (_tmp_22 == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, _tmp_22);
        }
        final String _tmp_23;
        _tmp_23 = UserTripRequestConverter.fromObject(value.acceptedTrips);
        if (_tmp_23 == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, _tmp_23);
        }
        final String _tmp_24;
        _tmp_24 = UserTripRequestConverter.fromObject(value.pendingTrips);
        if (_tmp_24 == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, _tmp_24);
        }
        final String _tmp_25;
        _tmp_25 = UserTripRequestConverter.fromObject(value.historyTrips);
        if (_tmp_25 == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, _tmp_25);
        }
        final String _tmp_26;
        _tmp_26 = UserTripRequestConverter.fromObject(value.cachedTrips);
        if (_tmp_26 == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, _tmp_26);
        }
        final String _tmp_27;
        // upcomingTrip and new_pendingTrips (slots 76 and 77) use separate converters from the
        // trip-request lists above.
        _tmp_27 = UpcomingTripConverter.fromObject(value.upcomingTrip);
        if (_tmp_27 == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, _tmp_27);
        }
        final String _tmp_28;
        _tmp_28 = PendingTripConverter.fromObject(value.new_pendingTrips);
        if (_tmp_28 == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, _tmp_28);
        }
        // The deposit status is a 1/0 boolean in slot 78. The deposit amount in slot 79 is an int
        // bound as a long.
        final int _tmp_29;
        _tmp_29 = value.ryde_send_deposit_status ? 1 : 0;
        stmt.bindLong(78, _tmp_29);
        stmt.bindLong(79, value.ryde_send_deposit_amount);
        final String _tmp_30;
        // bonus (80) and earnings (81) are converter-serialised strings, bound as NULL when the
        // converter returns null.
        _tmp_30 = UserBonusConverter.fromObject(value.bonus);
        if (_tmp_30 == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, _tmp_30);
        }
        final String _tmp_31;
        _tmp_31 = UserEarningConverter.fromObject(value.earnings);
        if (_tmp_31 == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, _tmp_31);
        }
        if (value.currency_code == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindString(82, value.currency_code);
        }
        // rydehire_eligible is encoded 1/0 at slot 83.
        final int _tmp_32;
        _tmp_32 = value.rydehire_eligible ? 1 : 0;
        stmt.bindLong(83, _tmp_32);
        // isEncrypted is a nullable Boolean, so there are three outcomes: null binds NULL, true
        // binds 1, and false binds 0. delete(boolean) and get(boolean) compare with `=`, so a NULL
        // stored here is never matched by either of them.
        final Integer _tmp_33;
        if (value.isEncrypted == null) {
          _tmp_33 = null;
        } else {
          _tmp_33 = value.isEncrypted ? 1 : 0;
        }
        if (_tmp_33 == null) {
          stmt.bindNull(84);
        } else {
          stmt.bindLong(84, _tmp_33);
        }
        // uuid (85) is a nullable string. transport_type (86) is the last slot and always gets a
        // number. Slot 86 must stay last to match the 86th placeholder.
        if (value.uuid == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindString(85, value.uuid);
        }
        stmt.bindLong(86, value.transport_type);
      }
    };
    // The update adapter binds every column plus the id of the row to change. Its handle() binds
    // and runs the statement for one User.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets all 86 columns, including id itself, on the row whose id equals the 87th argument.
        // OR ABORT means a constraint violation stops this statement, undoes its own changes and
        // throws. If no row has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `User` SET `id` = ?,`first_name` = ?,`last_name` = ?,`member_id_type` = ?,`gender` = ?,`email` = ?,`mobile_number` = ?,`member_status_id` = ?,`national_id` = ?,`effective_date` = ?,`token` = ?,`last_login_date` = ?,`created_date` = ?,`active` = ?,`needChangePassword` = ?,`totalCredit` = ?,`credit_limit` = ?,`totalMatch` = ?,`totalCanceled` = ?,`totalRating` = ?,`langCode` = ?,`approvalStatus` = ?,`available` = ?,`totalReview` = ?,`profilePhoto` = ?,`carPhoto` = ?,`carInsurancePhoto` = ?,`drivingLicensePhoto` = ?,`carMake` = ?,`carModel` = ?,`carNumberPlate` = ?,`advance_min_start_time` = ?,`advance_max_start_time` = ?,`starUserBadge` = ?,`goldUserBadge` = ?,`carbonSaving` = ?,`cancellationRate` = ?,`insuranceCompany` = ?,`insuranceExpiry` = ?,`country_code` = ?,`country_iso_code` = ?,`is_favorite` = ?,`favorite_id` = ?,`total_matched_with_member` = ?,`chatID` = ?,`ops_status` = ?,`ops_title` = ?,`ops_message` = ?,`is_blocked` = ?,`block_id` = ?,`title` = ?,`message` = ?,`carpool_verified` = ?,`pdvl_verified` = ?,`tdvl_verified` = ?,`ryde_exec_verified` = ?,`ryde_xl_verified` = ?,`availability` = ?,`walletDetails` = ?,`business_email` = ?,`personal_details` = ?,`profile` = ?,`profileCarpool` = ?,`profilePDVL` = ?,`profileTDVL` = ?,`settings` = ?,`wallet` = ?,`reviews` = ?,`payments` = ?,`transactions` = ?,`private_request` = ?,`acceptedTrips` = ?,`pendingTrips` = ?,`historyTrips` = ?,`cachedTrips` = ?,`upcomingTrip` = ?,`new_pendingTrips` = ?,`ryde_send_deposit_status` = ?,`ryde_send_deposit_amount` = ?,`bonus` = ?,`earnings` = ?,`currency_code` = ?,`rydehire_eligible` = ?,`isEncrypted` = ?,`uuid` = ?,`transport_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final User value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.first_name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.first_name);
        }
        if (value.last_name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.last_name);
        }
        if (value.member_id_type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.member_id_type);
        }
        stmt.bindLong(5, value.gender);
        if (value.email == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.email);
        }
        if (value.mobile_number == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mobile_number);
        }
        stmt.bindLong(8, value.member_status_id);
        if (value.national_id == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.national_id);
        }
        if (value.effective_date == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.effective_date);
        }
        if (value.token == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.token);
        }
        if (value.last_login_date == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.last_login_date);
        }
        if (value.created_date == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.created_date);
        }
        if (value.active == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.active);
        }
        // As in the insert bind, needChangePassword is bound as a raw integer. This keeps updated
        // rows comparable with inserted ones.
        stmt.bindLong(15, value.needChangePassword);
        if (value.totalCredit == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.totalCredit);
        }
        if (value.credit_limit == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.credit_limit);
        }
        if (value.totalMatch == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.totalMatch);
        }
        if (value.totalCanceled == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.totalCanceled);
        }
        stmt.bindDouble(20, value.totalRating);
        if (value.langCode == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.langCode);
        }
        if (value.approvalStatus == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.approvalStatus);
        }
        stmt.bindLong(23, value.available);
        stmt.bindLong(24, value.totalReview);
        if (value.profilePhoto == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.profilePhoto);
        }
        if (value.carPhoto == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.carPhoto);
        }
        if (value.carInsurancePhoto == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.carInsurancePhoto);
        }
        if (value.drivingLicensePhoto == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.drivingLicensePhoto);
        }
        if (value.carMake == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.carMake);
        }
        if (value.carModel == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.carModel);
        }
        if (value.carNumberPlate == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.carNumberPlate);
        }
        if (value.advance_min_start_time == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.advance_min_start_time);
        }
        if (value.advance_max_start_time == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.advance_max_start_time);
        }
        // Boolean fields are turned into 1/0 here too, so a row written by update reads back the
        // same as one written by insert.
        final int _tmp;
        _tmp = value.starUserBadge ? 1 : 0;
        stmt.bindLong(34, _tmp);
        final int _tmp_1;
        _tmp_1 = value.goldUserBadge ? 1 : 0;
        stmt.bindLong(35, _tmp_1);
        stmt.bindDouble(36, value.carbonSaving);
        if (value.cancellationRate == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.cancellationRate);
        }
        if (value.insuranceCompany == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.insuranceCompany);
        }
        if (value.insuranceExpiry == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.insuranceExpiry);
        }
        if (value.country_code == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.country_code);
        }
        if (value.country_iso_code == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.country_iso_code);
        }
        final int _tmp_2;
        _tmp_2 = value.is_favorite ? 1 : 0;
        stmt.bindLong(42, _tmp_2);
        stmt.bindLong(43, value.favorite_id);
        stmt.bindLong(44, value.total_matched_with_member);
        if (value.chatID == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.chatID);
        }
        stmt.bindLong(46, value.ops_status);
        if (value.ops_title == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.ops_title);
        }
        if (value.ops_message == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.ops_message);
        }
        final int _tmp_3;
        _tmp_3 = value.is_blocked ? 1 : 0;
        stmt.bindLong(49, _tmp_3);
        stmt.bindLong(50, value.block_id);
        if (value.title == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.title);
        }
        if (value.message == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.message);
        }
        final int _tmp_4;
        _tmp_4 = value.carpool_verified ? 1 : 0;
        stmt.bindLong(53, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.pdvl_verified ? 1 : 0;
        stmt.bindLong(54, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.tdvl_verified ? 1 : 0;
        stmt.bindLong(55, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.ryde_exec_verified ? 1 : 0;
        stmt.bindLong(56, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.ryde_xl_verified ? 1 : 0;
        stmt.bindLong(57, _tmp_8);
        final String _tmp_9;
        // Converter output is bound the same way as on insert, with a null string becoming NULL.
        // Since every column is set, a null nested object in the User overwrites the stored value
        // with NULL.
        _tmp_9 = UserAvailabilityConverter.fromObject(value.availability);
        if (_tmp_9 == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = UserWalletDetailsConverter.fromObject(value.walletDetails);
        if (_tmp_10 == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = UserBusinessEmailConverter.fromObject(value.business_email);
        if (_tmp_11 == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = UserPersonalDetailConverter.fromObject(value.personal_details);
        if (_tmp_12 == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, _tmp_12);
        }
        final String _tmp_13;
        _tmp_13 = UserProfileConverter.fromObject(value.profile);
        if (_tmp_13 == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, _tmp_13);
        }
        final String _tmp_14;
        _tmp_14 = UserProfileCarpoolConverter.fromObject(value.profileCarpool);
        if (_tmp_14 == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, _tmp_14);
        }
        final String _tmp_15;
        _tmp_15 = UserProfilePDVLConverter.fromObject(value.profilePDVL);
        if (_tmp_15 == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, _tmp_15);
        }
        final String _tmp_16;
        _tmp_16 = UserProfileTDVLConverter.fromObject(value.profileTDVL);
        if (_tmp_16 == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, _tmp_16);
        }
        final String _tmp_17;
        _tmp_17 = UserSettingConverter.fromObject(value.settings);
        if (_tmp_17 == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, _tmp_17);
        }
        final String _tmp_18;
        _tmp_18 = UserWalletConverter.fromObject(value.wallet);
        if (_tmp_18 == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, _tmp_18);
        }
        final String _tmp_19;
        _tmp_19 = UserReviewConverter.fromObject(value.reviews);
        if (_tmp_19 == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, _tmp_19);
        }
        final String _tmp_20;
        _tmp_20 = UserPaymentConverter.fromObject(value.payments);
        if (_tmp_20 == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, _tmp_20);
        }
        final String _tmp_21;
        _tmp_21 = UserTransactionConverter.fromObject(value.transactions);
        if (_tmp_21 == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, _tmp_21);
        }
        final String _tmp_22;
        _tmp_22 = UserTripRequestConverter.fromObject(value.private_request);
        if (_tmp_22 == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, _tmp_22);
        }
        final String _tmp_23;
        _tmp_23 = UserTripRequestConverter.fromObject(value.acceptedTrips);
        if (_tmp_23 == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, _tmp_23);
        }
        final String _tmp_24;
        _tmp_24 = UserTripRequestConverter.fromObject(value.pendingTrips);
        if (_tmp_24 == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, _tmp_24);
        }
        final String _tmp_25;
        _tmp_25 = UserTripRequestConverter.fromObject(value.historyTrips);
        if (_tmp_25 == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, _tmp_25);
        }
        final String _tmp_26;
        _tmp_26 = UserTripRequestConverter.fromObject(value.cachedTrips);
        if (_tmp_26 == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, _tmp_26);
        }
        final String _tmp_27;
        _tmp_27 = UpcomingTripConverter.fromObject(value.upcomingTrip);
        if (_tmp_27 == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, _tmp_27);
        }
        final String _tmp_28;
        _tmp_28 = PendingTripConverter.fromObject(value.new_pendingTrips);
        if (_tmp_28 == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, _tmp_28);
        }
        final int _tmp_29;
        _tmp_29 = value.ryde_send_deposit_status ? 1 : 0;
        stmt.bindLong(78, _tmp_29);
        stmt.bindLong(79, value.ryde_send_deposit_amount);
        final String _tmp_30;
        _tmp_30 = UserBonusConverter.fromObject(value.bonus);
        if (_tmp_30 == null) {
          stmt.bindNull(80);
        } else {
          // The bonus and earnings strings are rewritten on every update, even if only an
          // unrelated field changed, because the statement always sets every column.
          stmt.bindString(80, _tmp_30);
        }
        final String _tmp_31;
        _tmp_31 = UserEarningConverter.fromObject(value.earnings);
        if (_tmp_31 == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, _tmp_31);
        }
        if (value.currency_code == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindString(82, value.currency_code);
        }
        final int _tmp_32;
        _tmp_32 = value.rydehire_eligible ? 1 : 0;
        stmt.bindLong(83, _tmp_32);
        final Integer _tmp_33;
        // The three-state isEncrypted mapping matches the insert path, so update can clear the
        // flag back to NULL by passing a null Boolean.
        if (value.isEncrypted == null) {
          _tmp_33 = null;
        } else {
          _tmp_33 = value.isEncrypted ? 1 : 0;
        }
        if (_tmp_33 == null) {
          stmt.bindNull(84);
        } else {
          stmt.bindLong(84, _tmp_33);
        }
        if (value.uuid == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindString(85, value.uuid);
        }
        stmt.bindLong(86, value.transport_type);
        // Slot 87 fills the WHERE clause with the same id as slot 1, so the row keeps its id. A
        // null id binds NULL, and `id = NULL` is never true in SQL, so such an update touches no
        // row.
        if (value.id == null) {
          stmt.bindNull(87);
        } else {
          stmt.bindString(87, value.id);
        }
      }
    };
    // Clears every row of User in one statement. The SQL text has no placeholders, so the shared
    // statement is run without binding.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM User";
        return _query;
      }
    };
    // Deletes rows whose isEncrypted equals the bound 1 or 0. Rows with NULL in that column never
    // compare equal and are left in place.
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM User where isEncrypted=?";
        return _query;
      }
    };
  }

  /**
   * Empties the User table. The steps are: assert the thread context, take the shared statement,
   * run it inside a transaction, then hand the statement back in the outer finally.
   */
  @Override
  public void delete() {
    // Room checks that this blocking call is not made from inside a suspending (coroutine)
    // transaction, and throws instead of risking a deadlock there.
    __db.assertNotSuspendingTransaction();
    // acquire() hands out the shared compiled statement. The release in the outer finally must
    // run, including on failure, so later callers can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      // The transaction is opened inside the outer try, so even if beginTransaction throws, the
      // statement is still released.
      __db.beginTransaction();
      try {
        // The number of deleted rows returned here is discarded. An already empty table is not an
        // error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        // If setTransactionSuccessful was not reached because the delete threw, endTransaction
        // rolls the work back instead of committing it.
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Reads the User table with no filter and returns the first row as a User, or null if the table
   * is empty. The query has no ORDER BY, so if the table holds several rows, SQLite decides which
   * one comes back.
   */
  @Override
  public User get() {
    final String _sql = "SELECT * FROM User";
    // Borrows a pooled query object with zero bind arguments. The finally block must release it so
    // the pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query right away on the calling thread. No cancellation signal is passed, and the
    // cursor is used directly instead of being copied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, not by assumed position, so the order of SELECT * does not
      // matter. Each lookup throws if its column is missing, which shows a schema mismatch before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfMemberIdType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id_type");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_number");
      final int _cursorIndexOfMemberStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_status_id");
      final int _cursorIndexOfNationalId = CursorUtil.getColumnIndexOrThrow(_cursor, "national_id");
      final int _cursorIndexOfEffectiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "effective_date");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfLastLoginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_login_date");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfNeedChangePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "needChangePassword");
      final int _cursorIndexOfTotalCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCredit");
      final int _cursorIndexOfCreditLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_limit");
      final int _cursorIndexOfTotalMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMatch");
      final int _cursorIndexOfTotalCanceled = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCanceled");
      final int _cursorIndexOfTotalRating = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRating");
      final int _cursorIndexOfLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "langCode");
      final int _cursorIndexOfApprovalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalStatus");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
      final int _cursorIndexOfTotalReview = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReview");
      final int _cursorIndexOfProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhoto");
      final int _cursorIndexOfCarPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "carPhoto");
      final int _cursorIndexOfCarInsurancePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "carInsurancePhoto");
      final int _cursorIndexOfDrivingLicensePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "drivingLicensePhoto");
      final int _cursorIndexOfCarMake = CursorUtil.getColumnIndexOrThrow(_cursor, "carMake");
      final int _cursorIndexOfCarModel = CursorUtil.getColumnIndexOrThrow(_cursor, "carModel");
      final int _cursorIndexOfCarNumberPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "carNumberPlate");
      final int _cursorIndexOfAdvanceMinStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "advance_min_start_time");
      final int _cursorIndexOfAdvanceMaxStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "advance_max_start_time");
      final int _cursorIndexOfStarUserBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "starUserBadge");
      final int _cursorIndexOfGoldUserBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "goldUserBadge");
      final int _cursorIndexOfCarbonSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "carbonSaving");
      final int _cursorIndexOfCancellationRate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationRate");
      final int _cursorIndexOfInsuranceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceCompany");
      final int _cursorIndexOfInsuranceExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceExpiry");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfCountryIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_iso_code");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_id");
      final int _cursorIndexOfTotalMatchedWithMember = CursorUtil.getColumnIndexOrThrow(_cursor, "total_matched_with_member");
      final int _cursorIndexOfChatID = CursorUtil.getColumnIndexOrThrow(_cursor, "chatID");
      final int _cursorIndexOfOpsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ops_status");
      final int _cursorIndexOfOpsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ops_title");
      final int _cursorIndexOfOpsMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "ops_message");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blocked");
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfCarpoolVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "carpool_verified");
      final int _cursorIndexOfPdvlVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "pdvl_verified");
      final int _cursorIndexOfTdvlVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "tdvl_verified");
      final int _cursorIndexOfRydeExecVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "ryde_exec_verified");
      final int _cursorIndexOfRydeXlVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "ryde_xl_verified");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfWalletDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "walletDetails");
      final int _cursorIndexOfBusinessEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "business_email");
      final int _cursorIndexOfPersonalDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_details");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final int _cursorIndexOfProfileCarpool = CursorUtil.getColumnIndexOrThrow(_cursor, "profileCarpool");
      final int _cursorIndexOfProfilePDVL = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePDVL");
      final int _cursorIndexOfProfileTDVL = CursorUtil.getColumnIndexOrThrow(_cursor, "profileTDVL");
      final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
      final int _cursorIndexOfWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet");
      final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
      final int _cursorIndexOfPayments = CursorUtil.getColumnIndexOrThrow(_cursor, "payments");
      final int _cursorIndexOfTransactions = CursorUtil.getColumnIndexOrThrow(_cursor, "transactions");
      final int _cursorIndexOfPrivateRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "private_request");
      final int _cursorIndexOfAcceptedTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedTrips");
      final int _cursorIndexOfPendingTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingTrips");
      final int _cursorIndexOfHistoryTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "historyTrips");
      final int _cursorIndexOfCachedTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "cachedTrips");
      final int _cursorIndexOfUpcomingTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingTrip");
      final int _cursorIndexOfNewPendingTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "new_pendingTrips");
      final int _cursorIndexOfRydeSendDepositStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ryde_send_deposit_status");
      final int _cursorIndexOfRydeSendDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "ryde_send_deposit_amount");
      final int _cursorIndexOfBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "bonus");
      final int _cursorIndexOfEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "earnings");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_code");
      final int _cursorIndexOfRydehireEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "rydehire_eligible");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfTransportType = CursorUtil.getColumnIndexOrThrow(_cursor, "transport_type");
      // _result is declared final and given a value on exactly one branch below, so the method
      // ends with either a filled User or null.
      final User _result;
      // moveToFirst returns false on an empty result, which leads to the null return. Only the
      // first row is mapped, and later rows are never visited.
      if (_cursor.moveToFirst()) {
        _result = new User();
        // For each nullable text column, the NULL check comes before getString, so a NULL in the
        // database becomes a null field and never goes through getString.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _result.first_name = null;
        } else {
          _result.first_name = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _result.last_name = null;
        } else {
          _result.last_name = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfMemberIdType)) {
          _result.member_id_type = null;
        } else {
          _result.member_id_type = _cursor.getString(_cursorIndexOfMemberIdType);
        }
        // Primitive fields such as gender are read with getInt and no null check, because the Java
        // field cannot hold null.
        _result.gender = _cursor.getInt(_cursorIndexOfGender);
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
          _result.mobile_number = null;
        } else {
          _result.mobile_number = _cursor.getString(_cursorIndexOfMobileNumber);
        }
        _result.member_status_id = _cursor.getInt(_cursorIndexOfMemberStatusId);
        if (_cursor.isNull(_cursorIndexOfNationalId)) {
          _result.national_id = null;
        } else {
          _result.national_id = _cursor.getString(_cursorIndexOfNationalId);
        }
        if (_cursor.isNull(_cursorIndexOfEffectiveDate)) {
          _result.effective_date = null;
        } else {
          _result.effective_date = _cursor.getString(_cursorIndexOfEffectiveDate);
        }
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _result.token = null;
        } else {
          _result.token = _cursor.getString(_cursorIndexOfToken);
        }
        if (_cursor.isNull(_cursorIndexOfLastLoginDate)) {
          _result.last_login_date = null;
        } else {
          _result.last_login_date = _cursor.getString(_cursorIndexOfLastLoginDate);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _result.created_date = null;
        } else {
          _result.created_date = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _result.active = null;
        } else {
          _result.active = _cursor.getString(_cursorIndexOfActive);
        }
        // needChangePassword comes back as the stored integer itself, matching how both bind
        // methods wrote it.
        _result.needChangePassword = _cursor.getInt(_cursorIndexOfNeedChangePassword);
        if (_cursor.isNull(_cursorIndexOfTotalCredit)) {
          _result.totalCredit = null;
        } else {
          _result.totalCredit = _cursor.getString(_cursorIndexOfTotalCredit);
        }
        if (_cursor.isNull(_cursorIndexOfCreditLimit)) {
          _result.credit_limit = null;
        } else {
          _result.credit_limit = _cursor.getString(_cursorIndexOfCreditLimit);
        }
        if (_cursor.isNull(_cursorIndexOfTotalMatch)) {
          _result.totalMatch = null;
        } else {
          _result.totalMatch = _cursor.getString(_cursorIndexOfTotalMatch);
        }
        if (_cursor.isNull(_cursorIndexOfTotalCanceled)) {
          _result.totalCanceled = null;
        } else {
          _result.totalCanceled = _cursor.getString(_cursorIndexOfTotalCanceled);
        }
        // totalRating is read as a float here, although both bind methods wrote it with
        // bindDouble.
        _result.totalRating = _cursor.getFloat(_cursorIndexOfTotalRating);
        if (_cursor.isNull(_cursorIndexOfLangCode)) {
          _result.langCode = null;
        } else {
          _result.langCode = _cursor.getString(_cursorIndexOfLangCode);
        }
        if (_cursor.isNull(_cursorIndexOfApprovalStatus)) {
          _result.approvalStatus = null;
        } else {
          _result.approvalStatus = _cursor.getString(_cursorIndexOfApprovalStatus);
        }
        _result.available = _cursor.getInt(_cursorIndexOfAvailable);
        _result.totalReview = _cursor.getInt(_cursorIndexOfTotalReview);
        if (_cursor.isNull(_cursorIndexOfProfilePhoto)) {
          _result.profilePhoto = null;
        } else {
          _result.profilePhoto = _cursor.getString(_cursorIndexOfProfilePhoto);
        }
        if (_cursor.isNull(_cursorIndexOfCarPhoto)) {
          _result.carPhoto = null;
        } else {
          _result.carPhoto = _cursor.getString(_cursorIndexOfCarPhoto);
        }
        if (_cursor.isNull(_cursorIndexOfCarInsurancePhoto)) {
          _result.carInsurancePhoto = null;
        } else {
          _result.carInsurancePhoto = _cursor.getString(_cursorIndexOfCarInsurancePhoto);
        }
        if (_cursor.isNull(_cursorIndexOfDrivingLicensePhoto)) {
          _result.drivingLicensePhoto = null;
        } else {
          _result.drivingLicensePhoto = _cursor.getString(_cursorIndexOfDrivingLicensePhoto);
        }
        if (_cursor.isNull(_cursorIndexOfCarMake)) {
          _result.carMake = null;
        } else {
          _result.carMake = _cursor.getString(_cursorIndexOfCarMake);
        }
        if (_cursor.isNull(_cursorIndexOfCarModel)) {
          _result.carModel = null;
        } else {
          _result.carModel = _cursor.getString(_cursorIndexOfCarModel);
        }
        if (_cursor.isNull(_cursorIndexOfCarNumberPlate)) {
          _result.carNumberPlate = null;
        } else {
          _result.carNumberPlate = _cursor.getString(_cursorIndexOfCarNumberPlate);
        }
        if (_cursor.isNull(_cursorIndexOfAdvanceMinStartTime)) {
          _result.advance_min_start_time = null;
        } else {
          _result.advance_min_start_time = _cursor.getString(_cursorIndexOfAdvanceMinStartTime);
        }
        if (_cursor.isNull(_cursorIndexOfAdvanceMaxStartTime)) {
          _result.advance_max_start_time = null;
        } else {
          _result.advance_max_start_time = _cursor.getString(_cursorIndexOfAdvanceMaxStartTime);
        }
        // Stored flags are decoded as non-zero means true. For example, 1 gives true, 0 gives
        // false, and a stored 2 would also give true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStarUserBadge);
        _result.starUserBadge = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfGoldUserBadge);
        _result.goldUserBadge = _tmp_1 != 0;
        _result.carbonSaving = _cursor.getDouble(_cursorIndexOfCarbonSaving);
        if (_cursor.isNull(_cursorIndexOfCancellationRate)) {
          _result.cancellationRate = null;
        } else {
          _result.cancellationRate = _cursor.getString(_cursorIndexOfCancellationRate);
        }
        if (_cursor.isNull(_cursorIndexOfInsuranceCompany)) {
          _result.insuranceCompany = null;
        } else {
          _result.insuranceCompany = _cursor.getString(_cursorIndexOfInsuranceCompany);
        }
        if (_cursor.isNull(_cursorIndexOfInsuranceExpiry)) {
          _result.insuranceExpiry = null;
        } else {
          _result.insuranceExpiry = _cursor.getString(_cursorIndexOfInsuranceExpiry);
        }
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _result.country_code = null;
        } else {
          _result.country_code = _cursor.getString(_cursorIndexOfCountryCode);
        }
        if (_cursor.isNull(_cursorIndexOfCountryIsoCode)) {
          _result.country_iso_code = null;
        } else {
          _result.country_iso_code = _cursor.getString(_cursorIndexOfCountryIsoCode);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _result.is_favorite = _tmp_2 != 0;
        // favorite_id is read with getLong, matching its long binding on the write side.
        _result.favorite_id = _cursor.getLong(_cursorIndexOfFavoriteId);
        _result.total_matched_with_member = _cursor.getInt(_cursorIndexOfTotalMatchedWithMember);
        if (_cursor.isNull(_cursorIndexOfChatID)) {
          _result.chatID = null;
        } else {
          _result.chatID = _cursor.getString(_cursorIndexOfChatID);
        }
        _result.ops_status = _cursor.getInt(_cursorIndexOfOpsStatus);
        if (_cursor.isNull(_cursorIndexOfOpsTitle)) {
          _result.ops_title = null;
        } else {
          _result.ops_title = _cursor.getString(_cursorIndexOfOpsTitle);
        }
        if (_cursor.isNull(_cursorIndexOfOpsMessage)) {
          _result.ops_message = null;
        } else {
          _result.ops_message = _cursor.getString(_cursorIndexOfOpsMessage);
        }
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _result.is_blocked = _tmp_3 != 0;
        // block_id and the ops_status read above are plain ints. Only is_blocked goes through the
        // boolean decoding.
        _result.block_id = _cursor.getInt(_cursorIndexOfBlockId);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _result.message = null;
        } else {
          _result.message = _cursor.getString(_cursorIndexOfMessage);
        }
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCarpoolVerified);
        _result.carpool_verified = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPdvlVerified);
        _result.pdvl_verified = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfTdvlVerified);
        _result.tdvl_verified = _tmp_6 != 0;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfRydeExecVerified);
        _result.ryde_exec_verified = _tmp_7 != 0;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfRydeXlVerified);
        _result.ryde_xl_verified = _tmp_8 != 0;
        // Each object column is passed to its converter's fromString. The ternary passes null for
        // a SQL NULL instead of calling getString on it, so the converter decides what a missing
        // value becomes.
        _result.availability = UserAvailabilityConverter.fromString(_cursor.isNull(_cursorIndexOfAvailability) ? null : _cursor.getString(_cursorIndexOfAvailability));
        _result.walletDetails = UserWalletDetailsConverter.fromString(_cursor.isNull(_cursorIndexOfWalletDetails) ? null : _cursor.getString(_cursorIndexOfWalletDetails));
        _result.business_email = UserBusinessEmailConverter.fromString(_cursor.isNull(_cursorIndexOfBusinessEmail) ? null : _cursor.getString(_cursorIndexOfBusinessEmail));
        _result.personal_details = UserPersonalDetailConverter.fromString(_cursor.isNull(_cursorIndexOfPersonalDetails) ? null : _cursor.getString(_cursorIndexOfPersonalDetails));
        _result.profile = UserProfileConverter.fromString(_cursor.isNull(_cursorIndexOfProfile) ? null : _cursor.getString(_cursorIndexOfProfile));
        _result.profileCarpool = UserProfileCarpoolConverter.fromString(_cursor.isNull(_cursorIndexOfProfileCarpool) ? null : _cursor.getString(_cursorIndexOfProfileCarpool));
        _result.profilePDVL = UserProfilePDVLConverter.fromString(_cursor.isNull(_cursorIndexOfProfilePDVL) ? null : _cursor.getString(_cursorIndexOfProfilePDVL));
        _result.profileTDVL = UserProfileTDVLConverter.fromString(_cursor.isNull(_cursorIndexOfProfileTDVL) ? null : _cursor.getString(_cursorIndexOfProfileTDVL));
        _result.settings = UserSettingConverter.fromString(_cursor.isNull(_cursorIndexOfSettings) ? null : _cursor.getString(_cursorIndexOfSettings));
        _result.wallet = UserWalletConverter.fromString(_cursor.isNull(_cursorIndexOfWallet) ? null : _cursor.getString(_cursorIndexOfWallet));
        _result.reviews = UserReviewConverter.fromString(_cursor.isNull(_cursorIndexOfReviews) ? null : _cursor.getString(_cursorIndexOfReviews));
        _result.payments = UserPaymentConverter.fromString(_cursor.isNull(_cursorIndexOfPayments) ? null : _cursor.getString(_cursorIndexOfPayments));
        _result.transactions = UserTransactionConverter.fromString(_cursor.isNull(_cursorIndexOfTransactions) ? null : _cursor.getString(_cursorIndexOfTransactions));
        // The five trip-request columns are decoded by the same UserTripRequestConverter that
        // encoded them, so all five share one format.
        _result.private_request = UserTripRequestConverter.fromString(_cursor.isNull(_cursorIndexOfPrivateRequest) ? null : _cursor.getString(_cursorIndexOfPrivateRequest));
        _result.acceptedTrips = UserTripRequestConverter.fromString(_cursor.isNull(_cursorIndexOfAcceptedTrips) ? null : _cursor.getString(_cursorIndexOfAcceptedTrips));
        _result.pendingTrips = UserTripRequestConverter.fromString(_cursor.isNull(_cursorIndexOfPendingTrips) ? null : _cursor.getString(_cursorIndexOfPendingTrips));
        _result.historyTrips = UserTripRequestConverter.fromString(_cursor.isNull(_cursorIndexOfHistoryTrips) ? null : _cursor.getString(_cursorIndexOfHistoryTrips));
        _result.cachedTrips = UserTripRequestConverter.fromString(_cursor.isNull(_cursorIndexOfCachedTrips) ? null : _cursor.getString(_cursorIndexOfCachedTrips));
        _result.upcomingTrip = UpcomingTripConverter.fromString(_cursor.isNull(_cursorIndexOfUpcomingTrip) ? null : _cursor.getString(_cursorIndexOfUpcomingTrip));
        _result.new_pendingTrips = PendingTripConverter.fromString(_cursor.isNull(_cursorIndexOfNewPendingTrips) ? null : _cursor.getString(_cursorIndexOfNewPendingTrips));
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfRydeSendDepositStatus);
        _result.ryde_send_deposit_status = _tmp_9 != 0;
        // The deposit amount is read with getInt, so it returns to the int field it was bound
        // from.
        _result.ryde_send_deposit_amount = _cursor.getInt(_cursorIndexOfRydeSendDepositAmount);
        _result.bonus = UserBonusConverter.fromString(_cursor.isNull(_cursorIndexOfBonus) ? null : _cursor.getString(_cursorIndexOfBonus));
        _result.earnings = UserEarningConverter.fromString(_cursor.isNull(_cursorIndexOfEarnings) ? null : _cursor.getString(_cursorIndexOfEarnings));
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _result.currency_code = null;
        } else {
          _result.currency_code = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfRydehireEligible);
        _result.rydehire_eligible = _tmp_10 != 0;
        // isEncrypted keeps its three states: NULL gives null, 0 gives false, and any other
        // integer gives true. The temporary Integer is needed to carry the null case through to
        // the Boolean field.
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIsEncrypted)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsEncrypted);
        }
        _result.isEncrypted = _tmp_11 == null ? null : _tmp_11 != 0;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _result.uuid = null;
        } else {
          _result.uuid = _cursor.getString(_cursorIndexOfUuid);
        }
        // transport_type, the last column, is read as a plain int.
        _result.transport_type = _cursor.getInt(_cursorIndexOfTransportType);
      } else {
        // No row means no User, so callers must check for null before touching the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both happen on every path,
      // including when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData that runs the same unfiltered SELECT as get() and runs it again whenever
   * Room's invalidation tracker reports a change to the User table while the LiveData is observed.
   * Each run emits the first row as a User, or null if the table is empty.
   */
  @Override
  public LiveData<User> getUserLiveData() {
    final String _sql = "SELECT * FROM User";
    // The pooled query is acquired once here and shared by every run of the callable, so it cannot
    // be released after a single read. It is freed in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list {"User"} tells the tracker which writes should trigger a new run. The false
    // argument means the callable is not wrapped in a transaction, and the callable does the
    // actual reading on each refresh.
    return __db.getInvalidationTracker().createLiveData(new String[]{"User"}, false, new Callable<User>() {
      @Override
      @Nullable
      public User call() throws Exception {
        // Each run opens a fresh cursor on the shared query. The query is not bound with any
        // argument, so reusing it needs no re-binding.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up again on every run, because each run has its own cursor
          // and the indexes are not cached between runs.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfMemberIdType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id_type");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_number");
          final int _cursorIndexOfMemberStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_status_id");
          final int _cursorIndexOfNationalId = CursorUtil.getColumnIndexOrThrow(_cursor, "national_id");
          final int _cursorIndexOfEffectiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "effective_date");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfLastLoginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_login_date");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfNeedChangePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "needChangePassword");
          final int _cursorIndexOfTotalCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCredit");
          final int _cursorIndexOfCreditLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_limit");
          final int _cursorIndexOfTotalMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMatch");
          final int _cursorIndexOfTotalCanceled = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCanceled");
          final int _cursorIndexOfTotalRating = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRating");
          final int _cursorIndexOfLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "langCode");
          final int _cursorIndexOfApprovalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalStatus");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final int _cursorIndexOfTotalReview = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReview");
          final int _cursorIndexOfProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhoto");
          final int _cursorIndexOfCarPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "carPhoto");
          final int _cursorIndexOfCarInsurancePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "carInsurancePhoto");
          final int _cursorIndexOfDrivingLicensePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "drivingLicensePhoto");
          final int _cursorIndexOfCarMake = CursorUtil.getColumnIndexOrThrow(_cursor, "carMake");
          final int _cursorIndexOfCarModel = CursorUtil.getColumnIndexOrThrow(_cursor, "carModel");
          final int _cursorIndexOfCarNumberPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "carNumberPlate");
          final int _cursorIndexOfAdvanceMinStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "advance_min_start_time");
          final int _cursorIndexOfAdvanceMaxStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "advance_max_start_time");
          final int _cursorIndexOfStarUserBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "starUserBadge");
          final int _cursorIndexOfGoldUserBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "goldUserBadge");
          final int _cursorIndexOfCarbonSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "carbonSaving");
          final int _cursorIndexOfCancellationRate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationRate");
          final int _cursorIndexOfInsuranceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceCompany");
          final int _cursorIndexOfInsuranceExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceExpiry");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfCountryIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_iso_code");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_id");
          final int _cursorIndexOfTotalMatchedWithMember = CursorUtil.getColumnIndexOrThrow(_cursor, "total_matched_with_member");
          final int _cursorIndexOfChatID = CursorUtil.getColumnIndexOrThrow(_cursor, "chatID");
          final int _cursorIndexOfOpsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ops_status");
          final int _cursorIndexOfOpsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ops_title");
          final int _cursorIndexOfOpsMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "ops_message");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blocked");
          final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfCarpoolVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "carpool_verified");
          final int _cursorIndexOfPdvlVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "pdvl_verified");
          final int _cursorIndexOfTdvlVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "tdvl_verified");
          final int _cursorIndexOfRydeExecVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "ryde_exec_verified");
          final int _cursorIndexOfRydeXlVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "ryde_xl_verified");
          final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
          final int _cursorIndexOfWalletDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "walletDetails");
          final int _cursorIndexOfBusinessEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "business_email");
          final int _cursorIndexOfPersonalDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_details");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfProfileCarpool = CursorUtil.getColumnIndexOrThrow(_cursor, "profileCarpool");
          final int _cursorIndexOfProfilePDVL = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePDVL");
          final int _cursorIndexOfProfileTDVL = CursorUtil.getColumnIndexOrThrow(_cursor, "profileTDVL");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
          final int _cursorIndexOfWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet");
          final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
          final int _cursorIndexOfPayments = CursorUtil.getColumnIndexOrThrow(_cursor, "payments");
          final int _cursorIndexOfTransactions = CursorUtil.getColumnIndexOrThrow(_cursor, "transactions");
          final int _cursorIndexOfPrivateRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "private_request");
          final int _cursorIndexOfAcceptedTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedTrips");
          final int _cursorIndexOfPendingTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingTrips");
          final int _cursorIndexOfHistoryTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "historyTrips");
          final int _cursorIndexOfCachedTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "cachedTrips");
          final int _cursorIndexOfUpcomingTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingTrip");
          final int _cursorIndexOfNewPendingTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "new_pendingTrips");
          final int _cursorIndexOfRydeSendDepositStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ryde_send_deposit_status");
          final int _cursorIndexOfRydeSendDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "ryde_send_deposit_amount");
          final int _cursorIndexOfBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "bonus");
          final int _cursorIndexOfEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "earnings");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_code");
          final int _cursorIndexOfRydehireEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "rydehire_eligible");
          final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfTransportType = CursorUtil.getColumnIndexOrThrow(_cursor, "transport_type");
          final User _result;
          // The row-to-User mapping here is the same as in get() and get(boolean). A column change
          // has to be made in all three read paths as well as in both bind methods.
          if (_cursor.moveToFirst()) {
            _result = new User();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _result.first_name = null;
            } else {
              _result.first_name = _cursor.getString(_cursorIndexOfFirstName);
            }
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _result.last_name = null;
            } else {
              _result.last_name = _cursor.getString(_cursorIndexOfLastName);
            }
            if (_cursor.isNull(_cursorIndexOfMemberIdType)) {
              _result.member_id_type = null;
            } else {
              _result.member_id_type = _cursor.getString(_cursorIndexOfMemberIdType);
            }
            _result.gender = _cursor.getInt(_cursorIndexOfGender);
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _result.email = null;
            } else {
              _result.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
              _result.mobile_number = null;
            } else {
              _result.mobile_number = _cursor.getString(_cursorIndexOfMobileNumber);
            }
            _result.member_status_id = _cursor.getInt(_cursorIndexOfMemberStatusId);
            if (_cursor.isNull(_cursorIndexOfNationalId)) {
              _result.national_id = null;
            } else {
              _result.national_id = _cursor.getString(_cursorIndexOfNationalId);
            }
            if (_cursor.isNull(_cursorIndexOfEffectiveDate)) {
              _result.effective_date = null;
            } else {
              _result.effective_date = _cursor.getString(_cursorIndexOfEffectiveDate);
            }
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _result.token = null;
            } else {
              _result.token = _cursor.getString(_cursorIndexOfToken);
            }
            if (_cursor.isNull(_cursorIndexOfLastLoginDate)) {
              _result.last_login_date = null;
            } else {
              _result.last_login_date = _cursor.getString(_cursorIndexOfLastLoginDate);
            }
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _result.created_date = null;
            } else {
              _result.created_date = _cursor.getString(_cursorIndexOfCreatedDate);
            }
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _result.active = null;
            } else {
              _result.active = _cursor.getString(_cursorIndexOfActive);
            }
            _result.needChangePassword = _cursor.getInt(_cursorIndexOfNeedChangePassword);
            if (_cursor.isNull(_cursorIndexOfTotalCredit)) {
              _result.totalCredit = null;
            } else {
              _result.totalCredit = _cursor.getString(_cursorIndexOfTotalCredit);
            }
            if (_cursor.isNull(_cursorIndexOfCreditLimit)) {
              _result.credit_limit = null;
            } else {
              _result.credit_limit = _cursor.getString(_cursorIndexOfCreditLimit);
            }
            if (_cursor.isNull(_cursorIndexOfTotalMatch)) {
              _result.totalMatch = null;
            } else {
              _result.totalMatch = _cursor.getString(_cursorIndexOfTotalMatch);
            }
            if (_cursor.isNull(_cursorIndexOfTotalCanceled)) {
              _result.totalCanceled = null;
            } else {
              _result.totalCanceled = _cursor.getString(_cursorIndexOfTotalCanceled);
            }
            _result.totalRating = _cursor.getFloat(_cursorIndexOfTotalRating);
            if (_cursor.isNull(_cursorIndexOfLangCode)) {
              _result.langCode = null;
            } else {
              _result.langCode = _cursor.getString(_cursorIndexOfLangCode);
            }
            if (_cursor.isNull(_cursorIndexOfApprovalStatus)) {
              _result.approvalStatus = null;
            } else {
              _result.approvalStatus = _cursor.getString(_cursorIndexOfApprovalStatus);
            }
            _result.available = _cursor.getInt(_cursorIndexOfAvailable);
            _result.totalReview = _cursor.getInt(_cursorIndexOfTotalReview);
            if (_cursor.isNull(_cursorIndexOfProfilePhoto)) {
              _result.profilePhoto = null;
            } else {
              _result.profilePhoto = _cursor.getString(_cursorIndexOfProfilePhoto);
            }
            if (_cursor.isNull(_cursorIndexOfCarPhoto)) {
              _result.carPhoto = null;
            } else {
              _result.carPhoto = _cursor.getString(_cursorIndexOfCarPhoto);
            }
            if (_cursor.isNull(_cursorIndexOfCarInsurancePhoto)) {
              _result.carInsurancePhoto = null;
            } else {
              _result.carInsurancePhoto = _cursor.getString(_cursorIndexOfCarInsurancePhoto);
            }
            if (_cursor.isNull(_cursorIndexOfDrivingLicensePhoto)) {
              _result.drivingLicensePhoto = null;
            } else {
              _result.drivingLicensePhoto = _cursor.getString(_cursorIndexOfDrivingLicensePhoto);
            }
            if (_cursor.isNull(_cursorIndexOfCarMake)) {
              _result.carMake = null;
            } else {
              _result.carMake = _cursor.getString(_cursorIndexOfCarMake);
            }
            if (_cursor.isNull(_cursorIndexOfCarModel)) {
              _result.carModel = null;
            } else {
              _result.carModel = _cursor.getString(_cursorIndexOfCarModel);
            }
            if (_cursor.isNull(_cursorIndexOfCarNumberPlate)) {
              _result.carNumberPlate = null;
            } else {
              _result.carNumberPlate = _cursor.getString(_cursorIndexOfCarNumberPlate);
            }
            if (_cursor.isNull(_cursorIndexOfAdvanceMinStartTime)) {
              _result.advance_min_start_time = null;
            } else {
              _result.advance_min_start_time = _cursor.getString(_cursorIndexOfAdvanceMinStartTime);
            }
            if (_cursor.isNull(_cursorIndexOfAdvanceMaxStartTime)) {
              _result.advance_max_start_time = null;
            } else {
              _result.advance_max_start_time = _cursor.getString(_cursorIndexOfAdvanceMaxStartTime);
            }
            final int _tmp;
            // Flags come back as non-zero is true. Here that includes starUserBadge and
            // goldUserBadge, in the same order as the other readers.
            _tmp = _cursor.getInt(_cursorIndexOfStarUserBadge);
            _result.starUserBadge = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfGoldUserBadge);
            _result.goldUserBadge = _tmp_1 != 0;
            _result.carbonSaving = _cursor.getDouble(_cursorIndexOfCarbonSaving);
            if (_cursor.isNull(_cursorIndexOfCancellationRate)) {
              _result.cancellationRate = null;
            } else {
              _result.cancellationRate = _cursor.getString(_cursorIndexOfCancellationRate);
            }
            if (_cursor.isNull(_cursorIndexOfInsuranceCompany)) {
              _result.insuranceCompany = null;
            } else {
              _result.insuranceCompany = _cursor.getString(_cursorIndexOfInsuranceCompany);
            }
            if (_cursor.isNull(_cursorIndexOfInsuranceExpiry)) {
              _result.insuranceExpiry = null;
            } else {
              _result.insuranceExpiry = _cursor.getString(_cursorIndexOfInsuranceExpiry);
            }
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _result.country_code = null;
            } else {
              _result.country_code = _cursor.getString(_cursorIndexOfCountryCode);
            }
            if (_cursor.isNull(_cursorIndexOfCountryIsoCode)) {
              _result.country_iso_code = null;
            } else {
              _result.country_iso_code = _cursor.getString(_cursorIndexOfCountryIsoCode);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _result.is_favorite = _tmp_2 != 0;
            _result.favorite_id = _cursor.getLong(_cursorIndexOfFavoriteId);
            _result.total_matched_with_member = _cursor.getInt(_cursorIndexOfTotalMatchedWithMember);
            if (_cursor.isNull(_cursorIndexOfChatID)) {
              _result.chatID = null;
            } else {
              _result.chatID = _cursor.getString(_cursorIndexOfChatID);
            }
            _result.ops_status = _cursor.getInt(_cursorIndexOfOpsStatus);
            if (_cursor.isNull(_cursorIndexOfOpsTitle)) {
              _result.ops_title = null;
            } else {
              _result.ops_title = _cursor.getString(_cursorIndexOfOpsTitle);
            }
            if (_cursor.isNull(_cursorIndexOfOpsMessage)) {
              _result.ops_message = null;
            } else {
              _result.ops_message = _cursor.getString(_cursorIndexOfOpsMessage);
            }
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _result.is_blocked = _tmp_3 != 0;
            _result.block_id = _cursor.getInt(_cursorIndexOfBlockId);
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _result.title = null;
            } else {
              _result.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _result.message = null;
            } else {
              _result.message = _cursor.getString(_cursorIndexOfMessage);
            }
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCarpoolVerified);
            _result.carpool_verified = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPdvlVerified);
            _result.pdvl_verified = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfTdvlVerified);
            _result.tdvl_verified = _tmp_6 != 0;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRydeExecVerified);
            _result.ryde_exec_verified = _tmp_7 != 0;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfRydeXlVerified);
            _result.ryde_xl_verified = _tmp_8 != 0;
            // The converter calls mirror those in get(). With the same stored string, this
            // LiveData and get() produce equal nested objects only as far as the converter's
            // fromString is consistent.
            _result.availability = UserAvailabilityConverter.fromString(_cursor.isNull(_cursorIndexOfAvailability) ? null : _cursor.getString(_cursorIndexOfAvailability));
            _result.walletDetails = UserWalletDetailsConverter.fromString(_cursor.isNull(_cursorIndexOfWalletDetails) ? null : _cursor.getString(_cursorIndexOfWalletDetails));
            _result.business_email = UserBusinessEmailConverter.fromString(_cursor.isNull(_cursorIndexOfBusinessEmail) ? null : _cursor.getString(_cursorIndexOfBusinessEmail));
            _result.personal_details = UserPersonalDetailConverter.fromString(_cursor.isNull(_cursorIndexOfPersonalDetails) ? null : _cursor.getString(_cursorIndexOfPersonalDetails));
            _result.profile = UserProfileConverter.fromString(_cursor.isNull(_cursorIndexOfProfile) ? null : _cursor.getString(_cursorIndexOfProfile));
            _result.profileCarpool = UserProfileCarpoolConverter.fromString(_cursor.isNull(_cursorIndexOfProfileCarpool) ? null : _cursor.getString(_cursorIndexOfProfileCarpool));
            _result.profilePDVL = UserProfilePDVLConverter.fromString(_cursor.isNull(_cursorIndexOfProfilePDVL) ? null : _cursor.getString(_cursorIndexOfProfilePDVL));
            _result.profileTDVL = UserProfileTDVLConverter.fromString(_cursor.isNull(_cursorIndexOfProfileTDVL) ? null : _cursor.getString(_cursorIndexOfProfileTDVL));
            _result.settings = UserSettingConverter.fromString(_cursor.isNull(_cursorIndexOfSettings) ? null : _cursor.getString(_cursorIndexOfSettings));
            _result.wallet = UserWalletConverter.fromString(_cursor.isNull(_cursorIndexOfWallet) ? null : _cursor.getString(_cursorIndexOfWallet));
            _result.reviews = UserReviewConverter.fromString(_cursor.isNull(_cursorIndexOfReviews) ? null : _cursor.getString(_cursorIndexOfReviews));
            _result.payments = UserPaymentConverter.fromString(_cursor.isNull(_cursorIndexOfPayments) ? null : _cursor.getString(_cursorIndexOfPayments));
            _result.transactions = UserTransactionConverter.fromString(_cursor.isNull(_cursorIndexOfTransactions) ? null : _cursor.getString(_cursorIndexOfTransactions));
            _result.private_request = UserTripRequestConverter.fromString(_cursor.isNull(_cursorIndexOfPrivateRequest) ? null : _cursor.getString(_cursorIndexOfPrivateRequest));
            _result.acceptedTrips = UserTripRequestConverter.fromString(_cursor.isNull(_cursorIndexOfAcceptedTrips) ? null : _cursor.getString(_cursorIndexOfAcceptedTrips));
            _result.pendingTrips = UserTripRequestConverter.fromString(_cursor.isNull(_cursorIndexOfPendingTrips) ? null : _cursor.getString(_cursorIndexOfPendingTrips));
            _result.historyTrips = UserTripRequestConverter.fromString(_cursor.isNull(_cursorIndexOfHistoryTrips) ? null : _cursor.getString(_cursorIndexOfHistoryTrips));
            _result.cachedTrips = UserTripRequestConverter.fromString(_cursor.isNull(_cursorIndexOfCachedTrips) ? null : _cursor.getString(_cursorIndexOfCachedTrips));
            _result.upcomingTrip = UpcomingTripConverter.fromString(_cursor.isNull(_cursorIndexOfUpcomingTrip) ? null : _cursor.getString(_cursorIndexOfUpcomingTrip));
            _result.new_pendingTrips = PendingTripConverter.fromString(_cursor.isNull(_cursorIndexOfNewPendingTrips) ? null : _cursor.getString(_cursorIndexOfNewPendingTrips));
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfRydeSendDepositStatus);
            _result.ryde_send_deposit_status = _tmp_9 != 0;
            _result.ryde_send_deposit_amount = _cursor.getInt(_cursorIndexOfRydeSendDepositAmount);
            _result.bonus = UserBonusConverter.fromString(_cursor.isNull(_cursorIndexOfBonus) ? null : _cursor.getString(_cursorIndexOfBonus));
            _result.earnings = UserEarningConverter.fromString(_cursor.isNull(_cursorIndexOfEarnings) ? null : _cursor.getString(_cursorIndexOfEarnings));
            if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
              _result.currency_code = null;
            } else {
              _result.currency_code = _cursor.getString(_cursorIndexOfCurrencyCode);
            }
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfRydehireEligible);
            _result.rydehire_eligible = _tmp_10 != 0;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfIsEncrypted)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsEncrypted);
            }
            // The nullable flag is decoded the same way as in get(), so observers can see a null
            // isEncrypted when the stored value is NULL.
            _result.isEncrypted = _tmp_11 == null ? null : _tmp_11 != 0;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _result.uuid = null;
            } else {
              _result.uuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _result.transport_type = _cursor.getInt(_cursorIndexOfTransportType);
          } else {
            // An empty table makes this run emit null. Observers receive that as a normal value,
            // not as an error.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query object must stay usable for the next
          // invalidation, so its release is left to finalize.
          _cursor.close();
        }
      }

      // Returns the pooled query to the pool when the callable object is garbage-collected. This
      // is the only point where this LiveData's query is released.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Inserts one User, replacing any row it clashes with on a unique key, inside its own
   * transaction. A failure rolls the insert back and passes the exception on to the caller.
   */
  @Override
  public void insert(final User userData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its compiled INSERT OR REPLACE, calls bind with userData to fill
      // slots 1 to 86, and runs it. Any row id it produces is not returned by this method.
      __insertionAdapterOfUser.insert(userData);
      __db.setTransactionSuccessful();
    } finally {
      // Reaching endTransaction without setTransactionSuccessful, because insert threw, discards
      // the write.
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row whose id matches userData.id, inside a transaction. It
   * returns nothing, so a caller cannot tell whether any row was actually matched.
   */
  @Override
  public void update(final User userData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds all 87 slots and runs the UPDATE OR ABORT. Its count of changed rows is
      // dropped here, so an update that matches no id passes silently.
      __updateAdapterOfUser.handle(userData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes only rows whose isEncrypted matches the argument: true removes rows storing 1, false
   * removes rows storing 0. Rows with NULL in the column are never deleted by either call.
   */
  @Override
  public void delete(final boolean isEncrypted) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding. The bound value stays on the compiled
    // statement until the next caller binds over it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    int _argIndex = 1;
    final int _tmp;
    // Same 1/0 encoding as the bind methods, so true matches rows that insert or update wrote with
    // isEncrypted true.
    _tmp = isEncrypted ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // Binding happens before the try, but any failure later still reaches the finally that
    // releases the statement, so the shared statement goes back in every case.
    try {
      __db.beginTransaction();
      try {
        // Deleting zero rows because none match is not treated as an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  /**
   * Returns the first row whose isEncrypted equals the argument, encoded as 1 or 0, or null if
   * none match. Rows with NULL isEncrypted never match. With no ORDER BY, the row chosen among
   * several matches is up to SQLite.
   */
  @Override
  public User get(final boolean isEncrypted) {
    final String _sql = "SELECT * FROM User where isEncrypted=?";
    // This pooled query is acquired with room for one argument, matching the single placeholder in
    // the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isEncrypted ? 1 : 0;
    // The argument is bound before the query runs. Because the pool reuses query objects, binding
    // on every call is required so that an earlier caller's argument is not left in place.
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // As in get(), each column is found by name and a missing column throws before any field is
      // filled.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfMemberIdType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id_type");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_number");
      final int _cursorIndexOfMemberStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_status_id");
      final int _cursorIndexOfNationalId = CursorUtil.getColumnIndexOrThrow(_cursor, "national_id");
      final int _cursorIndexOfEffectiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "effective_date");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfLastLoginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_login_date");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfNeedChangePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "needChangePassword");
      final int _cursorIndexOfTotalCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCredit");
      final int _cursorIndexOfCreditLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_limit");
      final int _cursorIndexOfTotalMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMatch");
      final int _cursorIndexOfTotalCanceled = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCanceled");
      final int _cursorIndexOfTotalRating = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRating");
      final int _cursorIndexOfLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "langCode");
      final int _cursorIndexOfApprovalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalStatus");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
      final int _cursorIndexOfTotalReview = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReview");
      final int _cursorIndexOfProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhoto");
      final int _cursorIndexOfCarPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "carPhoto");
      final int _cursorIndexOfCarInsurancePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "carInsurancePhoto");
      final int _cursorIndexOfDrivingLicensePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "drivingLicensePhoto");
      final int _cursorIndexOfCarMake = CursorUtil.getColumnIndexOrThrow(_cursor, "carMake");
      final int _cursorIndexOfCarModel = CursorUtil.getColumnIndexOrThrow(_cursor, "carModel");
      final int _cursorIndexOfCarNumberPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "carNumberPlate");
      final int _cursorIndexOfAdvanceMinStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "advance_min_start_time");
      final int _cursorIndexOfAdvanceMaxStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "advance_max_start_time");
      final int _cursorIndexOfStarUserBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "starUserBadge");
      final int _cursorIndexOfGoldUserBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "goldUserBadge");
      final int _cursorIndexOfCarbonSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "carbonSaving");
      final int _cursorIndexOfCancellationRate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationRate");
      final int _cursorIndexOfInsuranceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceCompany");
      final int _cursorIndexOfInsuranceExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceExpiry");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfCountryIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_iso_code");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_id");
      final int _cursorIndexOfTotalMatchedWithMember = CursorUtil.getColumnIndexOrThrow(_cursor, "total_matched_with_member");
      final int _cursorIndexOfChatID = CursorUtil.getColumnIndexOrThrow(_cursor, "chatID");
      final int _cursorIndexOfOpsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ops_status");
      final int _cursorIndexOfOpsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ops_title");
      final int _cursorIndexOfOpsMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "ops_message");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blocked");
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfCarpoolVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "carpool_verified");
      final int _cursorIndexOfPdvlVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "pdvl_verified");
      final int _cursorIndexOfTdvlVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "tdvl_verified");
      final int _cursorIndexOfRydeExecVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "ryde_exec_verified");
      final int _cursorIndexOfRydeXlVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "ryde_xl_verified");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfWalletDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "walletDetails");
      final int _cursorIndexOfBusinessEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "business_email");
      final int _cursorIndexOfPersonalDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_details");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final int _cursorIndexOfProfileCarpool = CursorUtil.getColumnIndexOrThrow(_cursor, "profileCarpool");
      final int _cursorIndexOfProfilePDVL = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePDVL");
      final int _cursorIndexOfProfileTDVL = CursorUtil.getColumnIndexOrThrow(_cursor, "profileTDVL");
      final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
      final int _cursorIndexOfWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet");
      final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
      final int _cursorIndexOfPayments = CursorUtil.getColumnIndexOrThrow(_cursor, "payments");
      final int _cursorIndexOfTransactions = CursorUtil.getColumnIndexOrThrow(_cursor, "transactions");
      final int _cursorIndexOfPrivateRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "private_request");
      final int _cursorIndexOfAcceptedTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedTrips");
      final int _cursorIndexOfPendingTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingTrips");
      final int _cursorIndexOfHistoryTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "historyTrips");
      final int _cursorIndexOfCachedTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "cachedTrips");
      final int _cursorIndexOfUpcomingTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingTrip");
      final int _cursorIndexOfNewPendingTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "new_pendingTrips");
      final int _cursorIndexOfRydeSendDepositStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ryde_send_deposit_status");
      final int _cursorIndexOfRydeSendDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "ryde_send_deposit_amount");
      final int _cursorIndexOfBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "bonus");
      final int _cursorIndexOfEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "earnings");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_code");
      final int _cursorIndexOfRydehireEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "rydehire_eligible");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfTransportType = CursorUtil.getColumnIndexOrThrow(_cursor, "transport_type");
      final User _result;
      // As in get(), only the first matching row is used and an empty result leads to null.
      if (_cursor.moveToFirst()) {
        _result = new User();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _result.first_name = null;
        } else {
          _result.first_name = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _result.last_name = null;
        } else {
          _result.last_name = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfMemberIdType)) {
          _result.member_id_type = null;
        } else {
          _result.member_id_type = _cursor.getString(_cursorIndexOfMemberIdType);
        }
        // Primitive columns are read without null checks, as in the other read paths. The
        // temporary variable numbers in this method are shifted by one only because _tmp already
        // holds the query argument.
        _result.gender = _cursor.getInt(_cursorIndexOfGender);
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
          _result.mobile_number = null;
        } else {
          _result.mobile_number = _cursor.getString(_cursorIndexOfMobileNumber);
        }
        _result.member_status_id = _cursor.getInt(_cursorIndexOfMemberStatusId);
        if (_cursor.isNull(_cursorIndexOfNationalId)) {
          _result.national_id = null;
        } else {
          _result.national_id = _cursor.getString(_cursorIndexOfNationalId);
        }
        if (_cursor.isNull(_cursorIndexOfEffectiveDate)) {
          _result.effective_date = null;
        } else {
          _result.effective_date = _cursor.getString(_cursorIndexOfEffectiveDate);
        }
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _result.token = null;
        } else {
          _result.token = _cursor.getString(_cursorIndexOfToken);
        }
        if (_cursor.isNull(_cursorIndexOfLastLoginDate)) {
          _result.last_login_date = null;
        } else {
          _result.last_login_date = _cursor.getString(_cursorIndexOfLastLoginDate);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _result.created_date = null;
        } else {
          _result.created_date = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _result.active = null;
        } else {
          _result.active = _cursor.getString(_cursorIndexOfActive);
        }
        _result.needChangePassword = _cursor.getInt(_cursorIndexOfNeedChangePassword);
        if (_cursor.isNull(_cursorIndexOfTotalCredit)) {
          _result.totalCredit = null;
        } else {
          _result.totalCredit = _cursor.getString(_cursorIndexOfTotalCredit);
        }
        if (_cursor.isNull(_cursorIndexOfCreditLimit)) {
          _result.credit_limit = null;
        } else {
          _result.credit_limit = _cursor.getString(_cursorIndexOfCreditLimit);
        }
        if (_cursor.isNull(_cursorIndexOfTotalMatch)) {
          _result.totalMatch = null;
        } else {
          _result.totalMatch = _cursor.getString(_cursorIndexOfTotalMatch);
        }
        if (_cursor.isNull(_cursorIndexOfTotalCanceled)) {
          _result.totalCanceled = null;
        } else {
          _result.totalCanceled = _cursor.getString(_cursorIndexOfTotalCanceled);
        }
        _result.totalRating = _cursor.getFloat(_cursorIndexOfTotalRating);
        if (_cursor.isNull(_cursorIndexOfLangCode)) {
          _result.langCode = null;
        } else {
          _result.langCode = _cursor.getString(_cursorIndexOfLangCode);
        }
        if (_cursor.isNull(_cursorIndexOfApprovalStatus)) {
          _result.approvalStatus = null;
        } else {
          _result.approvalStatus = _cursor.getString(_cursorIndexOfApprovalStatus);
        }
        _result.available = _cursor.getInt(_cursorIndexOfAvailable);
        _result.totalReview = _cursor.getInt(_cursorIndexOfTotalReview);
        if (_cursor.isNull(_cursorIndexOfProfilePhoto)) {
          _result.profilePhoto = null;
        } else {
          _result.profilePhoto = _cursor.getString(_cursorIndexOfProfilePhoto);
        }
        if (_cursor.isNull(_cursorIndexOfCarPhoto)) {
          _result.carPhoto = null;
        } else {
          _result.carPhoto = _cursor.getString(_cursorIndexOfCarPhoto);
        }
        if (_cursor.isNull(_cursorIndexOfCarInsurancePhoto)) {
          _result.carInsurancePhoto = null;
        } else {
          _result.carInsurancePhoto = _cursor.getString(_cursorIndexOfCarInsurancePhoto);
        }
        if (_cursor.isNull(_cursorIndexOfDrivingLicensePhoto)) {
          _result.drivingLicensePhoto = null;
        } else {
          _result.drivingLicensePhoto = _cursor.getString(_cursorIndexOfDrivingLicensePhoto);
        }
        if (_cursor.isNull(_cursorIndexOfCarMake)) {
          _result.carMake = null;
        } else {
          _result.carMake = _cursor.getString(_cursorIndexOfCarMake);
        }
        if (_cursor.isNull(_cursorIndexOfCarModel)) {
          _result.carModel = null;
        } else {
          _result.carModel = _cursor.getString(_cursorIndexOfCarModel);
        }
        if (_cursor.isNull(_cursorIndexOfCarNumberPlate)) {
          _result.carNumberPlate = null;
        } else {
          _result.carNumberPlate = _cursor.getString(_cursorIndexOfCarNumberPlate);
        }
        if (_cursor.isNull(_cursorIndexOfAdvanceMinStartTime)) {
          _result.advance_min_start_time = null;
        } else {
          _result.advance_min_start_time = _cursor.getString(_cursorIndexOfAdvanceMinStartTime);
        }
        if (_cursor.isNull(_cursorIndexOfAdvanceMaxStartTime)) {
          _result.advance_max_start_time = null;
        } else {
          _result.advance_max_start_time = _cursor.getString(_cursorIndexOfAdvanceMaxStartTime);
        }
        // Badge flags decode as non-zero is true, the same as in get().
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfStarUserBadge);
        _result.starUserBadge = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfGoldUserBadge);
        _result.goldUserBadge = _tmp_2 != 0;
        _result.carbonSaving = _cursor.getDouble(_cursorIndexOfCarbonSaving);
        if (_cursor.isNull(_cursorIndexOfCancellationRate)) {
          _result.cancellationRate = null;
        } else {
          _result.cancellationRate = _cursor.getString(_cursorIndexOfCancellationRate);
        }
        if (_cursor.isNull(_cursorIndexOfInsuranceCompany)) {
          _result.insuranceCompany = null;
        } else {
          _result.insuranceCompany = _cursor.getString(_cursorIndexOfInsuranceCompany);
        }
        if (_cursor.isNull(_cursorIndexOfInsuranceExpiry)) {
          _result.insuranceExpiry = null;
        } else {
          _result.insuranceExpiry = _cursor.getString(_cursorIndexOfInsuranceExpiry);
        }
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _result.country_code = null;
        } else {
          _result.country_code = _cursor.getString(_cursorIndexOfCountryCode);
        }
        if (_cursor.isNull(_cursorIndexOfCountryIsoCode)) {
          _result.country_iso_code = null;
        } else {
          _result.country_iso_code = _cursor.getString(_cursorIndexOfCountryIsoCode);
        }
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _result.is_favorite = _tmp_3 != 0;
        _result.favorite_id = _cursor.getLong(_cursorIndexOfFavoriteId);
        _result.total_matched_with_member = _cursor.getInt(_cursorIndexOfTotalMatchedWithMember);
        if (_cursor.isNull(_cursorIndexOfChatID)) {
          _result.chatID = null;
        } else {
          _result.chatID = _cursor.getString(_cursorIndexOfChatID);
        }
        _result.ops_status = _cursor.getInt(_cursorIndexOfOpsStatus);
        if (_cursor.isNull(_cursorIndexOfOpsTitle)) {
          _result.ops_title = null;
        } else {
          _result.ops_title = _cursor.getString(_cursorIndexOfOpsTitle);
        }
        if (_cursor.isNull(_cursorIndexOfOpsMessage)) {
          _result.ops_message = null;
        } else {
          _result.ops_message = _cursor.getString(_cursorIndexOfOpsMessage);
        }
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _result.is_blocked = _tmp_4 != 0;
        _result.block_id = _cursor.getInt(_cursorIndexOfBlockId);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _result.message = null;
        } else {
          _result.message = _cursor.getString(_cursorIndexOfMessage);
        }
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCarpoolVerified);
        _result.carpool_verified = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfPdvlVerified);
        _result.pdvl_verified = _tmp_6 != 0;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfTdvlVerified);
        _result.tdvl_verified = _tmp_7 != 0;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfRydeExecVerified);
        _result.ryde_exec_verified = _tmp_8 != 0;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfRydeXlVerified);
        _result.ryde_xl_verified = _tmp_9 != 0;
        // The nested objects are rebuilt through the same converters as the other readers, so the
        // stored string format has to stay readable by fromString.
        _result.availability = UserAvailabilityConverter.fromString(_cursor.isNull(_cursorIndexOfAvailability) ? null : _cursor.getString(_cursorIndexOfAvailability));
        _result.walletDetails = UserWalletDetailsConverter.fromString(_cursor.isNull(_cursorIndexOfWalletDetails) ? null : _cursor.getString(_cursorIndexOfWalletDetails));
        _result.business_email = UserBusinessEmailConverter.fromString(_cursor.isNull(_cursorIndexOfBusinessEmail) ? null : _cursor.getString(_cursorIndexOfBusinessEmail));
        _result.personal_details = UserPersonalDetailConverter.fromString(_cursor.isNull(_cursorIndexOfPersonalDetails) ? null : _cursor.getString(_cursorIndexOfPersonalDetails));
        _result.profile = UserProfileConverter.fromString(_cursor.isNull(_cursorIndexOfProfile) ? null : _cursor.getString(_cursorIndexOfProfile));
        _result.profileCarpool = UserProfileCarpoolConverter.fromString(_cursor.isNull(_cursorIndexOfProfileCarpool) ? null : _cursor.getString(_cursorIndexOfProfileCarpool));
        _result.profilePDVL = UserProfilePDVLConverter.fromString(_cursor.isNull(_cursorIndexOfProfilePDVL) ? null : _cursor.getString(_cursorIndexOfProfilePDVL));
        _result.profileTDVL = UserProfileTDVLConverter.fromString(_cursor.isNull(_cursorIndexOfProfileTDVL) ? null : _cursor.getString(_cursorIndexOfProfileTDVL));
        _result.settings = UserSettingConverter.fromString(_cursor.isNull(_cursorIndexOfSettings) ? null : _cursor.getString(_cursorIndexOfSettings));
        _result.wallet = UserWalletConverter.fromString(_cursor.isNull(_cursorIndexOfWallet) ? null : _cursor.getString(_cursorIndexOfWallet));
        _result.reviews = UserReviewConverter.fromString(_cursor.isNull(_cursorIndexOfReviews) ? null : _cursor.getString(_cursorIndexOfReviews));
        _result.payments = UserPaymentConverter.fromString(_cursor.isNull(_cursorIndexOfPayments) ? null : _cursor.getString(_cursorIndexOfPayments));
        _result.transactions = UserTransactionConverter.fromString(_cursor.isNull(_cursorIndexOfTransactions) ? null : _cursor.getString(_cursorIndexOfTransactions));
        _result.private_request = UserTripRequestConverter.fromString(_cursor.isNull(_cursorIndexOfPrivateRequest) ? null : _cursor.getString(_cursorIndexOfPrivateRequest));
        _result.acceptedTrips = UserTripRequestConverter.fromString(_cursor.isNull(_cursorIndexOfAcceptedTrips) ? null : _cursor.getString(_cursorIndexOfAcceptedTrips));
        _result.pendingTrips = UserTripRequestConverter.fromString(_cursor.isNull(_cursorIndexOfPendingTrips) ? null : _cursor.getString(_cursorIndexOfPendingTrips));
        _result.historyTrips = UserTripRequestConverter.fromString(_cursor.isNull(_cursorIndexOfHistoryTrips) ? null : _cursor.getString(_cursorIndexOfHistoryTrips));
        _result.cachedTrips = UserTripRequestConverter.fromString(_cursor.isNull(_cursorIndexOfCachedTrips) ? null : _cursor.getString(_cursorIndexOfCachedTrips));
        _result.upcomingTrip = UpcomingTripConverter.fromString(_cursor.isNull(_cursorIndexOfUpcomingTrip) ? null : _cursor.getString(_cursorIndexOfUpcomingTrip));
        _result.new_pendingTrips = PendingTripConverter.fromString(_cursor.isNull(_cursorIndexOfNewPendingTrips) ? null : _cursor.getString(_cursorIndexOfNewPendingTrips));
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfRydeSendDepositStatus);
        _result.ryde_send_deposit_status = _tmp_10 != 0;
        _result.ryde_send_deposit_amount = _cursor.getInt(_cursorIndexOfRydeSendDepositAmount);
        _result.bonus = UserBonusConverter.fromString(_cursor.isNull(_cursorIndexOfBonus) ? null : _cursor.getString(_cursorIndexOfBonus));
        _result.earnings = UserEarningConverter.fromString(_cursor.isNull(_cursorIndexOfEarnings) ? null : _cursor.getString(_cursorIndexOfEarnings));
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _result.currency_code = null;
        } else {
          _result.currency_code = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfRydehireEligible);
        _result.rydehire_eligible = _tmp_11 != 0;
        // Any row found here passed `isEncrypted = ?` with 1 or 0, so its column is not NULL. This
        // means isEncrypted comes back non-null and equal to the argument whenever a User is
        // returned.
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfIsEncrypted)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsEncrypted);
        }
        _result.isEncrypted = _tmp_12 == null ? null : _tmp_12 != 0;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _result.uuid = null;
        } else {
          _result.uuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _result.transport_type = _cursor.getInt(_cursorIndexOfTransportType);
      } else {
        // Returning null here means no row holds the requested flag. It does not tell the caller
        // whether the table is empty or only holds rows with the other value or NULL.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released on every exit, as in get().
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, because every converter here is called through static methods and none
   * needs an instance passed in from the database setup.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
