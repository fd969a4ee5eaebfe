// Stand-in for the StartApp SDK's Ad (not served here).
package com.startapp.sdk.adsbase;

public class Ad {
}
