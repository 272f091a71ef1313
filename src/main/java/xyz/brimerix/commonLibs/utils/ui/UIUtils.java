/*
 * Static helpers that fill common views. They set gender and business-logo icons from a User,
 * build a car description line, format price text, and fix a ListView's height to the total of its
 * rows.
 */
package xyz.brimerix.commonLibs.utils.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserBusinessEmail;

public class UIUtils {

    public static void setGenderIcon(User user, ImageView genderIcon) {
        if (user != null && genderIcon != null) {
            // Gender 0 selects the female icon, and any other value selects the male icon.
            genderIcon.setImageResource(user.gender==0 ? R.drawable.ic_gender_female : R.drawable.ic_gender_male);
        }
    }

    public static void setBusinessEmail(Context context,User user, ImageView businessEmailIcon) {
        // The icon is made visible only when the email is verified and is never hidden here. A
        // non-empty business_logo is loaded into the same ImageView whether or not the email is
        // verified.
        if (user != null && businessEmailIcon != null && user.business_email != null) {
            final UserBusinessEmail userBusinessEmail = user.business_email;
            if (userBusinessEmail.verified)
                businessEmailIcon.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(userBusinessEmail.business_logo))
                CustomImageLoader.loadImage(userBusinessEmail.business_logo,businessEmailIcon);
        }
    }

    public static void setCarInfo(User user, TextView carInfoText) {
        setCarInfo(user, carInfoText, true);
    }

    public static void setPrice(TextView priceText, double price, String currencySymbol, String languageCode) {
        // Language code HK, in any letter case, formats with no decimals; any other code, or none,
        // uses two. For example, 12.5 with "$" gives "$13" or "$12.50", because Formatter rounds
        // half up. String.format uses the default locale, so the decimal separator follows the
        // device.
        if (!TextUtils.isEmpty(languageCode) && languageCode.equalsIgnoreCase("HK"))
            priceText.setText(String.format("%s%.0f", currencySymbol, price));
        else
            priceText.setText(String.format("%s%.2f", currencySymbol, price));
    }

    /**
     * Same rule for a range: 10 and 20 give "$10 - $20" for HK, otherwise "$10.00 - $20.00".
     */
    public static void setPrice(TextView priceText, double price1, double price2, String currencySymbol, String languageCode) {
        if (!TextUtils.isEmpty(languageCode) && languageCode.equalsIgnoreCase("HK"))
            priceText.setText(String.format("%s%.0f - %s%.0f", currencySymbol, price1, currencySymbol, price2));
        else
            priceText.setText(String.format("%s%.2f - %s%.2f", currencySymbol, price1, currencySymbol, price2));
    }

    /**
     * user must be non-null. When make, model and plate are all empty, the view is hidden;
     * otherwise this method never sets it visible. Each non-empty part ends with a space, so make
     * "A", no model and plate "X1" give "A (X1) ". The plate is left out when showNumberPlate is
     * false.
     */
    public static void setCarInfo(User user, TextView carInfoText, boolean showNumberPlate) {
        if (TextUtils.isEmpty(user.carMake) && TextUtils.isEmpty(user.carModel) && TextUtils.isEmpty(user.carNumberPlate)) {
            carInfoText.setVisibility(View.GONE);
            return;
        }
        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(user.carMake)) {
            builder.append(String.format("%s ", user.carMake));
        }

        if (!TextUtils.isEmpty(user.carModel)) {
            builder.append(String.format("%s ", user.carModel));
        }

        if (!TextUtils.isEmpty(user.carNumberPlate) && showNumberPlate) {
            builder.append(String.format("(%s) ", user.carNumberPlate));
        }

        carInfoText.setText(builder.toString());
    }

    /**
     * Measures each row at the list's current width with unbounded height, adds one divider per
     * gap between rows, and sets the sum as the list's height. For example, three rows of 40 with
     * divider 1 give 122. Each row is fetched by passing the previous row back as convertView.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View view = null;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, view, listView);
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
