// Stand-in for the ad SDK's offer.
package com.anythink.core.common.d;

public class i {
}
