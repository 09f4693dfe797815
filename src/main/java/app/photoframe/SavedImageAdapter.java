/*
 * Binds a list of saved image file paths to square grid cells loaded with Glide and handles each
 * cell's three buttons. Deleting asks for confirmation, removes the MediaStore entry, drops the
 * path from the shared list, refreshes the grid and then notifies the DeleteCallback. Sharing
 * sends the file through an ACTION_SEND intent, and the set-as button opens a chooser for
 * ACTION_ATTACH_DATA. Item clicks go to the ItemClickListener with the holder's current position.
 */
package app.photoframe;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import android.widget.Toast;

import com.ixdarel.photoframe.mobilephotoframe.ActivityandAdapter.Utility.ItemClickListener;
import com.ixdarel.photoframe.mobilephotoframe.R;
import com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Grid of saved image files, each with delete, share and set-as-picture buttons; images holds file
 * paths.
 */
public class SavedImageAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Held by reference, so removals on delete also change the list the caller passed in.
     */
    ArrayList<String> images;
    ItemClickListener itemClickListener;
    /**
     * Called after a delete has removed the item, so the owner can react to the shorter list.
     */
    DeleteCallback deleteCallback;

    public SavedImageAdapter(Context context, ArrayList<String> sources, DeleteCallback deleteCallback, ItemClickListener itemClickListener) {
        this.context = context;
        this.images = sources;
        this.itemClickListener = itemClickListener;
        this.deleteCallback = deleteCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((ImageViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        final ImageViewHolder holder = new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_edit_image_save_creation_layout, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, since a recycled holder may be
                // showing a different path.
                itemClickListener.onItemClick(v, holder.getPosition());
            }
        });
        return holder;
    }

    /**
     * Removes the MediaStore row whose DATA column equals the file's path, trying the canonical
     * path first and using the absolute path when canonicalization throws.
     */
    public void deleteFromMediaStore(ContentResolver resolver, File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        int result = resolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        // If nothing matched and the absolute path differs, for example because it passes through
        // a symbolic link, the absolute form is tried in a second query.
        if (result == 0) {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }

    public void bindImage(ImageViewHolder viewHolder, final int position) {
        // Half the screen width is used for both sides, so each cell is square: a 1080-pixel
        // screen gives 540 by 540.
        int w = AppUtils.getScreenWidth(context) / 2;

        viewHolder.image.getLayoutParams().width = w;
        viewHolder.image.getLayoutParams().height = w;

        Glide.with(context).load(new File(images.get(position))).into(viewHolder.image);

        // Each bind replaces the button listeners, and position is the value at bind time; after a
        // delete, notifyDataSetChanged rebinds every visible cell so the captured positions match
        // the shortened list again.
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("You Want to Delete ?");
                builder.setCancelable(true);
                builder.setPositiveButton(context.getString(R.string.positive),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                try {
                                    File file = new File(images.get(position));
                                    // A path whose file no longer exists stays in the list, and
                                    // nothing is shown to the user.
                                    if (file.exists()) {
                                        deleteFromMediaStore(context.getContentResolver(), new File(images.get(position)));
                                        Toast.makeText(context, "Image deleted", Toast.LENGTH_SHORT).show();
                                        images.remove(position);
                                        notifyDataSetChanged();
                                        deleteCallback.onDeleted();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }
                        });

                builder.setNegativeButton(context.getString(R.string.negative),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                builder.create();
                builder.show();
            }
        });

        viewHolder.socialButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/png");
                // The share intent carries a file Uri with a fixed PNG type, whatever the file's
                // real format.
                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(images.get(position))));
                try {
                    context.startActivity(sendIntent);
                } catch (Exception e) {
                    Toast.makeText(context, "No app can share the image", Toast.LENGTH_LONG).show();
                }
            }
        });

        viewHolder.setAsDpButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

                    // ACTION_ATTACH_DATA goes through a chooser so the user picks which app uses
                    // the image; the extra repeats the MIME type for apps that read it.
                    intent.setDataAndType(Uri.fromFile(new File(images.get(position))), "image/png");
                    intent.putExtra("mimeType", "image/png");
                    context.startActivity(Intent.createChooser(intent, "Set As DP"));
                } catch (Exception e) {
                    Toast.makeText(context, "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public interface DeleteCallback {
        void onDeleted();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteButton;
        private final ImageView socialButton;
        private final ImageView setAsDpButton;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.cration_all_image);
            deleteButton = (ImageView) itemView.findViewById(R.id.item_delete);
            socialButton = (ImageView) itemView.findViewById(R.id.all_social);
            setAsDpButton = (ImageView) itemView.findViewById(R.id.dps);
        }
    }
}
