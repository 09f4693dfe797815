/*
 * Lists font asset files in a RecyclerView, showing each entry's name in its own typeface. A click
 * goes from the view holder straight to the editing activity's setFont with the clicked position
 * and the text view. The activity, bitmap and text size are static, so each constructor call
 * replaces them for all instances and existing holders.
 */
package app.photoframe;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdarel.photoframe.mobilephotoframe.ActivityandAdapter.Activity.Activity_Editing_Image_Save_Share;
import com.ixdarel.photoframe.mobilephotoframe.ActivityandAdapter.Utility.FontEntry;
import com.ixdarel.photoframe.mobilephotoframe.R;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter{

    //From activity
    private  static Activity activity;

    //image bitmap
    private static Bitmap bitmap;
    //Font entries
    private ArrayList<FontEntry> fontFiles;
    private  static  float textSize;


    public FontAdapter(ArrayList<FontEntry> fonts,Activity mactivity, Bitmap mbitmap, float mTextSize){
        // Static fields are overwritten here, so the most recently created adapter decides which
        // activity every holder's click reaches.
        activity = mactivity;
        fontFiles = fonts;
        bitmap = mbitmap;
        textSize = mTextSize;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFontViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFont((FontViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return fontFiles.size();
    }


    public static class FontViewHolder extends RecyclerView.ViewHolder{
        //fontName
        TextView fontNameView;

        public  FontViewHolder(View itemView){
            super(itemView);
            fontNameView = (TextView) itemView.findViewById(R.id.txtfontview);

            //On click Listener
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored unless the stored activity is the editing screen, since
                    // setFont is called only on that type.
                    if (activity instanceof Activity_Editing_Image_Save_Share){
                        ((Activity_Editing_Image_Save_Share)activity).setFont(getPosition(),fontNameView);
                    }
                }
            });
        }
    }

    public FontViewHolder createFontViewHolder(ViewGroup parent, int viewType) {
        FontViewHolder holder = new FontViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_item_text_layout, parent, false));
        return holder;
    }

    public void bindFont(FontViewHolder viewHolder, final int position) {

        viewHolder.fontNameView.setTextColor(Color.parseColor("#be9b24"));
        // A new Typeface is loaded from the asset path on every bind, including when a recycled
        // holder is rebound.
        viewHolder.fontNameView.setTypeface(Typeface.createFromAsset(activity.getAssets(), fontFiles.get(position).getFontPath()));

        String mFontName = fontFiles.get(position).getFontPath();
        // The display name drops the last four characters, such as a .ttf extension, and turns
        // hyphens into spaces: Open-Sans.ttf becomes Open Sans. A path shorter than four
        // characters throws StringIndexOutOfBoundsException.
        mFontName = mFontName.substring(0,mFontName.length()-4).replaceAll("-"," ");
        viewHolder.fontNameView.setText(mFontName);
    }

}
