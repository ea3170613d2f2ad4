/*
 * Hosts the system permission prompt for PermissionManager. It starts the request when created and
 * forwards permission and activity results back to the shared manager, whose helper decides when
 * to finish it.
 */
package valtavik.beizhi.lib.permission;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

/**
 * 权限检测Activity
 */

public class AcpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity's own window takes no touch events.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // Skipped on recreation from saved state, so a request already in progress is not started
        // twice.
        if (savedInstanceState == null) {
            PermissionManager.getInstance(this).startRequest(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PermissionManager.getInstance(this).startRequest(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance(this).handleRequestResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PermissionManager.getInstance(this).handleActivityResult(requestCode, resultCode, data);
    }
}
