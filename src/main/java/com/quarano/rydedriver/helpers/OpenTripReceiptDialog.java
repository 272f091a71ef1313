/*
 * Shows a trip receipt as a dialog sized to 90% of the screen width, with the fare rows listed in
 * a RecyclerView. The constructor sets up the window, measures the screen, sizes the window and
 * then attaches the adapter. The adapter reads the trip and fare objects that the dialog holds in
 * final fields. It picks one of two row plans by price type. For type 13 it shows a fixed
 * eight-row breakdown built from the first two fare details; otherwise it shows a header, one row
 * per fare detail, a net-earning footer and a payment method row. Every row inflates the same item
 * layout, and its text, style and dividers are set when it is bound.
 */
package com.quarano.rydedriver.helpers;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.model.TripRequest;
import com.quarano.rydedriver.model.TripRequestFare;
import com.quarano.rydedriver.model.TripRequestFareDetails;

/**
 * The fare is read from the trip once, in the constructor, and every adapter method dereferences
 * it, so the trip's trip_fare must be non-null when the dialog is built.
 */
public class OpenTripReceiptDialog extends Dialog {
    private final FragmentActivity activity;
    private final TripRequest jobInfo;
    private final TripRequestFare tripFare;
    private LayoutInflater inflater;
    /**
     * Screen size in pixels, filled by getScreenSize and zero until then, so the sizing methods
     * only give a real size after it has run.
     */
    private int width, height;

    public OpenTripReceiptDialog(FragmentActivity activity, TripRequest jobInfo) {
        super(activity);
        this.activity = activity;
        this.jobInfo = jobInfo;
        tripFare = jobInfo.trip_fare;

        // requestWindowFeature must come before setContentView, because the window rejects feature
        // requests once content is set. The transparent drawable replaces the default dialog
        // window background.
        setCanceledOnTouchOutside(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.fragment_dialog_receipt);
        // Order matters here: the screen size is stored before setWidthForDialog reads it, and
        // initView runs after setContentView so findViewById can locate the list.
        getScreenSize(activity);
        setWidthForDialog(0.9f);
        initView();
    }

    /**
     * Stores the default display's size as reported by Display.getSize; the dialog's width and
     * height fractions are taken of this size.
     */
    private void getScreenSize(FragmentActivity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
    }

