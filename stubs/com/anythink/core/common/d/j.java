// Stand-in for the ad SDK's offer with display settings.
package com.anythink.core.common.d;

public class j extends i {
}
