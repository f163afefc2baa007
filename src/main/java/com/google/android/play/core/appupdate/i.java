/*
 * Settles an AppUpdateInfo task from the update-info reply bundle after the superclass handling,
 * using the stored package name.
 */
package com.google.android.play.core.appupdate;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.internal.ae;

final class i extends h<AppUpdateInfo> {
    private final String b;

    i(d service, com.google.android.play.core.tasks.i taskCompletionSource, String packageName) {
        super(service, new ae("OnRequestInstallCallback"), taskCompletionSource);
        this.b = packageName;
    }

    @Override
    public final void b(Bundle bundle) throws RemoteException {
        super.b(bundle);
        // Codes 0 and 1 both count as success and build the info from the bundle. Any other code,
        // such as 2, fails the task with that code.
        if (d.access$2300(bundle) != 0 && d.access$2300(bundle) != 1) {
            this.a.a(new InstallException(d.access$2300(bundle)));
        } else {
            this.a.a(d.b(bundle, b));
        }
    }
}
