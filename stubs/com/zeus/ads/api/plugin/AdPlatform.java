// Stand-in for the Zeus ads SDK's ad network type (stubs/): the stand-in is its only network.
package com.zeus.ads.api.plugin;

public enum AdPlatform {
    STAND_IN
}
