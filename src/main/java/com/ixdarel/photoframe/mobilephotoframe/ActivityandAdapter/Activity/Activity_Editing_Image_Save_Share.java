/*
 * Runs the photo-frame editor. The photo from AppUtils.selectedBitmap and a frame image are shown
 * with saveLayout, a square as wide as the screen, and image stickers and text stickers are added
 * to saveLayout as full-size child views. Four panel buttons switch between the frame list, the
 * sticker grid and two pairs of arc bars that tint or fade the frame and the photo. The text
 * dialog built by teststicker supplies the colour and typeface that addText uses. Saving either
 * runs SaveImageTask at once or sets pendingSave so the ad listener runs it after the ad closes.
 * The task captures saveLayout on the UI thread, writes a PNG in the background, then opens the
 * share screen.
 */
package com.ixdarel.photoframe.mobilephotoframe.ActivityandAdapter.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.marcinmoskala.arcseekbar.ArcSeekBar;
import com.marcinmoskala.arcseekbar.b;
import com.ixdarel.photoframe.mobilephotoframe.ActivityandAdapter.Utility.FontEntry;
import com.ixdarel.photoframe.mobilephotoframe.ActivityandAdapter.Utility.ImageTouchListener;
import com.ixdarel.photoframe.mobilephotoframe.ActivityandAdapter.Utility.ItemClickListener;
import com.ixdarel.photoframe.mobilephotoframe.R;
import com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity.AppUtils;
import com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity.First_Splash_Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import app.photoframe.DrawableAdapter;
import app.photoframe.StickerAdapter;
import app.photoframe.FontAdapter;
import editor.TextStickerView;
import editor.StickerView;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

public class Activity_Editing_Image_Save_Share extends Activity {


    /**
     * Container that captureView draws into the saved bitmap and that stickers and text stickers
     * are added to; onCreate sets both its layout width and height to the screen width.
     */
    private RelativeLayout saveLayout;


    private TextView stickerButton, frameButton, effectButton, clickTextButton, saveButton, opacityButton, doneButton;
    private ImageView frameImage;

    private RecyclerView frameRecycler, stickerRecycler;
    private LinearLayout effectLayout, opacityLayout;
    private ImageView selectImage;
    private Dialog textDialog;
    private LineColorPicker colorPicker;
    private RecyclerView fontRecycler;
    private EditText textInput;
    /**
     * Text colour for the next text sticker. It is seeded from the picker's preselected colour
     * when the dialog opens and updated on every picker change.
     */
    private int select_color;
    private Bitmap bitmap;
    private Typeface typeface;

    private ArrayList<FontEntry> fileNamePairList;
    /**
     * Empty until teststicker assigns fontFiles, so setFont only finds names after the dialog has
     * been opened.
     */
    String[] fontNames = {};

    //frames
    InputStream frameStream;
    Drawable[] frameDrawableArray;
    private DrawableAdapter frameAdapter;
    /**
     * Passed unchanged to FontAdapter; nothing in this class changes it from 0.
     */
    private float fontSize = 0.0f;
    private FontAdapter fontAdapter;

    private StickerAdapter stickerAdapter;

//    Sticker
    private ArrayList<View> stickers;
    /**
     * The image sticker in edit mode, or null. selectSticker and selectText leave at most one of
     * this and selectedText in edit mode.
     */
    private StickerView selectedSticker;
    private TextStickerView selectedText;
    AssetManager assetManager;
    String[] frameNameList;


//color
    String[] hexColor = {
            "#000000", "#f05015", "#f05015", "#21cf2f", "#5e3efc", "#40087b", "#9488cf", "#c08a4a",
            "#F44336","#E91E63", "#9C27B0", "#2196F3", "#4CAF50",
            "#FFEB3B", "#FF5722", "#795548", "#ffffff", "#607D8B"
    };

    //font
    public static String[] fontFiles = {"txtfont2.otf",
            "txtfont3.otf","txtfont4.otf","txtfont5.ttf","txtfont6.TTF","txtfont7.TTF"
            ,"txtfont8.TTF","txtfont9.TTF","txtfont10.ttf","txtfont11.ttf","txtfont12.ttf",
            "txtfont13.ttf","txtfont14.TTF"};



