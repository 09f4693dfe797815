/*
 * Binds an array of frame drawables to RecyclerView items, each pairing the shared selected photo
 * with one frame rendered as a bitmap. createFrameViewHolder inflates the item and wires its click
 * to the listener with the item's position, and bindFrame then sizes the item and fills both
 * images. toBitmap is the static helper that turns any Drawable into a Bitmap.
 */
package app.photoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixdarel.photoframe.mobilephotoframe.ActivityandAdapter.Utility.ItemClickListener;
import com.ixdarel.photoframe.mobilephotoframe.R;
import com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity.AppUtils;

/**
 * RecyclerView Adapter for displaying a list of Frames
 */
public class DrawableAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * One entry per list item; getItemCount returns its length, so a null array would throw.
     */
    Drawable[] drawables;

    ItemClickListener itemClickListener;


    public DrawableAdapter(Context context, Drawable[] items, ItemClickListener listener) {
        this.context = context;
        this.drawables = items;
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFrameViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates FrameViewHolder instances.
        bindFrame((FrameViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return drawables.length;
    }

    public static class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView frameItemImage;
        public ImageView frameRecyclerImage;
        /**
         * Outer layout whose width bindFrame sets to match the photo view.
         */
        private final RelativeLayout sizingLayout;

        public FrameViewHolder(View itemView) {
            super(itemView);
            frameItemImage = (ImageView) itemView.findViewById(R.id.frmitemview);
            frameRecyclerImage = (ImageView) itemView.findViewById(R.id.framerecyview);
            sizingLayout = (RelativeLayout) itemView.findViewById(R.id.mainlayoutheightandwitdh);
        }
    }

    public static Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable that already has a bitmap returns that bitmap directly, with no
        // rendering step.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        // Drawables without an intrinsic size, such as a solid ColorDrawable, which reports -1,
        // get a 1x1 bitmap and so render as a single pixel.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // 1x1 fallback when the drawable has no intrinsic size
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the drawable's own bounds as a side effect, stretching it to the full
        // bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public FrameViewHolder createFrameViewHolder(ViewGroup parent, int viewType) {
        final FrameViewHolder holder = new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_frm_data_set_layout, parent, false));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured when the holder is
                // created, because holders are reused for different positions.
                itemClickListener.onItemClick(v, holder.getPosition());
            }
        });
        return holder;
    }

    /**
     * Each item shows the same AppUtils.selectedBitmap together with its frame. The frame bitmap is
     * produced again on every bind.
     */
    public void bindFrame(FrameViewHolder viewHolder, final int position) {
        // Two and a half items fit across the screen: a 1080-pixel screen gives 432 pixels,
        // truncated to an int.
        int w = (int) (AppUtils.getScreenWidth(context) / 2.5);

        // Layout params are edited in place, and the outer layout and the photo view take the same
        // width.
        viewHolder.sizingLayout.getLayoutParams().width = w;
        viewHolder.frameRecyclerImage.getLayoutParams().width = w;

        viewHolder.frameRecyclerImage.setImageBitmap(AppUtils.selectedBitmap);

        viewHolder.frameItemImage.setImageBitmap(toBitmap(drawables[position]));
    }
}
