// Stand-in for the StartApp SDK (not rebuilt, no network): the splash settings, which nothing shows.
package com.startapp.sdk.ads.splash;

public class SplashConfig {
    public SplashConfig setTheme(Theme theme) { return this; }
    public SplashConfig setAppName(String appName) { return this; }
    public SplashConfig setLogo(int logoRes) { return this; }
    public SplashConfig setOrientation(Orientation orientation) { return this; }

    public enum Theme { BLAZE }

    public enum Orientation { PORTRAIT }
}
