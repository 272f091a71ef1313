/*
 * Feeds a sticky-header list of trip requests. Rows live in an in-memory list filled by clear and
 * addAllData. getView inflates a row or reuses one, keeping its TripViewHolder in the view tag,
 * and bindView fills it from one TripRequest. Three flags shared by every row shape the binding:
 * bestMatch is fixed at construction, while history and privateRequest are set through setters
 * that do not refresh the list, so they should be set before data is added. getHeaderId groups
 * rows by a value derived from each request's start time, and getHeaderView turns that id into a
 * date title.
 */
package com.quarano.rydedriver.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.model.AppConfig;
import com.quarano.rydedriver.model.TripRequest;
import com.quarano.rydedriver.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import xyz.brimerix.commonLibs.utils.Utils;
import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader;
import xyz.brimerix.commonLibs.utils.ui.CustomRatingBarSmall;
import xyz.brimerix.commonLibs.utils.ui.UIUtils;

public class ListTripAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private final Activity activity;

    /**
     * Backing rows in display order; the position passed to getItem, getItemId and getHeaderId
     * indexes this list directly.
     */
    private final ArrayList<TripRequest> requests = new ArrayList<>();
    /**
     * Inflater taken from the application context and used only by getHeaderView; getView builds
     * its own inflater from the same context.
     */
    private final LayoutInflater inflater;

    /**
     * bestMatch adds a percentage badge to each row; history switches rows to the scheduled date
     * layout, a status label and the trip's own distance.
     */
    private boolean bestMatch, history;

    /**
     * When set, distance comes from the trip's own distance field as for history rows, and the
     * distance line is then hidden.
     */
    private boolean privateRequest;

    public ListTripAdapter(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) RydeApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only this constructor can turn bestMatch on; the other leaves it false for the adapter's
     * whole life.
     */
    public ListTripAdapter(Activity activity, boolean bestMatch) {
        this.activity = activity;
        this.bestMatch = bestMatch;
        inflater = (LayoutInflater) RydeApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void clear() {
        requests.clear();
        notifyDataSetChanged();
    }

    public void addAllData(List<TripRequest> datas) {
        addAllData(datas, true);
    }

    /**
     * With isClear false the new requests are appended after the current ones; addAll does no
     * filtering, so a request passed twice appears twice.
     */
    public void addAllData(List<TripRequest> datas, boolean isClear) {
        if (isClear) {
            this.requests.clear();
        }
        this.requests.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return requests.size();
    }

    @Override
    public TripRequest getItem(int position) {
        return requests.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever rows are cleared or inserted and do not
        // identify a trip.
        return position;
    }

    /**
     * Fills every view of one row from a request. All steps run inside one try block: the first
     * exception, for example from a non-numeric rideStartTime, status or price, is printed and the
     * remaining steps are skipped, so views not yet reached keep whatever a recycled row held.
     * Rider fields fall back to a default avatar and empty text when riderInfo is null.
     */
    @SuppressLint("SetTextI18n")
    public void bindView(TripViewHolder holder, final TripRequest request) {
        final User user = request.riderInfo;
        {
            try {
                if (user != null && user.profilePhoto != null && !user.profilePhoto.equals("")) {
                    CustomImageLoader.loadImage(user.profilePhoto, holder.avatar);
                } else {
                    holder.avatar.setImageResource(R.drawable.ic_avatar);
                }
                holder.smallratingBar.setText(user != null ? String.format("%s", user.totalRating) : "");
                holder.numberRating.setText(user != null ? String.format("%s", user.totalReview) : "");
                holder.jobInfoName.setText(user != null ? user.first_name : "");
                String dateColumn;
                String timeColumn;
                // The scheduled layout is used for any trip type other than OD and RS, and for
                // every row in history mode; OD and RS rows outside history get the Now badge
                // instead.
                if (!(request.trip_type.equals("OD") || request.trip_type.equals("RS")) || history) {
                    // rideStartTime holds seconds, so it is multiplied by 1000 for the millisecond
                    // utilities; e.g. "90" becomes 90000.
                    dateColumn = Utils.convertMilisecondsToDateNotTimeString(Long.parseLong(request.rideStartTime) * 1000);
                    timeColumn = Utils.convertMilisecondsToString(Long.parseLong(request.rideStartTime) * 1000, "hh:mm a");

                    // RH rows swap the destination line for a booked-hours line read from
                    // ryde_hire.hours.
                    if (request.trip_type.equals("RH")) {
                        holder.lyEndLocation.setVisibility(View.GONE);
                        holder.lyRydeHireTime.setVisibility(View.VISIBLE);
                        holder.tvRydeHireTime.setText(String.format("%d Hours Booking",request.ryde_hire.hours));

                    } else {
                        holder.lyEndLocation.setVisibility(View.VISIBLE);
                        holder.lyRydeHireTime.setVisibility(View.GONE);
                    }

                    holder.startDate.setText(dateColumn);
                    holder.startDate.setVisibility(View.VISIBLE);
                    holder.tvStartTime.setText(timeColumn);
                    // Padding, color and background are reset here because a recycled row may
                    // still carry the Now badge styling set in the else branch.
                    holder.tvStartTime.setPadding(0, 0, 0, 0);
                    holder.tvStartTime.setTextColor(activity.getResources().getColor(R.color.colorText));
                    holder.tvStartTime.setBackground(null);
                } else {
                    // Now badge: the date is hidden and the time shows a padded orange rounded
                    // background with white text; the destination line is restored in case the
                    // recycled row was an RH row.
                    holder.lyEndLocation.setVisibility(View.VISIBLE);
                    holder.lyRydeHireTime.setVisibility(View.GONE);
                    holder.startDate.setVisibility(View.GONE);
                    holder.tvStartTime.setText("Now");
                    holder.tvStartTime.setPadding(5, 5, 5, 5);
                    holder.tvStartTime.setBackground(activity.getDrawable(R.drawable.background_orange_rounded));
                    holder.tvStartTime.setTextColor(activity.getResources().getColor(R.color.white));
                }
                // The badge is only ever made visible here, and because the flag is the same for
                // every row of the adapter, recycled rows stay consistent.
                if (bestMatch) {
                    holder.tvBestMatch.setVisibility(View.VISIBLE);
                    holder.tvBestMatch.setText(request.best_matched_percentage + "% match");
                }
                // Any non-null items list, even an empty one, shows the bouquet icon.
                if (request.items != null) {
                    holder.imvEventIcon.setVisibility(View.VISIBLE);
                    holder.imvEventIcon.setImageResource(R.drawable.ic_bouquet);

                } else {
                    holder.imvEventIcon.setVisibility(View.GONE);
                }
                if (history) {
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    // Status is parsed from a string on each comparison; codes 5, 6 and 7 show the
                    // driver's own rating, and every other code hides the rating bar and shows a
                    // text label.
                    if (!(Integer.parseInt(request.status) == 5 || Integer.parseInt(request.status) == 6 || Integer.parseInt(request.status) == 7)) {
                        holder.myRatingBar.setVisibility(View.GONE);
                        // Codes 14 and 17 show DRIVER CANCELLED; for the rest, a non-null
                        // you_rating_comment gives RIDER CANCELLED and a null one gives PENDING
                        // REVIEW.
                        if (Integer.parseInt(request.status) == 14 || Integer.parseInt(request.status) == 17) {
                            holder.tvStatus.setText("DRIVER CANCELLED");
                        } else {
                            if (request.you_rating_comment != null) {
                                holder.tvStatus.setText("RIDER CANCELLED");
                            } else {
                                holder.tvStatus.setText("PENDING REVIEW");
                            }
                        }
                    } else {
                        holder.tvStatus.setText("You Rated");
                        holder.myRatingBar.setVisibility(View.VISIBLE);
                        // If you_rating is missing or not an integer, both the status label and
                        // the rating bar are hidden instead of showing an empty rating.
                        try {
                            holder.myRatingBar.setPosition(Integer.parseInt(request.you_rating));
                        } catch (Exception e) {
                            holder.tvStatus.setVisibility(View.GONE);
                            holder.myRatingBar.setVisibility(View.GONE);
                        }
                    }
                }

                // Distances are read as meters and shown in kilometers with two decimals, with
                // Locale.US keeping the dot separator; e.g. "1500" shows as 1.50 km, and an empty
                // or null field shows 0.00 km.
                if (history || privateRequest) {
                    double distance = 0;
                    if (!TextUtils.isEmpty(request.distance)) {
                        distance = Double.parseDouble(request.distance);
                    }
                    holder.tvDistance.setText(String.format(Locale.US, "Trip Distance %.2f km", distance / 1000));
                } else {
                    // Other rows use distance_away instead and add "away" to the label, with the
                    // same meter to kilometer conversion.
                    double distance = 0;
                    if (!TextUtils.isEmpty(request.distance_away)) {
                        distance = Double.parseDouble(request.distance_away);
                    }
                    holder.tvDistance.setText(String.format(Locale.US, "Trip Distance %.2f km away", distance / 1000));
                }

                // Private Request, need to hide Info
                if (privateRequest) {
                    holder.tvDistance.setVisibility(View.GONE);
                }

                // The stored app config is read on every bind for its display currency; if it
                // yields no config, the next call throws and the catch ends binding for this row.
                AppConfig config = AppDatabase.getDatabase(RydeApplication.getContext()).config().get();

                Utils.setPrice(holder.tvPrice, Double.parseDouble(request.price), config.getAppSettings().displayCurrency, request.start_country);
                // For RydeTaxi rows not in status 5 or 7 whose price differs from price_original,
                // the price view is filled again with both amounts, replacing the single-price
                // text set just above; both fields must parse as doubles.
                if (request.isRydeTaxi() && Integer.parseInt(request.status) != 5 && Integer.parseInt(request.status) != 7
                        && Double.parseDouble(request.price) != Double.parseDouble(request.price_original)) {
                    UIUtils.setPrice(holder.tvPrice, Double.parseDouble(request.price_original), Double.parseDouble(request.price), config.getAppSettings().displayCurrency, request.start_country);

                }

                // Maps price_type to a label and color. Only type 1 shows the flash icon, 9 and 10
                // share one label, and so do 11 and 12. Types not listed leave the label and icon
                // as the recycled row had them.
                switch (request.price_type) {
                    case 1:
                        holder.imvFlash.setVisibility(View.VISIBLE);
                        holder.tvPriceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.pink));
                        holder.tvPriceType.setText(activity.getString(R.string.ryde_flash));
                        break;
                    case 2:
                        holder.imvFlash.setVisibility(View.GONE);
                        holder.tvPriceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorPerPax));
                        holder.tvPriceType.setText(activity.getString(R.string.ryde_pool));
                        break;
                    case 6:
                        holder.imvFlash.setVisibility(View.GONE);
                        holder.tvPriceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX));
                        holder.tvPriceType.setText(activity.getString(R.string.ryde_x));
                        break;
                    case 8:
                        holder.imvFlash.setVisibility(View.GONE);
                        holder.tvPriceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX));
                        holder.tvPriceType.setText(activity.getString(R.string.ryde_xl));
                        break;
                    case 7:
                        holder.imvFlash.setVisibility(View.GONE);
                        holder.tvPriceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeExec));
                        holder.tvPriceType.setText(activity.getString(R.string.ryde_exec));
                        break;
                    case 9:
                    case 10:
                        holder.imvFlash.setVisibility(View.GONE);
                        holder.tvPriceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeTaxi));
                        holder.tvPriceType.setText(activity.getString(R.string.ryde_send));
                        break;
                    case 5:
                        holder.imvFlash.setVisibility(View.GONE);
                        holder.tvPriceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeTaxi));
                        holder.tvPriceType.setText(activity.getString(R.string.ryde_pet));
                        break;
                    case 13:
                        holder.imvFlash.setVisibility(View.GONE);
                        holder.tvPriceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeTaxi));
                        holder.tvPriceType.setText(activity.getString(R.string.ryde_taxi));
                        break;
                    case 11:
                    case 12:
                        holder.imvFlash.setVisibility(View.GONE);
                        holder.tvPriceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeHire));
                        holder.tvPriceType.setText(activity.getString(R.string.ryde_hire));
                        break;
                }

                holder.tvStartLocation.setText(request.startPlace);
                // The end line shows a fixed stop count rather than the list size: one extra stop
                // gives "2 stops", two or more give "3 stops", and a null or empty list shows
                // endPlace with a pin icon.
                if (request.additional_stops != null && request.additional_stops.size() != 0) {
                    if (request.additional_stops.size() >= 2) {
                        holder.imvEndLocation.setImageResource(R.drawable.ic_additionalstop);
                        holder.tvEndLocation.setText("Multiple Stops (3 stops)");
                        holder.tvEndLocation.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    } else {
                        holder.imvEndLocation.setImageResource(R.drawable.ic_additionalstop);
                        holder.tvEndLocation.setText("Multiple Stops (2 stops)");
                        holder.tvEndLocation.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    }
                } else {
                    holder.imvEndLocation.setImageResource(R.drawable.ic_location_pin);
                    holder.tvEndLocation.setText(request.endPlace);
                    holder.tvEndLocation.setTextColor(activity.getResources().getColor(R.color.colorText));
                }

                // Payment type 1 shows RydePay; any other type, or no payment object at all, shows
                // Cash.
                if (request.payment != null) {
                    if (request.payment.type == 1) {
                        holder.tvPayment.setText("RydePay");
                    } else {
                        holder.tvPayment.setText("Cash");
                    }
                } else {
                    holder.tvPayment.setText("Cash");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TripViewHolder holder;
        TripRequest dataRow = getItem(position);

        if (convertView == null) {
            // Inflated without a parent, so the inflater does not apply layout params from the
            // row's root. The holder is stored in the tag so reused views skip the findViewById
            // lookups.
            convertView = LayoutInflater.from(RydeApplication.getContext()).inflate(R.layout.list_item_request, null);
            holder = new TripViewHolder(convertView);
            convertView.setTag(holder);
        } else if (convertView.getTag() instanceof TripViewHolder) {
            holder = (TripViewHolder) convertView.getTag();
        } else {
            holder = null;
        }

        if (holder != null) {
            bindView(holder, dataRow);
        }

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The start time in seconds gets "000" appended to make milliseconds. The text of
        // Utils.removeTimeInMiliseconds's result is parsed as a long, and rows with equal results
        // share one header.
        TripRequest tripRequestItem = getItem(position);
        if (tripRequestItem != null) {
            StringBuilder timeString = new StringBuilder();
            timeString.append(tripRequestItem.rideStartTime).append("000");
            return Long.parseLong(Utils.removeTimeInMiliseconds(timeString.toString()).toString());
        } else {
            return 0;
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.list_item_request_header, null);
            holder.title = convertView.findViewById(R.id.tv_group_entry_title);
            convertView.setTag(holder);

        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        long headerId = getHeaderId(position);
        // An id of 0 becomes PENDING REQUEST; any other id is treated as milliseconds and
        // formatted as a weekday followed by the date.
        String headerTitle = headerId == 0 ? "PENDING REQUEST" : Utils.convertMilisecondsToString(headerId, "EEEE, dd MMM yyyy");
        holder.title.setText(headerTitle);
        return convertView;
    }

    public class HeaderViewHolder {
        TextView title;
    }

    /**
     * Does not refresh the list; rows already bound keep their old layout until the next
     * notifyDataSetChanged, such as the one addAllData triggers.
     */
    public void setPrivateRequest(boolean privateRequest) {
        this.privateRequest = privateRequest;
    }

    public void setTripHistory(boolean tripHistory) {
        history = tripHistory;
    }

    /**
     * Holds a row's views, looked up once when the row is inflated and reused on every later bind
     * of that view.
     */
    public class TripViewHolder {
        ImageView avatar;
        ImageView imvFlash;
        TextView smallratingBar;
        TextView tvBestMatch, tvStatus;
        CustomRatingBarSmall myRatingBar;
        ImageView imvEventIcon;
        TextView jobInfoName, numberRating, startDate, tvStartLocation, tvEndLocation, tvPriceType, tvDistance, tvPrice, tvPayment, tvStartTime, tvRydeHireTime;
        ImageView imvEndLocation;
        LinearLayout lyRydeHireTime,lyEndLocation;

        public TripViewHolder(View view) {
            this.avatar = view.findViewById(R.id.image_circular_avatar);
            this.jobInfoName = view.findViewById(R.id.jobInfoName);
            this.numberRating = view.findViewById(R.id.numberRating);
            this.smallratingBar = view.findViewById(R.id.ratingBar);
            this.startDate = view.findViewById(R.id.startDate);
            this.tvStartLocation = view.findViewById(R.id.tvStartLocation);
            this.tvPrice = view.findViewById(R.id.tvPrice);
            this.tvStartTime = view.findViewById(R.id.tvStartTime);

            this.lyRydeHireTime = view.findViewById(R.id.ly_ryde_hire_time);
            this.tvRydeHireTime = view.findViewById(R.id.tv_ryde_hire_time);

            this.lyEndLocation = view.findViewById(R.id.ly_request_destination);
            this.imvEndLocation = view.findViewById(R.id.imvEndLocation);
            this.tvEndLocation = view.findViewById(R.id.tvEndLocation);
            this.tvPriceType = view.findViewById(R.id.tvPriceType);
            this.tvDistance = view.findViewById(R.id.tvDistance);
            this.tvPayment = view.findViewById(R.id.txt_payment);
            this.tvBestMatch = view.findViewById(R.id.tv_best_match);
            this.tvStatus = view.findViewById(R.id.tv_trip_status);
            this.myRatingBar = view.findViewById(R.id.myRatingBar);
            this.imvEventIcon = view.findViewById(R.id.imv_event_icon);
            this.imvFlash = view.findViewById(R.id.imv_flash);
        }
    }
}