    private  AdView bannerAd;
    private InterstitialAd interstitialAd;
    /**
     * framesize is the screen width in pixels, used for both sides of the square canvas.
     * pendingSave is 1 once the save button took the ad branch, which tells onAdClosed to start
     * the save.
     */
    private int framesize , pendingSave=0;

    /** Draws the view into a bitmap of its layout size. */
    public static Bitmap captureView(View v) {

        // Uses the layout params rather than the measured size, so both must be positive pixel
        // counts; onCreate sets them for saveLayout. A MATCH_PARENT or WRAP_CONTENT value is
        // negative and makes createBitmap throw. Example: a 1080-pixel-wide screen gives a 1080 x
        // 1080 ARGB_8888 bitmap of 1080*1080*4 = 4,665,600 bytes.
        Bitmap b = Bitmap.createBitmap(v.getLayoutParams().width, v.getLayoutParams().height, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(b);

        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());

        v.draw(c);

        return b;
    }


    /**
     * Callbacks for one image sticker. It holds the view so that delete removes exactly that
     * instance from both the stickers list and saveLayout.
     */
    class StickerListener implements StickerView.OperationListener {
        final StickerView sticker;

        StickerListener(StickerView sticker) {
            this.sticker = sticker;
        }

        @Override
        public void onDeleteClick() {
            stickers.remove(this.sticker);
            saveLayout.removeView(this.sticker);


        }

        /**
         * Moves the sticker to the end of the stickers list unless it is already last. For
         * example, [A, B, C] with onTop(A) gives [B, C, A]. Only the list order changes here.
         */
        @Override
        public void onTop(StickerView sticker) {
            int index = stickers.indexOf(sticker);

            if (index != stickers.size() - 1) {
                View moved = stickers.remove(index);

                stickers.add(stickers.size(), moved);

            }

        }

        /**
         * Ends edit mode on the current text and sticker, then makes the tapped sticker the
         * selected one.
         */
        @Override
        public void onEdit(StickerView sticker) {
            if (selectedText != null) {
                selectedText.setInEdit(false);

            }

            selectedSticker.setInEdit(false);

            selectedSticker = sticker;
            selectedSticker.setInEdit(true);


        }
    }


    /**
     * Builds an image sticker from a drawable resource id and lays it over the whole of
     * saveLayout. It is recorded in stickers and becomes the only item in edit mode.
     */
    private void addSticker(int id){

        StickerView sticker = new StickerView(Activity_Editing_Image_Save_Share.this);
        sticker.setImageResource(id);
        sticker.setOperationListener(new StickerListener(sticker));


        saveLayout.addView(sticker,new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stickers.add(sticker);
        selectSticker(sticker);


    }
    /**
     * The null checks let this run before anything was ever selected. Afterwards the text is the
     * only item in edit mode, and selectedSticker keeps its value while out of edit.
     */
    private void selectText(TextStickerView text){

        if (selectedSticker != null){
            selectedSticker.setInEdit(false);

        }
        if (selectedText != null){
            selectedText.setInEdit(false);

        }

        selectedText = text;
        selectedText.setInEdit(true);

    }
    /**
     * Same steps as selectText, for image stickers.
     */
    private void selectSticker(StickerView sticker){

        if (selectedSticker != null){
            selectedSticker.setInEdit(false);

        }
        if (selectedText != null){
            selectedText.setInEdit(false);

        }

        selectedSticker = sticker;
        selectedSticker.setInEdit(true);


    }


//save image
private void saveImage(Bitmap bitmap) {

    // Images go into a folder named after the app at the root of external storage; mkdirs gives no
    // error when the folder already exists.
    File imagePath = new File(Environment.getExternalStorageDirectory().toString(),getResources().getString(R.string.app_name));

    imagePath.mkdirs();

    // The millisecond timestamp keeps names distinct; for example, a time of 1234 gives
    // Peacock_1234.png.
    File file = new File(imagePath, "Peacock" + "_" + System.currentTimeMillis() + ".png");


    // The path is stored before writing so the share screen opened from SaveImageTask can read it.
    // It is cleared again when the write below fails, and SaveImageTask then stays in the editor.
    AppUtils.savedImagePath = file.getPath();
    if (file.exists())
        file.delete();
    try {
        if (!file.exists())

            file.createNewFile();

        FileOutputStream outputStream = new FileOutputStream(file);

        // PNG is lossless, so the quality value 10 does not lower image quality. A false return
        // means nothing usable was written, and it is turned into an IOException so the catch path
        // handles it.
        boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 10, outputStream);
        outputStream.close();
        if (!written)
            throw new IOException("Image not written: " + file);
    } catch (Exception e) {
        e.printStackTrace();
        // Removes the partial or empty file so a failed save leaves no broken image in the folder.
        file.delete();
        AppUtils.savedImagePath = null;
        return;
    }
    // Asks the media scanner to index the new file so gallery apps list it. This is reached only
    // after a successful write.
    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    Uri contentUri = Uri.fromFile(new File(AppUtils.savedImagePath));
    mediaScanIntent.setData(contentUri);
    sendBroadcast(mediaScanIntent);



}


