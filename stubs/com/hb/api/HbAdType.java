// Stand-in for the ad SDK's ad kinds.
package com.hb.api;

public enum HbAdType { BANNER, INTERSTIAL, VIDEO }
