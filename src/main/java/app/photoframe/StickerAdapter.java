/*
 * Shows drawable resource stickers in a RecyclerView, each cell one fifth of the screen wide with
 * its image loaded by Glide. Clicks report the holder's current position to the ItemClickListener.
 */
package app.photoframe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import android.widget.RelativeLayout;

import com.ixdarel.photoframe.mobilephotoframe.ActivityandAdapter.Utility.ItemClickListener;
import com.ixdarel.photoframe.mobilephotoframe.R;
import com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity.AppUtils;

/**
 * RecyclerView Adapter for displaying a list of Stickers
 */
public class StickerAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Drawable resource ids handed to Glide's load as resources; the array length is the item
     * count.
     */
    int[] stickerIds;
    ItemClickListener itemClickListener;

    public StickerAdapter(Context context, int[] sources, ItemClickListener itemClickListener) {
        this.context = context;
        this.stickerIds = sources;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStickerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSticker((StickerViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return stickerIds.length;
    }

    public StickerViewHolder createStickerViewHolder(ViewGroup parent, int viewType) {

        final StickerViewHolder holder = new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sticker_item_set_layout, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, since a recycled holder may be showing another position.
                itemClickListener.onItemClick(v, holder.getPosition());
            }
        });
        return holder;
    }

    public void bindSticker(StickerViewHolder viewHolder, final int position) {
        // A 1080-pixel screen gives 216-pixel cells; only the width is set, and the height comes
        // from the layout.
        int width = (AppUtils.getScreenWidth(context) / 5);

        viewHolder.container.getLayoutParams().width = width;
        Glide.with(context).load(stickerIds[position]).into(viewHolder.stickerImage);
    }


    public static class StickerViewHolder extends RecyclerView.ViewHolder {

        public ImageView stickerImage;
        /**
         * Outer layout whose width sets the cell size.
         */
        private final RelativeLayout container;

        public StickerViewHolder(View itemView) {
            super(itemView);
            stickerImage = (ImageView) itemView.findViewById(R.id.stickeritemclick);
            container = (RelativeLayout) itemView.findViewById(R.id.mainlayout);
        }
    }
}