    //    text
    private void setTextColor(int i) {
        select_color = i;
    }

    ///set text
    public void addText() {

        // Empty input shows a toast and keeps the dialog open so the user can type.
        if (textInput.length() == 0) {
            Toast.makeText(Activity_Editing_Image_Save_Share.this, "Please Enter Text", Toast.LENGTH_SHORT).show();

            return;
        }

        // The sticker gets the colour int and typeface current when Done is pressed. Later picker
        // or font choices replace the fields but not what was passed here.
        TextStickerView textlay = new TextStickerView(this, textInput.getText().toString(), select_color, typeface, 0L);
        textlay.setImageResource(R.drawable.ic_transparent_img);
        textlay.setOperationListener(new TextStickerView.OperationListener() {


            @Override
            public void onDeleteClick() {

                stickers.remove(textlay);
                saveLayout.removeView(textlay);
            }

            @Override
            public void onEdit(TextStickerView text) {

                // Takes edit mode from any image sticker and from the current text, then gives it
                // to the tapped text.
                if (selectedSticker != null){
                    selectedSticker.setInEdit(false);
                }
                selectedText.setInEdit(false);
                selectedText = text;
                selectedText.setInEdit(true);


            }

            @Override
            public void onClick(TextStickerView text) {

            }

            // Same list-only reordering as StickerListener.onTop, for text stickers.
            @Override
            public void onTop(TextStickerView text) {
                int index = stickers.indexOf(text);
                if (index != stickers.size() - 1) {
                    View moved = stickers.remove(index);
                    stickers.add(stickers.size(), moved);
                }

            }
        });

       // Text stickers share the stickers list and saveLayout with image stickers, so delete and
       // onTop treat both kinds alike.
       saveLayout.addView(textlay,new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        stickers.add(textlay);
        selectText(textlay);
        // The dialog closes only after a successful add; teststicker builds a new dialog on its
        // next call.
        textDialog.dismiss();
    }
    public void setFont(int position, TextView fontNameView) {

            // position indexes fontNames, which equals fontFiles after teststicker. The typeface
            // is kept for the next addText and previewed in the input field. fontNameView is not
            // used.
            typeface = Typeface.createFromAsset(getAssets(), this.fontNames[position]);
            textInput.setTypeface(typeface);


    }

    /**
     * Goes to the splash activity without calling super, so back does not simply finish this
     * screen. CLEAR_TOP closes the activities above the splash when it is already in the task.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(Activity_Editing_Image_Save_Share.this, First_Splash_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit_layout);

        // Decodes every file under the asset folder "frame" into frameDrawableArray, in the order
        // list returns them. The array index is the position the frame adapter reports on click.
        // At least one frame is needed, because onCreate later shows entry 0.
        try {
            assetManager = getAssets();
            frameNameList = assetManager.list("frame");
            frameDrawableArray = new Drawable[frameNameList.length];
            for (int i = 0; i < frameNameList.length; i++) {
                frameStream = getAssets().open("frame/" + frameNameList[i]);
                Drawable frameDrawable = Drawable.createFromStream(frameStream, null);
                frameDrawableArray[i] = frameDrawable;
                frameStream.close();
            }

        } catch (IOException ex) {
        }

        // interstitial ad
        if (interstitialAd == null) {
            // Created once per activity instance. The listener reloads after each close so another
            // ad can be ready for the next save.
            interstitialAd = new InterstitialAd(Activity_Editing_Image_Save_Share.this);
            interstitialAd.setAdUnitId(getApplicationContext().getString(R.string.Admob_Interstitial_Ad));

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    interstitialAd.loadAd(new AdRequest.Builder().build()); //load the next ad
                    // Resumes a save that the save button deferred. Edit mode is cleared on both
                    // selections before SaveImageTask captures the canvas.
                    if (pendingSave == 1) {
                        if (selectedSticker != null){

                            selectedSticker.setInEdit(false);

                        }

                        if (selectedText != null){

                            selectedText.setInEdit(false);

                        }
                        new SaveImageTask().execute();

                    }
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        //banner ad
        if (AppUtils.isNetworkAvailable(Activity_Editing_Image_Save_Share.this)) {
            // The banner is built only when AppUtils reports a network, so bannerAd stays null
            // otherwise and the lifecycle methods skip it.
            bannerAd = new AdView(this);
            bannerAd.setAdSize(AdSize.g);
            bannerAd.setAdUnitId(getResources().getString(R.string.Admob_Banner_Ad));
            LinearLayout ll = (LinearLayout) findViewById(R.id.banner_ad_container);
            ll.addView(bannerAd);
            bannerAd.loadAd(new AdRequest.Builder().build());
        }

        saveLayout = (RelativeLayout) findViewById(R.id.save_relative);
        stickerButton = (TextView) findViewById(R.id.click_sticker);
        frameButton = (TextView) findViewById(R.id.click_frame);
        effectButton = (TextView) findViewById(R.id.click_effect);
        clickTextButton = (TextView) findViewById(R.id.click_text);
        saveButton = (TextView) findViewById(R.id.cilck_save);
        opacityButton = (TextView) findViewById(R.id.click_opacity);
        selectImage = (ImageView) findViewById(R.id.select_image);
        frameImage = (ImageView) findViewById(R.id.frame_imageview);
        frameRecycler = (RecyclerView) findViewById(R.id.frame_recycleview);
        stickerRecycler = (RecyclerView) findViewById(R.id.sticker_recycleview);
        effectLayout = (LinearLayout) findViewById(R.id.effect_linerlayout);
        opacityLayout = (LinearLayout) findViewById(R.id.opacity_linerlayout);

        ArcSeekBar frameFilterSeekbar=findViewById(R.id.framefilter_seekbar);
        ArcSeekBar imageFilterSeekbar=findViewById(R.id.imagefilter_seekbar);
        ArcSeekBar opacityFrameSeekbar=findViewById(R.id.frameopacity_seekbar);
        ArcSeekBar opacityImageSeekbar=findViewById(R.id.imageopacity_seekbar);
        // All four arc bars run from 0 to 255, the range that ImageView.setAlpha(int) takes.
        frameFilterSeekbar.setMaxProgress(255);
        imageFilterSeekbar.setMaxProgress(255);
        opacityFrameSeekbar.setMaxProgress(255);
        opacityImageSeekbar.setMaxProgress(255);
        frameFilterSeekbar.setOnProgressChangedListener(new b() {
            @Override
            public void a(int i) {
                // Only zero versus non-zero matters. Zero removes the tint, and any other value
                // picks a fresh random colour with each channel in 0..254, so dragging keeps
                // changing the tint. MULTIPLY darkens the frame by that colour.
                Random rand = new Random();

                if (i==0){

                    frameImage.clearColorFilter();
                }else {
                    frameImage.setColorFilter(new PorterDuffColorFilter(Color.rgb(rand.nextInt(255), rand.nextInt(255), rand.nextInt(255)), PorterDuff.Mode.MULTIPLY));
                }
            }
        });
        imageFilterSeekbar.setOnProgressChangedListener(new b() {
            @Override
            public void a(int i) {
                Random rand = new Random();
                // Same rule for the photo, but with OVERLAY blending.
                if (i==0){

                    selectImage.clearColorFilter();
                }
                else {
                    selectImage.setColorFilter(new PorterDuffColorFilter(Color.rgb(rand.nextInt(255), rand.nextInt(255), rand.nextInt(255)), PorterDuff.Mode.OVERLAY));
                }
            }
        });

        opacityFrameSeekbar.setOnProgressChangedListener(new b() {
            @Override
            public void a(int i) {
                // Progress maps straight to alpha: 0 hides the frame, 255 is fully opaque, and 128
                // is about half.
                frameImage.setAlpha(i);
            }
        });

        opacityImageSeekbar.setOnProgressChangedListener(new b() {
            @Override
            public void a(int i) {
                selectImage.setAlpha(i);
            }
        });
        // Each bar draws its track with its own gradient colour array from resources.
        int[] frameColorarray = this.getResources().getIntArray(R.array.progressGradientColors);
        frameFilterSeekbar.setProgressGradient(frameColorarray);
        int[] imageColorarray = this.getResources().getIntArray(R.array.progressGradientColors1);
        imageFilterSeekbar.setProgressGradient(imageColorarray);
        int[] imageopacity = this.getResources().getIntArray(R.array.progressGradientColors2);
        opacityFrameSeekbar.setProgressGradient(imageopacity);
        int[] imageopacity1 = this.getResources().getIntArray(R.array.progressGradientColors3);
        opacityImageSeekbar.setProgressGradient(imageopacity1);


        //recycle view for frame
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(Activity_Editing_Image_Save_Share.this, LinearLayoutManager.HORIZONTAL, false);

        frameRecycler.setLayoutManager(horizontalLayoutManagaer);


        // Two rows that scroll sideways.
        GridLayoutManager stickerLayoutManager = new GridLayoutManager(Activity_Editing_Image_Save_Share.this, 2
                , GridLayoutManager.HORIZONTAL, false);
        stickerRecycler.setLayoutManager(stickerLayoutManager);
//        frame set
        frameAdapter = new DrawableAdapter(Activity_Editing_Image_Save_Share.this, frameDrawableArray, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Shows the tapped frame. position indexes the same array that was handed to the
                // adapter.
                frameImage.setImageDrawable(frameDrawableArray[position]);


            }
        });
        frameRecycler.setAdapter(frameAdapter);



        stickerAdapter = new StickerAdapter(Activity_Editing_Image_Save_Share.this, AppUtils.stickerIds, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes AppUtils.stickerIds, the same array the adapter displays.
                addSticker(AppUtils.stickerIds[position]);
            }
        });
        stickerRecycler.setAdapter(stickerAdapter);

        // The screen width is applied to the width and height of both saveLayout and frameImage,
        // so canvas and frame form the same square. captureView depends on these explicit sizes.
        framesize = AppUtils.getScreenWidth(Activity_Editing_Image_Save_Share.this);

  saveLayout.getLayoutParams().width=framesize;
  saveLayout.getLayoutParams().height=framesize;
  frameImage.getLayoutParams().width=framesize;
  frameImage.getLayoutParams().height=framesize;
        // Starts with the first frame and with the bitmap chosen before this screen, held in
        // AppUtils.selectedBitmap.
        frameImage.setImageDrawable(frameDrawableArray[0]);
        selectImage.setImageBitmap(AppUtils.selectedBitmap);

        selectImage.setOnTouchListener(new ImageTouchListener());

        // Each of the four panel buttons makes its own panel visible and hides the other three.
        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opacityLayout.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.VISIBLE);
                effectLayout.setVisibility(View.GONE);
            }
        });
        frameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opacityLayout.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.VISIBLE);
                stickerRecycler.setVisibility(View.GONE);
                effectLayout.setVisibility(View.GONE);

            }
        });
        effectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opacityLayout.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                effectLayout.setVisibility(View.VISIBLE);
            }
        });
        opacityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opacityLayout.setVisibility(View.VISIBLE);
                frameRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                effectLayout.setVisibility(View.GONE);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When this check passes, the save waits: pendingSave is set, and onAdClosed runs
                // SaveImageTask after the ad closes.
                if (interstitialAd.a()) {
                    pendingSave = 1;
                    interstitialAd.b();
                    return;
                }
                else
                {

                    // Otherwise edit mode is cleared on both selections and the save starts now,
                    // the same steps onAdClosed performs.
                    if (selectedSticker != null){

                        selectedSticker.setInEdit(false);

                    }

                    if (selectedText != null){

                        selectedText.setInEdit(false);

                    }
                    new SaveImageTask().execute();

                }

            }
        });


        // Created last; it is used only by sticker and text callbacks, which run after onCreate
        // returns.
        stickers=new ArrayList<>();
    }


    //for destroy
    @Override
    protected void onDestroy() {
        //for ad
        if (bannerAd != null) {
            bannerAd.c();

        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();


        //for ad
        if (bannerAd != null) {
            bannerAd.c();

        }
    }

    @Override
    protected void onResume() {
        // bannerAd is null when no network was found at creation, hence the null checks here and
        // in onPause and onDestroy.
        super.onResume();
        //for ad
        if (bannerAd != null) {
            bannerAd.a();

        }

    }



    /**
     * Builds a fresh text dialog on each call. It holds the default typeface txtfont3.otf, a
     * horizontal list of the 13 fontFiles entries and a colour line from hexColor with its first
     * colour selected; Done calls addText.
     */
    public void teststicker(View view) {
        textDialog = new Dialog(Activity_Editing_Image_Save_Share.this);
        textDialog.setContentView(R.layout.font_text_color_set_layout);
        colorPicker = (LineColorPicker) textDialog.findViewById(R.id.fontcolor_picker);
        doneButton = (TextView) textDialog.findViewById(R.id.done_textview);
        fontRecycler = (RecyclerView) textDialog.findViewById(R.id.font_recycleview);
        textInput = (EditText) textDialog.findViewById(R.id.edittext_textview);

        typeface = Typeface.createFromAsset(getAssets(), "txtfont3.otf");
        textInput.setTypeface(this.typeface);
        this.fontNames = fontFiles;
        // One FontEntry per font file name, in fontFiles order.
        this.fileNamePairList = new ArrayList<>();
        for (int i = 0; i < this.fontNames.length; i++) {
            this.fileNamePairList.add(new FontEntry(this.fontNames[i]));
        }
        this.fontAdapter = new FontAdapter(this.fileNamePairList, Activity_Editing_Image_Save_Share.this, this.bitmap, this.fontSize);
        this.fontRecycler.setLayoutManager(new LinearLayoutManager(Activity_Editing_Image_Save_Share.this,
                LinearLayoutManager.HORIZONTAL, false));
        this.fontRecycler.setAdapter(this.fontAdapter);
        int[] colors = new int[hexColor.length];

        // parseColor turns each hex string into an ARGB int, which the picker and select_color
        // then use.
        for (int i = 0; i < colors.length; i++)
            colors[i] = Color.parseColor(hexColor[i]);
        colorPicker.setColors(colors);
        colorPicker.setSelectedColor(colors[0]);
        // Seeds select_color so that text added without touching the picker still gets the
        // preselected colour.
        setTextColor(colorPicker.getColor());
        this.colorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                // Recolours the preview field and stores the colour for addText.
                Activity_Editing_Image_Save_Share.this.textInput.setTextColor(i);
                setTextColor(i);

            }
        });


        textDialog.show();

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addText();

            }
        });

    }

    /**
     * Shows a progress dialog while saving, then opens the share screen and finishes this activity
     * so back does not return to the editor. A failed save toasts and stays in the editor.
     */
    private class SaveImageTask extends AsyncTask<Void, Void, Void> {
        /**
         * Shown in onPreExecute and dismissed in onPostExecute, both on the UI thread.
         */
        private ProgressDialog progressDialog;
        /**
         * Taken in onPreExecute and handed to the worker thread; nothing else uses it while
         * saveImage runs.
         */
        private Bitmap capture;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(Activity_Editing_Image_Save_Share.this);
            progressDialog.setMessage("Please Wait....");
            progressDialog.show();
            // Views are laid out and drawn on the UI thread only; the background writes the file.
            capture = captureView(saveLayout);
        }

        @Override
        protected Void doInBackground(Void... params) {
            saveImage(capture);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressDialog.dismiss();
            // saveImage clears AppUtils.savedImagePath on failure, so null here means the write
            // failed and the editor stays open.
            if (AppUtils.savedImagePath == null) {
                Toast.makeText(Activity_Editing_Image_Save_Share.this, "The image could not be saved", Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(Activity_Editing_Image_Save_Share.this, Activity_Editing_Image_Share.class);
            startActivity(intent);
            finish();
        }
    }

}
