/*
 * Drives a landscape photo-collage editor. Photos come from the camera or the gallery, pass
 * through a cropping screen and are added to a CollageView. Stickers, a freehand DrawView, a
 * magic-brush overlay and a vignette view all sit on top of a theme frame. Toolbar taps go through
 * onClick, which highlights one tool, shows its panel and hides the others, while child screens
 * report back through onActivityResult by request code (100 camera, 99 gallery, 98 crop, 3 erase,
 * 5 sticker, 97 text), handing bitmaps over through static fields here and in ImageHolder. Brush
 * and vignette edits are flattened by copying a container's drawing cache into editedBitmap, and
 * SaveImageTask writes the whole main layout to a PNG before opening the share screen.
 */
package com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.R;
import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.CreateSticker.Custom_StickerView;
import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Views.HorizontalListView;
import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Views.Vignette;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import unnamed.Sticker;
import unnamed.ColorAdapter;
import unnamed.BrushSizeAdapter;
import unnamed.CollageView;
import unnamed.ShadowAdapter;
import unnamed.EraserAdapter;
import unnamed.ImageHolder;
import unnamed.ItemRepository;
import unnamed.MagicBrushView;
import unnamed.DrawView;
import unnamed.DisplayUtils;
import unnamed.BaseActivity;
import unnamed.EffectAdapter;
import unnamed.StickerAdapter;
import unnamed.ThemeAdapter;
import unnamed.DrawableSticker;

/**
 * Serves as the click listener for every toolbar button it registers and as the callback target of
 * the effect, theme and sticker adapters, which report the tapped position to onEffectSelected,
 * onThemeSelected and onStickerSelected.
 */
public class Activty_EditImage1 extends BaseActivity implements View.OnClickListener, EffectAdapter.OnEffectSelectedListener, ThemeAdapter.OnThemeSelectedListener, StickerAdapter.OnStickerSelectedListener {
    /**
     * Latest source image from the camera, the gallery or the sticker screen; being static, it
     * outlives this instance and other screens can read it.
     */
    public static Bitmap  pickedBitmap = null;
    public ThemeAdapter frameAdapter;
    public LinearLayout vignettePanel;
    /**
     * Request code for the camera intent; showImageSourceDialog sends it and onActivityResult
     * compares against it, so both sides read this one field.
     */
    public static int cameraRequestCode = 100;
    public Activity activity = this;
    /**
     * Copy of the magic-brush container taken each time an effect from 1 to 8 is picked, shown in
     * magicImageView beneath the fresh brush view.
     */
    public Bitmap magicBitmap;
    public EffectAdapter effectAdapter;
    /**
     * Non-negative random value drawn anew on each effect pick and appended to history by most of
     * the numbered effect cases.
     */
    public int randomValue;
    public ImageView frameImageView;
    public RecyclerView frameList, stickerList, magicList;
    public RelativeLayout mainLayout;
    public LinearLayout editButton, cameraButton, frameTab, emoticonButton, effectsButton, brushButton, saveButton, saveImageButton, brushPanel, stickerPanel, textButton,vignetteButton;
    public LinearLayout frameButton;
    public RelativeLayout photoSortLayout, border1Layout, border2Layout, border3Layout;
    /**
     * Effect position last applied by onEffectSelected, 0 until one of 1 to 8 is picked; choosing
     * effect 0 reloads the sticker set for this value.
     */
    public int lastType;
    /**
     * Starts at 101 as a marker value; onCreate turns it into layout 1 before it builds the
     * CollageView.
     */
    public int collageLayout = 101;
    /**
     * Static so other screens can reach the collage on display; onCreate assigns a new instance
     * each time it runs.
     */
    public static  CollageView collageView;
    public Custom_StickerView stickerView;
    public StickerAdapter stickerAdapter;
    /**
     * The four stickerBitmap fields hold the current effect theme, refilled, scaled and rotated by
     * loadStickerBitmaps; editedBitmap holds the newest flattened copy of the brush area, or the
     * freshly picked photo.
     */
    public static Bitmap editedBitmap, stickerBitmap1, stickerBitmap2, stickerBitmap3, stickerBitmap4;
    /**
     * Shared rotation matrix that the shown code never resets, so each postRotate in
     * loadStickerBitmaps and onEffectSelected compounds with all earlier ones.
     */
    public Matrix matrix = new Matrix();
    public FrameLayout magicBrushContainer;
    public MagicBrushView magicBrushView;
    public ImageView magicImageView;
    /**
     * Random values recorded by effect picks; the shown code only appends to it.
     */
    public ArrayList<Integer> history = new ArrayList<>();
    /**
     * Set by the first back press; once it is true, the next back press closes the screen.
     */
    public boolean backPress = false;
    /**
     * Bitmaps returned by the crop screen, in the order they arrived; the edit button overwrites
     * indexes 0 and 1, so that path assumes at least two entries.
     */
    public static ArrayList<Bitmap> selectedBitmaps = new ArrayList<>();
    Random r = new Random();
    /**
     * Index into rotationAngles drawn in loadStickerBitmaps, always within 0 to 12.
     */
    public int rotationIndex = 0;
    /**
     * Fifteen angles in degrees; randomInRange(0, 12) draws only indexes 0 to 12, so only the
     * first thirteen entries are chosen by the shown code.
     */
    public Integer[] rotationAngles = {0, 30, 60, 90, 150, 180, 210, 240, 270, 300, 330, 360, 150, 180, 200};

    /**
     * Freehand drawing view created once in onCreate; onClick attaches this same instance to
     * mainImageContainer while the brush panel is open and detaches it when the panel closes.
     */
    public DrawView brushView;
    /**
     * Shows the flattened brush result; closing the brush panel or opening the vignette writes to
     * it, and the clear button empties it.
     */
    public ImageView brushImageView;
    public FrameLayout mainImageContainer;
    public TextView styleLabel;
    public TextView colorLabel;
    public TextView sizeLabel;
    public TextView eraserLabel;
    public TextView clearLabel;
    public HorizontalListView styleList;
    public HorizontalListView   colorList;
    /**
     * Thumbnail resources for the six brush styles; index i in this list lines up with case i in
     * setupShadowList.
     */
    public ArrayList<Integer> shadowIds;
    public ShadowAdapter shadowAdapter;
    public HorizontalListView sizeList;
    /**
     * Fifteen colour slots; only the tapped index, not the stored drawable, reaches DrawView.
     */
    public ArrayList<Integer> colorIds;
    public ColorAdapter colorAdapter;
    /**
     * Shared by the size and eraser builders, each of which assigns a new list here.
     */
    public ArrayList<Integer> brushThumbs;
    public BrushSizeAdapter sizeAdapter;
    public HorizontalListView eraserList;
    public EraserAdapter eraserAdapter;

