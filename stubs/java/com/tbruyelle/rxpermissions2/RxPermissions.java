// Stand-in for RxPermissions (not served): asks Android for runtime permissions and gives its answer as Rx streams.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class RxPermissions {

    private FragmentActivity activity;
    private int requests;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits true when all the permissions are granted, once the system has answered. */
    public Observable<Boolean> request(String... permissions) {
        return ask(permissions).all(permission -> permission.granted).toObservable();
    }

    /** For each item, asks for the permissions and emits one Permission per permission. */
    public ObservableTransformer<Object, Permission> ensureEach(String... permissions) {
        return upstream -> upstream.flatMap(item -> ask(permissions));
    }

    /**
     * Granted permissions are emitted at once. The others go to the system's prompt through the
     * activity's result registry (ActivityCompat.requestPermissions), and are emitted with its
     * answer.
     */
    private Observable<Permission> ask(String... permissions) {
        return Observable.create(emitter -> {
            List<String> asked = new ArrayList<>();
            for (String name : permissions) {
                if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                    emitter.onNext(new Permission(true));
                } else {
                    asked.add(name);
                }
            }
            if (asked.isEmpty()) {
                emitter.onComplete();
                return;
            }
            AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
            launcher.set(activity.getActivityResultRegistry().register("RxPermissions" + requests++,
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        launcher.get().unregister();
                        for (String name : asked) {
                            emitter.onNext(new Permission(Boolean.TRUE.equals(result.get(name))));
                        }
                        emitter.onComplete();
                    }));
            launcher.get().launch(asked.toArray(new String[0]));
        });
    }
}
