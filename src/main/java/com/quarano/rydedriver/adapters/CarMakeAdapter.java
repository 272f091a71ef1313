/*
 * Lists either car makes or car models in one row layout, chosen by the type given at
 * construction, and reports taps through an optional Listener. Data is appended with
 * updateCarMakeList or updateCarModelList and removed with the matching clear method, so replacing
 * a list means clearing it first. getItemCount and onBindViewHolder both read the same type field
 * to pick which list backs the rows.
 */
package com.quarano.rydedriver.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.model.CarMake;
import com.quarano.rydedriver.model.CarModel;

import java.util.ArrayList;

public class CarMakeAdapter extends RecyclerView.Adapter<CarMakeAdapter.ItemViewHolder> {
    private final ArrayList<CarMake> carMakeList = new ArrayList<>();
    private final ArrayList<CarModel> carModelList = new ArrayList<>();
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Defaults to MAKE, but the only constructor always overwrites it.
     */
    private int type = CAR.MAKE;
    private Listener listener;

    public CarMakeAdapter(Context context, int type) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.type = type;
    }

    public void clearCarMakeList() {
        carMakeList.clear();
        notifyDataSetChanged();
    }

    public void clearCarModelList() {
        carModelList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Any type other than MODEL, including MAKE, counts the make list.
        if (type != CAR.MODEL) {
            return carMakeList.size();
        } else return carModelList.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    //////////////////// Member function
    public void updateCarMakeList(ArrayList<CarMake> data) {
        // Appends rather than replaces, so calling this twice with the same data shows every entry
        // twice.
        carMakeList.addAll(data);
        notifyDataSetChanged();
    }

    public void updateCarModelList(ArrayList<CarModel> data) {
        carModelList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // getItemViewType returns ITEM for every position, so this check always passes.
        if (getItemViewType(position) == VIEW_TYPE.ITEM) {
            // A type that is neither MAKE nor MODEL binds nothing.
            switch (type) {
                case CAR.MAKE:
                    final CarMake carMake = carMakeList.get(position);
                    if (carMake != null) {
                        ItemViewHolder.getTvName(holder).setText(carMake.make);
                        // The click handler is set on every bind because holders are recycled
                        // across positions. The listener field is read at click time, so a
                        // listener set after binding still receives taps.
                        holder.itemView.setOnClickListener(view -> {
                            if (listener != null) listener.onCarMakeClicked(carMake);
                        });
                    }
                    break;
                case CAR.MODEL:
                    final CarModel carModel = carModelList.get(position);
                    if (carModel != null) {
                        ItemViewHolder.getTvName(holder).setText(carModel.model);
                        holder.itemView.setOnClickListener(view -> {
                            if (listener != null) listener.onCarModelClicked(carModel);
                        });
                    }
                    break;
            }
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.list_item_car_make_model, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE.ITEM;
    }

//     ////////////  ViewHolder Class

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.txt_name);
        }

        /**
         * Static accessor for the holder's private name view, used by onBindViewHolder.
         */
        public static TextView getTvName(ItemViewHolder itemViewHolder) {
            return itemViewHolder.tvName;
        }
    }

    // ////////////// CALLBACK INTERFACE

    public interface Listener {
        void onCarMakeClicked(CarMake carMake);

        void onCarModelClicked(CarModel carModel);
    }


    /**
     * Values for the constructor's type argument.
     */
    public interface CAR {
        int MAKE = 0x01;
        int MODEL = 0x02;
    }

    /**
     * Row kinds for getItemViewType; only ITEM is ever returned here.
     */
    public interface VIEW_TYPE {
        int ITEM = 0x01;
        int EMPTY = 0x02;
    }
}
