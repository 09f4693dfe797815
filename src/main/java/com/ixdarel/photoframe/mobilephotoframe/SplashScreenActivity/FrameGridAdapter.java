package com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdarel.photoframe.mobilephotoframe.R;

import java.util.ArrayList;

/**
 * Grid of promoted frames: each cell shows the frame's picture and its title.
 */
public class FrameGridAdapter extends BaseAdapter {
    Context context;
    ArrayList<PhotoItem> items;

    public FrameGridAdapter(Context context, ArrayList<PhotoItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_frame_item_layout, parent, false);
        }
        PhotoItem item = items.get(position);
        Glide.with(context).load(item.getImageUrl()).into((ImageView) convertView.findViewById(R.id.grid_item_image));
        ((TextView) convertView.findViewById(R.id.grid_item_title)).setText(item.getTitle());
        return convertView;
    }
}
