// Stand-in for the ad SDK's basic report info: request id (a) and scenario (b).
package com.anythink.basead.c;

public class h {
    public String a;
    public String b;

    public h(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
