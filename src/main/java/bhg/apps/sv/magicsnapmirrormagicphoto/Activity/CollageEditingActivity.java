/*
 * Runs the collage editor screen: a horizontal icon strip picks one of twelve collage layout
 * fragments, which is swapped into a frame container, and stickers and rendered text are added as
 * StickerViews on top of a shared canvas layout. Text is typed in a dialog with font, color and
 * alignment choices, drawn into a bitmap, trimmed to its visible pixels and placed as a sticker.
 * Save captures the canvas layout into a bitmap, writes it as a JPEG under external storage,
 * records the path in static fields and then opens the share screen. Interstitial ads from two
 * networks are loaded only when a network connection is present.
 */
package bhg.apps.sv.magicsnapmirrormagicphoto.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bhg.apps.sv.magicsnapmirrormagicphoto.R;
import bhg.apps.sv.magicsnapmirrormagicphoto.view.HorizontalListView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AppConstants;
import unnamed.Collage10Fragment;
import unnamed.Collage12Fragment;
import unnamed.Collage13Fragment;
import unnamed.Collage14Fragment;
import unnamed.Collage1Fragment;
import unnamed.Collage2Fragment;
import unnamed.Collage3Fragment;
import unnamed.Collage5Fragment;
import unnamed.Collage6Fragment;
import unnamed.Collage7Fragment;
import unnamed.Collage8Fragment;
import unnamed.Collage9Fragment;
import unnamed.CollageIconAdapter;
import unnamed.EditableStickerView;
import unnamed.FontAdapter;
import unnamed.StickerAdapter;
import unnamed.StickerView;

