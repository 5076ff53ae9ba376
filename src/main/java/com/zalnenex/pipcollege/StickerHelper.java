/*
 * Runs a sticker picker panel for the editor. init binds the panel, a grid and fifteen category
 * tabs from the host activity, lists the file names in the asset folder stickers/animals and shows
 * them in a four-column grid. Tapping a tab turns that tab pink and every other tab black, lists
 * that tab's asset folder into its own array field and swaps a new adapter into the grid. Tapping
 * a grid cell decodes that asset file and adds a new resizable sticker view to the static
 * EditorActivity.rel_main layout, centred in it and 140dp on each side. A helper comes from
 * getInstance and must go through init before show, because init fills the fields that show and
 * every handler read; the static hide needs no instance.
 */
package com.zalnenex.pipcollege;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnenex.pipcollege.activities.EditorActivity;
import com.zalnenex.pipcollege.adapter.StickerAdapter;
import com.zalnenex.pipcollege.resizeTextView.ImageUtils;
import com.zalnenex.pipcollege.stickerView.ComponentInfo;
import com.zalnenex.pipcollege.stickerView.ResizableStickerView;

import java.io.IOException;
import java.io.InputStream;

/**
 * The bound on T lets one activity reference serve three roles: the Context for new views, the
 * source of findViewById and getAssets, and the TouchEventListener handed to each sticker view it
 * creates.
 */
public class StickerHelper<T extends Activity & ResizableStickerView.TouchEventListener>{

    /**
     * Set only by init; every handler and sticker click reads it, so it must be set before any tab
     * or cell can be tapped.
     */
    public T activity;
    /**
     * One array of file names per category, each filled by AssetManager.list on its own folder. A
     * grid position indexes into the array of the category on screen. Only animals is filled by
     * init; each other array stays null until its tab is first tapped.
     */
    private String[] animals,sales, birds, icons, birthday, food, business, coffee, education, man, flower, love, model, number, vehicles;
    /**
     * Tab labels. The selected category is shown only through text colour: pink for the active
     * tab, black for the rest, set by hand in every tab handler.
     */
    private TextView txt_animals, txt_sales, txt_birds, txt_icons, txt_birthday, txt_food, txt_business, txt_coffee, txt_education, txt_flowers;
    /**
     * Further tab labels handled the same way. Each tab handler resets all fifteen labels, so
     * adding a category means adding a line to every handler.
     */
    private TextView txt_man,txt_love,txt_model,txt_number,txt_vehicle;
    /**
     * The grid of sticker thumbnails. Its layout manager and adapter are replaced on every tab
     * tap.
     */
    private RecyclerView recyclerView;
    /**
     * The whole sticker panel. show toggles its visibility; the static hide finds the same view by
     * id instead of using this field.
     */
    private RelativeLayout rootLayout;
    /**
     * Holds the adapter currently in the grid. It is replaced together with the category array on
     * each tab tap.
     */
    private StickerAdapter stickerAdapter;
    /**
     * Log tag used when listing an asset folder fails.
     */
    private String TAG = "StickerHelper";
    /**
     * The bitmap decoded by the most recent cell tap. It is overwritten on each tap and handed
     * straight to the ComponentInfo built in the same tap.
     */
    private Bitmap bitmap;

    /**
     * Private, so instances come only from getInstance.
     */
    private StickerHelper() {

    }
    /**
     * Returns a new, unbound helper on every call, not a shared one. The raw return type means the
     * caller's T is not checked until init receives an activity.
     */
    public static StickerHelper getInstance() {
        return new StickerHelper();
    }
    /**
     * The sticker view added by the latest cell tap. Earlier stickers stay in rel_main, but this
     * helper keeps no reference to them.
     */
    private ResizableStickerView resizableStickerView;
    /**
     * Looks up every view, loads the animals category into the grid, attaches one click listener
     * per tab and then makes the panel visible. It returns this so a call can be chained onto
     * getInstance. Calling it again sets new listeners, which replace the earlier ones on each
     * view.
     */
    public StickerHelper init(T activity) {
        this.activity = activity;
        // Captured by every tab lambda below, so relisting a folder later uses this same asset
        // manager.
        AssetManager assetManager = activity.getAssets();
        // The panel container. It must exist in the activity's layout, or show has nothing to make
        // visible.
        rootLayout = activity.findViewById(R.id.layout_sticker2_controller);
        // The grid view that all sixteen adapters created in this method are set on, one at a
        // time.
        recyclerView = activity.findViewById(R.id.sticker_rv);
        // Label lookups. Every tab handler writes to all fifteen labels, so each id must resolve
        // in the activity's layout.
        txt_animals = activity.findViewById(R.id.txt_animals);

        txt_birds = activity.findViewById(R.id.txt_birds);
        txt_birthday = activity.findViewById(R.id.txt_birthday);
        txt_business = activity.findViewById(R.id.txt_business);
        txt_coffee = activity.findViewById(R.id.txt_coffee);
        txt_education = activity.findViewById(R.id.txt_education);
        txt_flowers = activity.findViewById(R.id.txt_flowers);
        txt_food = activity.findViewById(R.id.txt_food);
        txt_icons = activity.findViewById(R.id.txt_icons);
        txt_love = activity.findViewById(R.id.txt_love);
        txt_man = activity.findViewById(R.id.txt_man);
        txt_model = activity.findViewById(R.id.txt_model);
        txt_number = activity.findViewById(R.id.txt_number);
        txt_sales = activity.findViewById(R.id.txt_sales);
        txt_vehicle = activity.findViewById(R.id.txt_vehicle);
        // AssetManager.list returns bare entry names inside the folder, not full paths. That is
        // why each cell click rebuilds the path as "stickers/animals/" plus the name. The order of
        // the returned array becomes the order of the grid cells.
        try {
            animals = assetManager.list("stickers/animals");
        } catch (IOException e) {
            // On failure the error is only logged; the animals field keeps whatever it held
            // before, and the code continues with that value.
            Log.e(TAG, e.getMessage());
        }
        // A span count of 4 fills cells row by row. For example, 10 file names give rows of 4, 4
        // and 2, and the tenth name, at index 9, lands in row 3, column 2.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        // The adapter receives the name array and a callback. The callback's position is the
        // tapped cell's index into that same array.
        stickerAdapter = new StickerAdapter(animals, activity, new ItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Drawable d = null;
                // The array is read through the field at tap time. try-with-resources closes the
                // asset stream whether or not decoding succeeds.
                try (InputStream in = activity.getAssets().open("stickers/animals/" + animals[position])) {
                    // With a null source name the drawable is built from the stream alone; the
                    // stream's format decides what kind of Drawable comes back.
                    d = Drawable.createFromStream(in, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only the raw Bitmap is kept, because ComponentInfo takes a bitmap rather than a
                // drawable.
                bitmap=((BitmapDrawable)d).getBitmap();
                ComponentInfo componentInfo = new ComponentInfo();
                // Subtracting half of the 140dp size from the layout's centre places the sticker's
                // top-left corner so the sticker is centred. If dpToPx gave 210 for 70 and 420 for
                // 140, a 1080-wide layout gives 540 − 210 = 330, so the sticker spans 330 to 750,
                // centred on 540.
                componentInfo.setPOS_X(EditorActivity.rel_main.getWidth()/2 - ImageUtils.dpToPx(activity,70));
                // Same centring on the vertical axis. For example, a 1920-high layout with a 210
                // offset gives 960 − 210 = 750. Before rel_main has been laid out its height is 0,
                // so the result is the negative offset.
                componentInfo.setPOS_Y(EditorActivity.rel_main.getHeight()/2 - ImageUtils.dpToPx(activity,70));
                // The width is twice the 70dp offset used for POS_X, which is what keeps the start
                // position exactly centred. Changing one size without the other moves the sticker
                // off centre.
                componentInfo.setWIDTH(ImageUtils.dpToPx(activity,140));
                // The same value as WIDTH, so every new sticker starts square, whatever the shape
                // of the source image.
                componentInfo.setHEIGHT(ImageUtils.dpToPx(activity,140));
                // No resource id is recorded. The image travels only in the bitmap set on the next
                // line.
                componentInfo.setRES_ID("");
                // The bitmap decoded just above goes straight into the component with no scaling
                // here; sizing comes from WIDTH and HEIGHT.
                componentInfo.setBITMAP(bitmap);
                // These fixed values are the same in all sixteen click callbacks, so stickers from
                // every folder start with identical settings. A change to one default has to be
                // made in each callback.
                componentInfo.setCOLORTYPE("white");
                // Every sticker from this panel is tagged "STICKER", whichever category folder it
                // came from.
                componentInfo.setTYPE("STICKER");
                // Opacity 100 and colour 0 are the starting values for every new sticker.
                componentInfo.setSTC_OPACITY(100);
                componentInfo.setSTC_COLOR(0);
                // The asset path is not stored. The empty string and the "0,0" in FIELD_TWO are
                // the same literals in every callback.
                componentInfo.setSTKR_PATH("");
                componentInfo.setFIELD_TWO("0,0");
                // A new view is built on each tap, so tapping the same cell twice puts two
                // separate stickers on the layout.
                resizableStickerView = new ResizableStickerView(activity);
                // The component info is attached before the layout size is set or the view is
                // added, so the view already has its position and bitmap when it joins rel_main.
                resizableStickerView.setComponentInfo(componentInfo);
                // View.generateViewId exists from API 17 (JELLY_BEAN_MR1). On older devices this
                // step is skipped and the view keeps the default no-id value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    resizableStickerView.setId(View.generateViewId());
                }
                // The layout's current width and height are passed in and read at tap time, so
                // they reflect the layout's size when the sticker is added.
                resizableStickerView.setMainLayoutWH(EditorActivity.rel_main.getWidth(), EditorActivity.rel_main.getHeight());
                // rel_main is a static field on EditorActivity, shared with this helper. Each tap
                // adds one more child to it, and nothing here removes earlier ones.
                EditorActivity.rel_main.addView(resizableStickerView);
                // Passing the activity compiles only because T implements
                // ResizableStickerView.TouchEventListener, so the host activity receives this
                // sticker's touch callbacks.
                resizableStickerView.setOnTouchCallbackListener(activity);
                // The border is shown straight away, as the last step, after the view is in the
                // layout and wired to its listener.
                resizableStickerView.setBorderVisibility(true);
            }
        });
        // Until a tab is tapped, the grid shows the animals category. init never changes a tab
        // colour, so no label is turned pink by this initial load.
        recyclerView.setAdapter(stickerAdapter);