    /**
     * Vignette preview, loaded with editedBitmap each time the vignette panel opens.
     */
    public Vignette vignetteView;
    public SeekBar vignetteIntensitySeek;
    public SeekBar vignetteFeatherSeek;


    public ImageView cameraIcon, frameIcon, emoticonIcon, effectsIcon, brushIcon, textIcon,vignetteIcon, saveIcon;
    public TextView labelCamera, labelFrame, labelEmoticon, labelEffects, labelBrush, labelText, labelSave,labelVignette;


    /**
     * Fills the style list with six thumbnails and maps a tap at positions 0 to 5 to a DrawView
     * brush style. The adapter is told the selection first, so its highlight redraws. brushView is
     * read only inside the tap handler, so it only has to exist before the first tap, and onCreate
     * creates it right after these setup calls.
     */
    public final void setupShadowList() {
        initShadowThumbs();
        shadowAdapter = new ShadowAdapter(this, shadowIds);
        styleList.setAdapter(shadowAdapter);
        styleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shadowAdapter.setSelectedPosition(position);
                shadowAdapter.notifyDataSetChanged();

                // Positions above 5 match no case and leave the brush style as it was.
                switch (position) {
                    case 0: brushView.usePlainBrush(); break;
                    case 1: brushView.useBlurBrush(); break;
                    case 2: brushView.useInnerBrush(); break;
                    case 3: brushView.useDashedBrush(); break;
                    case 4: brushView.useDashedOverlayBrush(); break;
                    case 5: brushView.useDoubleDashBrush(); break;
                }
            }
        });
    }

    /**
     * Fills the colour list and passes the tapped index itself to setPaintColor, not a colour
     * value, so the meaning of each slot depends on how setPaintColor reads its argument; indexes
     * run from 0 to 14.
     */
    public final void setupColorPanel() {
        buildColorIds();
        colorAdapter = new ColorAdapter(this, colorIds);
        colorList.setAdapter(colorAdapter);
        colorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                colorAdapter.setSelectedPosition(position);
                colorAdapter.notifyDataSetChanged();
                brushView.setPaintColor(position);
            }
        });
    }

    /**
     * Fills the size list and maps positions to stroke widths: 0 to 2, 1 to 6, 2 to 10, 3 to 15, 4
     * to 20 and 5 to 25. Tapping the fourth thumbnail, for example, gives position 3 and a width
     * of 15.
     */
    public final void setupSizePanel() {
        initSizeThumbs();
        sizeAdapter = new BrushSizeAdapter(this, brushThumbs);
        sizeList.setAdapter(sizeAdapter);
        sizeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sizeAdapter.setSelectedPosition(position);
                sizeAdapter.notifyDataSetChanged();

                // Thumbnails are listed from bthumb6 down to bthumb1, so position 0 shows bthumb6
                // and sets 2.0.
                if (position == 0)
                    brushView.setBrushSize(2.0f);
                else if (position == 1)
                    brushView.setBrushSize(6.0f);
                else if (position == 2)
                    brushView.setBrushSize(10.0f);
                else if (position == 3)
                    brushView.setBrushSize(15.0f);
                else if (position == 4)
                    brushView.setBrushSize(20.0f);
                else if (position == 5)
                    brushView.setBrushSize(25.0f);
            }
        });
    }

    /**
     * Fills the eraser list with the same six thumbnails and calls the same setBrushSize with the
     * same six values as the size list. Tapping position 5 therefore sets 25 whether the eraser or
     * the pen is active.
     */
    public final void setupBrushSizeList() {
        // Assigns a new list to brushThumbs, so sizeAdapter and eraserAdapter are built from two
        // separate list objects.
        buildBrushThumbs();
        eraserAdapter = new EraserAdapter(this, brushThumbs);
        eraserList.setAdapter(eraserAdapter);
        eraserList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                eraserAdapter.setSelectedPosition(position);
                eraserAdapter.notifyDataSetChanged();

                if (position == 0)
                    brushView.setBrushSize(2.0f);
                else if (position == 1)
                    brushView.setBrushSize(6.0f);
                else if (position == 2)
                    brushView.setBrushSize(10.0f);
                else if (position == 3)
                    brushView.setBrushSize(15.0f);
                else if (position == 4)
                    brushView.setBrushSize(20.0f);
                else if (position == 5)
                    brushView.setBrushSize(25.0f);
            }
        });
    }

    /**
     * Binds the eight toolbar icons and their labels. resetToolbarColors and onClick dereference
     * these fields, so this must run in onCreate before any toolbar tap can arrive.
     */
    public final void bindToolbarViews() {
        cameraIcon = findViewById(R.id.ivcam);
        frameIcon = findViewById(R.id.ivframe);
        emoticonIcon = findViewById(R.id.ivemo);
        effectsIcon = findViewById(R.id.ivart);
        brushIcon = findViewById(R.id.ivdraw);
        textIcon = findViewById(R.id.ivtext);
        vignetteIcon = findViewById(R.id.ivvig);
        saveIcon = findViewById(R.id.ivsave);

        labelCamera = findViewById(R.id.t1);
        labelFrame = findViewById(R.id.t2);
        labelEmoticon = findViewById(R.id.t3);
        labelEffects = findViewById(R.id.t4);
        labelBrush = findViewById(R.id.t5);
        labelText = findViewById(R.id.t6);
        labelVignette = findViewById(R.id.t7);
        labelSave = findViewById(R.id.t8);
    }

    /**
     * Offers camera, gallery or cancel and picks the branch by comparing option text, so renaming
     * an entry in options also needs the matching equals check changed. The camera intent is sent
     * without an output location, so the result brings back a small bitmap in the "data" extra,
     * which onActivityResult reads.
     */
    public final void showImageSourceDialog() {
        final CharSequence[] options = new CharSequence[]{"Take Photo", "Choose From Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("Select Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, cameraRequestCode);
                } else if (options[item].equals("Choose From Gallery")) {
                    dialog.dismiss();
                    openGallery();

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Six style thumbnails, in the same order as the switch cases in setupShadowList.
     */
    public final void initShadowThumbs() {
        shadowIds = new ArrayList<>();
        shadowIds.add(R.drawable.bshadow1);
        shadowIds.add(R.drawable.bshadow2);
        shadowIds.add(R.drawable.bshadow3);
        shadowIds.add(R.drawable.bshadow4);
        shadowIds.add(R.drawable.bshadow5);
        shadowIds.add(R.drawable.bshadow6);
    }

    /**
     * Fifteen slots that all use the same white drawable; the list size sets how many colour
     * indexes the user can tap.
     */
    public final void buildColorIds() {
        colorIds = new ArrayList<>();
        colorIds.add(Integer.valueOf(R.drawable.white));
        colorIds.add(Integer.valueOf(R.drawable.white));
        colorIds.add(Integer.valueOf(R.drawable.white));
        colorIds.add(Integer.valueOf(R.drawable.white));
        colorIds.add(Integer.valueOf(R.drawable.white));
        colorIds.add(Integer.valueOf(R.drawable.white));
        colorIds.add(Integer.valueOf(R.drawable.white));
        colorIds.add(Integer.valueOf(R.drawable.white));
        colorIds.add(Integer.valueOf(R.drawable.white));
        colorIds.add(Integer.valueOf(R.drawable.white));
        colorIds.add(Integer.valueOf(R.drawable.white));
        colorIds.add(Integer.valueOf(R.drawable.white));
        colorIds.add(Integer.valueOf(R.drawable.white));
        colorIds.add(Integer.valueOf(R.drawable.white));
        colorIds.add(Integer.valueOf(R.drawable.white));
    }

    /**
     * Six size thumbnails from bthumb6 to bthumb1, matched by index to the widths in
     * setupSizePanel.
     */
    public final void initSizeThumbs() {
        brushThumbs = new ArrayList<>();
        brushThumbs.add(Integer.valueOf(R.drawable.bthumb6));
        brushThumbs.add(Integer.valueOf(R.drawable.bthumb5));
        brushThumbs.add(Integer.valueOf(R.drawable.bthumb4));
        brushThumbs.add(Integer.valueOf(R.drawable.bthumb3));
        brushThumbs.add(Integer.valueOf(R.drawable.bthumb2));
        brushThumbs.add(Integer.valueOf(R.drawable.bthumb1));
    }

    /**
     * Same six thumbnails as initSizeThumbs, built as a separate list for the eraser adapter.
     */
    public final void buildBrushThumbs() {
        brushThumbs = new ArrayList<>();
        brushThumbs.add(Integer.valueOf(R.drawable.bthumb6));
        brushThumbs.add(Integer.valueOf(R.drawable.bthumb5));
        brushThumbs.add(Integer.valueOf(R.drawable.bthumb4));
        brushThumbs.add(Integer.valueOf(R.drawable.bthumb3));
        brushThumbs.add(Integer.valueOf(R.drawable.bthumb2));
        brushThumbs.add(Integer.valueOf(R.drawable.bthumb1));
    }

    /**
     * Opens the crop screen with request code 98; its output comes back in ImageHolder.bitmap,
     * which onActivityResult reads.
     */
    public final void openImageCut() {
        startActivityForResult(new Intent(activity, Activity_ImageCut1.class), 98);
    }

    /**
     * Inclusive at both ends: nextInt(max - min + 1) yields 0 to max - min, which is then shifted
     * by min. With min 0 and max 12, nextInt(13) gives 0 to 12. A new Random is created on each
     * call.
     */
    public static int randomInRange(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**
     * Decodes four themed sticker images for effect type 1 to 8, scales them to 70, 45, 60 and 40
     * pixel squares, rotates them through the shared matrix, and finally attaches magicBrushView
     * to its container. For any other type the switch keeps whatever bitmaps the fields already
     * hold. Callers create a fresh, parentless magicBrushView before calling, because attaching it
     * is the last step.
     */
    public void loadStickerBitmaps(int type) {
        switch (type) {
            case 1:
                stickerBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.hrt2);
                stickerBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.hrt1);
                stickerBitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.hrt3);
                stickerBitmap4 = BitmapFactory.decodeResource(getResources(), R.drawable.hrt4);
                break;
            case 2:
                stickerBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.bub2);
                stickerBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.bub1);
                stickerBitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.bub3);
                stickerBitmap4 = BitmapFactory.decodeResource(getResources(), R.drawable.bub4);
                break;
            case 3:
                stickerBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.star1);
                stickerBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.star2);
                stickerBitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.star3);
                stickerBitmap4 = BitmapFactory.decodeResource(getResources(), R.drawable.star4);
                break;
            case 4:
                stickerBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.sun1);
                stickerBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.sun2);
                stickerBitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.sun3);
                stickerBitmap4 = BitmapFactory.decodeResource(getResources(), R.drawable.sun4);
                break;
            case 5:
                stickerBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.frz1);
                stickerBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.frz2);
                stickerBitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.frz3);
                stickerBitmap4 = BitmapFactory.decodeResource(getResources(), R.drawable.frz4);
                break;
            case 6:
                stickerBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.mppl1);
                stickerBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.mppl2);
                stickerBitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.mppl3);
                stickerBitmap4 = BitmapFactory.decodeResource(getResources(), R.drawable.mppl4);
                break;
            case 7:
                stickerBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.butfy1);
                stickerBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.butfy2);
                stickerBitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.butfy3);
                stickerBitmap4 = BitmapFactory.decodeResource(getResources(), R.drawable.butfy4);
                break;
            case 8:
                stickerBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.cupck1);
                stickerBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.cupck2);
                stickerBitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.cupck3);
                stickerBitmap4 = BitmapFactory.decodeResource(getResources(), R.drawable.cupck4);
                break;
        }

        // Scaling comes before rotation, so the rotated copies grow from these sizes. A turn that
        // isn't a multiple of 90 degrees widens the bounds: 45 × (cos 30° + sin 30°) is about 61,
        // so the 45 pixel sticker turned 30 degrees comes out about 61 pixels wide.
        stickerBitmap1 = Bitmap.createScaledBitmap(stickerBitmap1, 70, 70, true);
        stickerBitmap2 = Bitmap.createScaledBitmap(stickerBitmap2, 45, 45, true);
        stickerBitmap3 = Bitmap.createScaledBitmap(stickerBitmap3, 60, 60, true);
        stickerBitmap4 = Bitmap.createScaledBitmap(stickerBitmap4, 40, 40, true);

        // The first sticker takes only the rotation the matrix has built up from earlier calls,
        // before this call adds any.
        stickerBitmap1 = Bitmap.createBitmap(stickerBitmap1, 0, 0, stickerBitmap1.getWidth(), stickerBitmap1.getHeight(), matrix, true);
        // Stickers 2 and 3 share the same rotation: the earlier total, plus 180 degrees, plus the
        // angle at a random index from 0 to 12.
        rotationIndex = randomInRange(0, 12);
        matrix.postRotate(180f);
        matrix.postRotate(rotationAngles[rotationIndex]);
        stickerBitmap2 = Bitmap.createBitmap(stickerBitmap2, 0, 0, stickerBitmap2.getWidth(), stickerBitmap2.getHeight(), matrix, true);
        stickerBitmap3 = Bitmap.createBitmap(stickerBitmap3, 0, 0, stickerBitmap3.getWidth(), stickerBitmap3.getHeight(), matrix, true);
        // Sticker 4 gets a second random angle on top of the rotation used for stickers 2 and 3.
        matrix.postRotate(rotationAngles[randomInRange(0, 12)]);
        stickerBitmap4 = Bitmap.createBitmap(stickerBitmap4, 0, 0, stickerBitmap4.getWidth(), stickerBitmap4.getHeight(), matrix, true);
        matrix.postRotate(rotationIndex);
        // magicBrushView must have no parent here, because ViewGroup.addView throws
        // IllegalStateException for a child that already has one.
        magicBrushContainer.addView(magicBrushView);
    }

    /**
     * Position 0 keeps the current frame; any other position p shows theme p - 1 of
     * buildThemeList, so position 1 shows the first theme.
     */
    public final void applyFrameTheme(int position) {
        if (position != 0) {
            frameImageView.setImageResource(Activity_ImageTheme1.buildThemeList().get(position - 1).getResourceId());
        }
    }

    /**
     * Puts the chosen sticker's path in ImageHolder.bgPath for the sticker screen to read, then
     * opens that screen with request code 5; the finished sticker comes back through
     * ImageHolder.bitmap.
     */
    public final void openStickerPicker(int position) {
        ImageHolder.bgPath = ItemRepository.getStickers().get(position).getPath();
        Log.e("#BG_PATH", ImageHolder.bgPath);
        startActivityForResult(new Intent(getApplicationContext(), Activity_Stickers1.class), 5);
    }

    /**
     * Resets MagicBrushView's static mode and point count. Position 0 clears the overlay and swaps
     * in a new brush view, which is attached again only if an effect was picked before. Positions
     * 1 to 8 each flatten the container into magicBitmap, show it beneath a new brush view and
     * load that position's sticker set. Any other position only resets the statics and draws a
     * random value.
     */
    @Override
    public void onEffectSelected(int position) {
        MagicBrushView.controlMode = 0;
        MagicBrushView.pointCount = 0;
        this.randomValue = new Random().nextInt();
        // keep the random value non-negative
        if (this.randomValue < 0) {
            this.randomValue = -this.randomValue;
        }
        switch (position) {
            case 0:
                // magicBrushView is null until the first effect pick creates one, hence the check.
                if (this.magicBrushView != null) {
                    this.magicBrushView.setIs_touch("false");
                }
                MagicBrushView.pointCount = 0;
                this.magicImageView.setImageBitmap(null);
                this.magicBrushContainer.invalidate();
                // ViewGroup.removeView does nothing when the view is not a child, so this holds
                // even when no effect was ever attached.
                this.magicBrushContainer.removeView(this.magicBrushView);
                System.gc();
                this.magicBrushView = new MagicBrushView(this);
                // With lastType 0 the new view stays detached, since only loadStickerBitmaps
                // attaches it.
                if (this.lastType != 0) loadStickerBitmaps(this.lastType);
                return;
            case 1:
                MagicBrushView.pointCount = 0;
                this.history.add(Integer.valueOf(this.randomValue));
                // The copy is taken while the old brush view is still attached, so its strokes go
                // into magicBitmap before the view is removed below.
                this.magicBitmap = captureMagicBrush();
                this.magicImageView.setImageBitmap(this.magicBitmap);
                this.magicBrushContainer.invalidate();
                this.magicBrushContainer.removeView(this.magicBrushView);
                this.matrix.postRotate(this.rotationIndex);
                // The replacement view must exist before loadStickerBitmaps runs, because that
                // call is what attaches it.
                this.magicBrushView = new MagicBrushView(this);
                loadStickerBitmaps(position);
                this.lastType = position;
                return;

            case 2:
                MagicBrushView.pointCount = 0;
                this.history.add(Integer.valueOf(this.randomValue));
                this.magicBitmap = captureMagicBrush();
                this.magicImageView.setImageBitmap(this.magicBitmap);
                this.magicBrushContainer.invalidate();
                this.magicBrushContainer.removeView(this.magicBrushView);
                this.matrix.postRotate(this.rotationIndex);
                this.magicBrushView = new MagicBrushView(this);
                loadStickerBitmaps(position);
                this.lastType = position;
                return;

            // Unlike the other numbered cases, this one records nothing in history and adds no
            // rotation to the matrix before loading the stickers.
            case 3:
                MagicBrushView.pointCount = 0;
                this.magicBitmap = captureMagicBrush();
                this.magicImageView.setImageBitmap(this.magicBitmap);
                this.magicBrushContainer.invalidate();
                this.magicBrushContainer.removeView(this.magicBrushView);
                this.magicBrushView = new MagicBrushView(this);
                loadStickerBitmaps(position);
                this.lastType = position;
                return;

            case 4:
                MagicBrushView.pointCount = 0;
                this.history.add(Integer.valueOf(this.randomValue));
                this.magicBitmap = captureMagicBrush();
                this.magicImageView.setImageBitmap(this.magicBitmap);
                this.magicBrushContainer.invalidate();
                this.magicBrushContainer.removeView(this.magicBrushView);
                this.matrix.postRotate(this.rotationIndex);
                this.magicBrushView = new MagicBrushView(this);
                loadStickerBitmaps(position);
                this.lastType = position;
                return;

            case 5:
                MagicBrushView.pointCount = 0;
                this.history.add(Integer.valueOf(this.randomValue));
                this.magicBitmap = captureMagicBrush();
                this.magicImageView.setImageBitmap(this.magicBitmap);
                this.magicBrushContainer.invalidate();
                this.magicBrushContainer.removeView(this.magicBrushView);
                this.matrix.postRotate(this.rotationIndex);
                this.magicBrushView = new MagicBrushView(this);
                loadStickerBitmaps(position);
                this.lastType = position;
                return;

            case 6:
                MagicBrushView.pointCount = 0;
                this.history.add(Integer.valueOf(this.randomValue));
                this.magicBitmap = captureMagicBrush();
                this.magicImageView.setImageBitmap(this.magicBitmap);
                this.magicBrushContainer.invalidate();
                this.magicBrushContainer.removeView(this.magicBrushView);
                this.matrix.postRotate(this.rotationIndex);
                this.magicBrushView = new MagicBrushView(this);
                loadStickerBitmaps(position);
                this.lastType = position;
                return;

            case 7:
                MagicBrushView.pointCount = 0;
                this.history.add(Integer.valueOf(this.randomValue));
                this.magicBitmap = captureMagicBrush();
                this.magicImageView.setImageBitmap(this.magicBitmap);
                this.magicBrushContainer.invalidate();
                this.magicBrushContainer.removeView(this.magicBrushView);
                this.matrix.postRotate(this.rotationIndex);
                this.magicBrushView = new MagicBrushView(this);
                loadStickerBitmaps(position);
                this.lastType = position;
                return;

            case 8:
                MagicBrushView.pointCount = 0;
                this.history.add(Integer.valueOf(this.randomValue));
                this.magicBitmap = captureMagicBrush();
                this.magicImageView.setImageBitmap(this.magicBitmap);
                this.magicBrushContainer.invalidate();
                this.magicBrushContainer.removeView(this.magicBrushView);
                this.matrix.postRotate(this.rotationIndex);
                this.magicBrushView = new MagicBrushView(this);
                loadStickerBitmaps(position);
                this.lastType = position;
                return;
            default:
                return;
        }
    }

    @Override
    public void onStickerSelected(int position) {
        openStickerPicker(position);
    }

    @Override
    public void onThemeSelected(int position) {
        applyFrameTheme(position);

    }

    /**
     * Dispatches on the request code, and every branch also needs RESULT_OK, so a cancelled child
     * screen changes nothing. Camera and gallery results both fill pickedBitmap and editedBitmap
     * and then go on to the crop screen; only the crop result (98) adds an image to the collage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("#onac", resultCode+"-"+requestCode);
        if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
            try {
                // Any exception here, such as missing extras, is caught and logged, and the crop
                // screen is then not opened.
                pickedBitmap = (Bitmap) data.getExtras().get("data");
                editedBitmap = pickedBitmap;
                Log.e("#image_bitmap_one", pickedBitmap.getWidth() + "-" + pickedBitmap.getWidth());

                openImageCut();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("#log",e.getMessage());
            }
        } else if (requestCode == 99 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            try {
                // The gallery URI is decoded at full stored size; an IOException skips the crop
                // step.
                pickedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                Log.e("#bitmapasd", String.valueOf(pickedBitmap));
                editedBitmap = pickedBitmap;
                openImageCut();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else if (requestCode==3&&resultCode==RESULT_OK) {
            // The erase result is only logged here; the edit button later reads the erased bitmaps
            // from Activity_EraseImage1's static fields.
            Log.e("#bmp", String.valueOf(Activity_EraseImage1.erasedBitmap));
        }
        else if (requestCode == 98 && resultCode == RESULT_OK) {
            // The cropped bitmap is kept as lastDrawable and appended to selectedBitmaps before it
            // goes into the collage, so list order follows crop order.
            lastDrawable=new BitmapDrawable(getResources(),ImageHolder.bitmap);
            selectedBitmaps.add(ImageHolder.bitmap);
            Log.e("#bart", String.valueOf(selectedBitmaps));
            collageView.addDrawable(getApplicationContext(), lastDrawable);
            Log.e("#added", String.valueOf(CollageView.selectedItems.size()));
            Log.e("#img1", String.valueOf(lastDrawable));
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            Log.e("#enter5",String.valueOf(ImageHolder.bitmap));
            // A null ImageHolder.bitmap means the sticker screen produced nothing, and no sticker
            // is added.
            if (ImageHolder.bitmap!=null) {
                pickedBitmap=ImageHolder.bitmap;
                BitmapDrawable bd = new BitmapDrawable(this.getResources(), pickedBitmap);
                Log.e("#bitmapdrawable", String.valueOf(bd));
                stickerView.addSticker(new DrawableSticker(bd));
            }
        } else if (resultCode == RESULT_OK && requestCode == 97) {
            // The text screen leaves its rendered text in Activity_TextDemo1.textBitmap, which
            // addTextSticker reads.
            addTextSticker();
        }
    }

    /**
     * Two-step exit: the first press only shows a toast and sets backPress; any press after that
     * runs the normal back handling.
     */
    @Override
    public void onBackPressed() {
        if (!backPress) {
            Toast.makeText(this, "Please click Back again to exit", Toast.LENGTH_SHORT).show();
            backPress = true;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Wraps the bitmap left by the text screen in a DrawableSticker and adds it to the sticker
     * layer; it runs only after request 97 returns OK.
     */
    public final void addTextSticker() {
        BitmapDrawable bitmapDrawable = new BitmapDrawable(Activity_TextDemo1.textBitmap);
        stickerView.addSticker(new DrawableSticker(bitmapDrawable));
    }

    /**
     * Drawable made from the last cropped image added to the collage.
     */
    public BitmapDrawable lastDrawable=null;

    /**
     * Builds the screen in a fixed order: layout and frame first, then toolbar buttons, collage,
     * sticker layer, brush panel, vignette controls and finally the toolbar icons. Every listener
     * set here reads fields that exist by the time the user can tap.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to landscape, following the sensor between its two landscape
        // orientations.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        setContentView(R.layout.activity_editimage);
        frameImageView = findViewById(R.id.photo_frame);
        Log.e("#frame", String.valueOf(Activity_ImageTheme1.currentFrame));
        // currentFrame is used directly as an index into the theme list, whereas applyFrameTheme
        // subtracts one from the adapter position.
        frameImageView.setImageResource(Activity_ImageTheme1.buildThemeList().get(Activity_ImageTheme1.currentFrame).getResourceId());
        cameraButton = findViewById(R.id.ll_camera);
        frameButton = findViewById(R.id.ll_frame);
        mainLayout = findViewById(R.id.rl_main);
        emoticonButton = findViewById(R.id.ll_emoticons);
        editButton = findViewById(R.id.ll_edit);
        effectsButton = findViewById(R.id.ll_effects);
        brushButton = findViewById(R.id.layBrush);
        saveButton = findViewById(R.id.ll_save);
        saveImageButton = findViewById(R.id.laySaveImg);
        brushPanel = findViewById(R.id.layBrushDraw);
        textButton = findViewById(R.id.layText);
        stickerPanel = findViewById(R.id.laysticker);
        frameTab = findViewById(R.id.layFrameTab);
        vignetteButton= findViewById(R.id.layVignette);

        photoSortLayout = findViewById(R.id.photoSortr);
        border1Layout = findViewById(R.id.border1);
        border2Layout = findViewById(R.id.border2);
        border3Layout = findViewById(R.id.border3);
        cameraButton.setOnClickListener(this);
        frameButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        emoticonButton.setOnClickListener(this);
        effectsButton.setOnClickListener(this);
        brushButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        vignetteButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        saveImageButton.setOnClickListener(this);
        // collageLayout is still 101 the first time this runs, so the CollageView is built with
        // layout 1.
        if (collageLayout == 101) {
            collageLayout = 1;
        }
        // A new CollageView is added to photoSortLayout and replaces the static reference each
        // time onCreate runs.
        collageView = new CollageView(getApplicationContext(), null, border1Layout, border2Layout, border3Layout, collageLayout);
        photoSortLayout.addView(collageView);
        Log.e("#addview", String.valueOf(CollageView.selectedItems.size()));
        stickerView = findViewById(R.id.stickerView);
        // The sticker layer starts white, unlocked and with handles shown; SaveImageTask locks it
        // during a save and unlocks it afterwards.
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setShowHandles(true);
        // Every callback is empty, so sticker gestures change nothing else on this screen.
        stickerView.setStickerListener(new Custom_StickerView.StickerListener() {
            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
            }

            @Override
            public void onStickerAdded(Sticker sticker) {
            }

            @Override
            public void onStickerTouchDown(Sticker sticker) {
            }

            @Override
            public void onStickerTouchUp(Sticker sticker) {
            }

            @Override
            public void onStickerMoved(Sticker sticker) {
            }

            @Override
            public void onStickerScaled(Sticker sticker) {
            }

            @Override
            public void onStickerRotated(Sticker sticker) {
            }
        });
        frameList = findViewById(R.id.recyclerViewFrame);
        stickerList = findViewById(R.id.recyclerviewSticker);
        magicList = findViewById(R.id.recyclerViewMagic);
        magicBrushContainer = findViewById(R.id.fl_Magic_Brush_Container);
        magicImageView = findViewById(R.id.magic_image);
        vignettePanel=findViewById(R.id.ll_Vignette_Panel);
        vignetteView=findViewById(R.id.iv_ImageView_Vignette);
        // The vignette view uses FIT_IF_BIGGER display and full paint alpha.
        vignetteView.setDisplayType(DisplayUtils.DisplayType.FIT_IF_BIGGER);
        vignetteView.setPaintAlpha(255.0f);
        vignetteIntensitySeek=findViewById(R.id.seekBar_Vignette1);
        vignetteFeatherSeek=findViewById(R.id.seekBar_Vignette2);
        brushImageView = findViewById(R.id.brush_image);
        mainImageContainer = findViewById(R.id.fl_Main_Image_Containrs2);
        styleLabel=findViewById(R.id.tv_B_Style);
        colorLabel=findViewById(R.id.tv_B_Color);
        sizeLabel=findViewById(R.id.tv_B_Size);
        eraserLabel=findViewById(R.id.tv_B_Eraser);
        clearLabel=findViewById(R.id.tv_B_Clear);
        styleList=findViewById(R.id.ll_B_Style_Panel);
        colorList=findViewById(R.id.ll_B_Coler_Panel);
        sizeList=findViewById(R.id.ll_B_Size_Panel);
        eraserList=findViewById(R.id.ll_B_Eraser_Panel);
        // The brush panel opens on the style tab: only the style list is visible and its label
        // carries the pressed colour.
        styleList.setVisibility(View.VISIBLE);
        colorList.setVisibility(View.GONE);
        sizeList.setVisibility(View.GONE);
        eraserList.setVisibility(View.GONE);
        styleLabel.setTextColor(getResources().getColor(R.color.pressed_color));
        colorLabel.setTextColor(Color.WHITE);
        sizeLabel.setTextColor(Color.WHITE);
        eraserLabel.setTextColor(Color.WHITE);



         // Adapters and item listeners are wired before brushView exists; the listeners only touch
         // brushView when an item is tapped.
         setupShadowList();
         setupColorPanel();
         setupSizePanel();
         setupBrushSizeList();

        brushView=new DrawView(this);
        // The four tab labels work as a group: each highlights itself, turns the others white,
        // shows its own list and hides the rest. Only the eraser tab turns erase mode on; the
        // style, colour and size tabs switch it off.
        styleLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                styleLabel.setTextColor(getResources().getColor(R.color.pressed_color));
                colorLabel.setTextColor(Color.WHITE);
                sizeLabel.setTextColor(Color.WHITE);
                eraserLabel.setTextColor(Color.WHITE);
                brushView.setErase(false);
                styleList.setVisibility(View.VISIBLE);
                colorList.setVisibility(View.GONE);
                sizeList.setVisibility(View.GONE);
                eraserList.setVisibility(View.GONE);
            }
        });

        colorLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                styleLabel.setTextColor(Color.WHITE);
                colorLabel.setTextColor(getResources().getColor(R.color.pressed_color));
                sizeLabel.setTextColor(Color.WHITE);
                eraserLabel.setTextColor(Color.WHITE);
                brushView.setErase(false);
                styleList.setVisibility(View.GONE);
                colorList.setVisibility(View.VISIBLE);
                sizeList.setVisibility(View.GONE);
                eraserList.setVisibility(View.GONE);
            }
        });
        // Clearing drops both the flattened image and the live strokes in brushView.
        clearLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brushImageView.setImageBitmap(null);
                brushView.clear();
            }
        });
        sizeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                styleLabel.setTextColor(Color.WHITE);
                colorLabel.setTextColor(Color.WHITE);
                sizeLabel.setTextColor(getResources().getColor(R.color.pressed_color));
                eraserLabel.setTextColor(Color.WHITE);
                brushView.setErase(false);
                styleList.setVisibility(View.GONE);
                colorList.setVisibility(View.GONE);
                sizeList.setVisibility(View.VISIBLE);
                eraserList.setVisibility(View.GONE);
            }
        });
        eraserLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                styleLabel.setTextColor(Color.WHITE);
                colorLabel.setTextColor(Color.WHITE);
                sizeLabel.setTextColor(Color.WHITE);
                eraserLabel.setTextColor(getResources().getColor(R.color.pressed_color));
                brushView.setErase(true);
                styleList.setVisibility(View.GONE);
                colorList.setVisibility(View.GONE);
                sizeList.setVisibility(View.GONE);
                eraserList.setVisibility(View.VISIBLE);
            }
        });

        // Maps progress to intensity as progress × 2 − 100: progress 0 gives −100, 50 gives 0 and
        // 80 gives 60.
        vignetteIntensitySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                vignetteView.setVignetteIntensity((progress*2)-100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Maps progress to feather as progress ÷ 100, so progress 40 gives 0.4.
        vignetteFeatherSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                vignetteView.setVignetteFeather(progress/100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Toolbar icons and labels are bound last; onClick and resetToolbarColors depend on them.
        bindToolbarViews();
    }

    /**
     * Toolbar dispatcher that compares the clicked view by identity with each stored button. Most
     * tools reset the toolbar colours, highlight their own icon and label, show their panel and
     * hide the other panels; the edit and save-image buttons skip the highlighting.
     */
    @Override
    public void onClick(View view) {
        if (view == this.cameraButton) {
            resetToolbarColors();
            this.cameraIcon.setColorFilter(getResources().getColor(R.color.selected));
            this.labelCamera.setTextColor(getResources().getColor(R.color.selected));
            showImageSourceDialog();

        } else if (view == this.editButton) {

            // Editing needs exactly two images in the collage; any other count only shows a toast.
            if (CollageView.selectedItems.size() == 2) {
                Log.e("#array1", String.valueOf(selectedBitmaps));


                // When the erase screen has set from to 100, slots 0 and 1 are replaced by its
                // original and erased bitmaps. [A, B] becomes [orig, B] and then [orig, erased].
                // With fewer than two entries in selectedBitmaps these index calls throw.
                if (Activity_EraseImage1.from == 100) {
                    selectedBitmaps.remove(0);
                    selectedBitmaps.add(0, Activity_EraseImage1.originalBitmap);
                    selectedBitmaps.remove(1);
                    selectedBitmaps.add(1, Activity_EraseImage1.erasedBitmap);
                    Log.e("#array2", String.valueOf(selectedBitmaps));
                }
                Intent i = new Intent(this, Activity_EraseImage1.class);
                startActivityForResult(i, 3);
            } else {
                Toast.makeText(activity, "First Select Two Images", Toast.LENGTH_SHORT).show();
            }
        } else if (view == this.frameButton) {
            resetToolbarColors();
            this.frameIcon.setColorFilter(getResources().getColor(R.color.selected));
            this.labelFrame.setTextColor(getResources().getColor(R.color.selected));
            // The frame adapter is rebuilt on every tap and the frame tab is always shown, unlike
            // the sticker and effect buttons, which toggle.
            this.frameList.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
            this.frameAdapter = new ThemeAdapter(this.activity, Activity_ImageTheme1.buildThemeList());
            Log.e("#asd", String.valueOf(this.frameAdapter));
            this.frameList.setAdapter(this.frameAdapter);
            this.frameTab.setVisibility(View.VISIBLE);
            this.stickerPanel.setVisibility(View.GONE);
            this.stickerList.setVisibility(View.GONE);
            this.magicList.setVisibility(View.GONE);
            this.brushPanel.setVisibility(View.GONE);
            this.vignetteView.setVisibility(View.GONE);
            this.vignettePanel.setVisibility(View.GONE);


        } else if (view == this.emoticonButton) {
            resetToolbarColors();
            this.emoticonIcon.setColorFilter(getResources().getColor(R.color.selected));
            this.labelEmoticon.setTextColor(getResources().getColor(R.color.selected));
            this.stickerList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
            this.stickerAdapter = new StickerAdapter(this, ItemRepository.getStickers());
            this.stickerList.setAdapter(this.stickerAdapter);
            // Toggle: a visible sticker list is hidden along with its panel, otherwise both are
            // shown.
            if (this.stickerList.getVisibility() == View.VISIBLE) {
                this.stickerPanel.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
            } else {
                this.stickerPanel.setVisibility(View.VISIBLE);
                this.stickerList.setVisibility(View.VISIBLE);
            }
            this.frameTab.setVisibility(View.GONE);
            this.magicList.setVisibility(View.GONE);
            this.brushPanel.setVisibility(View.GONE);
            this.vignetteView.setVisibility(View.GONE);
            this.vignettePanel.setVisibility(View.GONE);

        } else if (view == this.textButton) {
            resetToolbarColors();
            this.textIcon.setColorFilter(getResources().getColor(R.color.selected));
            this.labelText.setTextColor(getResources().getColor(R.color.selected));
            // The text screen returns with request 97, which leads to addTextSticker.
            startActivityForResult(new Intent(this, Activity_TextDemo1.class), 97);
        } else if (view == this.effectsButton) {

            resetToolbarColors();
            this.effectsIcon.setColorFilter(getResources().getColor(R.color.selected));
            this.labelEffects.setTextColor(getResources().getColor(R.color.selected));
            this.magicList.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
            this.effectAdapter = new EffectAdapter(this, ItemRepository.getEffects());
            this.magicList.setAdapter(this.effectAdapter);
            // Toggle: hiding the effect list also sets the brush view's touch flag to "false" when
            // a brush view exists.
            if (this.magicList.getVisibility() == View.VISIBLE) {
                this.magicList.setVisibility(View.GONE);
                if (this.magicBrushView != null) {
                    this.magicBrushView.setIs_touch("false");
                }

            } else {
                this.magicList.setVisibility(View.VISIBLE);
            }
            this.frameTab.setVisibility(View.GONE);
            this.stickerPanel.setVisibility(View.GONE);
            this.stickerList.setVisibility(View.GONE);
            this.brushPanel.setVisibility(View.GONE);
            this.vignetteView.setVisibility(View.GONE);
            this.vignettePanel.setVisibility(View.GONE);

        } else if (view == this.brushButton) {
            resetToolbarColors();
            brushIcon.setColorFilter(getResources().getColor(R.color.selected));
            labelBrush.setTextColor(getResources().getColor(R.color.selected));
            // brushView is the same instance on every tap. Adding it while it is already attached
            // throws IllegalStateException, which is caught here so the closing tap can go on.
            try {
                mainImageContainer.addView(brushView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Closing the panel copies the container (photo plus strokes) into editedBitmap, shows
            // the copy in brushImageView and detaches brushView, so later strokes start on top of
            // the flattened image.
            if (this.brushPanel.getVisibility() == View.VISIBLE) {
                this.brushPanel.setVisibility(View.GONE);
                if (mainImageContainer != null) {
                    editedBitmap = captureViewBitmap(mainImageContainer);
                    brushImageView.setImageBitmap(editedBitmap);
                    mainImageContainer.removeView(brushView);
                }
            } else {
                this.brushPanel.setVisibility(View.VISIBLE);
            }
            magicList.setVisibility(View.GONE);
            this.frameTab.setVisibility(View.GONE);
            this.stickerList.setVisibility(View.GONE);
            this.stickerPanel.setVisibility(View.GONE);
            this.vignetteView.setVisibility(View.GONE);
            this.vignettePanel.setVisibility(View.GONE);
            if (this.magicBrushView != null) {
                this.magicBrushView.setIs_touch("false");
            }
        }else if (view == this.vignetteButton) {
            resetToolbarColors();
            vignetteIcon.setColorFilter(getResources().getColor(R.color.selected));
            labelVignette.setTextColor(getResources().getColor(R.color.selected));
            // Every vignette tap flattens and detaches the brush layer first, whether the panel is
            // about to open or close.
            if (mainImageContainer != null) {
                editedBitmap = captureViewBitmap(mainImageContainer);
                brushImageView.setImageBitmap(editedBitmap);
                mainImageContainer.removeView(brushView);
            }
            if (this.vignettePanel.getVisibility() == View.VISIBLE) {
                this.vignettePanel.setVisibility(View.GONE);
                this.vignetteView.setVisibility(View.GONE);
            } else {
                // Opening the vignette loads the freshly flattened bitmap into the preview.
                vignetteView.setImageBitmap(editedBitmap);
                this.vignetteView.setVisibility(View.VISIBLE);
                this.vignettePanel.setVisibility(View.VISIBLE);
                this.brushPanel.setVisibility(View.GONE);
                this.magicList.setVisibility(View.GONE);
                this.frameTab.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.stickerPanel.setVisibility(View.GONE);
            }

            if (this.magicBrushView != null) {
                this.magicBrushView.setIs_touch("false");
            }

        }
        else if (view == this.saveButton) {
            resetToolbarColors();
            saveIcon.setColorFilter(getResources().getColor(R.color.selected));
            labelSave.setTextColor(getResources().getColor(R.color.selected));
            // Saving runs on an AsyncTask; the main layout is rendered and written as described in
            // SaveImageTask.
            new SaveImageTask().execute();
        } else if (view == this.saveImageButton) {
            // Second save button: it runs the same task but leaves the toolbar colours unchanged.
            new SaveImageTask().execute();

        }
    }

    /**
     * Both branches use request code 99. API 19 and below use a GET_CONTENT chooser for any image
     * type, while newer versions pick straight from the external images collection.
     */
    public final void openGallery() {
        if (Build.VERSION.SDK_INT <= 19) {
            Intent i = new Intent();
            i.setType("image/*");
            i.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(i, "Choose a Picture"), 99);
            return;
        }
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 99);
    }

    /**
     * Turns every toolbar icon and label white so that the caller can then highlight just one.
     */
    public final void resetToolbarColors() {
        cameraIcon.setColorFilter(getResources().getColor(R.color.white));
        frameIcon.setColorFilter(getResources().getColor(R.color.white));
        emoticonIcon.setColorFilter(getResources().getColor(R.color.white));
        textIcon.setColorFilter(getResources().getColor(R.color.white));
        effectsIcon.setColorFilter(getResources().getColor(R.color.white));
        vignetteIcon.setColorFilter(getResources().getColor(R.color.white));
        brushIcon.setColorFilter(getResources().getColor(R.color.white));
        saveIcon.setColorFilter(getResources().getColor(R.color.white));

        labelCamera.setTextColor(getResources().getColor(R.color.white));
        labelFrame.setTextColor(getResources().getColor(R.color.white));
        labelEmoticon.setTextColor(getResources().getColor(R.color.white));
        labelEffects.setTextColor(getResources().getColor(R.color.white));
        labelBrush.setTextColor(getResources().getColor(R.color.white));
        labelText.setTextColor(getResources().getColor(R.color.white));
        labelVignette.setTextColor(getResources().getColor(R.color.white));
        labelSave.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Copies the magic-brush container's drawing cache into a new bitmap before the cache is
     * switched off, because turning it off releases the cached bitmap. On API 19 and above the
     * copy's config is set to ARGB_8888.
     */
    public final Bitmap captureMagicBrush() {
        this.magicBrushContainer.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(this.magicBrushContainer.getDrawingCache());
        if (Build.VERSION.SDK_INT >= 19) {
            b.setConfig(Bitmap.Config.ARGB_8888);
        }
        this.magicBrushContainer.setDrawingCacheEnabled(false);
        return b;
    }

    /**
     * Same capture as captureMagicBrush, for any view: enable the cache, copy it, set ARGB_8888 on
     * API 19 and above, then disable the cache again.
     */
    public final Bitmap captureViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
        if (Build.VERSION.SDK_INT >= 19) {
            b.setConfig(Bitmap.Config.ARGB_8888);
        }
        view.setDrawingCacheEnabled(false);
        return b;
    }

    /**
     * Hides the frame picker row.
     */
    public void hideFrameTab() {
        this.frameTab.setVisibility(View.GONE);
    }


    /**
     * Saves the rendered main layout as a PNG in three stages. onPreExecute on the UI thread shows
     * a blocking dialog, raises CollageView.isSaving, locks the sticker layer and builds the
     * layout's drawing cache. doInBackground writes the file and returns it, or null on failure.
     * onPostExecute then unlocks the stickers, scans the file and opens the share screen.
     */
    public class SaveImageTask extends AsyncTask<File, String, File> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(Activty_EditImage1.this);
            this.progressDialog.setTitle("Please wait...");
            // The dialog cannot be dismissed by the user; only onPostExecute closes it.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            CollageView.isSaving = true;
            Activty_EditImage1.this.stickerView.setLocked(true);
            // The cache is built here, before doInBackground reads it with getDrawingCache.
            Activty_EditImage1.this.mainLayout.buildDrawingCache();
        }

        @Override
        public File doInBackground(File... files) {
            Bitmap bitmap = Activty_EditImage1.this.mainLayout.getDrawingCache();
            // The target folder is the external storage root plus the app_name string, ending in a
            // separator.
            String mPath = Environment.getExternalStorageDirectory().toString() + File.separator + Activty_EditImage1.this.getResources().getString(R.string.app_name) + File.separator;
            // The name follows yyyyMMdd_HHmmss with a .png suffix and is precise to the second, so
            // two saves within the same second get the same file name.
            File imageFile = new File(mPath, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
            File dir = new File(mPath);
            // mkdir creates only the last folder level, under the external storage root.
            if (!dir.exists()) {
                dir.mkdir();
            }
            // try-with-resources closes the stream; a false result from compress is treated as a
            // failure, and any exception makes the task return null.
            try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) throw new IOException("PNG not written");
                fos.flush();
            } catch (Exception e) {
                return null;
            }
            // Both paths in ImageHolder are set only after a successful write, for the share
            // screen to use.
            ImageHolder.savedPath = imageFile.getAbsolutePath();
            ImageHolder.sharePath = imageFile.getAbsolutePath();
            return imageFile;
        }

        @Override
        public void onPostExecute(File file) {
            this.progressDialog.dismiss();
            // The cache is released and the stickers unlocked whether or not the save succeeded.
            Activty_EditImage1.this.mainLayout.setDrawingCacheEnabled(false);
            Activty_EditImage1.this.stickerView.setLocked(false);
            if (file == null) {
                Toast.makeText(Activty_EditImage1.this, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // Asks the media scanner to index the new file; the completion callback does nothing.
            MediaScannerConnection.scanFile(Activty_EditImage1.this, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            // The share screen opens only after a successful save.
            Activty_EditImage1.this.startActivity(new Intent(Activty_EditImage1.this.getApplicationContext(), Activity_ShareImage1.class));
        }
    }

}
