/*
 * Home screen of the app. Its buttons each show an interstitial ad through Base_am_interstial_new,
 * and when the ad closes or fails to load they open a photo selector, the template picker, the
 * saved-creations grid or a browser link. Once storage permission is held, a first-run task copies
 * four zip archives out of the assets, extracts them into external files storage and saves a
 * database record for each extracted sticker, background, frame or lens. A second task unpacks a
 * JSON archive on every such start. The template flow goes through FamilyTemplateActivity with
 * request code 10; its result folder is parsed into a TemplateModel and stored in Constant's
 * static fields before the collage selector opens. Back press opens ExitActivity with request code
 * 3, and any result from it closes this screen.
 */
package com.bramerel.collage.familyphoto;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.bramerel.collage.familyphoto.a_template.CollagePhotoSelector_new;
import com.bramerel.collage.familyphoto.a_template.model.TemplateFile;
import com.bramerel.collage.familyphoto.a_template.model.TemplateModel;
import com.bramerel.collage.familyphoto.activity.ExitActivity;
import com.bramerel.collage.familyphoto.creation.AllIMGGridActivity;
import com.bramerel.collage.familyphoto.other.CollagePhotoSelector;
import com.bramerel.collage.familyphoto.other.FreeMultiPhotoSelectorActivity;
import com.bramerel.collage.familyphoto.other.FreeSinglePhotoSelectorActivity;
import com.bramerel.collage.familyphoto.util.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.handling.Native;
import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikads.view.util.TinyDB;
import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse;
import sollebex.nikunj.nikssmanager2.ui.lenseframe.FamilyTemplateActivity;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate, before any handler, dialog or ad helper uses it.
     */
    Context context;
    /**
     * Interstitial helper shared by every button. Most flows replace it with a fresh instance
     * after the ad closes or fails, so the next click gets a new object; the creation button only
     * creates one if it is null.
     */
    Base_am_interstial_new base_am_interstial_new;
    int isUpdate;
    private TinyDB tinyDB;

    /**
     * The context is cast to Activity, so callers must pass an Activity. Below Lollipop nothing
     * happens. The flag lets the window draw the status bar background, which setStatusBarColor
     * needs to take effect.
     */
    public static void changeStatusBarColor(Context context, @ColorInt int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = ((Activity) context).getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorId);
        }
    }

    /**
     * Copies one asset into the external cache folder under the name copy, in 1 KB chunks, and
     * returns the new file's path. It returns null if any exception occurs, for example a missing
     * asset or no external cache. Callers use the path because zip4j opens a File, not an asset
     * stream.
     */
    private String copyFile(String assetFilePath, String copy) {
        //create a file manager
        AssetManager assetManager = getAssets();
        InputStream in = null;
        OutputStream out = null;
        File outFile = null;
        try {
            in = assetManager.open(assetFilePath);
            //read file name
            File myDir = new File(getExternalCacheDir().getAbsolutePath());
            // The result of mkdir is ignored; if the folder cannot be used, opening the output
            // stream throws and the method returns null.
            myDir.mkdir();
            Log.e("file1", myDir.getAbsolutePath() + "..");
            //make output file
            outFile = new File(myDir + "/" + copy);
            if (!outFile.exists()) {
                // FileOutputStream truncates an existing file anyway, so a copy left from an
                // earlier run is overwritten, not appended to.
                outFile.createNewFile();
            }
            out = new FileOutputStream(outFile);
            //copy data from in to out
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream. Only the bytes actually read are written, so the
            // last chunk of, say, a 1324-byte asset writes 300 bytes, not 1024.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
            return outFile.getPath();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
            return null;
        } finally {
            try {
                // Closes whatever is still open when the copy stopped early; an IOException while
                // closing is ignored so the return value already chosen stands.
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Works like copyFile, except the target is directory plus the asset's own path. Any
     * subfolders in assetFilePath must therefore already exist under directory. Here it is only
     * called with a root-level name.
     */
    private String copyFolder(String assetFilePath, String directory) {
        //create a file manager
        AssetManager assetManager = getAssets();
        InputStream in = null;
        OutputStream out = null;
        File outFile = null;
        try {
            in = assetManager.open(assetFilePath);
            //read file name

            Log.e("file1", directory + "..");

            //make output file
            outFile = new File(directory + "/" + assetFilePath);
            if (!outFile.exists()) {
                outFile.createNewFile();
            }
            out = new FileOutputStream(outFile);
            //copy data from in to out
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
            return outFile.getPath();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Copies jsonfile.zip into a lenseFrame folder in the external cache and extracts it in place.
     * It returns quietly if the copy failed, and extraction errors are only printed.
     */
    private void copyJson() {
        File myDir = new File(context.getExternalCacheDir().getAbsolutePath() + "/lenseFrame");
        myDir.mkdir();
        String jsonFile = copyFolder("jsonfile.zip", myDir.getAbsolutePath());
        if (jsonFile == null) {
            return;
        }
        try {
            ZipFile zipFile = new ZipFile(new File(jsonFile));
            // A password is set only when the archive reports itself encrypted; it comes from
            // decodeBase64 of a constant.
            if (zipFile.isEncrypted()) {
                zipFile.setPassword(decodeBase64("ZmCybRy4H19unESuWUtyn22="));

            }
            // The trailing separator makes the extraction target the lenseFrame folder itself.
            zipFile.extractAll(myDir.getAbsolutePath() + File.separator);
        } catch (ZipException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the Base64 text and reads the bytes as UTF-8. The empty fallback is returned only on
     * UnsupportedEncodingException, and UTF-8 is a charset every Java platform must support.
     */
    private String decodeBase64(String coded) {

        byte[] valueDecoded = Base64.decode(coded, Base64.DEFAULT);
        String stringText = "";
        try {
            stringText = new String(valueDecoded, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return stringText;

    }

    /**
     * Returns true as soon as any of the permissions should show a rationale. It returns false for
     * an empty array or when none of them should.
     */
    private boolean shouldShowRequestPermission(String[] permissions) {
        boolean ret = false;
        for (String permission : permissions) {
            ret = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            if (ret) {
                return true;
            }
        }
        return ret;


    }

    public String inputStreamToString(InputStream inputStream) {
        try {
            // available() on a FileInputStream reports the bytes left in the file, so one buffer
            // of that size is filled by a single read. The bytes are decoded with the platform
            // default charset, and null is returned on IOException.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes, 0, bytes.length);
            return new String(bytes);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * On API 23 and up, returns true only if write storage access is already granted. Otherwise it
     * asks with request code 92 and returns false, and the answer arrives in
     * onRequestPermissionsResult. Below API 23 the permission is granted at install, so it returns
     * true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                return true;
            } else {

                Log.v("permisson", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 92);
                return false;
            }
        } else {
            Log.v("permisson", "Permission is granted");
            return true;
        }
    }

    /**
     * The archive must unpack to a BG folder in the external files directory that holds only
     * category folders. If BG is missing or is not a directory, for example after a failed
     * extraction, nothing is saved. Each file is saved as one record, with its category folder as
     * the second argument.
     */
    public void offlineDataBackground() {
        String zipPath = copyFile("bg/bg.zip", "bg.zip");
        if (zipPath == null) {
            return;
        }
        try {
            ZipFile zipFile = new ZipFile(new File(zipPath));
            // An extraction error is only logged; the listing below then works on whatever BG
            // contents are already on disk.
            zipFile.extractAll(getExternalFilesDir(null).getAbsolutePath());
        } catch (ZipException e) {
            Log.e("zipexception", e.getMessage() + "..");
            e.printStackTrace();

        }

        String path = getExternalFilesDir(null).getAbsolutePath() + "/BG";
        File dir = new File(path);

        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }

        for (int i = 0; i < files.length; i++) {

            File categoryDir = new File(files[i].getAbsolutePath());


            File[] categoryFiles = categoryDir.listFiles();


            for (int j = 0; j < categoryFiles.length; j++) {

                File file = categoryFiles[j];

                // Each record holds the file name, the category folder name, the constant 1 and
                // the absolute path.
                BaseBGModel background = new BaseBGModel(file.getName(), files[i].getName(), 1, file.getAbsolutePath());

                background.save();

            }

        }
    }

    /**
     * Same flow as offlineDataBackground, for sticker/sticker.zip. The extracted folder name
     * "sticker" must match the archive's top entry exactly, including case.
     */
    public void offlineDatasticker() {
        String zipPath = copyFile("sticker/sticker.zip", "sticker.zip");
        if (zipPath == null) {
            return;
        }
        try {
            ZipFile zipFile = new ZipFile(new File(zipPath));
            zipFile.extractAll(getExternalFilesDir(null).getAbsolutePath());
        } catch (ZipException e) {
            Log.e("zipexception", e.getMessage() + "..");
            e.printStackTrace();

        }

        String path = getExternalFilesDir(null).getAbsolutePath() + "/sticker";
        File dir = new File(path);

        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Each entry under sticker is listed as a category folder, and each file inside becomes
        // one BaseStickerModel saved with that folder's name.
        for (int i = 0; i < files.length; i++) {

            File categoryDir = new File(files[i].getAbsolutePath());

            File[] categoryFiles = categoryDir.listFiles();

            for (int j = 0; j < categoryFiles.length; j++) {
                File file = categoryFiles[j];

                BaseStickerModel sticker = new BaseStickerModel(file.getName(), files[i].getName(), 1, file.getAbsolutePath());

                sticker.save();

            }

        }
    }

    /**
     * Same flow again for frame/frame.zip, but the listing reads the "Frame" folder, with a
     * capital F, and saves BaseFrameModel records.
     */
    public void offlineFrame() {
        String zipPath = copyFile("frame/frame.zip", "frame.zip");
        if (zipPath == null) {
            return;
        }
        try {
            ZipFile zipFile = new ZipFile(new File(zipPath));
            zipFile.extractAll(getExternalFilesDir(null).getAbsolutePath());
        } catch (ZipException e) {
            Log.e("zipexception", e.getMessage() + "..");
            e.printStackTrace();

        }

        String path = getExternalFilesDir(null).getAbsolutePath() + "/Frame";
        File dir = new File(path);

        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }

        for (int i = 0; i < files.length; i++) {

            File categoryDir = new File(files[i].getAbsolutePath());
            Log.e("filesub", categoryDir.getAbsolutePath() + "..");

            File[] categoryFiles = categoryDir.listFiles();
            Log.e("filesub", categoryFiles.length + "..");


            for (int j = 0; j < categoryFiles.length; j++) {

                File file = categoryFiles[j];

                BaseFrameModel frame = new BaseFrameModel(file.getName(), files[i].getName(), 1, file.getAbsolutePath());

                frame.save();

            }

        }
    }

    /**
     * Under "Lens" each entry becomes one record by itself, not each file inside it. The entry's
     * name is passed twice because lensDir and files[i] are the same path.
     */
    public void offlinelens() {
        String zipPath = copyFile("lens/lens.zip", "lens.zip");
        if (zipPath == null) {
            return;
        }
        try {
            ZipFile zipFile = new ZipFile(new File(zipPath));
            zipFile.extractAll(getExternalFilesDir(null).getAbsolutePath());
        } catch (ZipException e) {
            Log.e("zipexception", e.getMessage() + "..");
            e.printStackTrace();

        }

        // Lenses are read from the "Lens" folder; the files inside each lens folder are not
        // listed.
        String path = getExternalFilesDir(null).getAbsolutePath() + "/Lens";
        File dir = new File(path);

        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }

        for (int i = 0; i < files.length; i++) {

            File lensDir = new File(files[i].getAbsolutePath());
            // The record holds the folder's name and its absolute path, not the files inside it.
            DownloadedLenseResponse lense=new DownloadedLenseResponse(lensDir.getName(),files[i].getName(),lensDir.getAbsolutePath());
            lense.save();
            Log.e("filesub", lensDir.getAbsolutePath() + "..");

        }
    }

    /**
     * Request code 3 comes from ExitActivity and finishes this screen whatever the result code.
     * Request code 10 comes from FamilyTemplateActivity and is handled only with RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        Log.e("TAG", "onActivityResult: " + requestCode + "   " + resultCode);
        if (requestCode == 3) {
            finish();
        }
        if (requestCode == 10 && resultCode == RESULT_OK) {

            if (intent != null) {
                String templateDir = intent.getStringExtra("data");

                Log.e("hello text tempalte  ", templateDir);
                if (templateDir != null) {
                    Log.e("zip.....", templateDir + "   ");
                    try {
                        // The file name is appended without a separator, so the "data" extra must
                        // end with one; for example ".../t1/" gives ".../t1/index.json".
                        File file = new File(templateDir + "index.json");
                        Log.e("file", file.getAbsolutePath() + "..");
                        FileInputStream stream = new FileInputStream(file);
                        String json = inputStreamToString(stream);
                        stream.close();


                        TemplateFile templateFile = new Gson().fromJson(json, TemplateFile.class);
                        // These static fields are set before the ad is shown, so they are already
                        // in place when the selector opens from either ad callback.
                        Constant.isFrame = false;
                        Constant.isSingle = false;
                        Constant.templatesPath = templateDir;

                        // Only the first template model in the file is used.
                        TemplateModel newTemplateModel = templateFile.getTemplateModels().get(0);
                        Constant.templateModel = newTemplateModel;
                        // A null model, or one without an image item, shows a toast and opens
                        // nothing.
                        if (newTemplateModel == null || newTemplateModel.getImageItem() == null) {
                            Toast.makeText(context, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        base_am_interstial_new.ShowInterstial(new InterstialListner() {
                            @Override
                            public void onAdCloseClick() {
                                Intent intent = new Intent(context, CollagePhotoSelector_new.class);
                                startActivity(intent);
                                base_am_interstial_new = new Base_am_interstial_new(context);
                            }

                            @Override
                            public void onAdFailedClick() {
                                Intent intent = new Intent(context, CollagePhotoSelector_new.class);
                                startActivity(intent);
                                base_am_interstial_new = new Base_am_interstial_new(context);
                            }

                            @Override
                            public void onAdInstallClick() {

                            }
                        });


                    } catch (IOException e) {
                        Log.e("IOException", e.getMessage() + "...");
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        Log.e("NullPointerException", e.getMessage() + "...");
                    }
                }
            }
        }
    }

    /**
     * super is not called, so back never closes this screen directly. ExitActivity is opened with
     * request code 3, and onActivityResult finishes this screen when it returns.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MainActivity.this, ExitActivity.class);
        startActivityForResult(intent, 3);

    }

    /**
     * Shared listener only for the creation and gift buttons; the other four buttons get their own
     * listeners in onCreate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.creation:
                final Intent gridIntent = new Intent(this, AllIMGGridActivity.class);
                // Creates the helper if it is null. Unlike the other flows, this one reuses the
                // same helper after the ad instead of replacing it.
                if (base_am_interstial_new == null) {
                    base_am_interstial_new = new Base_am_interstial_new(context);
                }
                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        startActivity(gridIntent);
                    }

                    @Override
                    public void onAdFailedClick() {
                        startActivity(gridIntent);
                    }

                    @Override
                    public void onAdInstallClick() {

                    }
                });
                break;
            case R.id.lay_gift:
                // Opens the developer_link string resource with ACTION_VIEW, so the system picks a
                // browser or a matching app.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.developer_link)));
                startActivity(browserIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = MainActivity.this;
        Log.e("TAG", "onCreate:Start ");

        changeStatusBarColor(context, Color.WHITE);
        setContentView(R.layout.activity_main);
        // Passes the ad container and the main image view to Native.Admob_mix_3001.
        Native.Admob_mix_3001(MainActivity.this, (RelativeLayout) this.findViewById(R.id.ad_container), this.findViewById(R.id.imageMain));

        Bundle extras = getIntent().getExtras();
        LinearLayout btnCreation = (LinearLayout) findViewById(R.id.creation);
        LinearLayout btnGift = (LinearLayout) findViewById(R.id.lay_gift);

        LinearLayout collageTemplate = (LinearLayout) findViewById(R.id.collageTemplate);
        LinearLayout scapbook = (LinearLayout) findViewById(R.id.scapbook);
        LinearLayout collageMaker = (LinearLayout) findViewById(R.id.collage);
        LinearLayout slice = (LinearLayout) findViewById(R.id.slice);

        btnCreation.setOnClickListener(this);
        btnGift.setOnClickListener(this);
        tinyDB = new TinyDB(context);
        base_am_interstial_new = new Base_am_interstial_new(context);

        // The asset import starts here only if permission is already held. Otherwise
        // onRequestPermissionsResult runs the same steps after the user grants it.
        if (isStoragePermissionGranted()) {
            SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            // The first-run flag is stored in preferences named after the package, under the
            // package name as key, and defaults to true.
            boolean firstRun = prefs.getBoolean(getPackageName(), true);
            if (firstRun) {
                new LongOperation().execute();
                // commit writes synchronously. The flag is cleared as soon as the task starts, not
                // when it finishes.
                prefs.edit().putBoolean(getPackageName(), false).commit();
            }
            // Runs on every start that has permission, extracting the JSON archive again each
            // time.
            new onData().execute();
        }

        // Both ad outcomes clear the Constant flags, set ManageUtil.isPremium to 0 and open
        // FamilyTemplateActivity with request code 10, whose result onActivityResult handles.
        collageTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (base_am_interstial_new == null) {
                    base_am_interstial_new = new Base_am_interstial_new(context);
                }
                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        Constant.isFrame = false;
                        Constant.isSingle = false;
                        ManageUtil.isPremium = 0;
                        startActivityForResult(new Intent(context, FamilyTemplateActivity.class), 10);

                        base_am_interstial_new = new Base_am_interstial_new(context);
                    }

                    @Override
                    public void onAdFailedClick() {
                        Constant.isFrame = false;
                        Constant.isSingle = false;
                        ManageUtil.isPremium = 0;
                        startActivityForResult(new Intent(context, FamilyTemplateActivity.class), 10);

                        base_am_interstial_new = new Base_am_interstial_new(context);
                    }

                    @Override
                    public void onAdInstallClick() {

                    }
                });

            }
        });

        collageMaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check here; this relies on the helper created earlier in
                // onCreate.
                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        Constant.isFrame = false;
                        Constant.isSingle = false;
                        ManageUtil.isPremium = 0;
                        final Intent iSelector_collage = new Intent(MainActivity.this.context, CollagePhotoSelector.class);
                        startActivity(iSelector_collage);
                        base_am_interstial_new = new Base_am_interstial_new(MainActivity.this.context);
                    }

                    @Override
                    public void onAdFailedClick() {
                        Constant.isFrame = false;
                        Constant.isSingle = false;
                        ManageUtil.isPremium = 0;
                        final Intent iSelector_collage = new Intent(MainActivity.this.context, CollagePhotoSelector.class);
                        startActivity(iSelector_collage);
                        base_am_interstial_new = new Base_am_interstial_new(MainActivity.this.context);
                    }

                    @Override
                    public void onAdInstallClick() {

                    }
                });
            }
        });

        // Same pattern as the collage button, but opens the free multi-photo selector.
        scapbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        Constant.isSingle = false;
                        Constant.isFrame = false;
                        ManageUtil.isPremium = 0;
                        final Intent selector = new Intent(context, FreeMultiPhotoSelectorActivity.class);
                        startActivity(selector);
                        base_am_interstial_new = new Base_am_interstial_new(context);
                    }

                    @Override
                    public void onAdFailedClick() {
                        Constant.isSingle = false;
                        Constant.isFrame = false;
                        ManageUtil.isPremium = 0;
                        final Intent selector = new Intent(context, FreeMultiPhotoSelectorActivity.class);
                        startActivity(selector);
                        base_am_interstial_new = new Base_am_interstial_new(context);
                    }

                    @Override
                    public void onAdInstallClick() {

                    }
                });
            }
        });

        slice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other selector flows, this one leaves the Constant flags and
                // ManageUtil.isPremium as they are.
                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        startActivity(new Intent(context, FreeSinglePhotoSelectorActivity.class));
                        base_am_interstial_new = new Base_am_interstial_new(context);
                    }

                    @Override
                    public void onAdFailedClick() {
                        startActivity(new Intent(context, FreeSinglePhotoSelectorActivity.class));
                        base_am_interstial_new = new Base_am_interstial_new(context);
                    }

                    @Override
                    public void onAdInstallClick() {

                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 92:
                // Checks the permission again directly instead of reading grantResults.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // The same first-run flag as in onCreate, so the import runs once either way.
                    SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                    boolean firstRun = prefs.getBoolean(getPackageName(), true);
                    if (firstRun) {
                        new LongOperation().execute();
                        prefs.edit().putBoolean(getPackageName(), false).commit();
                    }
                    new onData().execute();
                    Log.v("Permission", "Permission is granted");
                } else {
                    Log.v("Permission", "Permission is revoked");
                    // When a rationale should be shown, a dialog that cannot be dismissed is
                    // shown. Its only button asks again with code 92, so the loop repeats until
                    // the user grants or permanently denies the permission.
                    if (shouldShowRequestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setCancelable(false);
                        builder.setTitle("Allow Permission");
                        builder.setMessage("Enable Permission for Save photo in Gallary");
                        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 92);
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Enable Permission for Save photo in Gallary", Toast.LENGTH_LONG).show();
                        // Otherwise the user has denied without a rationale, so the only way
                        // forward is the app's system settings page. FLAG_ACTIVITY_NEW_TASK opens
                        // it as its own task.
                        new AlertDialog.Builder(this)
                                .setTitle("Permissions Required")
                                .setMessage("You have forcefully denied Storage permissions for this action. Please open settings, go to permissions and allow them.")
                                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                Uri.fromParts("package", getPackageName(), null));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                })
                                .setCancelable(false)
                                .create()
                                .show();
                    }
                }
                break;
        }
    }

    /**
     * Background task whose only work is copyJson; the result string is not used.
     */
    private class onData extends AsyncTask<String, Void, String> {
        private onData() {
        }

        protected String doInBackground(String... strArr) {
            copyJson();
            return "Executed";
        }
    }

    /**
     * Runs the four imports one after another on a single background thread. A failed copy in one
     * import skips only that import. Both tasks use execute(), which on API 11 and up runs tasks
     * one at a time on a shared serial executor, so onData's extraction starts after this one
     * finishes.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {

        protected String doInBackground(String... params) {
            offlineDatasticker();
            offlineDataBackground();
            offlineFrame();
            offlinelens();

            return "Executed";
        }

    }
}
