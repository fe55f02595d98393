/*
 * Loads the image URI passed in the "uris" extra into a CropImageView, lets the user pick a split
 * grid, rotate or flip, and then splits the image into tiles. The split arrives in
 * onSplitImageComplete, which clears the shared files list and starts LongOperation. Its
 * background step writes each tile to a JPEG and adds the file to that list. Its main-thread step
 * shows an interstitial and then starts SplitResultActivity with the bitmaps, files and grid size.
 * A result for the picker request code replaces the URI, asks for storage permission when needed
 * and reloads the view. The static helpers build camera and gallery intents and resolve a picked
 * URI.
 */
package com.bramerel.collage.familyphoto.slice;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.Toolbar;

import com.bramerel.collage.familyphoto.Loge.EventFIrebaseLog;
import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.slice.cropper.CropImage;
import com.bramerel.collage.familyphoto.slice.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sollebex.nikunj.nikads.view.AdView.utils.BannerUtil;
import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.i.DialogClicker;
import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikads.view.util.TinyDB;
import sollebex.nikunj.nikads.view.view.SureExitDialog;

/**
 * Screen that loads one picked image, lets the user choose a split grid and transform the image,
 * then saves every tile as a JPEG and opens SplitResultActivity with the tiles and their files.
 */
public class SliceMainActivity extends AppCompatActivity implements TabController.OnCheckedChangeListener, CropImageView.OnSetImageUriCompleteListener, CropImageView.OnSplitImageCompleteListener, View.OnClickListener {
    private static int RESULT_LOAD_IMAGE = 11;
    Base_am_interstial_new base_am_interstial_new;
    Toolbar toolbar;
    CropImageView cropImageView;
    private LinearLayout cropper_crop;
    /**
     * The image being split. It is taken from the first "uris" entry in onCreate, replaced by a
     * picker result in onActivityResult, and loaded again in onRequestPermissionsResult once
     * storage access is granted.
     */
    private Uri mCropImageUri;
    private TinyDB tinyDB;
    /**
     * Overlay shown while LongOperation writes tiles. It is hidden at the end of onCreate and
     * again just before SplitResultActivity starts.
     */
    private LinearLayout progressBar;
    EventFIrebaseLog eventFIrebaseLog;

    boolean enabled = true, processing = false;
    private String TAG ="slicemian";
    private ImageButton cropperRotateLeft, cropperRotateRight, cropperFlipHorizontally, cropperFlipVertically;

