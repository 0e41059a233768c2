// Stand-in for the ad SDK's base of one format's load callbacks: the placement (q), request (r),
// format (e_3), strategy (p) and group (s) of the load, and its timed-out (i_2) and done (h_2) flags,
// which the SDK's loader sets.
package com.anythink.core.common;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.AdError;
import com.anythink.core.c.d;

public abstract class f_2 {
    protected Context context;
    public String q;
    public String r;
    public int e_3;
    public d p;
    public int s;
    public boolean i_2;
    public boolean h_2;

    protected f_2(Context context) {
        this.context = context;
    }

    public void e() {
        context = null;
    }

    public abstract void b();

    protected void a(ATBaseAdAdapter baseAdapter, AdError errMsg) {
        Log.i("AnyThinkLoad", "adapter failed " + errMsg);
    }

    public abstract void a();

    public abstract void a(AdError error);

    public abstract void a(ATBaseAdAdapter adAdapter);
}
