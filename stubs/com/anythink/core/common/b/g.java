// Stand-in for the ad SDK's registry of the extension hook (IExHandler); it holds the one that is set.
package com.anythink.core.common.b;

import com.anythink.core.api.IExHandler;

public class g {
    private static final g instance = new g();
    private IExHandler exHandler;

    public static g a() {
        return instance;
    }

    public void a(IExHandler exHandler) {
        this.exHandler = exHandler;
    }

    public IExHandler b() {
        return exHandler;
    }
}
