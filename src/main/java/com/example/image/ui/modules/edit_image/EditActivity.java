/*
 * Lets the user edit one image file passed in the launching intent: rotate and flip it, or tune
 * brightness, sharpness, Gaussian blur or hue with a seek bar, then save and pass the result to
 * LoadingActivity. The type field records which tool is open (0 main toolbar, 1 rotate, 2
 * brightness, 3 sharpness, 4 blur, 5 hue), and it decides what the save button, the close button
 * and the back key do. Filter tools render live on a GPUImage view and save by capturing that
 * view's filtered bitmap. The rotate tool previews on a separate ImageView and saves by
 * re-rendering fileFinal through the collected matrix on a background task. Each successful save
 * replaces fileFinal, so later edits build on the latest result, while IronSource and StartApp ads
 * are set up alongside and get the activity's pause and resume.
 */
package com.example.image.ui.modules.edit_image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.image.R;
import com.example.image.databinding.ActivityEditBinding;
import com.example.image.glide.MatrixTransformation;
import com.example.image.helpers.FolderUtils;
import com.example.image.helpers.GPUImageFilterTools;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import com.example.image.ui.adapters.StickerAdapter;
import com.example.image.ui.modules.loading.LoadingActivity;
import com.example.image.ui.views.BaseActivity;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import kotlinx.coroutines.Job;

/**
 * Implements the three IronSource listener interfaces so it can register itself in initIronSource;
 * every callback below is empty apart from the offerwall credit one, which returns false.
 */
public class EditActivity extends BaseActivity implements RewardedVideoListener, OfferwallListener, InterstitialListener {
    // Your start.io app ID.
    public static final String START_APP_ID = "YOUR_START_APP_ID";

    /**
     * Both files start from the intent's path; only fileFinal is replaced, after each successful
     * save, and it is what the next rotate render and the main-screen save read.
     */
    private File fileImage;
    private File fileFinal;
    private ActivityEditBinding binding;
    private StickerAdapter adapter;
    private int rotation = 0;
    private static int ordinal = 1;
    /**
     * Collects every rotate and flip about the origin since the last save. SaveImageNew applies it
     * to the latest saved file. The on-screen view has its own matrix, turned about its centre.
     */
    private Matrix matrix = new Matrix();
    private GPUImageFilterTools.FilterAdjuster filterAdjuster;
    private Job mJob;
    private int type = 0;
    private Button bannerButton;
    private final String TAG = "DemoActivity";

    /************  Reward Video, Offerwall, Interstitial for IronSource ************************/
    private final String defaultGameId = "YOUR_UNITY_GAME_ID";
    private String unityGameID = "YOUR_UNITY_GAME_ID";
    private Boolean testMode = true;
    private final String APP_KEY = "YOUR_IRONSOURCE_APP_KEY";
    private final String FALLBACK_USER_ID = "userId";
    private String interstitialPlacementId;
    private String incentivizedPlacementId;

    /**
     * Gets its resume and pause calls from this activity's onResume and onPause.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit);

        // Reads the image path from the intent and loads it into both the filter view and the
        // rotate view before any tool listener can run.
        getFileImage();

        action();

        // Ad SDK setup finishes later, once the advertiser id lookup returns from its background
        // thread.
        startIronSourceInitTask();
        initStartApp();

        IronSource.shouldTrackNetworkState(this, true);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.status;
    }

    /************* Reward Video, Offerwall, Interstitial IronSource *********************/

    private void startIronSourceInitTask(){
        // The advertiser id lookup runs in doInBackground, off the main thread; initialisation
        // waits for it in onPostExecute, which runs back on the main thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return IronSource.getAdvertiserId(EditActivity.this);
            }