    /**
     * Returns the largest power of two that keeps both halved dimensions at or above the requested
     * size. Example: a 4000x3000 image with 1000x1000 requested gives halves 2000 and 1500. At 1
     * both are at least 1000, so the value doubles to 2. At 2, 1500/2 = 750 is below 1000, so 2 is
     * returned. An image already within bounds returns 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int requestedWidth, int requestedHeight) {
        int inSampleSize = 1;
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;

        if (outHeight > requestedHeight || outWidth > requestedWidth) {
            // The halving is integer division, so an odd dimension loses its last pixel here.
            double halfHeight = outHeight / 2;
            double halfWidth = outWidth / 2;
            // Both dimensions must still meet the request, so the side that reaches its limit
            // first stops the doubling.
            while (halfHeight / inSampleSize >= requestedHeight && halfWidth / inSampleSize >= requestedWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Called from onCreate with white. Below API 21 the status bar is left unchanged.
     */
    public static void changeStatusBarColor(Context context, int statusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = ((Activity) context).getWindow();
            // Without the system-bar flag, setStatusBarColor has no effect. The context must be an
            // Activity, or the cast throws.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
        }
    }

    /**
     * Decodes in two passes over the same URI. The first pass reads only the bounds so
     * inSampleSize can be chosen. The second decodes the pixels at that reduced scale. The stream
     * is reopened because the first decode has consumed it.
     */
    private Bitmap decodeSampledBitmapFromInputStream(Context context, Uri uri, int requestedWidth, int requestedHeight) throws IOException {
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        options.inSampleSize = calculateInSampleSize(options, requestedWidth, requestedHeight);
        options.inJustDecodeBounds = false;
        if (inputStream != null) {
            inputStream.close();
        }
        inputStream = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        if (inputStream != null) {
            inputStream.close();
        }
        return bitmap;
    }

    /**
     * Builds one explicit intent per installed camera app. EXTRA_OUTPUT makes the camera write its
     * full image to the given URI. It is left out when no such URI exists.
     */
    public static List<Intent> getCameraIntents(@NonNull Context context, @NonNull PackageManager packageManager) {
        List<Intent> cameraIntents = new ArrayList();
        // Every camera intent shares this one output URI. It is the same file that
        // getPickImageResultUri returns for camera results.
        Uri captureImageOutputUri = getCaptureImageOutputUri(context);
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each activity that handles image capture gets its own copy with component and package
        // pinned, so choosing it launches that exact app.
        Iterator it = packageManager.queryIntentActivities(captureIntent, 0).iterator();
        while (it.hasNext()) {
            ResolveInfo resolveInfo = (ResolveInfo) it.next();
            Intent cameraIntent = new Intent(captureIntent);
            cameraIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            cameraIntent.setPackage(resolveInfo.activityInfo.packageName);
            if (captureImageOutputUri != null) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureImageOutputUri);
            }
            cameraIntents.add(cameraIntent);
        }
        return cameraIntents;
    }

    /**
     * The file name is fixed inside the external cache, so each capture replaces the previous one.
     * Returns null when the external cache directory is unavailable, and the camera intents then
     * carry no EXTRA_OUTPUT.
     */
    public static Uri getCaptureImageOutputUri(@NonNull Context context) {
        Uri uri = null;
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            uri = Uri.fromFile(new File(externalCacheDir.getPath(), "pickImageResult.jpeg"));
        }
        return uri;
    }

    public static List<Intent> getGalleryIntents(@NonNull PackageManager packageManager, String action, boolean includeDocuments) {
        List<Intent> intents = new ArrayList();
        Intent galleryIntent = action == Intent.ACTION_GET_CONTENT ? new Intent(action) :
                new Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");

        Iterator it = packageManager.queryIntentActivities(galleryIntent, 0).iterator();
        while (it.hasNext()) {
            ResolveInfo res = (ResolveInfo) it.next();
            Intent intent = new Intent(galleryIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            intents.add(intent);
        }

        if (!includeDocuments) {
            Iterator it2 = intents.iterator();
            while (it2.hasNext()) {
                Intent intent = (Intent) it2.next();
                // Only the first system documents activity entry is removed. The loop breaks right
                // after it, since removing from the list while its iterator is live would make the
                // next iterator call throw.
                if (intent.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                    intents.remove(intent);
                    break;
                }
            }
        }
        return intents;
    }

    private File getOutputMediaFile(String folderPath, int index) {
        return new File(folderPath + File.separator + "grid_" + index + ".jpg");
    }

    /**
     * Camera intents, when allowed, come first and gallery intents last. The last intent of the
     * combined list becomes the chooser target and the rest become its initial intents. Example:
     * two camera apps and one gallery app make the gallery app the target, with the two cameras as
     * extras. With no intents at all the target is a bare Intent.
     */
    public static Intent getPickImageChooserIntent(@NonNull Context context, CharSequence title, boolean includeDocuments, boolean includeCamera) {
        List<Intent> allIntents = new ArrayList();
        PackageManager packageManager = context.getPackageManager();

        // Camera apps are offered only when the camera permission does not still need a runtime
        // grant.
        if (!isExplicitCameraPermissionRequired(context) && includeCamera) {
            allIntents.addAll(getCameraIntents(context, packageManager));
        }
        List<Intent> galleryIntents = getGalleryIntents(packageManager, Intent.ACTION_GET_CONTENT, includeDocuments);
        // When no app answers ACTION_GET_CONTENT, ACTION_PICK is tried instead.
        if (galleryIntents.size() == 0) {
            galleryIntents = getGalleryIntents(packageManager, Intent.ACTION_PICK, includeDocuments);
        }
        allIntents.addAll(galleryIntents);

        Intent target;
        if (allIntents.isEmpty()) {
            target = new Intent();
        } else {
            // The chosen target is removed from the list so it is not offered twice in the
            // chooser.
            target = allIntents.get(allIntents.size() - 1);
            allIntents.remove(allIntents.size() - 1);
        }

        Intent chooserIntent = Intent.createChooser(target, title);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));
        return chooserIntent;
    }

    /**
     * Treats the result as a camera capture when data is null, carries no URI, or has the capture
     * action. In that case it returns the shared cache file URI, otherwise the URI inside data. A
     * null data never reaches getData here, because isCamera stays true and the condition
     * short-circuits.
     */
    public static Uri getPickImageResultUri(@NonNull Context context, @Nullable Intent data) {
        boolean isCamera = true;
        if (!(data == null || data.getData() == null)) {
            String action = data.getAction();
            if (action == null || !action.equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
                isCamera = false;
            }
        }
        return (isCamera || data.getData() == null) ? getCaptureImageOutputUri(context) : data.getData();
    }

    /**
     * Looks for the name, ignoring case, among the permissions requested by the app's own package.
     * It returns false when the package cannot be found or requests no permissions.
     */
    public static boolean hasPermissionInManifest(@NonNull Context context, @NonNull String permissionName) {
        String packageName = context.getPackageName();
        try {
            String[] declaredPermissions = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (declaredPermissions == null || declaredPermissions.length <= 0) {
                return false;
            }
            for (String p : declaredPermissions) {
                if (p.equalsIgnoreCase(permissionName)) {
                    return true;
                }
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Must run after setContentView, since the four buttons are looked up in the inflated layout.
     * Each click is handled by onClick below.
     */
    private void initView() {
        cropperRotateLeft = findViewById(R.id.cropper_rotate_left);
        cropperRotateRight = findViewById(R.id.cropper_rotate_right);
        cropperFlipHorizontally = findViewById(R.id.cropper_flip_horizontally);
        cropperFlipVertically = findViewById(R.id.cropper_flip_vertically);

        cropperRotateLeft.setOnClickListener(this::onClick);
        cropperRotateRight.setOnClickListener(this::onClick);
        cropperFlipHorizontally.setOnClickListener(this::onClick);
        cropperFlipVertically.setOnClickListener(this::onClick);
    }

    public static boolean isExplicitCameraPermissionRequired(@NonNull Context context) {
        // Before API 23, or when the manifest does not declare the camera permission, this always
        // returns false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && hasPermissionInManifest(context, Manifest.permission.CAMERA) && context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Tile files from the latest split, in tile order. The list is cleared in
     * onSplitImageComplete, filled by LongOperation on its background thread, and then passed to
     * SplitResultActivity.
     */
    List<File> files = new ArrayList<>();

    /**
     * Writes one tile as <external storage>/.temp/grid_<position>.jpg and returns that file, or
     * null when writing fails. A file with the same position from an earlier split is deleted
     * first, so each split overwrites its tiles by index.
     */
    private File saveTile(Bitmap resultBitmap, int position) {
        File mFolder = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + ".temp");
        if (mFolder.exists()) {
            mFolder.delete();
        }
        // mkdirs creates the folder and any missing parents before the tile file is created inside
        // it.
        mFolder.mkdirs();
        File mediaFile = getOutputMediaFile(mFolder.getAbsolutePath(), position);
        if (mediaFile.exists())
            mediaFile.delete();

        try {
            mediaFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mediaFile == null) {
            return null;
        }
        try {
            FileOutputStream fos = new FileOutputStream(mediaFile);
            // JPEG quality is 100. On a write error null is returned, so no empty or missing file
            // stands for the tile.
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("File not found: ", e.getMessage());
            return null;
        } catch (IOException e) {
            Log.d("Error accessing file: ", e.getMessage());
            return null;
        }
        return mediaFile;
    }

    /**
     * Saves split tiles on a background thread, then opens the result screen. The progress overlay
     * stays visible until the interstitial closes or fails to show.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {
        /**
         * Number of tiles, equal to rows times columns of the split.
         */
        int total;
        Bitmap[][] bitmaps;
        CropImageView.SplitResult result;

        public LongOperation(int total, Bitmap[][] bitmaps, CropImageView.SplitResult result) {
            this.total = total;
            this.bitmaps = bitmaps;
            this.result = result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {

            for (int i = 0; i < total; i++) {
                // Tiles are read row by row. Example: with 3 columns, i = 4 gives row 4 / 3 = 1
                // and column 4 % 3 = 1, the centre tile of a 3x3 grid.
                int row = i / result.getColumn();
                int col = i % result.getColumn();
                Log.e(TAG, "doInBackground: " + row + " " + col);
                Bitmap b = bitmaps[row][col];
                // Each file's list index equals its tile index i, because files is emptied before
                // the split and appended in loop order. A tile that could not be written is null.
                files.add(saveTile(b, i));
            }
            Log.e(TAG, "doInBackground: " + files.toString());
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The close and failed callbacks both create a fresh interstitial object for the next
            // use and start SplitResultActivity with the split bitmaps, the saved files and the
            // grid size. The install callback does nothing, so the screen stays as it is on that
            // path.
            base_am_interstial_new.ShowInterstial(new InterstialListner() {
                @Override
                public void onAdCloseClick() {
                    base_am_interstial_new = new Base_am_interstial_new(SliceMainActivity.this);
                    progressBar.setVisibility(View.GONE);
                    SplitResultActivity.Companion.start(SliceMainActivity.this, LongOperation.this.result.getBitmaps(), files, LongOperation.this.result.getRow(), LongOperation.this.result.getColumn());

                }

                @Override
                public void onAdFailedClick() {
                    base_am_interstial_new = new Base_am_interstial_new(SliceMainActivity.this);
                    progressBar.setVisibility(View.GONE);
                    SplitResultActivity.Companion.start(SliceMainActivity.this, LongOperation.this.result.getBitmaps(), files, LongOperation.this.result.getRow(), LongOperation.this.result.getColumn());

                }

                @Override
                public void onAdInstallClick() {

                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 201, sent below, must match the code checked in onRequestPermissionsResult.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            // A cancelled pick closes this screen with RESULT_CANCELED through setResultCancel.
            if (resultCode == Activity.RESULT_CANCELED) {
                setResultCancel();
            }

            if (resultCode == Activity.RESULT_OK) {
                mCropImageUri = CropImage.getPickImageResultUri(this, data);

                // For API >= 23 we need to check specifically that we have permissions to read external storage.
                if (CropImage.isReadExternalStoragePermissionsRequired(this, mCropImageUri)) {
                    // request permissions and handle the result in onRequestPermissionsResult()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String[] permissions = new String[1];
                        permissions[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
                        // Sending this request hands control to onRequestPermissionsResult, which
                        // loads mCropImageUri once the permission is granted.
                        requestPermissions(permissions, 201);
                    }
                } else {
                    // When no permission request is needed, the picked image loads at once and
                    // replaces the current one.
                    cropImageView.setImageUriAsync(mCropImageUri);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first. Yes shows an interstitial and finishes when it closes
        // or fails; no keeps the screen open.
        new SureExitDialog()
                .createRateDialog(this)
                .setButtonListner(new DialogClicker() {
                    @Override
                    public void yesClicked() {

                        base_am_interstial_new.ShowInterstial(new InterstialListner() {
                            @Override
                            public void onAdCloseClick() {
                                finish();
                            }

                            @Override
                            public void onAdFailedClick() {
                                finish();
                            }

                            @Override
                            public void onAdInstallClick() {

                            }
                        });
                    }

                    @Override
                    public void noClicked() {

                    }

                    @Override
                    public void useClicked() {

                    }
                }).show();

    }


    @Override
    public void onChanged(int group, int checkedIndex) {
        switch (checkedIndex) {
            case 0:
                eventFIrebaseLog.setLog("Click_on_X31_Button");

                ((CropImageView) findViewById(R.id.cropImageView)).setCropGrid(CropImageView.CropGrid.X31);
                break;
            case 1:
                eventFIrebaseLog.setLog("Click_on_X32_Button");

                ((CropImageView) findViewById(R.id.cropImageView)).setCropGrid(CropImageView.CropGrid.X32);
                break;
            case 2:
                eventFIrebaseLog.setLog("Click_on_X33_Button");

                ((CropImageView) findViewById(R.id.cropImageView)).setCropGrid(CropImageView.CropGrid.X33);
                break;
            case 3:
                eventFIrebaseLog.setLog("Click_on_X34_Button");

                ((CropImageView) findViewById(R.id.cropImageView)).setCropGrid(CropImageView.CropGrid.X34);
                break;
            case 4:
                eventFIrebaseLog.setLog("Click_on_X35_Button");

                ((CropImageView) findViewById(R.id.cropImageView)).setCropGrid(CropImageView.CropGrid.X35);
                break;
            case 5:
                eventFIrebaseLog.setLog("Click_on_X21_Button");

                ((CropImageView) findViewById(R.id.cropImageView)).setCropGrid(CropImageView.CropGrid.X21);
                break;
            case 6:
                eventFIrebaseLog.setLog("Click_on_X22_Button");

                ((CropImageView) findViewById(R.id.cropImageView)).setCropGrid(CropImageView.CropGrid.X22);
                break;
            case 7:
                eventFIrebaseLog.setLog("Click_on_X23_Button");

                ((CropImageView) findViewById(R.id.cropImageView)).setCropGrid(CropImageView.CropGrid.X23);
                break;
            case 8:
                eventFIrebaseLog.setLog("Click_on_X24_Button");

                ((CropImageView) findViewById(R.id.cropImageView)).setCropGrid(CropImageView.CropGrid.X24);
                break;
            case 9:
                eventFIrebaseLog.setLog("Click_on_X25_Button");

                ((CropImageView) findViewById(R.id.cropImageView)).setCropGrid(CropImageView.CropGrid.X25);
                break;
        }
    }

    @Override
    public void onClick(View view) {

        // Rotation is in steps of 90 degrees, negative for left. The same four actions are also
        // handled in onOptionsItemSelected. Each case looks the view up again by id, which returns
        // the same view held in cropImageView.
        switch (view.getId()) {
            case R.id.cropper_rotate_left:
                eventFIrebaseLog.setLog("Click_on_cropper_rotate_left_Button");

                ((CropImageView) findViewById(R.id.cropImageView)).rotateImage(-90);
                break;
            case R.id.cropper_rotate_right:
                eventFIrebaseLog.setLog("Click_on_cropper_rotate_right_Button");

                ((CropImageView) findViewById(R.id.cropImageView)).rotateImage(90);
                break;
            case R.id.cropper_flip_horizontally:
                eventFIrebaseLog.setLog("Click_on_cropper_flip_horizontally_Button");

                ((CropImageView) findViewById(R.id.cropImageView)).flipImageHorizontally();
                break;
            case R.id.cropper_flip_vertically:
                eventFIrebaseLog.setLog("Click_on_cropper_flip_vertically_Button");

                ((CropImageView) findViewById(R.id.cropImageView)).flipImageVertically();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The logger and interstitial objects are created before the layout, so the click handlers
        // and onBackPressed can use them.
        eventFIrebaseLog = new EventFIrebaseLog(this);

        changeStatusBarColor(SliceMainActivity.this, Color.WHITE);
        base_am_interstial_new = new Base_am_interstial_new(this);

        // The full-screen flag is set before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_split);
        BannerUtil.loadBanner(this, (RelativeLayout) findViewById(R.id.ad_container));

        initView();
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Insta Grid");
        setSupportActionBar(toolbar);

        cropper_crop = findViewById(R.id.ly_share_container);
        // The launching intent must carry a non-empty "uris" string list. Only its first entry is
        // used, and without it get(0) throws.
        mCropImageUri = Uri.parse(getIntent().getStringArrayListExtra("uris").get(0));

        // The share container starts the split. getSplittedImageAsync reports back through
        // onSplitImageComplete, which is registered as the listener further down.
        cropper_crop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                ((CropImageView) findViewById(R.id.cropImageView)).getSplittedImageAsync();

            }
        });
        tinyDB = new TinyDB(this);
        TabController tabController = new TabController();
        // The order of this button array fixes the indices that onChanged receives.
        tabController.setTabs(0, new AppCompatCheckedTextView[]{(AppCompatCheckedTextView) findViewById(R.id.btn31), (AppCompatCheckedTextView) findViewById(R.id.btn32), (AppCompatCheckedTextView) findViewById(R.id.btn33), (AppCompatCheckedTextView) findViewById(R.id.btn34), (AppCompatCheckedTextView) findViewById(R.id.btn35), (AppCompatCheckedTextView) findViewById(R.id.btn21), (AppCompatCheckedTextView) findViewById(R.id.btn22), (AppCompatCheckedTextView) findViewById(R.id.btn23), (AppCompatCheckedTextView) findViewById(R.id.btn24), (AppCompatCheckedTextView) findViewById(R.id.btn25)});
        tabController.setListener(this);
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        // X31 is set here to match the first button, which is index 0 in onChanged.
        cropImageView.setCropGrid(CropImageView.CropGrid.X31);
        cropImageView.setScaleType(CropImageView.ScaleType.FIT_CENTER);
        cropImageView.setImageUriAsync(mCropImageUri);
        cropImageView.setOnSetImageUriCompleteListener(this);
        // This activity receives both the image-load and the split callbacks.
        cropImageView.setOnSplitImageCompleteListener(this);
        cropImageView.requestLayout();
        progressBar = findViewById(R.id.progressBar);
        // Stays hidden until LongOperation shows it in onPreExecute.
        progressBar.setVisibility(View.GONE);
    }


    /**
     * The home button goes through the same exit dialog as back. Every item, known or not, is
     * reported as handled by returning true.
     */
    public boolean onOptionsItemSelected(@Nullable MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        Integer itemId = item != null ? Integer.valueOf(item.getItemId()) : null;
        if (itemId != null && itemId.intValue() == R.id.cropper_rotate_left) {
            ((CropImageView) findViewById(R.id.cropImageView)).rotateImage(-90);
            return true;
        } else if (itemId != null && itemId.intValue() == R.id.cropper_rotate_right) {
            ((CropImageView) findViewById(R.id.cropImageView)).rotateImage(90);
            return true;
        } else if (itemId != null && itemId.intValue() == R.id.cropper_flip_horizontally) {
            ((CropImageView) findViewById(R.id.cropImageView)).flipImageHorizontally();
            return true;
        } else if (itemId != null && itemId.intValue() == R.id.cropper_flip_vertically) {
            ((CropImageView) findViewById(R.id.cropImageView)).flipImageVertically();
            return true;
        } else {
            return true;
        }

    }


    /**
     * Only the first grant result is checked, since the request with code 201 asks for one
     * permission.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 201) {
            // When the permission is denied, nothing happens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cropImageView.setImageUriAsync(mCropImageUri);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(@Nullable Menu menu) {
        // Returns true without inflating a menu, so no items are added here.
        return true;
    }

    /**
     * Load results, including any error, are not acted on here.
     */
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
    }

    /**
     * Example: a 3x3 split gives total 9 and writes grid_0.jpg to grid_8.jpg, whose positions in
     * files match their tile indices. On error the stack trace is printed and a short toast shows
     * the message.
     */
    public void onSplitImageComplete(CropImageView view, CropImageView.SplitResult result) {
        if (!((result != null ? result.getError() : null) != null)) {
            eventFIrebaseLog.setLog("Click_on_Save_Button");

            // Tiles are saved only when the callback passes a view.
            if (view != null) {

                int total = result.getRow() * result.getColumn();
                files.clear();
                new LongOperation(total, result.getBitmaps(), result).execute();
            }

            return;
        }
        result.getError().printStackTrace();
        Toast.makeText(this, "Image split failed: " + result.getError().getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets RESULT_CANCELED for the caller and closes the screen.
     */
    protected void setResultCancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
