// Stand-in for the ad SDK's splash click event: the channel's extra info (c).
package com.anythink.basead.c;

public class e {
    public String c;
}
