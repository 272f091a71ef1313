/*
 * Shows one image, loaded from the "url" argument, and adds a toolbar download button that saves
 * the image as displayed to the device gallery. newInstance stores the URL in the arguments,
 * onViewCreated loads it into imvPhoto, and the menu click handler reads that view's drawing
 * cache.
 */
package com.quarano.rydedriver.pages.HelpFragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarano.rydedriver.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import xyz.brimerix.commonLibs.common.fragment.BaseFragment;
import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader;

public class RydeHelpImageDetailsFragment extends BaseFragment {
    private ImageView imvPhoto;

    public static RydeHelpImageDetailsFragment newInstance(String url) {
        RydeHelpImageDetailsFragment fragment = new RydeHelpImageDetailsFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes menu items added by the host before this fragment's own menu is
        // inflated.
        menu.clear();
        inflater.inflate(R.menu.menu_home, menu);
        ImageView ivMenu = menu.findItem(R.id.second_right_btn).getActionView().findViewById(R.id.image_btn);
        ivMenu.setBackgroundResource(R.drawable.ic_action_download);

        menu.findItem(R.id.second_right_btn).getActionView().setOnClickListener((view) -> {
            // The bitmap comes from the view's drawing cache, so what is saved is the view as
            // rendered; it is null if nothing has been drawn.
            imvPhoto.buildDrawingCache();
            Bitmap bitmap = imvPhoto.getDrawingCache();
            if (bitmap != null) {
                if (!bitmap.isRecycled()) {
                    Date date = new Date();
                    // The title is built from day, month, year, 12-hour hour, minutes and seconds,
                    // with ".png" added.
                    DateFormat formatter = new SimpleDateFormat("ddMMyyyyhhmmss", Locale.ENGLISH);
                    String today = formatter.format(date) + ".png";
                    String imgSaved = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(),
                            bitmap, today, "CARPOOLHELP");
                    // insertImage returns the new entry's URI string, or null on failure; the
                    // toast appears only on success.
                    if (imgSaved != null && imgSaved.length() > 0) {
                        Toast.makeText(mActivity, "Image Saved", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.help_image_details_layout, container, false);
        // Without this call the framework never calls onCreateOptionsMenu, so the download button
        // would not appear.
        setHasOptionsMenu(true);

        imvPhoto = view.findViewById(R.id.imvPhoto);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        // If the fragment has no arguments, no image is loaded and a download finds nothing to
        // save.
        if (bundle != null) {
            String imgUrl = bundle.getString("url");
            CustomImageLoader.loadImage(mActivity, imgUrl, imvPhoto);
        }
    }
}
