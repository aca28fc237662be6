// Stand-in for the IronSource ad SDK (not rebuilt): an ad placement passed to the callbacks.
package com.ironsource.mediationsdk.model;

/**
 * Carries no reward data.
 */
public class Placement {
}
