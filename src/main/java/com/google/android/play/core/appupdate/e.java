/*
 * Runs the completeUpdate remote call when a() is invoked, and a g callback settles the outer
 * task. A RemoteException is logged with the package name and fails that outer task, wrapped in a
 * RuntimeException.
 */
package com.google.android.play.core.appupdate;

import android.os.RemoteException;

import com.google.android.play.core.internal.r;

final class e extends r {
    private final com.google.android.play.core.tasks.i a;
    private final String b;
    private final d c;

    e(d service, com.google.android.play.core.tasks.i taskSource, com.google.android.play.core.tasks.i superTask, String packageName) {
        super(taskSource);
        this.c = service;
        this.a = superTask;
        this.b = packageName;
    }

    @Override
    protected final void a() {
        try {
            c.a.b().b(this.c.d, d.c(), new g(this.c, this.a));
        } catch (RemoteException e) {
            d.b.a(e, "completeUpdate(%s)", this.b);
            this.a.a(new RuntimeException(e));
        }

    }
}
