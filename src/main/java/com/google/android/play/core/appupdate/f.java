/*
 * Runs the requestUpdateInfo remote call when a() is invoked, keyed by the package name, and an i
 * callback completes the stored task. A RemoteException is logged and fails that task, wrapped in
 * a RuntimeException.
 */
package com.google.android.play.core.appupdate;

import android.os.RemoteException;

import com.google.android.play.core.internal.r;

final class f extends r {
    private final d c;
    private final String a;
    private final com.google.android.play.core.tasks.i b;

    /**
     * The argument order differs from e: the second argument goes to the superclass, and the
     * fourth is the task that gets failed.
     */
    f(d service, com.google.android.play.core.tasks.i superTask, String packageName, com.google.android.play.core.tasks.i taskSource) {
        super(superTask);
        this.c = service;
        this.a = packageName;
        this.b = taskSource;
    }

    @Override
    protected final void a() {
        try {
            c.a.b().a(this.c.d, this.c.c(this.a), new i(this.c, this.b, this.a));
        } catch (RemoteException e) {
            d.b.a(e, "requestUpdateInfo(%s)", this.a);
            this.b.a(new RuntimeException(e));
        }

    }
}
