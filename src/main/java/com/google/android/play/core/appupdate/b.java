/*
 * Implements AppUpdateManager by passing the context's package name to the stored service for
 * completing updates and fetching update info. Listener registration goes to a helper built from
 * the same context. Launching the update flow makes no service call, because it reads the intent
 * sender straight from the supplied AppUpdateInfo.
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;

final class b implements AppUpdateManager {
    private final d a;
    private final a b;
    private final Context c;

    b(d service, Context context) {
        this.a = service;
        this.b = new a(context);
        this.c = context;
    }


    @Override
    public final Task<Void> completeUpdate() {
        return a.b(c.getPackageName());
    }

    @Override
    public final Task<AppUpdateInfo> getAppUpdateInfo() {
        return a.a(c.getPackageName());
    }

    @Override
    public final synchronized void registerListener(InstallStateUpdatedListener listener) {
        b.a(listener);
    }

    @Override
    public final boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // An update type the info does not allow launches nothing and returns false; otherwise the
        // result arrives later in the activity's onActivityResult under requestCode.
        if (!appUpdateInfo.isUpdateTypeAllowed(updateType)) {
            return false;
        } else {
            activity.startIntentSenderForResult(appUpdateInfo.a(updateType).getIntentSender(), requestCode, null, 0, 0, 0);
            return true;
        }
    }

    @Override
    public final synchronized void unregisterListener(InstallStateUpdatedListener listener) {
        b.b(listener);
    }
}
