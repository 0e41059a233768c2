// Stand-in for the ad SDK's base of every network adapter.
package com.anythink.core.api;

public abstract class ATBaseAdAdapter {
}