    /**
     * The inflater is assigned before the adapter is set, because onCreateViewHolder uses it for
     * every row.
     */
    private void initView() {

        inflater = LayoutInflater.from(activity);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new ListAdapter());
    }

    /**
     * Copies the current window attributes so other settings are kept, then sets the width to a
     * fraction of the stored screen width, truncated to int, while the height wraps the content.
     * For example, 1080 px at 0.9 gives 972 px.
     */
    public void setWidthForDialog(float devidePercent) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = (int) (width * devidePercent);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    /**
     * Works like setWidthForDialog but also fixes the height as a fraction of the screen height.
     * For example, a 1080x1920 screen with 0.9 and 0.5 gives 972x960.
     */
    public void setWidthHeightForDialog(float devideWidthPercent, float devideHeightPercent) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = (int) (width * devideWidthPercent);
        lp.height = (int) (height * devideHeightPercent);
        getWindow().setAttributes(lp);
    }

    public class ListAdapter extends RecyclerView.Adapter<ReceiptViewHolder> {

        private ListAdapter() {}

        @Override
        public int getItemCount() {

            // Price type 13 shows a fixed itemised layout built from the first two fare details
            if (tripFare.fare_details != null) {
                // Example: three fare details and another price type give 6 rows: header, three
                // fares, footer and payment method.
                return jobInfo.price_type != 13 ?
                        3 + tripFare.fare_details.size() :
                        8;
            }

            // With no details, only header, footer and payment method are shown; price type 13
            // shows only header and footer.
            return jobInfo.price_type != 13 ? 3 : 2;
        }

        @Override
        public int getItemViewType(int position) {


            // For other price types the last two positions are the footer and payment method, and
            // every row between them and the header is a fare detail. For example, with two
            // details, positions 1 and 2 are fares, 3 is the footer and 4 is the payment method.
            if (jobInfo.price_type != 13) {
                if (position == 0)
                    return VIEW_TYPE.HEADER;

                if (position == getItemCount() - 2)
                    return VIEW_TYPE.FOOTER;

                if (position == getItemCount() - 1)
                    return VIEW_TYPE.PAYMENT_METHOD;
                return VIEW_TYPE.FARE;
            } else {
                // For price type 13 with details, the 8 rows map as 0 header, 1 metered, 2
                // booking, 3 ERP, 4 others, 5 total, 6 service fee, 7 footer. With no details the
                // count is 2, and the offsets below never match position 1 until the last check,
                // which makes it the footer.
                if (position == 0)
                    return VIEW_TYPE.HEADER;


                if (position == getItemCount() - 7)
                    return VIEW_TYPE.METERED_FARE;

                if (position == getItemCount() - 6)
                    return VIEW_TYPE.BOOKING_FEE;

                if (position == getItemCount() - 5)
                    return VIEW_TYPE.ERP_FEE;

                if (position == getItemCount() - 4)
                    return VIEW_TYPE.OTHERS;

                if (position == getItemCount() - 3)
                    return VIEW_TYPE.TOTAL_FARE;

                if (position == getItemCount() - 2)
                    return VIEW_TYPE.SERVICE_FEE;

                if (position == getItemCount() - 1)
                    return VIEW_TYPE.FOOTER;


                // Not reached for price type 13 with either count, since every position is matched
                // above.
                return VIEW_TYPE.FARE;
            }

        }

        @Override
        public void onBindViewHolder(ReceiptViewHolder holder, int position) {

            // All rows share one layout and holders are reused across view types, so each branch
            // sets both dividers explicitly.
            switch (getItemViewType(position)) {
                case VIEW_TYPE.HEADER:
                    holder.title.setText("TRIP NO.");
                    holder.value.setText(tripFare.trip_no);
                    holder.dividerBottom.setVisibility(View.VISIBLE);
                    holder.dividerTop.setVisibility(View.GONE);
                    break;

                case VIEW_TYPE.FOOTER:

                    holder.title.setTextColor(ContextCompat.getColor(getContext(), R.color.colorText));
                    holder.title.setTypeface(Typeface.DEFAULT_BOLD);
                    holder.title.setText("Net Earning");


                    // Net earning is the fare's total, rendered bold through HTML with two
                    // decimals; e.g. currency X and total 12.5 show "X 12.50".
                    holder.value.setText(Html.fromHtml(String.format("<b>%s %.2f</b>", tripFare.currency, tripFare.total)));

                    if (jobInfo.isRydeTaxi()) {
                        holder.title.setTypeface(ResourcesCompat.getFont(getContext(), R.font.opensans_font), Typeface.BOLD);
                        holder.title.setTextColor(ContextCompat.getColor(getContext(), R.color.colorText));
                        holder.dividerBottom.setVisibility(View.GONE);
                    } else {
                        holder.dividerBottom.setVisibility(View.GONE);
                    }
                    holder.dividerTop.setVisibility(View.GONE);
                    break;

                case VIEW_TYPE.FARE:

                    // Fare rows start after the header at position 1, so the detail index is
                    // position - 1.
                    TripRequestFareDetails fareDetail = tripFare.fare_details.get(position - 1);
                    if (fareDetail != null) {

                        // Only a detail whose name exactly equals "Total fare" is shown bold.
                        // Other rows restore the title colour and typeface captured when the
                        // holder was built, since a reused holder may still carry bold styling.
                        if (fareDetail.fare_name.equals("Total fare")) {
                            holder.title.setTextColor(ContextCompat.getColor(getContext(), R.color.colorText));
                            holder.title.setTypeface(Typeface.DEFAULT_BOLD);
                            holder.title.setText(fareDetail.fare_name);


                            // A negative amount prints a minus before the currency and then the
                            // absolute value; e.g. -3.5 shows " - X 3.50".
                            if (fareDetail.fare < 0) {
                                holder.value.setText(Html.fromHtml(String.format("<b> - %s %.2f</b>", tripFare.currency, Math.abs(fareDetail.fare))));
                            } else {
                                holder.value.setText(Html.fromHtml(String.format("<b>%s %.2f</b>", tripFare.currency, fareDetail.fare)));
                            }
                        } else {
                            holder.title.setTextColor(holder.defaultTitleColors);
                            holder.title.setTypeface(holder.defaultTitleTypeface);
                            holder.title.setText(fareDetail.fare_name);
                            if (fareDetail.fare < 0) {
                                holder.value.setText(String.format(" - %s %.2f", tripFare.currency, Math.abs(fareDetail.fare)));
                            } else {
                                holder.value.setText(String.format("%s %.2f", tripFare.currency, fareDetail.fare));
                            }
                        }
                    }

                    // The last fare row sits at a position equal to the detail count, and it alone
                    // draws a bottom divider above the footer.
                    if (position == tripFare.fare_details.size()) {
                        holder.dividerBottom.setVisibility(View.VISIBLE);
                    } else {
                        holder.dividerBottom.setVisibility(View.GONE);

                    }
                    holder.dividerTop.setVisibility(View.GONE);

                    break;

                case VIEW_TYPE.PAYMENT_METHOD:
                    holder.title.setText("Payment Method");
                    holder.value.setText(jobInfo.trip_fare.payment_type);
                    holder.dividerBottom.setVisibility(View.GONE);
                    holder.dividerTop.setVisibility(View.GONE);
                    break;


                case VIEW_TYPE.METERED_FARE:

                    holder.title.setText("Metered Fare");

                    // The metered, booking, ERP and others rows all read the first fare detail.
                    // Here the minus prefix is chosen by that detail's fare field, while the
                    // printed magnitude comes from its meterFare field.
                    TripRequestFareDetails meterFare = tripFare.fare_details.get(0);

                    if (meterFare.fare < 0) {
                        holder.value.setText(String.format(" - %s %.2f", tripFare.currency, Math.abs(meterFare.meterFare)));
                    } else {
                        holder.value.setText(String.format("%s %.2f", tripFare.currency, meterFare.meterFare));
                    }

                    holder.dividerBottom.setVisibility(View.GONE);
                    holder.dividerTop.setVisibility(View.GONE);

                    break;
                case VIEW_TYPE.BOOKING_FEE:

                    holder.title.setText("Booking Fee");

                    TripRequestFareDetails bookingFeeFare = tripFare.fare_details.get(0);

                    if (bookingFeeFare.fare < 0) {
                        holder.value.setText(String.format(" - %s %.2f", tripFare.currency, Math.abs(bookingFeeFare.bookingFee)));
                    } else {
                        holder.value.setText(String.format("%s %.2f", tripFare.currency, bookingFeeFare.bookingFee));
                    }

                    holder.dividerBottom.setVisibility(View.GONE);
                    holder.dividerTop.setVisibility(View.GONE);
                    break;
                case VIEW_TYPE.ERP_FEE:

                    holder.title.setText("Toll(ERP) Charge");

                    TripRequestFareDetails erpChargeFare = tripFare.fare_details.get(0);

                    if (erpChargeFare.fare < 0) {
                        holder.value.setText(String.format(" - %s %.2f", tripFare.currency, Math.abs(erpChargeFare.erp)));
                    } else {
                        holder.value.setText(String.format("%s %.2f", tripFare.currency, erpChargeFare.erp));
                    }

                    holder.dividerBottom.setVisibility(View.GONE);
                    holder.dividerTop.setVisibility(View.GONE);


                    break;
                case VIEW_TYPE.OTHERS:
                    holder.title.setText("Others");

                    TripRequestFareDetails OthersFare = tripFare.fare_details.get(0);

                    if (OthersFare.fare < 0) {
                        holder.value.setText(String.format(" - %s %.2f", tripFare.currency, Math.abs(OthersFare.others)));
                    } else {
                        holder.value.setText(String.format("%s %.2f", tripFare.currency, OthersFare.others));
                    }

                    holder.dividerBottom.setVisibility(View.GONE);
                    holder.dividerTop.setVisibility(View.GONE);

                    break;
                case VIEW_TYPE.TOTAL_FARE:

                    // Unlike the rows above, the sign and the amount both come from the first
                    // detail's totalFare. The bottom divider separates the total from the service
                    // fee row below.
                    TripRequestFareDetails totalFare = tripFare.fare_details.get(0);
                    if (totalFare != null) {
                        holder.title.setText("Total Fare");
                        holder.title.setTypeface(ResourcesCompat.getFont(getContext(), R.font.opensans_font), Typeface.BOLD);
                        holder.title.setTextColor(ContextCompat.getColor(getContext(), R.color.colorText));

                        if (totalFare.totalFare < 0) {
                            holder.value.setText(String.format(" - %s %.2f", tripFare.currency, Math.abs(totalFare.totalFare)));
                        } else {
                            holder.value.setText(String.format("%s %.2f", tripFare.currency, totalFare.totalFare));
                        }

                        holder.value.setTypeface(ResourcesCompat.getFont(getContext(), R.font.opensans_font), Typeface.BOLD);
                    }

                    holder.dividerBottom.setVisibility(View.VISIBLE);
                    holder.dividerTop.setVisibility(View.GONE);

                    break;
                case VIEW_TYPE.SERVICE_FEE:

                    // Reads the second detail, so price type 13 with details needs at least two
                    // entries; the label is that detail's own fare name.
                    TripRequestFareDetails serviceFee = tripFare.fare_details.get(1);
                    if (serviceFee != null) {
                        holder.title.setText(serviceFee.fare_name);
                        if (serviceFee.fare < 0) {
                            holder.value.setText(String.format(" - %s %.2f", tripFare.currency, Math.abs(serviceFee.fare)));

                        } else {
                            holder.value.setText(String.format("%s %.2f", tripFare.currency, serviceFee.fare));

                        }

                    }

                    holder.dividerBottom.setVisibility(View.GONE);
                    holder.dividerTop.setVisibility(View.GONE);

                    break;
            }


        }

        @Override
        public ReceiptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type inflates the same row layout; attachToRoot is false because
            // RecyclerView adds the view to the list itself.
            View view = inflater.inflate(R.layout.fragment_dialog_receipt_detail, parent, false);
            return new ReceiptViewHolder(view);
        }
    }

    public class ReceiptViewHolder extends RecyclerView.ViewHolder {

        public TextView title, value;
        View dividerTop, dividerBottom;
        /**
         * Title colours and typeface as inflated, captured before any bind changes them, so plain
         * fare rows can restore them.
         */
        final ColorStateList defaultTitleColors;
        final Typeface defaultTitleTypeface;

        public ReceiptViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.title);
            value = view.findViewById(R.id.value);
            dividerTop = view.findViewById(R.id.divider_top);
            dividerBottom = view.findViewById(R.id.divider_bottom);
            defaultTitleColors = title.getTextColors();
            defaultTitleTypeface = title.getTypeface();
        }
    }

    /**
     * Row kinds returned by getItemViewType and switched on in onBindViewHolder. Only their
     * distinctness matters, since onCreateViewHolder ignores the view type.
     */
    public interface VIEW_TYPE {
        int HEADER = 0;
        int FARE = 1;
        int FOOTER = 2;
        int PAYMENT_METHOD = 3;
        int METERED_FARE = 4;
        int BOOKING_FEE = 5;
        int ERP_FEE = 6;
        int OTHERS = 7;
        int SERVICE_FEE = 8;
        int TOTAL_FARE = 9;
    }
}
