/*
 * Completes a Void task from the completeUpdate reply bundle after the superclass handling. A
 * nonzero code fails the task with an InstallException carrying that code, and zero completes it
 * with null.
 */
package com.google.android.play.core.appupdate;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.internal.ae;

final class g extends h<Void> {

    g(d service, com.google.android.play.core.tasks.i taskSource) {
        super(service, new ae("OnCompleteUpdateCallback"), taskSource);
    }

    @Override
    public final void a(Bundle bundle) throws RemoteException {
        super.a(bundle);
        if (d.access$2300(bundle) != 0) this.a.a(new InstallException(d.access$2300(bundle)));
        else {
            this.a.a((Void) null);
        }
    }
}
