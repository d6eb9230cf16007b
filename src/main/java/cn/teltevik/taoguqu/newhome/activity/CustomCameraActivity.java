/*
 * Gathers image paths in mPicturePaths, from shots saved off the camera preview or from album
 * picks, up to MAX_PICTURES. It shows the count as n/MAX_PICTURES, and on next passes a copy of
 * the list with the incoming extras to SubmitActivity. The camera is opened in onResume and
 * released in onPause, so it is held only while the screen is in front. The surface callbacks
 * attach or stop the preview as the surface appears or goes away. Registering with AppManager in
 * initView and removing in onDestroy lets the screen be closed from elsewhere.
 */
package cn.teltevik.taoguqu.newhome.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.ToastUtils;

/**
 * The appraisal camera: photographs the item with the device camera (or takes pictures from the
 * album) and hands the pictures on to SubmitActivity.
 * Extras: is_appraisal (0 one-to-one with a chosen expert, 3 quick, 5 consultation), and for 0
 * also id, name and money of the expert, which SubmitActivity reads as id, exname and pric.
 * The screen stays open behind SubmitActivity; the order process closes it through AppManager.
 */
public class CustomCameraActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback {

    /** As many pictures as the album picker of SubmitActivity allows. */
    public static final int MAX_PICTURES = 9;
    /**
     * Matches the album result in onActivityResult to the picker started here.
     */
    private static final int REQUEST_ALBUM = 130;

    private SurfaceView mSurfaceView;
    private TextView mTvCount;
    /**
     * Null whenever no camera is held: before the first onResume, after onPause, or after a failed
     * open. The other methods check it before use.
     */
    private Camera mCamera;
    /**
     * Set when a shot starts and cleared in the picture callback or on release, so a second tap
     * during a shot is ignored.
     */
    private boolean mTaking;
    /**
     * Only ever added to in this class; nothing here removes entries.
     */
    private final ArrayList<String> mPicturePaths = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_custom_camera);
        AppManager.getInstance().add(this);
        mSurfaceView = (SurfaceView) findViewById(R.id.camera_surface);
        mTvCount = (TextView) findViewById(R.id.camera_count);
        mSurfaceView.getHolder().addCallback(this);
        findViewById(R.id.camera_back).setOnClickListener(this);
        findViewById(R.id.camera_take).setOnClickListener(this);
        findViewById(R.id.camera_album).setOnClickListener(this);
        findViewById(R.id.camera_next).setOnClickListener(this);
        // Shows 0/9 before any picture exists.
        showCount();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opening here rather than in initView acquires the camera again each time the screen
        // returns to the front after onPause released it.
        openCamera();
    }

    @Override
    protected void onPause() {
        // Released before super.onPause so the camera is free while the screen is hidden. This
        // also clears mTaking, so a shot cut off by the pause does not block later shots.
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().remove(this);
        super.onDestroy();
    }

    private void openCamera() {
        // Guards against opening twice when onResume runs while a camera is still held.
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            // If the surface does not exist yet, surfaceCreated attaches the holder again and
            // restarts the preview once it does.
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.startPreview();
        } catch (Exception e) {
            // No camera or no permission: the album still works.
            releaseCamera();
            ToastUtils.showToast(getApplicationContext(), "相机打开失败");
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        mTaking = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_back:
                finish();
                break;
            case R.id.camera_take:
                takePicture();
                break;
            case R.id.camera_album:
                if (mPicturePaths.size() >= MAX_PICTURES) {
                    ToastUtils.showToast(getApplicationContext(), "最多" + MAX_PICTURES + "张图片");
                } else {
                    // The picker limit is the room left; with 6 pictures already held it allows 3
                    // more.
                    Album.startAlbum(this, REQUEST_ALBUM, MAX_PICTURES - mPicturePaths.size());
                }
                break;
            case R.id.camera_next:
                goSubmit();
                break;
        }
    }

    private void takePicture() {
        if (mPicturePaths.size() >= MAX_PICTURES) {
            ToastUtils.showToast(getApplicationContext(), "最多" + MAX_PICTURES + "张图片");
            return;
        }
        // With no camera or a shot in progress the tap does nothing and shows no message.
        if (mCamera == null || mTaking) {
            return;
        }
        mTaking = true;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // Cleared before saving, so a failed save still allows the next shot.
                mTaking = false;
                String path = savePicture(data);
                if (path != null) {
                    mPicturePaths.add(path);
                    showCount();
                } else {
                    ToastUtils.showToast(getApplicationContext(), "保存图片失败");
                }
                // The preview stops after a picture is taken.
                if (mCamera != null) {
                    mCamera.startPreview();
                }
            }
        });
    }

    /** Writes the JPEG into the app's picture folder and returns its path, or null on failure. */
    private String savePicture(byte[] data) {
        // App-specific external storage is tried first. getExternalFilesDir returns null when that
        // storage is unavailable, and then a folder under the internal files directory is used.
        File dir = getExternalFilesDir("appraisal");
        if (dir == null) {
            dir = new File(getFilesDir(), "appraisal");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The name joins the current milliseconds with the list size, e.g. IMG_<millis>_2.jpg for
        // the third picture. Two shots in the same millisecond therefore still get different
        // names.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + mPicturePaths.size() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // With null data nothing is written, but the file is still created and its path
            // returned.
            if (data != null) {
                out.write(data);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK) {
            List<String> list = Album.parseResult(data);
            for (String path : list) {
                // Album picks already in the list are skipped, and adding stops at MAX_PICTURES
                // even if the picker returned more.
                if (!mPicturePaths.contains(path) && mPicturePaths.size() < MAX_PICTURES) {
                    mPicturePaths.add(path);
                }
            }
            showCount();
        }
    }

    private void showCount() {
        mTvCount.setText(mPicturePaths.size() + "/" + MAX_PICTURES);
    }

    private void goSubmit() {
        if (mPicturePaths.isEmpty()) {
            ToastUtils.showToast(getApplicationContext(), "请先拍摄鉴定图片");
            return;
        }
        Intent intent = new Intent(this, SubmitActivity.class);
        // SubmitActivity keeps and edits this list, so it gets its own copy.
        intent.putStringArrayListExtra("mPicturePaths", new ArrayList<>(mPicturePaths));
        // Without the extra the type defaults to 3. The id, money and name extras are passed on as
        // null when the caller did not set them.
        intent.putExtra("is_appraisal", getIntent().getIntExtra("is_appraisal", 3));
        intent.putExtra("id", getIntent().getStringExtra("id"));
        intent.putExtra("pric", getIntent().getStringExtra("money"));
        intent.putExtra("exname", getIntent().getStringExtra("name"));
        startActivity(intent);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Attaches the preview to a newly created surface, for example when the screen comes back.
        // An IOException leaves the screen without a preview but still usable through the album.
        if (mCamera != null) {
            try {
                mCamera.setPreviewDisplay(holder);
                mCamera.startPreview();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only stops the preview; the camera itself is released in onPause.
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }
}
