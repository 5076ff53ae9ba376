// Stand-in for the Fabric SDK, which can't be had here: a kit that does nothing.
package io.fabric.sdk.android;

public abstract class Kit {
}