        // The animals tab repeats the initial load from init: it lists stickers/animals again and
        // replaces the adapter, so tapping it after another category brings the animal grid back.
        txt_animals.setOnClickListener(v -> {
            // Exactly one label becomes pink and the other fourteen are set to black. Because
            // every label is reset, the previously active tab does not need to be tracked.
            txt_animals.setTextColor(activity.getResources().getColor(R.color.pink));
            txt_birds.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birthday.setTextColor(activity.getResources().getColor(R.color.black));
            txt_business.setTextColor(activity.getResources().getColor(R.color.black));
            txt_coffee.setTextColor(activity.getResources().getColor(R.color.black));
            txt_education.setTextColor(activity.getResources().getColor(R.color.black));
            txt_flowers.setTextColor(activity.getResources().getColor(R.color.black));
            txt_food.setTextColor(activity.getResources().getColor(R.color.black));
            txt_icons.setTextColor(activity.getResources().getColor(R.color.black));
            txt_love.setTextColor(activity.getResources().getColor(R.color.black));
            txt_man.setTextColor(activity.getResources().getColor(R.color.black));
            txt_model.setTextColor(activity.getResources().getColor(R.color.black));
            txt_number.setTextColor(activity.getResources().getColor(R.color.black));
            txt_sales.setTextColor(activity.getResources().getColor(R.color.black));
            txt_vehicle.setTextColor(activity.getResources().getColor(R.color.black));
            try {
                // The folder is listed again on every tap of this tab, so the grid reflects the
                // folder contents at that moment. The new array replaces the one init stored.
                animals = assetManager.list("stickers/animals");
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
            // A new GridLayoutManager with the same span of 4 is installed on every tab tap
            // instead of reusing the current one.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            // A fresh adapter and callback replace the existing ones. Both the adapter and the
            // callback read the animals field, and this handler reassigns that field just before
            // building them.
            stickerAdapter = new StickerAdapter(animals, activity, new ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Drawable d = null;
                    // The callback indexes the animals field as it stands when the cell is tapped,
                    // which is the array this handler stored before creating this adapter.
                    try (InputStream in = activity.getAssets().open("stickers/animals/" + animals[position])) {
                        d = Drawable.createFromStream(in, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Overwrites the shared bitmap field with the newly decoded image; the
                    // previous sticker's component already holds its own reference.
                    bitmap=((BitmapDrawable)d).getBitmap();
                    ComponentInfo componentInfo = new ComponentInfo();
                    // Centring uses integer division, so an odd width rounds down. For example,
                    // 1081 / 2 = 540.
                    componentInfo.setPOS_X(EditorActivity.rel_main.getWidth()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setPOS_Y(EditorActivity.rel_main.getHeight()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setWIDTH(ImageUtils.dpToPx(activity,140));
                    componentInfo.setHEIGHT(ImageUtils.dpToPx(activity,140));
                    componentInfo.setRES_ID("");
                    componentInfo.setBITMAP(bitmap);
                    componentInfo.setCOLORTYPE("white");
                    componentInfo.setTYPE("STICKER");
                    componentInfo.setSTC_OPACITY(100);
                    componentInfo.setSTC_COLOR(0);
                    componentInfo.setSTKR_PATH("");
                    componentInfo.setFIELD_TWO("0,0");
                    // Replaces the resizableStickerView field, so only the newest sticker is
                    // reachable through this helper.
                    resizableStickerView = new ResizableStickerView(activity);
                    resizableStickerView.setComponentInfo(componentInfo);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        resizableStickerView.setId(View.generateViewId());
                    }
                    resizableStickerView.setMainLayoutWH(EditorActivity.rel_main.getWidth(), EditorActivity.rel_main.getHeight());
                    // The sticker joins rel_main, not the sticker panel, so it stays visible after
                    // the panel is hidden.
                    EditorActivity.rel_main.addView(resizableStickerView);
                    resizableStickerView.setOnTouchCallbackListener(activity);
                    resizableStickerView.setBorderVisibility(true);
                }
            });
            recyclerView.setAdapter(stickerAdapter);
        });

        // The birds tab follows the same steps against stickers/birds. The birds field stays null
        // until this tab is first tapped, because only this handler assigns it.
        txt_birds.setOnClickListener(v -> {
            txt_animals.setTextColor(activity.getResources().getColor(R.color.black));
            // txt_birds alone is pink after this block. Whichever tab was highlighted before is
            // reset by the black assignments, without a stored selection.
            txt_birds.setTextColor(activity.getResources().getColor(R.color.pink));
            txt_birthday.setTextColor(activity.getResources().getColor(R.color.black));
            txt_business.setTextColor(activity.getResources().getColor(R.color.black));
            txt_coffee.setTextColor(activity.getResources().getColor(R.color.black));
            txt_education.setTextColor(activity.getResources().getColor(R.color.black));
            txt_flowers.setTextColor(activity.getResources().getColor(R.color.black));
            txt_food.setTextColor(activity.getResources().getColor(R.color.black));
            txt_icons.setTextColor(activity.getResources().getColor(R.color.black));
            txt_love.setTextColor(activity.getResources().getColor(R.color.black));
            txt_man.setTextColor(activity.getResources().getColor(R.color.black));
            txt_model.setTextColor(activity.getResources().getColor(R.color.black));
            txt_number.setTextColor(activity.getResources().getColor(R.color.black));
            txt_sales.setTextColor(activity.getResources().getColor(R.color.black));
            txt_vehicle.setTextColor(activity.getResources().getColor(R.color.black));
            try {
                // The result replaces the birds array on each tap, so a bird grid built earlier is
                // not reused.
                birds = assetManager.list("stickers/birds");
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }

            // The span stays at 4 for this category too. Only the array behind the adapter differs
            // between tabs.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            // setAdapter below swaps this adapter in, so the previous category's cells disappear
            // at that point.
            stickerAdapter = new StickerAdapter(birds, activity, new ItemClickListener() {
                @Override
                public void onClick(View view, int position) {

                    Drawable d = null;
                    // The path prefix must match the folder listed above. Names from birds are
                    // bare file names inside stickers/birds.
                    try (InputStream in = activity.getAssets().open("stickers/birds/" + birds[position])) {
                        d = Drawable.createFromStream(in, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The decode result is unwrapped to its Bitmap exactly as in the other
                    // categories, so bird stickers reach ComponentInfo in the same form.
                    bitmap=((BitmapDrawable)d).getBitmap();
                    ComponentInfo componentInfo = new ComponentInfo();
                    // Same centring as every category. The offset subtracted here is half the size
                    // set on the following lines.
                    componentInfo.setPOS_X(EditorActivity.rel_main.getWidth()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setPOS_Y(EditorActivity.rel_main.getHeight()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setWIDTH(ImageUtils.dpToPx(activity,140));
                    componentInfo.setHEIGHT(ImageUtils.dpToPx(activity,140));
                    componentInfo.setRES_ID("");
                    componentInfo.setBITMAP(bitmap);
                    componentInfo.setCOLORTYPE("white");
                    componentInfo.setTYPE("STICKER");
                    componentInfo.setSTC_OPACITY(100);
                    componentInfo.setSTC_COLOR(0);
                    componentInfo.setSTKR_PATH("");
                    componentInfo.setFIELD_TWO("0,0");
                    // Every bird cell tap builds its own view. Repeated taps stack stickers at the
                    // same centred spot, because the start position never changes.
                    resizableStickerView = new ResizableStickerView(activity);
                    resizableStickerView.setComponentInfo(componentInfo);
                    // The id is generated only on API 17 and above, as in every other callback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        resizableStickerView.setId(View.generateViewId());
                    }
                    resizableStickerView.setMainLayoutWH(EditorActivity.rel_main.getWidth(), EditorActivity.rel_main.getHeight());
                    // Each bird sticker is added to the same shared rel_main as stickers from all
                    // other categories.
                    EditorActivity.rel_main.addView(resizableStickerView);
                    resizableStickerView.setOnTouchCallbackListener(activity);
                    resizableStickerView.setBorderVisibility(true);
                }
            });
            recyclerView.setAdapter(stickerAdapter);
        });

        // The birthday tab lists stickers/birthday into the birthday field and rebuilds the grid,
        // leaving the stickers already placed untouched.
        txt_birthday.setOnClickListener(v -> {
            txt_animals.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birds.setTextColor(activity.getResources().getColor(R.color.black));
            // Each color lookup goes through the activity's resources at click time, so every tap
            // resolves fifteen colours.
            txt_birthday.setTextColor(activity.getResources().getColor(R.color.pink));
            txt_business.setTextColor(activity.getResources().getColor(R.color.black));
            txt_coffee.setTextColor(activity.getResources().getColor(R.color.black));
            txt_education.setTextColor(activity.getResources().getColor(R.color.black));
            txt_flowers.setTextColor(activity.getResources().getColor(R.color.black));
            txt_food.setTextColor(activity.getResources().getColor(R.color.black));
            txt_icons.setTextColor(activity.getResources().getColor(R.color.black));
            txt_love.setTextColor(activity.getResources().getColor(R.color.black));
            txt_man.setTextColor(activity.getResources().getColor(R.color.black));
            txt_model.setTextColor(activity.getResources().getColor(R.color.black));
            txt_number.setTextColor(activity.getResources().getColor(R.color.black));
            txt_sales.setTextColor(activity.getResources().getColor(R.color.black));
            txt_vehicle.setTextColor(activity.getResources().getColor(R.color.black));
            try {
                // A failed listing is logged and the birthday field keeps its previous value,
                // which is null if this tab has never loaded successfully.
                birthday = assetManager.list("stickers/birthday");
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
            // The layout manager is replaced before the adapter, so the new adapter is laid out
            // with a span of 4 from the start.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            // The birthday callback reads the field that this handler has just assigned.
            stickerAdapter = new StickerAdapter(birthday, activity, new ItemClickListener() {
                @Override
                public void onClick(View view, int position) {

                    Drawable d = null;
                    // The bare name from birthday[position] is joined to the folder prefix to form
                    // the full asset path.
                    try (InputStream in = activity.getAssets().open("stickers/birthday/" + birthday[position])) {
                        d = Drawable.createFromStream(in, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Assigns the shared bitmap field, so it now holds the birthday image until
                    // the next cell tap.
                    bitmap=((BitmapDrawable)d).getBitmap();
                    ComponentInfo componentInfo = new ComponentInfo();
                    // The width and height of rel_main are read on every tap, so a layout that has
                    // changed size still gets a centred sticker.
                    componentInfo.setPOS_X(EditorActivity.rel_main.getWidth()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setPOS_Y(EditorActivity.rel_main.getHeight()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setWIDTH(ImageUtils.dpToPx(activity,140));
                    componentInfo.setHEIGHT(ImageUtils.dpToPx(activity,140));
                    componentInfo.setRES_ID("");
                    componentInfo.setBITMAP(bitmap);
                    componentInfo.setCOLORTYPE("white");
                    componentInfo.setTYPE("STICKER");
                    componentInfo.setSTC_OPACITY(100);
                    componentInfo.setSTC_COLOR(0);
                    componentInfo.setSTKR_PATH("");
                    componentInfo.setFIELD_TWO("0,0");
                    // A new view per tap. The helper's field points only at this latest one.
                    resizableStickerView = new ResizableStickerView(activity);
                    resizableStickerView.setComponentInfo(componentInfo);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        resizableStickerView.setId(View.generateViewId());
                    }
                    resizableStickerView.setMainLayoutWH(EditorActivity.rel_main.getWidth(), EditorActivity.rel_main.getHeight());
                    // Adding the sticker to rel_main does not hide the sticker panel, so more
                    // stickers can be tapped in a row.
                    EditorActivity.rel_main.addView(resizableStickerView);
                    resizableStickerView.setOnTouchCallbackListener(activity);
                    resizableStickerView.setBorderVisibility(true);
                }
            });
            recyclerView.setAdapter(stickerAdapter);
        });

        // The business tab loads stickers/business into the business field and installs a new
        // four-column grid for it.
        txt_business.setOnClickListener(v -> {
            txt_animals.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birds.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birthday.setTextColor(activity.getResources().getColor(R.color.black));
            // Only txt_business is set pink; all fourteen other labels get black.
            txt_business.setTextColor(activity.getResources().getColor(R.color.pink));
            txt_coffee.setTextColor(activity.getResources().getColor(R.color.black));
            txt_education.setTextColor(activity.getResources().getColor(R.color.black));
            txt_flowers.setTextColor(activity.getResources().getColor(R.color.black));
            txt_food.setTextColor(activity.getResources().getColor(R.color.black));
            txt_icons.setTextColor(activity.getResources().getColor(R.color.black));
            txt_love.setTextColor(activity.getResources().getColor(R.color.black));
            txt_man.setTextColor(activity.getResources().getColor(R.color.black));
            txt_model.setTextColor(activity.getResources().getColor(R.color.black));
            txt_number.setTextColor(activity.getResources().getColor(R.color.black));
            txt_sales.setTextColor(activity.getResources().getColor(R.color.black));
            txt_vehicle.setTextColor(activity.getResources().getColor(R.color.black));
            try {
                // The listing runs on the click thread each time this tab is tapped; nothing is
                // cached between taps.
                business = assetManager.list("stickers/business");
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
            // Same span of 4, recreated for this category.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            // The position the adapter reports is used unchanged as an index into business.
            stickerAdapter = new StickerAdapter(business, activity, new ItemClickListener() {
                @Override
                public void onClick(View view, int position) {

                    Drawable d = null;
                    // The business folder prefix is joined to the tapped entry's bare name.
                    try (InputStream in = activity.getAssets().open("stickers/business/" + business[position])) {
                        d = Drawable.createFromStream(in, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The bitmap from this decode becomes the sticker's image through setBITMAP a
                    // few lines down.
                    bitmap=((BitmapDrawable)d).getBitmap();
                    ComponentInfo componentInfo = new ComponentInfo();
                    // Worked case for a 720 × 1280 layout with an offset of 140 px: POS_X is 360 −
                    // 140 = 220 and POS_Y is 640 − 140 = 500.
                    componentInfo.setPOS_X(EditorActivity.rel_main.getWidth()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setPOS_Y(EditorActivity.rel_main.getHeight()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setWIDTH(ImageUtils.dpToPx(activity,140));
                    componentInfo.setHEIGHT(ImageUtils.dpToPx(activity,140));
                    componentInfo.setRES_ID("");
                    componentInfo.setBITMAP(bitmap);
                    componentInfo.setCOLORTYPE("white");
                    componentInfo.setTYPE("STICKER");
                    componentInfo.setSTC_OPACITY(100);
                    componentInfo.setSTC_COLOR(0);
                    componentInfo.setSTKR_PATH("");
                    componentInfo.setFIELD_TWO("0,0");
                    // A separate view per tap, so each business sticker can be moved and resized
                    // on its own.
                    resizableStickerView = new ResizableStickerView(activity);
                    resizableStickerView.setComponentInfo(componentInfo);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        resizableStickerView.setId(View.generateViewId());
                    }
                    resizableStickerView.setMainLayoutWH(EditorActivity.rel_main.getWidth(), EditorActivity.rel_main.getHeight());
                    // Stickers pile up in rel_main in the order they were tapped.
                    EditorActivity.rel_main.addView(resizableStickerView);
                    resizableStickerView.setOnTouchCallbackListener(activity);
                    resizableStickerView.setBorderVisibility(true);
                }
            });
            // From here on the grid shows business stickers until another tab is tapped.
            recyclerView.setAdapter(stickerAdapter);
        });

        // The coffee tab lists stickers/coffee into the coffee field, then builds a grid and
        // callback around it.
        txt_coffee.setOnClickListener(v -> {
            txt_animals.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birds.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birthday.setTextColor(activity.getResources().getColor(R.color.black));
            txt_business.setTextColor(activity.getResources().getColor(R.color.black));
            // txt_coffee becomes the single pink label.
            txt_coffee.setTextColor(activity.getResources().getColor(R.color.pink));
            txt_education.setTextColor(activity.getResources().getColor(R.color.black));
            txt_flowers.setTextColor(activity.getResources().getColor(R.color.black));
            txt_food.setTextColor(activity.getResources().getColor(R.color.black));
            txt_icons.setTextColor(activity.getResources().getColor(R.color.black));
            txt_love.setTextColor(activity.getResources().getColor(R.color.black));
            txt_man.setTextColor(activity.getResources().getColor(R.color.black));
            txt_model.setTextColor(activity.getResources().getColor(R.color.black));
            txt_number.setTextColor(activity.getResources().getColor(R.color.black));
            txt_sales.setTextColor(activity.getResources().getColor(R.color.black));
            txt_vehicle.setTextColor(activity.getResources().getColor(R.color.black));
            try {
                // The coffee field is replaced on each tap with the folder's current entry names.
                coffee = assetManager.list("stickers/coffee");
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
            // The layout manager is recreated here as in every tab handler.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            // The callback closes over this helper's coffee field, not over a local array.
            stickerAdapter = new StickerAdapter(coffee, activity, new ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Drawable d = null;
                    // Only names under stickers/coffee are valid here, because the array came from
                    // that folder.
                    try (InputStream in = activity.getAssets().open("stickers/coffee/" + coffee[position])) {
                        d = Drawable.createFromStream(in, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The decoded coffee image replaces the previous bitmap in the shared field.
                    bitmap=((BitmapDrawable)d).getBitmap();
                    ComponentInfo componentInfo = new ComponentInfo();
                    // The horizontal start is the layout centre minus the 70dp half size, as in
                    // every category.
                    componentInfo.setPOS_X(EditorActivity.rel_main.getWidth()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setPOS_Y(EditorActivity.rel_main.getHeight()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setWIDTH(ImageUtils.dpToPx(activity,140));
                    componentInfo.setHEIGHT(ImageUtils.dpToPx(activity,140));
                    componentInfo.setRES_ID("");
                    componentInfo.setBITMAP(bitmap);
                    componentInfo.setCOLORTYPE("white");
                    componentInfo.setTYPE("STICKER");
                    componentInfo.setSTC_OPACITY(100);
                    componentInfo.setSTC_COLOR(0);
                    componentInfo.setSTKR_PATH("");
                    componentInfo.setFIELD_TWO("0,0");
                    // Each coffee cell tap creates one new resizable view.
                    resizableStickerView = new ResizableStickerView(activity);
                    resizableStickerView.setComponentInfo(componentInfo);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        resizableStickerView.setId(View.generateViewId());
                    }
                    resizableStickerView.setMainLayoutWH(EditorActivity.rel_main.getWidth(), EditorActivity.rel_main.getHeight());
                    // The new coffee sticker becomes a child of rel_main next to any stickers
                    // already there.
                    EditorActivity.rel_main.addView(resizableStickerView);
                    resizableStickerView.setOnTouchCallbackListener(activity);
                    resizableStickerView.setBorderVisibility(true);
                }
            });
            // setAdapter makes the coffee grid visible in place of the previous one.
            recyclerView.setAdapter(stickerAdapter);
        });

        // The education tab loads stickers/education into the education field.
        txt_education.setOnClickListener(v -> {
            txt_animals.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birds.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birthday.setTextColor(activity.getResources().getColor(R.color.black));
            txt_business.setTextColor(activity.getResources().getColor(R.color.black));
            txt_coffee.setTextColor(activity.getResources().getColor(R.color.black));
            // The education label is the only one set to pink.
            txt_education.setTextColor(activity.getResources().getColor(R.color.pink));
            txt_flowers.setTextColor(activity.getResources().getColor(R.color.black));
            txt_food.setTextColor(activity.getResources().getColor(R.color.black));
            txt_icons.setTextColor(activity.getResources().getColor(R.color.black));
            txt_love.setTextColor(activity.getResources().getColor(R.color.black));
            txt_man.setTextColor(activity.getResources().getColor(R.color.black));
            txt_model.setTextColor(activity.getResources().getColor(R.color.black));
            txt_number.setTextColor(activity.getResources().getColor(R.color.black));
            txt_sales.setTextColor(activity.getResources().getColor(R.color.black));
            txt_vehicle.setTextColor(activity.getResources().getColor(R.color.black));
            try {
                // If listing throws, the message is logged under TAG and the education field is
                // left as it was.
                education = assetManager.list("stickers/education");
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
            // The same grid shape as every category: four cells per row.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            // This callback indexes the education field.
            stickerAdapter = new StickerAdapter(education, activity, new ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Drawable d = null;
                    // Each cell's full asset path is "stickers/education/" followed by the tapped
                    // name.
                    try (InputStream in = activity.getAssets().open("stickers/education/" + education[position])) {
                        d = Drawable.createFromStream(in, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The shared bitmap field now holds the education image.
                    bitmap=((BitmapDrawable)d).getBitmap();
                    ComponentInfo componentInfo = new ComponentInfo();
                    // The start position depends only on the layout size and the 70dp offset,
                    // never on the image's own size.
                    componentInfo.setPOS_X(EditorActivity.rel_main.getWidth()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setPOS_Y(EditorActivity.rel_main.getHeight()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setWIDTH(ImageUtils.dpToPx(activity,140));
                    componentInfo.setHEIGHT(ImageUtils.dpToPx(activity,140));
                    componentInfo.setRES_ID("");
                    componentInfo.setBITMAP(bitmap);
                    componentInfo.setCOLORTYPE("white");
                    componentInfo.setTYPE("STICKER");
                    componentInfo.setSTC_OPACITY(100);
                    componentInfo.setSTC_COLOR(0);
                    componentInfo.setSTKR_PATH("");
                    componentInfo.setFIELD_TWO("0,0");
                    // A new view for this tap; earlier stickers are unaffected.
                    resizableStickerView = new ResizableStickerView(activity);
                    resizableStickerView.setComponentInfo(componentInfo);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        resizableStickerView.setId(View.generateViewId());
                    }
                    resizableStickerView.setMainLayoutWH(EditorActivity.rel_main.getWidth(), EditorActivity.rel_main.getHeight());
                    // The sticker joins the shared editor layout.
                    EditorActivity.rel_main.addView(resizableStickerView);
                    resizableStickerView.setOnTouchCallbackListener(activity);
                    resizableStickerView.setBorderVisibility(true);
                }
            });
            // The grid now lists education stickers.
            recyclerView.setAdapter(stickerAdapter);
        });

        // The flowers tab, labelled by txt_flowers, reads the folder stickers/flower into the
        // field named flower.
        txt_flowers.setOnClickListener(v -> {
            txt_animals.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birds.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birthday.setTextColor(activity.getResources().getColor(R.color.black));
            txt_business.setTextColor(activity.getResources().getColor(R.color.black));
            txt_coffee.setTextColor(activity.getResources().getColor(R.color.black));
            txt_education.setTextColor(activity.getResources().getColor(R.color.black));
            // Only txt_flowers becomes pink.
            txt_flowers.setTextColor(activity.getResources().getColor(R.color.pink));
            txt_food.setTextColor(activity.getResources().getColor(R.color.black));
            txt_icons.setTextColor(activity.getResources().getColor(R.color.black));
            txt_love.setTextColor(activity.getResources().getColor(R.color.black));
            txt_man.setTextColor(activity.getResources().getColor(R.color.black));
            txt_model.setTextColor(activity.getResources().getColor(R.color.black));
            txt_number.setTextColor(activity.getResources().getColor(R.color.black));
            txt_sales.setTextColor(activity.getResources().getColor(R.color.black));
            txt_vehicle.setTextColor(activity.getResources().getColor(R.color.black));
            try {
                // Lists stickers/flower, without the trailing s; the path joined in the callback
                // below must use the same folder name.
                flower = assetManager.list("stickers/flower");
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
            // A fresh four-column layout manager for the flower grid.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            // The adapter and callback both use the flower array assigned just above.
            stickerAdapter = new StickerAdapter(flower, activity, new ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Drawable d = null;
                    // The prefix is stickers/flower, matching the folder that was listed.
                    try (InputStream in = activity.getAssets().open("stickers/flower/" + flower[position])) {
                        d = Drawable.createFromStream(in, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The flower image overwrites the shared bitmap.
                    bitmap=((BitmapDrawable)d).getBitmap();
                    ComponentInfo componentInfo = new ComponentInfo();
                    // Centred horizontally like every other sticker.
                    componentInfo.setPOS_X(EditorActivity.rel_main.getWidth()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setPOS_Y(EditorActivity.rel_main.getHeight()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setWIDTH(ImageUtils.dpToPx(activity,140));
                    componentInfo.setHEIGHT(ImageUtils.dpToPx(activity,140));
                    componentInfo.setRES_ID("");
                    componentInfo.setBITMAP(bitmap);
                    componentInfo.setCOLORTYPE("white");
                    componentInfo.setTYPE("STICKER");
                    componentInfo.setSTC_OPACITY(100);
                    componentInfo.setSTC_COLOR(0);
                    componentInfo.setSTKR_PATH("");
                    componentInfo.setFIELD_TWO("0,0");
                    // A new sticker view for each flower tap.
                    resizableStickerView = new ResizableStickerView(activity);
                    resizableStickerView.setComponentInfo(componentInfo);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        resizableStickerView.setId(View.generateViewId());
                    }
                    resizableStickerView.setMainLayoutWH(EditorActivity.rel_main.getWidth(), EditorActivity.rel_main.getHeight());
                    // The flower sticker is added to rel_main.
                    EditorActivity.rel_main.addView(resizableStickerView);
                    resizableStickerView.setOnTouchCallbackListener(activity);
                    resizableStickerView.setBorderVisibility(true);
                }
            });
            // The flower grid replaces whatever was shown.
            recyclerView.setAdapter(stickerAdapter);
        });

        // The food tab loads stickers/food into the food field and rebuilds the grid.
        txt_food.setOnClickListener(v -> {
            txt_animals.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birds.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birthday.setTextColor(activity.getResources().getColor(R.color.black));
            txt_business.setTextColor(activity.getResources().getColor(R.color.black));
            txt_coffee.setTextColor(activity.getResources().getColor(R.color.black));
            txt_education.setTextColor(activity.getResources().getColor(R.color.black));
            txt_flowers.setTextColor(activity.getResources().getColor(R.color.black));
            // txt_food alone is pink afterwards.
            txt_food.setTextColor(activity.getResources().getColor(R.color.pink));
            txt_icons.setTextColor(activity.getResources().getColor(R.color.black));
            txt_love.setTextColor(activity.getResources().getColor(R.color.black));
            txt_man.setTextColor(activity.getResources().getColor(R.color.black));
            txt_model.setTextColor(activity.getResources().getColor(R.color.black));
            txt_number.setTextColor(activity.getResources().getColor(R.color.black));
            txt_sales.setTextColor(activity.getResources().getColor(R.color.black));
            txt_vehicle.setTextColor(activity.getResources().getColor(R.color.black));
            try {
                // The food array is refilled on each tap of the tab.
                food = assetManager.list("stickers/food");
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
            // The span of 4 is unchanged for food.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            // The callback looks up the name in the food field by cell position.
            stickerAdapter = new StickerAdapter(food, activity, new ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Drawable d = null;
                    // The tapped food name is joined to its folder prefix.
                    try (InputStream in = activity.getAssets().open("stickers/food/" + food[position])) {
                        d = Drawable.createFromStream(in, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The food bitmap is kept in the shared field and in the new component.
                    bitmap=((BitmapDrawable)d).getBitmap();
                    ComponentInfo componentInfo = new ComponentInfo();
                    // The same centring arithmetic as every other category.
                    componentInfo.setPOS_X(EditorActivity.rel_main.getWidth()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setPOS_Y(EditorActivity.rel_main.getHeight()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setWIDTH(ImageUtils.dpToPx(activity,140));
                    componentInfo.setHEIGHT(ImageUtils.dpToPx(activity,140));
                    componentInfo.setRES_ID("");
                    componentInfo.setBITMAP(bitmap);
                    componentInfo.setCOLORTYPE("white");
                    componentInfo.setTYPE("STICKER");
                    componentInfo.setSTC_OPACITY(100);
                    componentInfo.setSTC_COLOR(0);
                    componentInfo.setSTKR_PATH("");
                    componentInfo.setFIELD_TWO("0,0");
                    // Each tap adds a distinct food sticker.
                    resizableStickerView = new ResizableStickerView(activity);
                    resizableStickerView.setComponentInfo(componentInfo);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        resizableStickerView.setId(View.generateViewId());
                    }
                    resizableStickerView.setMainLayoutWH(EditorActivity.rel_main.getWidth(), EditorActivity.rel_main.getHeight());
                    // The food sticker is placed into the shared editor layout.
                    EditorActivity.rel_main.addView(resizableStickerView);
                    resizableStickerView.setOnTouchCallbackListener(activity);
                    resizableStickerView.setBorderVisibility(true);
                }
            });
            // The food thumbnails now fill the grid.
            recyclerView.setAdapter(stickerAdapter);
        });

        // The icons tab lists stickers/icons into the icons field.
        txt_icons.setOnClickListener(v -> {
            txt_animals.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birds.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birthday.setTextColor(activity.getResources().getColor(R.color.black));
            txt_business.setTextColor(activity.getResources().getColor(R.color.black));
            txt_coffee.setTextColor(activity.getResources().getColor(R.color.black));
            txt_education.setTextColor(activity.getResources().getColor(R.color.black));
            txt_flowers.setTextColor(activity.getResources().getColor(R.color.black));
            txt_food.setTextColor(activity.getResources().getColor(R.color.black));
            // Pink marks txt_icons; the rest are reset to black.
            txt_icons.setTextColor(activity.getResources().getColor(R.color.pink));
            txt_love.setTextColor(activity.getResources().getColor(R.color.black));
            txt_man.setTextColor(activity.getResources().getColor(R.color.black));
            txt_model.setTextColor(activity.getResources().getColor(R.color.black));
            txt_number.setTextColor(activity.getResources().getColor(R.color.black));
            txt_sales.setTextColor(activity.getResources().getColor(R.color.black));
            txt_vehicle.setTextColor(activity.getResources().getColor(R.color.black));
            try {
                // The listing for icons is redone on each tap, reading the folder afresh.
                icons = assetManager.list("stickers/icons");
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
            // Four columns, as for all other categories.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));

            // The icons adapter's positions map directly onto icons indexes.
            stickerAdapter = new StickerAdapter(icons, activity, new ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Drawable d = null;
                    // The icon's full path is built from the folder prefix and the bare name.
                    try (InputStream in = activity.getAssets().open("stickers/icons/" + icons[position])) {
                        d = Drawable.createFromStream(in, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The decoded icon becomes the shared bitmap.
                    bitmap=((BitmapDrawable)d).getBitmap();
                    ComponentInfo componentInfo = new ComponentInfo();
                    // The start offset centres a 140dp square on the layout's middle.
                    componentInfo.setPOS_X(EditorActivity.rel_main.getWidth()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setPOS_Y(EditorActivity.rel_main.getHeight()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setWIDTH(ImageUtils.dpToPx(activity,140));
                    componentInfo.setHEIGHT(ImageUtils.dpToPx(activity,140));
                    componentInfo.setRES_ID("");
                    componentInfo.setBITMAP(bitmap);
                    componentInfo.setCOLORTYPE("white");
                    componentInfo.setTYPE("STICKER");
                    componentInfo.setSTC_OPACITY(100);
                    componentInfo.setSTC_COLOR(0);
                    componentInfo.setSTKR_PATH("");
                    componentInfo.setFIELD_TWO("0,0");
                    // A new view per icon tap.
                    resizableStickerView = new ResizableStickerView(activity);
                    resizableStickerView.setComponentInfo(componentInfo);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        resizableStickerView.setId(View.generateViewId());
                    }
                    resizableStickerView.setMainLayoutWH(EditorActivity.rel_main.getWidth(), EditorActivity.rel_main.getHeight());
                    // The icon sticker goes into rel_main.
                    EditorActivity.rel_main.addView(resizableStickerView);
                    resizableStickerView.setOnTouchCallbackListener(activity);
                    resizableStickerView.setBorderVisibility(true);
                }
            });
            // The grid switches to icons.
            recyclerView.setAdapter(stickerAdapter);
        });

        // The love tab lists stickers/love into the love field.
        txt_love.setOnClickListener(v -> {
            txt_animals.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birds.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birthday.setTextColor(activity.getResources().getColor(R.color.black));
            txt_business.setTextColor(activity.getResources().getColor(R.color.black));
            txt_coffee.setTextColor(activity.getResources().getColor(R.color.black));
            txt_education.setTextColor(activity.getResources().getColor(R.color.black));
            txt_flowers.setTextColor(activity.getResources().getColor(R.color.black));
            txt_food.setTextColor(activity.getResources().getColor(R.color.black));
            txt_icons.setTextColor(activity.getResources().getColor(R.color.black));
            // Only txt_love is set pink.
            txt_love.setTextColor(activity.getResources().getColor(R.color.pink));
            txt_man.setTextColor(activity.getResources().getColor(R.color.black));
            txt_model.setTextColor(activity.getResources().getColor(R.color.black));
            txt_number.setTextColor(activity.getResources().getColor(R.color.black));
            txt_sales.setTextColor(activity.getResources().getColor(R.color.black));
            txt_vehicle.setTextColor(activity.getResources().getColor(R.color.black));
            try {
                // The love field is reassigned on every tap of this tab.
                love = assetManager.list("stickers/love");
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
            // Same four-column grid.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));

            // The callback reads love by the tapped position.
            stickerAdapter = new StickerAdapter(love, activity, new ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Drawable d = null;
                    // The love folder prefix is joined to the chosen name.
                    try (InputStream in = activity.getAssets().open("stickers/love/" + love[position])) {
                        d = Drawable.createFromStream(in, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The shared bitmap is replaced by the love image.
                    bitmap=((BitmapDrawable)d).getBitmap();
                    ComponentInfo componentInfo = new ComponentInfo();
                    // Horizontal start: the layout centre minus the 70dp half size.
                    componentInfo.setPOS_X(EditorActivity.rel_main.getWidth()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setPOS_Y(EditorActivity.rel_main.getHeight()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setWIDTH(ImageUtils.dpToPx(activity,140));
                    componentInfo.setHEIGHT(ImageUtils.dpToPx(activity,140));
                    componentInfo.setRES_ID("");
                    componentInfo.setBITMAP(bitmap);
                    componentInfo.setCOLORTYPE("white");
                    componentInfo.setTYPE("STICKER");
                    componentInfo.setSTC_OPACITY(100);
                    componentInfo.setSTC_COLOR(0);
                    componentInfo.setSTKR_PATH("");
                    componentInfo.setFIELD_TWO("0,0");
                    // A fresh view for this love sticker.
                    resizableStickerView = new ResizableStickerView(activity);
                    resizableStickerView.setComponentInfo(componentInfo);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        resizableStickerView.setId(View.generateViewId());
                    }
                    resizableStickerView.setMainLayoutWH(EditorActivity.rel_main.getWidth(), EditorActivity.rel_main.getHeight());
                    // Added to rel_main alongside earlier stickers.
                    EditorActivity.rel_main.addView(resizableStickerView);
                    resizableStickerView.setOnTouchCallbackListener(activity);
                    resizableStickerView.setBorderVisibility(true);
                }
            });
            // The grid now shows love stickers.
            recyclerView.setAdapter(stickerAdapter);
        });

        // The man tab lists stickers/man into the man field.
        txt_man.setOnClickListener(v -> {
            txt_animals.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birds.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birthday.setTextColor(activity.getResources().getColor(R.color.black));
            txt_business.setTextColor(activity.getResources().getColor(R.color.black));
            txt_coffee.setTextColor(activity.getResources().getColor(R.color.black));
            txt_education.setTextColor(activity.getResources().getColor(R.color.black));
            txt_flowers.setTextColor(activity.getResources().getColor(R.color.black));
            txt_food.setTextColor(activity.getResources().getColor(R.color.black));
            txt_icons.setTextColor(activity.getResources().getColor(R.color.black));
            txt_love.setTextColor(activity.getResources().getColor(R.color.black));
            // txt_man becomes the sole pink label.
            txt_man.setTextColor(activity.getResources().getColor(R.color.pink));
            txt_model.setTextColor(activity.getResources().getColor(R.color.black));
            txt_number.setTextColor(activity.getResources().getColor(R.color.black));
            txt_sales.setTextColor(activity.getResources().getColor(R.color.black));
            txt_vehicle.setTextColor(activity.getResources().getColor(R.color.black));
            try {
                // The man array reflects the folder contents at the moment of the tap.
                man = assetManager.list("stickers/man");
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
            // The grid span stays 4.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));

            // The callback indexes the man field.
            stickerAdapter = new StickerAdapter(man, activity, new ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Drawable d = null;
                    // Full path: "stickers/man/" plus the tapped name.
                    try (InputStream in = activity.getAssets().open("stickers/man/" + man[position])) {
                        d = Drawable.createFromStream(in, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The man image replaces the shared bitmap.
                    bitmap=((BitmapDrawable)d).getBitmap();
                    ComponentInfo componentInfo = new ComponentInfo();
                    // Centred on the layout, like every sticker.
                    componentInfo.setPOS_X(EditorActivity.rel_main.getWidth()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setPOS_Y(EditorActivity.rel_main.getHeight()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setWIDTH(ImageUtils.dpToPx(activity,140));
                    componentInfo.setHEIGHT(ImageUtils.dpToPx(activity,140));
                    componentInfo.setRES_ID("");
                    componentInfo.setBITMAP(bitmap);
                    componentInfo.setCOLORTYPE("white");
                    componentInfo.setTYPE("STICKER");
                    componentInfo.setSTC_OPACITY(100);
                    componentInfo.setSTC_COLOR(0);
                    componentInfo.setSTKR_PATH("");
                    componentInfo.setFIELD_TWO("0,0");
                    // A new view per man sticker.
                    resizableStickerView = new ResizableStickerView(activity);
                    resizableStickerView.setComponentInfo(componentInfo);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        resizableStickerView.setId(View.generateViewId());
                    }
                    resizableStickerView.setMainLayoutWH(EditorActivity.rel_main.getWidth(), EditorActivity.rel_main.getHeight());
                    // The sticker goes into the shared editor layout.
                    EditorActivity.rel_main.addView(resizableStickerView);
                    resizableStickerView.setOnTouchCallbackListener(activity);
                    resizableStickerView.setBorderVisibility(true);
                }
            });
            // The man grid becomes visible.
            recyclerView.setAdapter(stickerAdapter);
        });

        // The model tab lists stickers/model into the model field.
        txt_model.setOnClickListener(v -> {
            txt_animals.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birds.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birthday.setTextColor(activity.getResources().getColor(R.color.black));
            txt_business.setTextColor(activity.getResources().getColor(R.color.black));
            txt_coffee.setTextColor(activity.getResources().getColor(R.color.black));
            txt_education.setTextColor(activity.getResources().getColor(R.color.black));
            txt_flowers.setTextColor(activity.getResources().getColor(R.color.black));
            txt_food.setTextColor(activity.getResources().getColor(R.color.black));
            txt_icons.setTextColor(activity.getResources().getColor(R.color.black));
            txt_love.setTextColor(activity.getResources().getColor(R.color.black));
            txt_man.setTextColor(activity.getResources().getColor(R.color.black));
            // Only txt_model is highlighted.
            txt_model.setTextColor(activity.getResources().getColor(R.color.pink));
            txt_number.setTextColor(activity.getResources().getColor(R.color.black));
            txt_sales.setTextColor(activity.getResources().getColor(R.color.black));
            txt_vehicle.setTextColor(activity.getResources().getColor(R.color.black));
            try {
                // The model array is refreshed each time the tab is tapped.
                model = assetManager.list("stickers/model");
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
            // Four columns for the model grid.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));

            // The callback reads model at the tapped position.
            stickerAdapter = new StickerAdapter(model, activity, new ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Drawable d = null;
                    // The model folder prefix plus the bare name gives the asset path.
                    try (InputStream in = activity.getAssets().open("stickers/model/" + model[position])) {
                        d = Drawable.createFromStream(in, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The model image is stored in the shared bitmap field.
                    bitmap=((BitmapDrawable)d).getBitmap();
                    ComponentInfo componentInfo = new ComponentInfo();
                    // The standard centring offset.
                    componentInfo.setPOS_X(EditorActivity.rel_main.getWidth()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setPOS_Y(EditorActivity.rel_main.getHeight()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setWIDTH(ImageUtils.dpToPx(activity,140));
                    componentInfo.setHEIGHT(ImageUtils.dpToPx(activity,140));
                    componentInfo.setRES_ID("");
                    componentInfo.setBITMAP(bitmap);
                    componentInfo.setCOLORTYPE("white");
                    componentInfo.setTYPE("STICKER");
                    componentInfo.setSTC_OPACITY(100);
                    componentInfo.setSTC_COLOR(0);
                    componentInfo.setSTKR_PATH("");
                    componentInfo.setFIELD_TWO("0,0");
                    // Each model tap yields its own sticker view.
                    resizableStickerView = new ResizableStickerView(activity);
                    resizableStickerView.setComponentInfo(componentInfo);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        resizableStickerView.setId(View.generateViewId());
                    }
                    resizableStickerView.setMainLayoutWH(EditorActivity.rel_main.getWidth(), EditorActivity.rel_main.getHeight());
                    // The model sticker is added to rel_main.
                    EditorActivity.rel_main.addView(resizableStickerView);
                    resizableStickerView.setOnTouchCallbackListener(activity);
                    resizableStickerView.setBorderVisibility(true);
                }
            });
            // The grid shows the model stickers.
            recyclerView.setAdapter(stickerAdapter);
        });

        // The number tab lists stickers/number into the number field.
        txt_number.setOnClickListener(v -> {
            txt_animals.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birds.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birthday.setTextColor(activity.getResources().getColor(R.color.black));
            txt_business.setTextColor(activity.getResources().getColor(R.color.black));
            txt_coffee.setTextColor(activity.getResources().getColor(R.color.black));
            txt_education.setTextColor(activity.getResources().getColor(R.color.black));
            txt_flowers.setTextColor(activity.getResources().getColor(R.color.black));
            txt_food.setTextColor(activity.getResources().getColor(R.color.black));
            txt_icons.setTextColor(activity.getResources().getColor(R.color.black));
            txt_love.setTextColor(activity.getResources().getColor(R.color.black));
            txt_man.setTextColor(activity.getResources().getColor(R.color.black));
            txt_model.setTextColor(activity.getResources().getColor(R.color.black));
            // txt_number alone turns pink.
            txt_number.setTextColor(activity.getResources().getColor(R.color.pink));
            txt_sales.setTextColor(activity.getResources().getColor(R.color.black));
            txt_vehicle.setTextColor(activity.getResources().getColor(R.color.black));
            try {
                // The number array is relisted on each tap.
                number = assetManager.list("stickers/number");
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
            // Same span of 4.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));

            // The callback indexes the number field.
            stickerAdapter = new StickerAdapter(number, activity, new ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Drawable d = null;
                    // The tapped number name is joined to its folder prefix.
                    try (InputStream in = activity.getAssets().open("stickers/number/" + number[position])) {
                        d = Drawable.createFromStream(in, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The shared bitmap becomes the number image.
                    bitmap=((BitmapDrawable)d).getBitmap();
                    ComponentInfo componentInfo = new ComponentInfo();
                    // Centred horizontally in rel_main.
                    componentInfo.setPOS_X(EditorActivity.rel_main.getWidth()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setPOS_Y(EditorActivity.rel_main.getHeight()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setWIDTH(ImageUtils.dpToPx(activity,140));
                    componentInfo.setHEIGHT(ImageUtils.dpToPx(activity,140));
                    componentInfo.setRES_ID("");
                    componentInfo.setBITMAP(bitmap);
                    componentInfo.setCOLORTYPE("white");
                    componentInfo.setTYPE("STICKER");
                    componentInfo.setSTC_OPACITY(100);
                    componentInfo.setSTC_COLOR(0);
                    componentInfo.setSTKR_PATH("");
                    componentInfo.setFIELD_TWO("0,0");
                    // A new view for each number sticker.
                    resizableStickerView = new ResizableStickerView(activity);
                    resizableStickerView.setComponentInfo(componentInfo);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        resizableStickerView.setId(View.generateViewId());
                    }
                    resizableStickerView.setMainLayoutWH(EditorActivity.rel_main.getWidth(), EditorActivity.rel_main.getHeight());
                    // The number sticker is placed into the shared layout.
                    EditorActivity.rel_main.addView(resizableStickerView);
                    resizableStickerView.setOnTouchCallbackListener(activity);
                    resizableStickerView.setBorderVisibility(true);
                }
            });
            // The number grid replaces the previous category.
            recyclerView.setAdapter(stickerAdapter);
        });

        // The sales tab lists stickers/sales into the sales field.
        txt_sales.setOnClickListener(v -> {
            txt_animals.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birds.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birthday.setTextColor(activity.getResources().getColor(R.color.black));
            txt_business.setTextColor(activity.getResources().getColor(R.color.black));
            txt_coffee.setTextColor(activity.getResources().getColor(R.color.black));
            txt_education.setTextColor(activity.getResources().getColor(R.color.black));
            txt_flowers.setTextColor(activity.getResources().getColor(R.color.black));
            txt_food.setTextColor(activity.getResources().getColor(R.color.black));
            txt_icons.setTextColor(activity.getResources().getColor(R.color.black));
            txt_love.setTextColor(activity.getResources().getColor(R.color.black));
            txt_man.setTextColor(activity.getResources().getColor(R.color.black));
            txt_model.setTextColor(activity.getResources().getColor(R.color.black));
            txt_number.setTextColor(activity.getResources().getColor(R.color.black));
            // txt_sales becomes pink and the others black.
            txt_sales.setTextColor(activity.getResources().getColor(R.color.pink));
            txt_vehicle.setTextColor(activity.getResources().getColor(R.color.black));
            try {
                // The sales array is refilled from the folder on each tap.
                sales = assetManager.list("stickers/sales");
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
            // Four columns again.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));

            // The sales callback reads the sales field at the tapped index.
            stickerAdapter = new StickerAdapter(sales, activity, new ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Drawable d = null;
                    // The sales prefix is joined to the tapped name.
                    try (InputStream in = activity.getAssets().open("stickers/sales/" + sales[position])) {
                        d = Drawable.createFromStream(in, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The sales image becomes the shared bitmap.
                    bitmap=((BitmapDrawable)d).getBitmap();
                    ComponentInfo componentInfo = new ComponentInfo();
                    // The same centring arithmetic.
                    componentInfo.setPOS_X(EditorActivity.rel_main.getWidth()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setPOS_Y(EditorActivity.rel_main.getHeight()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setWIDTH(ImageUtils.dpToPx(activity,140));
                    componentInfo.setHEIGHT(ImageUtils.dpToPx(activity,140));
                    componentInfo.setRES_ID("");
                    componentInfo.setBITMAP(bitmap);
                    componentInfo.setCOLORTYPE("white");
                    componentInfo.setTYPE("STICKER");
                    componentInfo.setSTC_OPACITY(100);
                    componentInfo.setSTC_COLOR(0);
                    componentInfo.setSTKR_PATH("");
                    componentInfo.setFIELD_TWO("0,0");
                    // A new sticker view per sales tap.
                    resizableStickerView = new ResizableStickerView(activity);
                    resizableStickerView.setComponentInfo(componentInfo);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        resizableStickerView.setId(View.generateViewId());
                    }
                    resizableStickerView.setMainLayoutWH(EditorActivity.rel_main.getWidth(), EditorActivity.rel_main.getHeight());
                    // The sales sticker joins rel_main.
                    EditorActivity.rel_main.addView(resizableStickerView);
                    resizableStickerView.setOnTouchCallbackListener(activity);
                    resizableStickerView.setBorderVisibility(true);
                }
            });
            // The sales grid is shown.
            recyclerView.setAdapter(stickerAdapter);
        });

        // The vehicle tab, labelled by txt_vehicle, lists the folder stickers/vehicles into the
        // vehicles field.
        txt_vehicle.setOnClickListener(v -> {
            txt_animals.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birds.setTextColor(activity.getResources().getColor(R.color.black));
            txt_birthday.setTextColor(activity.getResources().getColor(R.color.black));
            txt_business.setTextColor(activity.getResources().getColor(R.color.black));
            txt_coffee.setTextColor(activity.getResources().getColor(R.color.black));
            txt_education.setTextColor(activity.getResources().getColor(R.color.black));
            txt_flowers.setTextColor(activity.getResources().getColor(R.color.black));
            txt_food.setTextColor(activity.getResources().getColor(R.color.black));
            txt_icons.setTextColor(activity.getResources().getColor(R.color.black));
            txt_love.setTextColor(activity.getResources().getColor(R.color.black));
            txt_man.setTextColor(activity.getResources().getColor(R.color.black));
            txt_model.setTextColor(activity.getResources().getColor(R.color.black));
            txt_number.setTextColor(activity.getResources().getColor(R.color.black));
            txt_sales.setTextColor(activity.getResources().getColor(R.color.black));
            // Only txt_vehicle is set pink.
            txt_vehicle.setTextColor(activity.getResources().getColor(R.color.pink));
            try {
                // The folder name is plural here, and the callback's prefix below matches it.
                vehicles = assetManager.list("stickers/vehicles");
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
            // Same four-column layout.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));

            // The callback reads vehicles at the tapped position.
            stickerAdapter = new StickerAdapter(vehicles, activity, new ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Drawable d = null;
                    // "stickers/vehicles/" plus the bare name forms the asset path.
                    try (InputStream in = activity.getAssets().open("stickers/vehicles/" + vehicles[position])) {
                        d = Drawable.createFromStream(in, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The vehicle image becomes the shared bitmap.
                    bitmap=((BitmapDrawable)d).getBitmap();
                    ComponentInfo componentInfo = new ComponentInfo();
                    // Centred like every other sticker.
                    componentInfo.setPOS_X(EditorActivity.rel_main.getWidth()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setPOS_Y(EditorActivity.rel_main.getHeight()/2 - ImageUtils.dpToPx(activity,70));
                    componentInfo.setWIDTH(ImageUtils.dpToPx(activity,140));
                    componentInfo.setHEIGHT(ImageUtils.dpToPx(activity,140));
                    componentInfo.setRES_ID("");
                    componentInfo.setBITMAP(bitmap);
                    componentInfo.setCOLORTYPE("white");
                    componentInfo.setTYPE("STICKER");
                    componentInfo.setSTC_OPACITY(100);
                    componentInfo.setSTC_COLOR(0);
                    componentInfo.setSTKR_PATH("");
                    componentInfo.setFIELD_TWO("0,0");
                    // A new view for each vehicle tap.
                    resizableStickerView = new ResizableStickerView(activity);
                    resizableStickerView.setComponentInfo(componentInfo);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        resizableStickerView.setId(View.generateViewId());
                    }
                    resizableStickerView.setMainLayoutWH(EditorActivity.rel_main.getWidth(), EditorActivity.rel_main.getHeight());
                    // The vehicle sticker is added to rel_main.
                    EditorActivity.rel_main.addView(resizableStickerView);
                    resizableStickerView.setOnTouchCallbackListener(activity);
                    resizableStickerView.setBorderVisibility(true);
                }
            });
            // The vehicle grid replaces the previous one.
            recyclerView.setAdapter(stickerAdapter);
        });

        // The panel is made visible only after every view and listener is wired, so it never
        // appears without working tabs.
        this.show();
        return this;
    }

    /**
     * Depends on init having set rootLayout. Calling it on an instance that has not gone through
     * init leaves that field unset.
     */
    public void show() {
        rootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Static, so it can be called with any activity whose layout holds the panel id, without a
     * helper instance. It only hides the panel, leaving the grid's adapter and any placed stickers
     * as they are.
     */
    public static void hide(Activity activity) {
        activity.findViewById(R.id.layout_sticker2_controller).setVisibility(View.GONE);
    }

}