            @Override
            protected void onPostExecute(String advertisingId) {
                String userId;
                // A null or empty id falls back to FALLBACK_USER_ID, so init is always given a
                // user id.
                if (!TextUtils.isEmpty(advertisingId)) {
                    userId =  advertisingId;
                } else {
                    userId = FALLBACK_USER_ID;
                }
                initIronSource(APP_KEY, userId);
            }
        }.execute();
    }

    private void initIronSource(String appkey, String userId){

        // Listeners and the user id are set ahead of the IronSource.init call below.
        IronSource.setRewardedVideoListener(this);
        IronSource.setOfferwallListener(this);

        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);

        // Interstitial
        IronSource.setInterstitialListener(this);

        IronSource.setUserId(userId);
        IronSource.init(this, appkey);

    }

    private void initStartApp() {

        StartAppSDK.init(this, START_APP_ID, false);

        // The banner goes into the relayStartapp layout at wrap-content size, after the SDK init
        // just above.
        Banner startAppBanner = new Banner(this);
        RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        binding.relayStartapp.addView(startAppBanner, bannerParameters);
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdStarted() {

    }

    @Override
    public void onRewardedVideoAdEnded() {

    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {

    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {

    }

    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        return false;
    }

    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onOfferwallAvailable(boolean available) {

    }

    @Override
    public void onOfferwallOpened() {

    }

    @Override
    public void onOfferwallShowFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onOfferwallClosed() {

    }

    @Override
    public void onInterstitialAdReady() {

    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onInterstitialAdOpened() {

    }

    @Override
    public void onInterstitialAdClosed() {

    }

    @Override
    public void onInterstitialAdShowSucceeded() {

    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onInterstitialAdClicked() {

    }

    /************* END - Reward Video, Offerwall, Interstitial IronSource ***************/

    private void action() {
        // Each function call below only attaches click listeners, so no tool opens until its
        // button is tapped.
        IronSource.loadInterstitial();
        functionRotate();
        functionBrightness();
        functionSharpness();
        functionGaussian();
        functionHue();
        binding.imgBack.setOnClickListener(v -> cancel());
        binding.mSaveEdit.setOnClickListener(v -> {

            // Save shows the offerwall when one is ready and otherwise asks for another
            // interstitial; the save itself runs in both cases.
            if (IronSource.isOfferwallAvailable()) {
                IronSource.showOfferwall();
            } else {
                IronSource.loadInterstitial();
            }
            saveImageNew();
        });

    }

    private void functionRotate() {
        binding.titleselect.setText("Rotate");
        // Opening the rotate tool swaps the GPUImage view for the plain ImageView, where the turns
        // and flips are previewed.
        binding.toolMain.rotate.setOnClickListener(v -> {
            binding.toolMain.toolMain.setVisibility(View.GONE);
            binding.funcRotate.toolRotate.setVisibility(View.VISIBLE);
            binding.imgEdit.setVisibility(View.GONE);
            binding.imgEditRotate.setVisibility(View.VISIBLE);
            type = 1;
            IronSource.loadInterstitial();
        });

        binding.funcRotate.right.setOnClickListener(v -> {
            IronSource.loadInterstitial();
            rightAndLeft(90);
        });

        // Left passes -90 and right passes 90; both go through the same matrix code.
        binding.funcRotate.left.setOnClickListener(v -> rightAndLeft(-90));

        // A scale of -1 on x mirrors left to right, and -1 on y mirrors top to bottom.
        binding.funcRotate.flipH.setOnClickListener(v -> flipHAndV(-1, 1));

        binding.funcRotate.flipV.setOnClickListener(v -> flipHAndV(1, -1));

    }

    /**
     * Turns the output matrix about the origin and the preview matrix about the view's centre, so
     * the preview turns in place; for example, a 200x100 view turns about (100, 50).
     */
    private void rightAndLeft(float angle) {
        binding.mSaveEdit.setVisibility(View.VISIBLE);
        ImageView view = binding.imgEditRotate;
        rotation += 90;
        if (rotation >= 360) {
            rotation -= 360;
        }
        matrix.postRotate(angle);
        // Starts from the view's current image matrix, so each tap adds to the turns already
        // shown.
        Matrix viewMatrix = view.getImageMatrix();
        viewMatrix.postRotate(angle, view.getWidth() / 2f, view.getHeight() / 2f);
        // Unless the scale type is MATRIX, the ImageView ignores the image matrix and lays the
        // image out by its own scale type.
        if (view.getScaleType() != ImageView.ScaleType.MATRIX) {
            view.setScaleType(ImageView.ScaleType.MATRIX);
        }
        view.setImageMatrix(viewMatrix);
        view.invalidate();
    }

    private void flipHAndV(float sx, float sy) {
        binding.mSaveEdit.setVisibility(View.VISIBLE);
        ImageView view = binding.imgEditRotate;
        // The field is what the saved output uses; viewMatrix only changes what is shown.
        matrix.postScale(sx, sy);
        Matrix viewMatrix = view.getImageMatrix();
        // Scaling by -1 about the centre mirrors the image in place; for example, x = 10 in a
        // 200-wide view maps to 200 - 10 = 190.
        viewMatrix.postScale(sx, sy, view.getWidth() / 2f, view.getHeight() / 2f);
        if (view.getScaleType() != ImageView.ScaleType.MATRIX) {
            view.setScaleType(ImageView.ScaleType.MATRIX);
        }
        view.setImageMatrix(viewMatrix);
        view.invalidate();
    }

    private void getFileImage() {
        Intent intent = getIntent();
        if (intent != null) {
            String file = intent.getStringExtra("IMAGE");
            fileImage = new File(file);
            fileFinal = new File(file);
            binding.imgEdit.setImage(fileImage);
            binding.imgEdit.setBackgroundColor(255, 255, 255);
            binding.imgEdit.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
            Glide.with(this).load(fileImage).into(binding.imgEditRotate);
        }
    }

    private void functionBrightness() {
        // Each filter tool shows the seek bar, switches to the GPUImage view, sets its type code
        // and installs a fresh filter with its adjuster, then seekbar() rebinds the listener.
        binding.toolMain.brightness.setOnClickListener(v -> {
            IronSource.loadInterstitial();
            binding.titleselect.setText("Brightness");
            binding.toolMain.toolMain.setVisibility(View.GONE);
            binding.seekbar.lnlSeekBar.setVisibility(View.VISIBLE);
            binding.imgEdit.setVisibility(View.VISIBLE);
            binding.imgEditRotate.setVisibility(View.GONE);
            type = 2;
            setFilter(new GPUImageBrightnessFilter());
            seekbar();
        });
    }

    private void functionSharpness() {
        binding.toolMain.sharpness.setOnClickListener(v -> {
            IronSource.loadInterstitial();
            binding.titleselect.setText("Sharpness");
            binding.toolMain.toolMain.setVisibility(View.GONE);
            binding.seekbar.lnlSeekBar.setVisibility(View.VISIBLE);
            binding.imgEdit.setVisibility(View.VISIBLE);
            binding.imgEditRotate.setVisibility(View.GONE);
            type = 3;
            setFilter(new GPUImageSharpenFilter());
            seekbar();
        });

    }

    private void functionHue() {
        // Hue opens from the button named text in the tool layout.
        binding.toolMain.text.setOnClickListener(v -> {
            IronSource.loadInterstitial();
            binding.titleselect.setText("Hue");
            binding.toolMain.toolMain.setVisibility(View.GONE);
            binding.seekbar.lnlSeekBar.setVisibility(View.VISIBLE);
            binding.imgEdit.setVisibility(View.VISIBLE);
            binding.imgEditRotate.setVisibility(View.GONE);
            type = 5;
            setFilter(new GPUImageHueFilter());
            seekbar();
        });
    }

    private void functionGaussian() {
        IronSource.loadInterstitial();
        // Gaussian blur opens from the button named sticker in the tool layout.
        binding.toolMain.sticker.setOnClickListener(v -> {
            binding.titleselect.setText("Gaussian");
            binding.toolMain.toolMain.setVisibility(View.GONE);
            binding.seekbar.lnlSeekBar.setVisibility(View.VISIBLE);
            binding.imgEdit.setVisibility(View.VISIBLE);
            binding.imgEditRotate.setVisibility(View.GONE);
            type = 4;
            setFilter(new GPUImageGaussianBlurFilter());
            seekbar();

        });

    }

    /**
     * Setting the listener replaces any earlier one, so a single listener serves whichever filter
     * was installed last.
     */
    private void seekbar() {
        binding.seekbar.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags count; the setProgress calls in defaultSeekBar and defaultFilter
                // also fire this callback with fromUser false, and they are ignored here.
                if (fromUser) {
                    binding.mSaveEdit.setVisibility(View.VISIBLE);
                    int dX;
                    // The label follows the thumb, placed 20 px right of its left edge at or above
                    // the middle and 18 px below it.
                    if (progress >= 50) {
                        dX = seekBar.getThumb().getBounds().left + 20;
                    } else {
                        dX = seekBar.getThumb().getBounds().left + 18;
                    }
                    binding.seekbar.txtProgressPgb.setX(dX);
                    // The label shows the distance from the middle; for example, progress 80 reads
                    // 30 and progress 20 reads -30.
                    binding.seekbar.txtProgressPgb.setText("" + (progress - 50));

                    if (dX == 50 || dX == -50) {
                        binding.seekbar.txtProgressPgb.setVisibility(View.GONE);
                    } else {
                        binding.seekbar.txtProgressPgb.setVisibility(View.VISIBLE);
                    }

                    if (type == 2) {
                        // Brightness moves a quarter as far from 50: progress 90 gives 40/4 + 50 =
                        // 60 and progress 10 gives 40; integer division truncates toward zero, so
                        // progress 13 gives -37/4 = -9, then 41.
                        filterAdjuster.adjust((progress - 50) / 4 + 50);
                        binding.imgEdit.requestRender();
                    } else if (type == 3) {
                        // Sharpness moves half as far from 50: progress 90 gives 20 + 50 = 70 and
                        // progress 0 gives -25 + 50 = 25.
                        filterAdjuster.adjust((progress - 50) / 2 + 50);
                        binding.imgEdit.requestRender();
                    } else if (type == 4) {
                        // Blur and hue pass the raw progress straight to the adjuster.
                        filterAdjuster.adjust(progress);
                        binding.imgEdit.requestRender();
                    }else if (type == 5) {
                        filterAdjuster.adjust(progress);
                        binding.imgEdit.requestRender();
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * The adjuster wraps the same filter instance given to the view, so each adjust changes what
     * the view renders after requestRender.
     */
    private void setFilter(GPUImageFilter filter) {
        binding.imgEdit.setFilter(filter);
        filterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
    }

    /**
     * Returns to the main toolbar with the GPUImage view shown and both tool panels hidden; type 0
     * makes save and cancel act on the main screen again.
     */
    private void defaultView() {
        type = 0;
        binding.imgEdit.setVisibility(View.VISIBLE);
        binding.imgEditRotate.setVisibility(View.GONE);
        binding.seekbar.lnlSeekBar.setVisibility(View.GONE);
        binding.toolMain.toolMain.setVisibility(View.VISIBLE);
        binding.funcRotate.toolRotate.setVisibility(View.GONE);
        binding.titleselect.setText("Edit Image");
    }

    /**
     * Puts brightness, sharpness and blur back at the middle, where every mapping gives 50; the
     * filter is adjusted directly because the listener ignores this setProgress.
     */
    private void defaultSeekBar() {
        binding.seekbar.seekBar.setProgress(50);
        int dX = binding.seekbar.seekBar.getThumb().getBounds().left + 20;
        binding.seekbar.txtProgressPgb.setX(dX);
        binding.seekbar.txtProgressPgb.setText("0");
        filterAdjuster.adjust(50);
        binding.imgEdit.requestRender();
        defaultView();
    }

    /**
     * Hue resets to progress 0, its raw value, not to the middle used by the other tools, while
     * its label still reads 0.
     */
    private void defaultFilter() {
        binding.seekbar.seekBar.setProgress(0);
        int dX = binding.seekbar.seekBar.getThumb().getBounds().left + 20;
        binding.seekbar.txtProgressPgb.setX(dX);
        binding.seekbar.txtProgressPgb.setText("0");
        filterAdjuster.adjust(0);
        binding.imgEdit.requestRender();
        defaultView();
    }

    /**
     * Dispatches by the open tool: on the main screen it passes fileFinal's path to
     * LoadingActivity under the key fileFinal, in rotate mode it starts the background render, and
     * for each filter tool it captures the filtered bitmap.
     */
    private void saveImageNew() {
        switch (type) {
            case 0:
                if (fileFinal != null) {
                    Intent intent = new Intent(EditActivity.this, LoadingActivity.class);
                    intent.putExtra("fileFinal", fileFinal.getAbsolutePath());
                    startActivity(intent);
                }
                break;
            case 1:
                new SaveImageNew().execute();
                // defaultView runs at once while the render is still going; the filter view gets
                // the new file later, in onPostExecute.
                defaultView();
                break;
            case 2:
                saveImage();
                break;
            case 3:
                saveImage();
                break;
            case 4:
                saveImage();
                break;
            case 5:
                saveImage();
                break;
        }
    }

    /**
     * Renders the latest saved file through the collected matrix at full resolution and writes the
     * result as a new file.
     */
    private class SaveImageNew extends AsyncTask<Void, Void, File> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Paired with dismiss() in onPostExecute, which runs on both success and failure.
            show();
        }

        @Override
        protected File doInBackground(Void... voids) {
            // The transformation is built from the collected matrix; the field is reset only in
            // onPostExecute, after rendering has finished.
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new MatrixTransformation(matrix));
            try {
                // get() blocks this background thread until Glide finishes; both caches are
                // skipped so the file is decoded fresh and not served from an earlier load of the
                // same path.
                Bitmap bitmap = Glide.with(EditActivity.this)
                        .asBitmap()
                        .apply(requestOptions)
                        .load(fileFinal)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .submit()
                        .get();
                return bitmap2File(bitmap);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Null tells onPostExecute the render failed, as does a null from bitmap2File.
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            if (file != null) {
                // The new file becomes the base for later edits and the matrix starts empty, so a
                // later rotate save does not apply these turns twice.
                fileFinal = file;
                matrix.reset();
                binding.imgEdit.setImage(file);
            } else {
                Toast.makeText(EditActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
            dismiss();
        }
    }

    private void saveImage() {
        // If the capture fails, fileFinal becomes null, and a later main-screen save then launches
        // nothing.
        fileFinal = saveBitmap();
        if (fileFinal != null) {
            defaultView();
            // The saved file already holds the filter, so the view shows it unfiltered.
            binding.imgEdit.setFilter(new GPUImageFilter());
            binding.imgEdit.setImage(fileFinal);
        } else {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The close button and the back key both land here: on the main screen they finish the
     * activity, and in a tool they undo its unsaved change and return to the main toolbar.
     */
    private void cancel() {
        switch (type) {
            case 0:
                finish();
                break;
            case 1:
                // Drops the rotation since the last save, on screen and in the matrix.
                matrix.reset();
                // FIT_CENTER replaces MATRIX, so the reloaded image is laid out without the turns
                // it had before.
                binding.imgEditRotate.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(this).load(fileFinal).into(binding.imgEditRotate);
                defaultView();
                break;
            case 2:
                defaultSeekBar();
                break;
            case 3:
                defaultSeekBar();
                break;
            case 4:
                defaultSeekBar();
                break;
            case 5:
                defaultFilter();
                break;
        }
    }

    /**
     * Writes the filtered bitmap as a JPEG at quality 85, under a random UUID name in the temp
     * folder, and creates the folder first if needed; it returns null when there is no bitmap or
     * the write fails.
     */
    private File saveBitmap() {
        Bitmap bitmap = binding.imgEdit.getGPUImage().getBitmapWithFilterApplied();
        if (bitmap != null) {
            File dir = FolderUtils.getTempFolder(this);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            UUID uuid = UUID.randomUUID();
            File outFile = new File(dir, uuid.toString() + ".jpg");
            try {
                FileOutputStream outputStream = new FileOutputStream(outFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
                outputStream.flush();
                outputStream.close();
                return outFile;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Rotated results go to the app's files directory as PNG, which is lossless, so repeated
     * rotate saves do not degrade the image; PNG ignores the quality value.
     */
    private File bitmap2File(Bitmap bitmap) {
        try {
            File outFile = new File(getApplicationContext().getFilesDir(), UUID.randomUUID() + ".png");
            FileOutputStream outputStream = new FileOutputStream(outFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            return outFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Back is always consumed and routed to cancel(), so inside a tool it leaves the tool and not
     * the activity; other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            cancel();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        // Both ad SDKs are given the activity's resume here and its pause in onPause below.
        super.onResume();
        IronSource.onResume(this);
        startAppAd.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
        startAppAd.onPause();
    }

}
