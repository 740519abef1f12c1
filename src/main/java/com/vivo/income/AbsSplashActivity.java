/*
 * Base splash screen that shows a splash ad, then opens the activity from nextClass and finishes
 * itself. Subclasses supply canShowSplash, nextClass and splashPosId; when canShowSplash is false
 * it skips straight on. Leaving is coordinated through canJump: onADDismissed, onResume and a
 * delayed handler message all call next, which leaves only if canJump is already set and otherwise
 * just sets it, while onPause clears it. Load exceptions and no-ad results go straight to the next
 * activity.
 */
package com.vivo.income;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.Toast;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VADLog;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsSplashActivity extends Activity implements SplashAdListener {
    private static final int Code_Handler_Dismiss = 272;
    private static final String TAG = "SplashActivity";
    public boolean canJump = false;
    protected SplashAdParams.Builder builder;
    protected Handler mHandler1;
    protected VivoSplashAd vivoSplashAd;
    boolean isClicked = false;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!canShowSplash()) {
            toNextActivity();
            finish();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            fetchSplashAD(this, splashPosId(), this);
        }
        // Main-thread handler that turns the delayed dismiss message into a call to next.
        mHandler1 = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == Code_Handler_Dismiss) {
                    next();
                }
            }
        };
    }

    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<>();
        if (lackedPermission.size() == 0) {
            fetchSplashAD(this, splashPosId(), this);
            return;
        }
        String[] requestPermissions = new String[lackedPermission.size()];
        lackedPermission.toArray(requestPermissions);
        requestPermissions(requestPermissions, 1024);
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            // One denied entry fails the check; an empty array counts as all granted.
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied result sends the user to this app's settings page and closes the splash.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD(this, splashPosId(), this);
            return;
        }
        Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
        finish();
    }

    protected void fetchSplashAD(Activity activity, String posID, SplashAdListener listener) {
        try {
            builder = new SplashAdParams.Builder(posID);
            builder.setFetchTimeout(3000);
            builder.setAppTitle("全面战争模拟器");
            builder.setAppDesc("居家旅行解压放松必备");
            builder.setSplashOrientation(2);
            vivoSplashAd = new VivoSplashAd(activity, listener, this.builder.build());
            vivoSplashAd.loadAd();
        } catch (Exception e) {
            VADLog.e("----------", "error", e);
            e.printStackTrace();
            toNextActivity();
        }
    }

    public void onADDismissed() {
        VADLog.d(TAG, "onADDismissed");
        // After a click, next runs 3000 ms later. If the clicked ad took the screen, onPause has
        // cleared canJump, so that call only sets it again, and the next onResume finishes the
        // jump.
        if (isClicked) {
            mHandler1.sendEmptyMessageDelayed(Code_Handler_Dismiss, 3000);
        } else {
            next();
        }
    }

    public void onNoAD(AdError error) {
        VADLog.d(TAG, "onNoAD:" + error.getErrorMsg());
        toNextActivity();
    }

    public void onADPresent() {
        VADLog.d(TAG, "onADPresent");
    }

    public void onADClicked() {
        VADLog.d(TAG, "onADClicked");
        isClicked = true;
    }

    private void next() {
        // First call with canJump clear only sets it; a call with canJump already set leaves.
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        startActivity(new Intent(this, nextClass()));
        finish();
    }

    protected void onPause() {
        super.onPause();
        // Blocks leaving while another activity, such as an opened ad, is in front.
        canJump = false;
    }

    protected void onResume() {
        super.onResume();
        // canJump is true here only if next ran while the activity was paused, so that deferred
        // jump completes now; otherwise the flag is just set for the next call.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows Back and Home so those keys cannot leave the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public abstract boolean canShowSplash();

    public abstract Class nextClass();

    public abstract String splashPosId();
}
