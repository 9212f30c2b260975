/*
 * Gives each screen a fixed startup order: the content view, then ButterKnife binding, then the
 * Receiver, then the createPresenter hook, and last initOnCreate. The Receiver is registered in
 * onResume and removed in onPause. Permission requests keep their callbacks in a map keyed by
 * request code. onRequestPermissionsResult looks up that map to send the system's answer to
 * granted, rationale or denied.
 */
package com.garvoza.client.base.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.MenuItem;

import com.garvoza.client.base.receiver.Receiver;
import com.garvoza.client.lib.utils.PermissionUtil;
import com.garvoza.client.lib.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: shows getLayoutResId(), binds its views, then calls initOnCreate. Gives
 * the toolbar with a back arrow, a loading dialog and runtime permission requests, and shows the
 * order cancel/pay notices of {@link Receiver} while the screen is in front.
 */
public abstract class GeneralActivity extends AppCompatActivity {
    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;
    private Receiver mReceiver;
    /**
     * Entries are only ever put and never removed, so a request code keeps its latest callback for
     * the life of the activity.
     */
    private final SparseArray<PermissionUtil.PermissionCallBack> mPermissionCallBacks = new SparseArray<>();

    protected abstract int getLayoutResId();

    protected abstract void initOnCreate(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Binding must follow setContentView, because ButterKnife looks up the views in the
        // content that was just set.
        mUnbinder = ButterKnife.bind(this);
        mReceiver = new Receiver(this);
        // Runs before initOnCreate, so a subclass such as MVPActivity already has its presenter
        // when initOnCreate runs.
        createPresenter();
        initOnCreate(savedInstanceState);
    }

    /** Hook of {@link MVPActivity}, run between binding and initOnCreate. */
    void createPresenter() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mReceiver.registerReceiver();
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause, so notices stop once another screen covers this one.
        mReceiver.unregisterBroadcast();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before the activity goes keeps it from outliving its window.
        loadingDismiss();
        mUnbinder.unbind();
        super.onDestroy();
    }

    public void setToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is not null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow that setToolbar turned on; here it closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void loadingShow(boolean cancelable) {
        // Created lazily on first use and then reused by every later call.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setCancelable(cancelable);
        // The isShowing check stops repeated calls from showing the dialog twice, and isFinishing
        // skips showing it on an activity that is closing.
        if (!mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void loadingDismiss() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /** Asks for the permissions; the callback hears the answer, also of later requests with the same code. */
    public void requestPermission(PermissionUtil.PermissionCallBack callBack, int requestCode, String... permissions) {
        // The callback is stored before the check, so it is in place when the system answers in
        // onRequestPermissionsResult.
        mPermissionCallBacks.put(requestCode, callBack);
        List<String> missing = new ArrayList<>();
        // Only the permissions not yet granted are requested. For example, asking for camera and
        // location with camera already granted requests location alone.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            // When nothing is missing, the callback runs at once and no system dialog appears.
            callBack.onGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.PermissionCallBack callBack = mPermissionCallBacks.get(requestCode);
        // Ignores request codes that did not come through requestPermission.
        if (callBack == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean rationale = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // The flag becomes true if any denied permission may still be explained. onDenied
                // runs only when none of them may.
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callBack.onGranted(requestCode);
        } else if (rationale) {
            callBack.showRationale(denied.toArray(new String[0]), requestCode);
        } else {
            callBack.onDenied(requestCode);
        }
    }
}
