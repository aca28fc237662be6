// Stand-in for the IronSource ad SDK (not rebuilt): an error passed to the ad callbacks.
package com.ironsource.mediationsdk.logger;

/**
 * Carries no error code or message.
 */
public class IronSourceError {
}