public class CollageEditingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled by loadIconIds; static, so each call rebuilds it and every instance of the screen
     * shares it.
     */
    private static ArrayList<Integer> iconIds;
    /**
     * Scratch bitmap and canvas written by each viewToBitmap call; a later call replaces both.
     */
    public static Bitmap bitmap;
    public static Canvas canvas;
    /**
     * Latest rendered text image after trimming, handed to the text sticker built in the confirm
     * handler.
     */
    public static Bitmap textBitmap;
    /**
     * Width and height in pixels of each color cell in the text dialog's palette grid.
     */
    private static int itemSize = 80;
    /**
     * Absolute path of the latest JPEG written by saveImage; savedUri is set to the same string,
     * without a scheme prefix.
     */
    public static String savedImagePath;
    public static String savedUri;
    public static EditableStickerView activeSticker;
    /**
     * Compared with savedIndex in CanvasClickListener.
     */
    public static int lastPanelIndex;
    /**
     * Asset file names for the font grid; the tapped grid position indexes this array when the
     * Typeface is created, so the array order is the grid order.
     */
    String[] fontNames = {
            "font1.ttf",
            "font2.ttf",
            "font3.ttf",
            "font4.ttf",
            "font6.ttf",
            "font9.ttf",
            "font11.ttf",
            "font12.ttf",
            "font14.TTF",
            "font16.TTF",
            "font20.ttf",
            "font22.ttf",
    };
    GridView colorGrid;
    GridView fontGrid;
    ImageView confirmButton;
    ImageView backButton;
    InputMethodManager inputManager;
    ImageView keyboardButton;
    ImageView fontButton;
    ImageView colorButton;
    LinearLayout textButton;
    LinearLayout stickerButton;
    private FrameLayout fragmentContainer;
    private HorizontalListView iconList;
    /**
     * Stickers added to the canvas; onTop keeps the most recently raised one last, and the delete
     * action removes an entry.
     */
    private ArrayList<View> stickerList;
    private CollageIconAdapter iconAdapter;
    private StickerAdapter stickerAdapter;
    private FrameLayout canvasLayout;
    private Dialog textDialog;
    private EditText textInput;
    private LinearLayout colorPanel;
    private LinearLayout fontPanel;
    private ImageView saveButton;
    private ImageView alignButton;
    private boolean panelVisible = true;
    /**
     * Flip state of the canvas layout, toggled by button_flip.
     */
    private boolean showingFront = true;
    /**
     * Text color picked from the palette; a field, so it carries over into the next text dialog,
     * and white until a color is chosen.
     */
    private int textColor = Color.WHITE;
    private com.facebook.ads.InterstitialAd facebookAd;

    private InterstitialAd interstitialAd;
    /**
     * Index of the collage layout shown; it is also the icon strip position, and 0 selects the
     * first layout on start.
     */
    int pageIndex = 0;
    int spareIndex = 0;
    int spareCount = 0;
    String pendingText = "";
    private int savedIndex;
    /**
     * StickerView currently in edit mode; selectSticker keeps at most one StickerView in that
     * state.
     */
    private StickerView selectedSticker;
    private ArrayList<View> viewList;
    /**
     * Drawable ids for the sticker picker, filled once in onCreate by loadStickerIds.
     */
    private ArrayList<Integer> stickerIds = new ArrayList<Integer>();


    String pendingFont = "";
    String pendingTag = "";
    /**
     * Font chosen in the grid; stays null until a font is tapped, and carries over into later text
     * dialogs.
     */
    private Typeface selectedTypeface;
    /**
     * Alignment cycle state for the text dialog: 0 means centered, 1 right, 2 left, matching the
     * icon each tap shows.
     */
    private int alignMode = 0;

    /**
     * Alpha is fixed at 255, so every palette color is fully opaque; h is in degrees, s and v run
     * from 0 to 1.
     */
    public static int hsvToColor(float h, float s, float v) {
        return Color.HSVToColor(255, new float[]{h, s, v});
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, which counts as offline
     * here.
     */
    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    @Override
    protected void onDestroy() {
        // The network ad exists only if onCreate found a connection, hence the null check before
        // releasing it.
        if (facebookAd != null) {
            facebookAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds 125 opaque colors for the text palette: 19 hues at full strength, 57 tints, 38 darker
     * shades and 11 grays, in that order, which is also the grid order.
     */
    public static ArrayList buildColorPalette() {

        // Fully saturated colors, one every 20 degrees of hue
        ArrayList colors = new ArrayList();

        // Hue steps 0, 20, ..., 360 inclusive give 19 values per loop.
        for (int i = 0; i <= 360; i += 20) {
            colors.add(CollageEditingActivity.hsvToColor(i, 1, 1));
		}


        // Lighter tints of each hue
        for (int i = 0; i <= 360; i += 20) {
            // Three pastel tints per hue, from 25 to 75 percent saturation at full brightness, so
            // 57 entries.
            colors.add(CollageEditingActivity.hsvToColor(i, .25f, 1));
            colors.add(CollageEditingActivity.hsvToColor(i, .50f, 1));
            colors.add(CollageEditingActivity.hsvToColor(i, .75f, 1));
        }

        // Two darker shades per hue at full saturation, half and three-quarter brightness, so 38
        // entries.
        for (int i = 0; i <= 360; i += 20) {
            colors.add(CollageEditingActivity.hsvToColor(i, 1, .5f));
            colors.add(CollageEditingActivity.hsvToColor(i, 1, .75f));

        }
        // Gray scale colors.
        // Ten steps of .1f add up to just over 1, so an int counts them and white stays in.
        for (int g = 0; g <= 10; g++) {

            // Saturation 0 gives gray; g = 5 yields value 0.5, a mid gray, and g = 10 yields
            // white.
            colors.add(CollageEditingActivity.hsvToColor(0, 0, g / 10f));

        }

        return colors;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be inflated before bindViews runs, since every findViewById there reads
        // from it.
        setContentView(R.layout.activity_collage_editing);

        // Each ad network is set up only when online; any exception during setup is printed and
        // the screen continues without that ad.
        if (isOnline()) {
            try {
                interstitialAd = new InterstitialAd(CollageEditingActivity.this);
                interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAdUnitId));
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // This listener shows the ad as soon as it finishes loading, so the first
                        // ad appears right after the screen opens.
                        if (interstitialAd.isLoaded())
                            interstitialAd.show();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (isOnline()) {
            try {
                // Second interstitial from the other network, also shown from its own onAdLoaded
                // callback.
                facebookAd = new com.facebook.ads.InterstitialAd(CollageEditingActivity.this, getResources()
                        .getString(R.string.facebookAdUnitId));
                facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.d("CropImage", "Error: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Shows on every successful load, including the later loadAd calls made by
                        // save, confirm and the sticker dialog.
                        facebookAd.show();
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });

                facebookAd.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Views are bound first, so the icon strip and fragment container exist before the first
        // collage fragment is placed.
        bindViews();

        showCollageLayout();
        // Both lists are created before any sticker can be added, since stickers only arrive from
        // later user taps.
        viewList = new ArrayList<>();
        stickerList = new ArrayList<>();
        // Appends to stickerIds, so it must run once per instance to keep the list at 30 entries.
        loadStickerIds();

    }

    /**
     * Looks up the toolbar views and wires their listeners; the back, save, flip and frames
     * buttons all route to this activity's onClick switch.
     */
    private void bindViews() {
        textButton = findViewById(R.id.button_text);
        stickerButton = findViewById(R.id.button_stickers);
        backButton = findViewById(R.id.button_back);
        stickerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showStickerDialog();
            }
        });

        canvasLayout = findViewById(R.id.fragment_collage_container);
        canvasLayout.setOnClickListener(new CanvasClickListener(this, this));
        fragmentContainer = findViewById(R.id.fragment_frame_container);
        iconList = findViewById(R.id.icon_list);
        saveButton = findViewById(R.id.button_save);
        saveButton.setOnClickListener(this);
        findViewById(R.id.button_flip).setOnClickListener(this);
        findViewById(R.id.button_frames).setOnClickListener(this);

        backButton.setOnClickListener(this);
        textButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                showTextDialog();
            }
        });
        // Needs iconList bound above, since it sets the strip's adapter and item listener.
        setupIconList();
        // Tapping empty canvas takes both the picker-added sticker and the static activeSticker
        // out of edit mode.
        canvasLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
            }
        });

    }

    /**
     * Thumbnails for the layout strip; list position becomes pageIndex, so this order must match
     * the branches in showCollageLayout, for example position 2 (cell_12_s) loads
     * Collage12Fragment.
     */
    public static void loadIconIds() {
        iconIds = new ArrayList<>();
        iconIds.add(R.drawable.cell_1_s);
        iconIds.add(R.drawable.cell_2_s);
        iconIds.add(R.drawable.cell_12_s);
        iconIds.add(R.drawable.cell_13_s);
        iconIds.add(R.drawable.cell_5_s);
        iconIds.add(R.drawable.cell_6_s);
        iconIds.add(R.drawable.cell_7_s);
        iconIds.add(R.drawable.cell_8_s);
        iconIds.add(R.drawable.cell_9_s);
        iconIds.add(R.drawable.cell_10_s);
        iconIds.add(R.drawable.cell_3_s);
        iconIds.add(R.drawable.cell_14_s);


    }

    /**
     * Creates an image sticker from a drawable id, hooks its delete, edit and raise callbacks to
     * stickerList and canvasLayout, adds it on top of the canvas and makes it the selected
     * sticker.
     */
    private void addSticker(int drawableId) {
        final StickerView sticker = new StickerView(this);
        sticker.setImageResource(drawableId);
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                stickerList.remove(sticker);
                canvasLayout.removeView(sticker);
            }

            @Override
            public void onEdit(StickerView sticker) {
                // Moves edit mode from the previously selected sticker to the one the user just
                // touched.
                selectedSticker.setInEdit(false);
                selectedSticker = sticker;
                selectedSticker.setInEdit(true);
            }

            @Override
            public void onTop(StickerView sticker) {
                // Example: list [A, B, C] and onTop(A) gives idx 0, not the last index 2, so A is
                // removed and re-added at the end: [B, C, A]. Only stickerList is reordered here,
                // not the view order in canvasLayout.
                int idx = stickerList.indexOf(sticker);
                if (idx != stickerList.size() - 1) {
                    StickerView removed = (StickerView) stickerList.remove(idx);
                    stickerList.add(stickerList.size(), removed);
                }
            }
        });
        // Each sticker is sized to fill the canvas layout, and a later addition draws above
        // earlier ones.
        canvasLayout.addView(sticker, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        stickerList.add(sticker);
        // Puts the new sticker in edit mode and takes the previous selection out of it.
        selectSticker(sticker);
    }

    /**
     * Rebuilds the static icon list and binds it to the strip; taps go to
     * CollageItemClickListener, which switches layouts.
     */
    private void setupIconList() {
        loadIconIds();
        iconAdapter = new CollageIconAdapter(this, iconIds);
        iconList.setAdapter(iconAdapter);
        iconList.setOnItemClickListener(new CollageItemClickListener(this, this));
    }

    /**
     * Renders the canvas layout, including the collage fragment and all stickers, into a new
     * ARGB_8888 bitmap at its current on-screen size; the layout must already be measured, because
     * Bitmap.createBitmap rejects a zero width or height.
     */
    private Bitmap captureCollage() {
        canvasLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvasLayout.draw(canvas);
        return bitmap;
    }

    /**
     * Replaces the fragment in the frame container with the layout chosen by pageIndex; an index
     * outside 0 to 11 leaves the current layout in place.
     */
    private void showCollageLayout() {
        if (pageIndex == 0) {
            // Asks for garbage collection before the new layout loads, so the bitmaps of the
            // replaced fragment can be reclaimed first.
            System.gc();
            Runtime.getRuntime().gc();

            // getFragmentManager exists from API 11 on, so below that level no layout is placed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // replace removes whichever collage fragment is in the container and adds the new
                // one under its tag, so only one layout is attached at a time.
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_frame_container, new Collage1Fragment(), "Collage_1").commit();
            }
        } else if (pageIndex == 1) {
            System.gc();
            Runtime.getRuntime().gc();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_frame_container, new Collage2Fragment(), "Collage_2").commit();
            }
        } else if (pageIndex == 2) {
            System.gc();
            Runtime.getRuntime().gc();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_frame_container, new Collage12Fragment(), "Collage_12").commit();
            }
        } else if (pageIndex == 3) {
            System.gc();
            Runtime.getRuntime().gc();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_frame_container, new Collage13Fragment(), "Collage_13").commit();
            }
        } else if (pageIndex == 4) {
            System.gc();
            Runtime.getRuntime().gc();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_frame_container, new Collage5Fragment(), "Collage_5").commit();
            }
        } else if (pageIndex == 5) {
            System.gc();
            Runtime.getRuntime().gc();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_frame_container, new Collage6Fragment(), "Collage_6").commit();
            }
        } else if (pageIndex == 6) {
            System.gc();
            Runtime.getRuntime().gc();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_frame_container, new Collage7Fragment(), "Collage_7").commit();
            }
        } else if (pageIndex == 7) {
            System.gc();
            Runtime.getRuntime().gc();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_frame_container, new Collage8Fragment(), "Collage_8").commit();
            }
        } else if (pageIndex == 8) {
            System.gc();
            Runtime.getRuntime().gc();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_frame_container, new Collage9Fragment(), "Collage_9").commit();
            }
        } else if (pageIndex == 9) {
            System.gc();
            Runtime.getRuntime().gc();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_frame_container, new Collage10Fragment(), "Collage_10").commit();
            }
        } else if (pageIndex == 10) {
            // Index 10 maps to the cell_3_s icon, so it loads Collage3Fragment rather than a tenth
            // layout by number.
            System.gc();
            Runtime.getRuntime().gc();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_frame_container, new Collage3Fragment(), "Collage_3").commit();
            }
        } else if (pageIndex == 11) {
            System.gc();
            Runtime.getRuntime().gc();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_frame_container, new Collage14Fragment(), "Collage_14").commit();
            }
        }
    }

    /**
     * Opens ShareActivity with request code 3; called only after saveImage succeeds, so the static
     * path fields hold the new file.
     */
    private void shareImage() {

        startActivityForResult(new Intent(getApplicationContext(), ShareActivity.class), 3);
    }

    /**
     * Thirty sticker drawables; a tap on picker position n adds the drawable at index n.
     */
    private void loadStickerIds() {
        stickerIds.add(R.drawable.s1_1);
        stickerIds.add(R.drawable.s1_2);
        stickerIds.add(R.drawable.s1_3);
        stickerIds.add(R.drawable.s1_4);
        stickerIds.add(R.drawable.s1_5);
        stickerIds.add(R.drawable.s1_6);
        stickerIds.add(R.drawable.s1_7);
        stickerIds.add(R.drawable.s1_8);
        stickerIds.add(R.drawable.s1_9);
        stickerIds.add(R.drawable.s1_10);
        stickerIds.add(R.drawable.s1_11);
        stickerIds.add(R.drawable.s1_12);
        stickerIds.add(R.drawable.s1_13);
        stickerIds.add(R.drawable.s1_14);
        stickerIds.add(R.drawable.s1_15);
        stickerIds.add(R.drawable.s1_16);
        stickerIds.add(R.drawable.s1_17);
        stickerIds.add(R.drawable.s1_18);
        stickerIds.add(R.drawable.s1_19);
        stickerIds.add(R.drawable.s1_20);
        stickerIds.add(R.drawable.s1_21);
        stickerIds.add(R.drawable.s1_22);
        stickerIds.add(R.drawable.s1_23);
        stickerIds.add(R.drawable.s1_24);
        stickerIds.add(R.drawable.s1_25);
        stickerIds.add(R.drawable.s1_26);
        stickerIds.add(R.drawable.s1_27);
        stickerIds.add(R.drawable.s1_28);
        stickerIds.add(R.drawable.s1_29);
        stickerIds.add(R.drawable.s1_30);


    }

    /**
     * Keeps a single StickerView in edit mode: the old selection is turned off before the new one
     * is turned on.
     */
    private void selectSticker(StickerView sticker) {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        selectedSticker = sticker;
        sticker.setInEdit(true);
    }

    /**
     * Writes the bitmap as a JPEG to a folder on external storage and returns whether the write
     * succeeded; onClick shares only on true.
     */
    private boolean saveImage(Bitmap image) {
        // Requests another network ad on each save; a failure here is printed and does not stop
        // the save.
        if (isOnline()) {
            try {
                facebookAd.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.v("TAG", "saveImageInCache is called");
        File sdCardDirectory = Environment.getExternalStorageDirectory();
        // mkdirs creates the app folder and any missing parents; when the folder already exists it
        // changes nothing.
        File dir = new File(sdCardDirectory.getAbsolutePath() + "/" + AppConstants.FOLDER_NAME);
        dir.mkdirs();
        // Names have one-second resolution, so two saves within the same second reuse one name and
        // FileOutputStream overwrites the earlier file.
        String imageName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File file = new File(dir, imageName);
        file.renameTo(file);

        String fileUri = "file://" + sdCardDirectory.getAbsolutePath() + "/" + AppConstants.FOLDER_NAME + "/" + imageName;
        // Set before the write happens, so it holds the path even when compressing or writing the
        // file fails; the share screen then does not open.
        savedImagePath = sdCardDirectory.getAbsolutePath() + "/" + AppConstants.FOLDER_NAME + "/" + imageName;
        savedUri = savedImagePath;
        Log.d("cache uri=", fileUri);
        // Try-with-resources closes the stream even when compress or the broadcast throws.
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting; any transparency in the bitmap is lost in
            // this format.
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The scan broadcast lets the system media index pick up the new file so gallery apps
            // can list it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from opening, writing or broadcasting ends here, shows a short toast
            // and returns false, so sharing is skipped.
            Toast.makeText(getApplicationContext(), "image not saved", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    // Crops the bitmap to the bounding box of its non-transparent pixels.
    Bitmap trimBitmap(Bitmap bmp) {
        // The minimums start at the far edges and the maximums at -1, so the first pixel with any
        // alpha sets all four bounds.
        int smallX = bmp.getWidth();
        int smallY = bmp.getHeight();
        int largeX = -1;
        int largeY = -1;

        // Scans every pixel one by one, so the cost grows with width times height of the rendered
        // text.
        for (int i = 0; i < bmp.getHeight(); i++) {
            for (int j = 0; j < bmp.getWidth(); j++) {
                // Shifts the ARGB int right 24 bits to get the alpha byte; any alpha above zero
                // counts as visible.
                int alpha = (bmp.getPixel(j, i) >> 24) & 0xff;
                if (alpha > 0) {
                    if (j < smallX) {
                        smallX = j;
                    }
                    if (j > largeX) {
                        largeX = j;
                    }
                    if (i < smallY) {
                        smallY = i;
                    }
                    if (i > largeY) {
                        largeY = i;
                    }
                }
            }
        }

        // Only a bitmap with no visible pixel leaves the maximums below the minimums, and then
        // null is returned.
        if (largeX < smallX || largeY < smallY) {
            return null;
        }

        // Example: visible pixels at (2, 3) and (5, 7) in a 10 by 10 bitmap give a crop from x 2
        // and y 3, 4 pixels wide and 5 high.
        return Bitmap.createBitmap(bmp, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);
    }

    /**
     * Draws a view into a new bitmap, writing the static bitmap and canvas fields as it goes; a
     * view that has never been laid out is measured and laid out at the origin first.
     */
    public static Bitmap viewToBitmap(View theView) {
        // A view created in code and never attached, such as the ImageView in the text confirm
        // handler, has no measured height, so it takes this branch.
        if (theView.getMeasuredHeight() <= 0) {
            theView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bitmap = Bitmap.createBitmap(theView.getMeasuredWidth(), theView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            theView.layout(0, 0, theView.getMeasuredWidth(), theView.getMeasuredHeight());
            theView.draw(canvas);
            return bitmap;
        }
        // A view already laid out keeps its current size and position; only its content is drawn
        // into the new bitmap.
        bitmap = Bitmap.createBitmap(theView.getWidth(), theView.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        theView.layout(theView.getLeft(), theView.getTop(), theView.getRight(), theView.getBottom());
        theView.draw(canvas);
        return bitmap;
    }

    /**
     * Builds a fresh full-screen text dialog on each call: type text, pick font, color and
     * alignment, then confirm to turn the styled text into a sticker on the canvas.
     */
    protected void showTextDialog() {
        textDialog = new Dialog(this);
        textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textDialog.setContentView(R.layout.activity_text);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        inputManager = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        // Forces the soft keyboard up as the dialog opens so the user can type at once.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // Off-screen TextView that mirrors each font, color and alignment choice; it is never
        // added to a layout.
        final TextView preview = new TextView(this);
        textInput = textDialog.findViewById(R.id.text_input);
        textInput.requestFocus();
        fontPanel = textDialog.findViewById(R.id.font_pannel);
        // Both option panels start hidden, and the keyboard, font and color buttons keep at most
        // one panel open.
        fontPanel.setVisibility(View.GONE);
        fontGrid = textDialog.findViewById(R.id.grid_fonts);
        fontGrid.setAdapter(new FontAdapter(this, fontNames));

        fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Loads the font from the app assets using the tapped position; the same Typeface
                // is applied to the input and to the preview.
                selectedTypeface = Typeface.createFromAsset(getAssets(), fontNames[position]);
                textInput.setTypeface(selectedTypeface);
                preview.setTypeface(selectedTypeface);
            }
        });

        colorPanel = textDialog.findViewById(R.id.color_pannel);
        colorPanel.setVisibility(View.GONE);
        colorGrid = textDialog.findViewById(R.id.grid_colors);
        // The palette is built once per dialog and captured by the adapter, so getView reads
        // colors by the same position the grid uses.
        final List list = buildColorPalette();
        colorGrid.setAdapter(new ArrayAdapter<Integer>(getApplicationContext(),
                android.R.layout.simple_list_item_1, list) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {


                // simple_list_item_1 inflates a TextView, so the cast holds; the cell is then
                // turned into a plain color swatch.
                TextView view = (TextView) super.getView(position, convertView, parent);

                view.setBackgroundColor((Integer) list.get(position));
                // ArrayAdapter would otherwise show each Integer's toString as cell text; clearing
                // it leaves only the color.
                view.setText("");
                view.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) view.getLayoutParams();
                // Fixes each cell at itemSize pixels square regardless of the grid column width.
                layoutParams.width = itemSize;
                layoutParams.height = itemSize;

                view.setLayoutParams(layoutParams);
                view.requestLayout();

                return view;
            }
        });
        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The grid item is the Integer color from the palette list, unboxed straight into
                // textColor.
                textColor = (Integer) parent.getItemAtPosition(position);
                textInput.setTextColor(textColor);
                preview.setTextColor(textColor);
            }
        });

        keyboardButton = textDialog.findViewById(R.id.button_keyboard);
        // Brings the keyboard back and hides both option panels, so typing and the panels don't
        // share the space.
        keyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(textInput, InputMethodManager.SHOW_FORCED);
                fontPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
            }
        });
        fontButton = textDialog.findViewById(R.id.button_fonts);
        fontButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Replaces the interstitial listener set in onCreate: later loads no longer show
                // by themselves, and closing an ad requests a new one.
                if (isOnline()) {
                    try {
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                AdRequest adRequest = new AdRequest.Builder().build();
                                interstitialAd.loadAd(adRequest);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Opens the font panel, closes the color panel, and hides the keyboard to make
                // room.
                fontPanel.setVisibility(View.VISIBLE);
                colorPanel.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
            }
        });
        colorButton = textDialog.findViewById(R.id.button_colors);
        colorButton.setOnClickListener(new View.OnClickListener() {
            // Mirror of the font button: hides the keyboard, shows the color panel and hides the
            // font panel.
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                colorPanel.setVisibility(View.VISIBLE);
                fontPanel.setVisibility(View.GONE);
            }
        });
        alignButton = textDialog.findViewById(R.id.button_align);
        alignButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each tap moves to the next alignment in the cycle center, right, left, center,
                // and updates the icon to match.
                if (alignMode == 0) {
                    alignMode = 1;
                    alignButton.setImageDrawable(getResources().getDrawable(R.drawable.icn_align_right));
                    textInput.setGravity(Gravity.RIGHT);
                    preview.setGravity(Gravity.RIGHT);

                } else if (alignMode == 1) {
                    alignButton.setImageDrawable(getResources().getDrawable(R.drawable.icn_align_left));
                    textInput.setGravity(Gravity.LEFT);
                    preview.setGravity(Gravity.LEFT);
                    alignMode = 2;
                } else if (alignMode == 2) {
                    alignMode = 0;
                    alignButton.setImageDrawable(getResources().getDrawable(R.drawable.icn_align_center));
                    textInput.setGravity(Gravity.CENTER);
                    preview.setGravity(Gravity.CENTER);
                }

            }
        });

        confirmButton = textDialog.findViewById(R.id.button_confirm);
        final TextView textPreview = textDialog.findViewById(R.id.text_preview);

        // The drawing cache must be enabled before buildDrawingCache below, so the preview text
        // can be read back as a bitmap.
        textPreview.setDrawingCacheEnabled(true);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Requests another network ad on each confirm; a failure here is printed and does
                // not stop the text sticker.
                if (isOnline()) {
                    try {
                        facebookAd.loadAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                // Empty text shows a toast and leaves the dialog open so the user can keep typing.
                String s = textInput.getText().toString();
                if (s.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "text empty", Toast.LENGTH_SHORT).show();
                } else {
                    textPreview.setText(s);

                    textPreview.setTypeface(selectedTypeface);
                    textPreview.setTextColor(textColor);
                    // The rendered text is always centered here, whatever alignMode holds.
                    textPreview.setGravity(Gravity.CENTER);
                    ImageView im = new ImageView(getApplicationContext());
                    // Renders the styled preview into its drawing cache, wraps it in an ImageView,
                    // copies that into a new bitmap, and trims the transparent margin so the
                    // sticker fits the text.
                    textPreview.buildDrawingCache();
                    im.setImageBitmap(textPreview.getDrawingCache());
                    textBitmap = CollageEditingActivity.viewToBitmap(im);
                    textBitmap = trimBitmap(textBitmap);
                    // Disabling the cache after copying frees it; the sticker keeps its own
                    // trimmed bitmap.
                    textPreview.setDrawingCacheEnabled(false);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);

                    // Same wiring as addSticker, but the sticker holds the text bitmap instead of
                    // a drawable.
                    final StickerView sticker = new StickerView(getApplicationContext());
                    sticker.setBitmap(textBitmap);
                    sticker.setOperationListener(new StickerView.OperationListener() {
                        @Override
                        public void onDeleteClick() {
                            stickerList.remove(sticker);
                            canvasLayout.removeView(sticker);
                        }

                        @Override
                        public void onEdit(StickerView sticker) {
                            selectedSticker.setInEdit(false);
                            selectedSticker = sticker;
                            selectedSticker.setInEdit(true);
                        }

                        @Override
                        public void onTop(StickerView sticker) {
                            int idx = stickerList.indexOf(sticker);
                            if (idx != stickerList.size() - 1) {
                                StickerView removed = (StickerView) stickerList.remove(idx);
                                stickerList.add(stickerList.size(), removed);
                            }
                        }
                    });
                    canvasLayout.addView(sticker, new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT));
                    stickerList.add(sticker);
                    selectSticker(sticker);
                    // The dialog closes only after the text sticker has been added and selected.
                    textDialog.dismiss();
                }

            }
        });

        // Width and height are changed after show; copying the current window attributes first
        // keeps every other setting, so the dialog fills the screen.
        textDialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = textDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Handles the toolbar buttons bound in bindViews; any other view id returns without
        // action.
        switch (v.getId()) {
            case R.id.button_back:
                // Shows the interstitial only if one has already loaded; otherwise navigation goes
                // ahead without an ad.
                if (isOnline()) {
                    try {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Starts MainActivity without finishing this screen, so this activity stays on the
                // back stack.
                startActivity(new Intent(this, MainActivity.class));


                break;

            case R.id.button_save:
                // Edit mode is cleared on both stickers before the canvas is captured.
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
                // Save has to come before share, because shareImage starts the next screen
                // straight away; a failed save shares nothing.
                if (saveImage(captureCollage())) {
                    shareImage();
                }
                break;
            case R.id.button_frames:
                // Shows the layout icon strip; no case in this switch hides it again.
                iconList.setVisibility(View.VISIBLE);

                break;

            case R.id.button_flip:
                // Replaces the interstitial listener the same way as the font button: closing an
                // ad reloads one instead of showing on load.
                if (isOnline()) {
                    try {
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                AdRequest adRequest = new AdRequest.Builder().build();
                                interstitialAd.loadAd(adRequest);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Alternates rotationY between 180, mirroring the canvas horizontally, and 360,
                // which looks the same as no rotation.
                if (showingFront) {
                    canvasLayout.setRotationY(180);
                    showingFront = false;
                } else {
                    canvasLayout.setRotationY(360);
                    showingFront = true;
                }
                break;
            default:
                return;
        }
    }

    /**
     * Opens a translucent picker of the stickerIds drawables; a tap adds the chosen drawable as a
     * sticker and closes the picker.
     */
    public void showStickerDialog() {
        if (isOnline()) {
            try {
                facebookAd.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Theme_Translucent lets the editor stay visible behind the picker.
        final Dialog stickerDialog = new Dialog(this, android.R.style.Theme_Translucent);
        stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        stickerDialog.setContentView(R.layout.activity_sticker_library);
        stickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        // Tapping outside the dialog dismisses it, the same as the close button.
        stickerDialog.setCanceledOnTouchOutside(true);
        ImageView closeBtn = stickerDialog.findViewById(R.id.camera_shoot_close_button);

        // Close the dialog when the close button is clicked
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerDialog.dismiss();
            }
        });

        // A new adapter is built on each open, over the same stickerIds list.
        stickerAdapter = new StickerAdapter(getApplicationContext(), stickerIds);
        GridView stickerGrid = stickerDialog.findViewById(R.id.grid_stickers);
        stickerGrid.setAdapter(stickerAdapter);
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Adds the drawable at the tapped position, then dismisses, so one tap adds
                // exactly one sticker.
                addSticker(stickerIds.get(position));
                stickerDialog.dismiss();
            }
        });

        stickerDialog.show();
    }

    /**
     * Layout strip tap handler; both constructor arguments receive the activity, and owner is the
     * one used.
     */
    class CollageItemClickListener implements AdapterView.OnItemClickListener {
        final CollageEditingActivity activity;
        final CollageEditingActivity owner;


        CollageItemClickListener(final CollageEditingActivity activity, final CollageEditingActivity owner) {
            this.activity = activity;
            this.owner = owner;
        }

        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // Marks the tapped icon as selected and redraws the strip so the highlight moves.
            owner.iconAdapter.setSelectedPosition(position);
            owner.iconAdapter.notifyDataSetChanged();
            owner.pageIndex = position;
            // The tapped position becomes pageIndex, and showCollageLayout swaps in the matching
            // fragment.
            owner.showCollageLayout();
        }

    }

    /**
     * Canvas tap handler that reveals the back_ground layout and sets panelVisible.
     */
    class CanvasClickListener implements View.OnClickListener {
        final CollageEditingActivity activity;
        final CollageEditingActivity owner;


        CanvasClickListener(final CollageEditingActivity activity, final CollageEditingActivity owner) {
            this.activity = activity;
            this.owner = owner;
        }

        public void onClick(View v) {
            // Makes the back_ground layout visible on each canvas tap.
            LinearLayout background = owner.findViewById(R.id.back_ground);
            background.setVisibility(View.VISIBLE);

            // After this check panelVisible is true: a false value is set to true, and a true
            // value stays true.
            if (!owner.panelVisible || lastPanelIndex == owner.savedIndex) {
                owner.panelVisible = true;
            }

        }

    }
}
