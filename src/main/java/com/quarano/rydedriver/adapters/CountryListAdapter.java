/*
 * Backs a country-code spinner with CountryModel entries. The closed spinner shows only
 * "+postCode", while each dropdown row adds the country name and a flag image read from the app's
 * assets. The getIndexBy and ByIndex helpers search or read the same item list to translate
 * between a selection position and a code, name or dialing prefix. Flags are decoded on a
 * background AsyncTask started from getDropDownView and set on the row's ImageView when decoding
 * finishes.
 */
package com.quarano.rydedriver.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.model.CountryModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CountryListAdapter extends ArrayAdapter<CountryModel> {
	
	public CountryListAdapter(Context context, ArrayList<CountryModel> list) {
		super(context, R.layout.list_item_common_textview);
		
		// Items are added after super(), so getCount and getItem see the whole list.
		addAll(list);
		
	}
	
	@Override
	public View getDropDownView(int position,  View convertView,
            ViewGroup parent) {
		// This gets the views for the Spinner
		
		
		View v ;
		ViewHolder viewHolder;
		
		// A new row stores its ViewHolder as the view tag, and a recycled row reads it back, which
		// avoids repeated findViewById calls.
		if (convertView == null) {
			viewHolder = new ViewHolder();
	
			LayoutInflater inflater = LayoutInflater.from(getContext());
			v = inflater.inflate(R.layout.fragment_country_code_with_flag, parent, false);
			viewHolder.imgFlag = (ImageView) v.findViewById(R.id.img_flag);
			viewHolder.txtCode = (TextView) v.findViewById(R.id.txt_code);
			viewHolder.txtName = (TextView) v.findViewById(R.id.txt_name);
			
			
			v.setTag(viewHolder);
		} else {
			v = convertView;
			viewHolder = (ViewHolder) v.getTag();
		}

		

		CountryModel country = getItem(position);
		// Names are parsed as HTML, so entities or markup in the stored name are rendered rather
		// than shown raw.
		viewHolder.txtName.setText(Html.fromHtml(country.getName()));
		viewHolder.txtCode.setText("+" + country.getPostCode());
		

		
		loadFlag(viewHolder.imgFlag, country);
		
		
		return v;
	}
	
	public int getIndexByCode(String code) {
		for (int i = 0; i < getCount(); i++) {
			CountryModel country = getItem(i);
			// The match ignores case and the first match wins; for example, "us" matches a stored
			// "US".
			if (country.getCode().equalsIgnoreCase(code)) {
				return i;
			}
		}
		// A result of -1 signals no match, unlike getIndexByPostcode.
		return (-1);
	}
	
	

	public int getIndexByName(String name) {
		for (int i = 0; i < getCount(); i++) {
			CountryModel country = getItem(i);
			if (country.getName().equalsIgnoreCase(name)) {
				return i;
			}
		}
		return (-1);
	}
	
	public int getIndexByPostcode(String postCode) {
		for (int i = 0; i < getCount(); i++) {
			CountryModel country = getItem(i);
			if (country.getPostCode().equalsIgnoreCase(postCode)) {
				return i;
			}
		}
		// A post code that is not found falls back to index 0, the first country, rather than -1.
		return (0);
	}
	
	public String getNameByIndex(int index) {
		CountryModel country = getItem(index);
		if (country != null) {
			return country.getName();
		}
		// Returns an empty string when the item at the index is null.
		return "";
	}
	
	public String getPostCodeByIndex(int index) {
		CountryModel country = getItem(index);
		if (country != null) {
			return country.getPostCode();
		}
		return "";
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This Caches the views for the Spinner

		View v ;

		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			
			LayoutInflater inflater = LayoutInflater.from(getContext());
			// The closed spinner uses a smaller layout that holds only the code text, so only
			// txtCode is filled in this ViewHolder.
			v = inflater.inflate(R.layout.fragment_country_code, parent, false);
			viewHolder.txtCode = (TextView) v.findViewById(R.id.txt_code);
			v.setTag(viewHolder);
			
		} else {
			v= convertView;
			viewHolder = (ViewHolder) v.getTag();
		}

		
		CountryModel country = getItem(position);
		viewHolder.txtCode.setText("+" + country.getPostCode());
		
		
		return v;
	}

	
	// ------------------------------------ INNER CLASS ------------------------------------ //

	public class ViewHolder {
		ImageView imgFlag;
		TextView txtCode;
		TextView txtName;
	}

	
	
	public void loadFlag(ImageView imgFlag, CountryModel country) {
		AsyncTask<ImageView, Void, Bitmap> task = new AsyncTask<ImageView, Void, Bitmap>() {
			ImageView imv;
			
			@Override
			public Bitmap doInBackground(ImageView... v) {
				imv = v[0];
				Bitmap bitmap;
				// Opens flag/<flagFile> from the assets; try-with-resources closes the stream
				// after decoding.
				try (InputStream istr = getContext().getAssets().open("flag/" + country.getFlagFile())) {
					bitmap = BitmapFactory.decodeStream(istr);
				} catch (IOException e) {
					e.printStackTrace();
					// A missing or unreadable asset yields null, and onPostExecute then clears the
					// image.
					return null;
				}
				
				return bitmap;
			}

			@Override
			public void onPostExecute(Bitmap result) {
				// Runs on the UI thread; imv was taken from the argument in doInBackground.
				imv.setImageBitmap(result);
			}
			
		};
		
		task.execute(imgFlag);
	}
}
