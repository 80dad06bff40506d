package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's KsVideoPlayConfig: how a reward video plays. The app passes
 * none.
 */
public class KsVideoPlayConfig {
}
