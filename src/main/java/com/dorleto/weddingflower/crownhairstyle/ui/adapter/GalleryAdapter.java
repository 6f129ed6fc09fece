/*
 * Backs the photo gallery grid with a list of files. The list is held by reference, so the adapter
 * shows whatever that list holds. Each cell is a square ImageView that Glide fills from the file.
 */
package com.dorleto.weddingflower.crownhairstyle.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorleto.weddingflower.crownhairstyle.R;

import java.io.File;
import java.util.List;

import mylibsutil.util.SCREEN;

/**
 * Square thumbnails of the photo files, a quarter of the screen wide for the gallery's 4 columns.
 */
public class GalleryAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<File> files;

    public GalleryAdapter(Activity activity, List<File> files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public File getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the ID, so IDs follow the order of the list and are not stable
        // when it changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one exists. The cast requires every convertView to be an
        // ImageView made here.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(activity);
            // The size is set only when the cell is created; recycled cells keep it.
            imageView.setLayoutParams(new AbsListView.LayoutParams(SCREEN.width / 4, SCREEN.width / 4));
        }
        // Glide reads and scales the file off the main thread and centre-crops it into the square.
        // The placeholder shows until the image loads, and loading into a reused view replaces
        // that view's earlier request.
        Glide.with(activity).load(getItem(position)).centerCrop()
                .placeholder(R.drawable.mylibsutil_bg_null).into(imageView);
        return imageView;
    }
}
