// Stands in for RxPermissions 0.9 (RxJava 1, com.tbruyelle.rxpermissions): asks Android for permissions through a headless
// fragment and emits whether all of them were granted.
package com.tbruyelle.rxpermissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;
    private boolean logging;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create((Subscriber<? super Boolean> subscriber) -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
            }
            if (logging) Log.d(TAG, "requesting " + missing + " of " + permissions.length);
            // Below API 23 this emits whether every permission is already held, so a permission
            // missing from the manifest gives false; RxPermissions emits true for every permission
            // on those versions.
            if (missing.isEmpty() || Build.VERSION.SDK_INT < 23) {
                subscriber.onNext(missing.isEmpty());
                subscriber.onCompleted();
                return;
            }
            FragmentManager fm = activity.getFragmentManager();
            RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
            fragment.ask(missing.toArray(new String[0]), subscriber, logging);
        });
    }

    /** Receives the answer of the permission dialog. */
    public static class RequestFragment extends Fragment {
        private final SparseArray<Subscriber<? super Boolean>> waiting = new SparseArray<>();
        private boolean logging;
        private int lastCode;

        @TargetApi(23)
        void ask(String[] permissions, Subscriber<? super Boolean> subscriber, boolean logging) {
            this.logging = logging;
            lastCode = lastCode % 255 + 1;
            waiting.put(lastCode, subscriber);
            requestPermissions(permissions, lastCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length == permissions.length;
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            if (logging) Log.d(TAG, "granted " + granted);
            Subscriber<? super Boolean> subscriber = waiting.get(requestCode);
            waiting.remove(requestCode);
            if (subscriber != null) {
                subscriber.onNext(granted);
                subscriber.onCompleted();
            }
        }
    }
}
