/*
 * Stand-in for RxPermissions: asks for runtime permissions and answers through RxJava 2
 * Observables. Permissions already granted (ContextCompat.checkSelfPermission) are answered at
 * once; the others are asked for through a headless support Fragment and answered from its
 * onRequestPermissionsResult. Work starts when the Observable is subscribed, on the main thread.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    private static final String FRAGMENT_TAG = "RxPermissionsStandIn";

    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * One Boolean for all the given permissions: true only if every one is granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        // An empty or null list gives true here at once; RxPermissions itself throws
        // IllegalArgumentException when given no permission.
        if (permissions == null || permissions.length == 0) {
            return Observable.just(true);
        }
        return requestEach(permissions)
                .buffer(permissions.length)
                .map(new Function<List<Permission>, Boolean>() {
                    @Override
                    public Boolean apply(List<Permission> answers) {
                        for (Permission answer : answers) {
                            if (!answer.granted) {
                                return false;
                            }
                        }
                        return true;
                    }
                });
    }

    /**
     * One Permission per name, in the order given.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                // A null array answers with an empty Observable that just completes, where
                // RxPermissions throws IllegalArgumentException.
                return ask(permissions == null ? new String[0] : permissions);
            }
        });
    }

    private Observable<Permission> ask(String[] permissions) {
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        PermissionFragment fragment = null;
        for (String name : permissions) {
            // There is no check for a permission revoked by policy here; RxPermissions answers
            // such a permission at once as not granted without asking, while this stub asks the
            // system for it like any other refused permission.
            if (isGranted(name)) {
                answers.add(Observable.just(new Permission(name, true, false)));
                continue;
            }
            if (fragment == null) {
                fragment = getFragment();
            }
            AsyncSubject<Permission> subject = fragment.subjects.get(name);
            if (subject == null) {
                // Not already being asked for: ask now.
                subject = AsyncSubject.create();
                fragment.subjects.put(name, subject);
                toAsk.add(name);
            }
            answers.add(subject);
        }
        if (!toAsk.isEmpty()) {
            fragment.requestPermissions(toAsk.toArray(new String[0]), PermissionFragment.REQUEST_CODE);
        }
        return Observable.concat(answers);
    }

    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private PermissionFragment getFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * Headless fragment that receives the system's answers.
     */
    public static class PermissionFragment extends Fragment {
        static final int REQUEST_CODE = 42;

        final Map<String, AsyncSubject<Permission>> subjects = new HashMap<>();

        public PermissionFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                AsyncSubject<Permission> subject = subjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
