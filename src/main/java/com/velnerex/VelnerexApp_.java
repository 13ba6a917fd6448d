/*
 * Sets its own static appInstance before the inherited onCreate runs, so getAppInstance returns
 * this object from then on.
 */
package com.velnerex;

public final class VelnerexApp_ extends VelnerexApp
{
    private static VelnerexApp appInstance;

    public static VelnerexApp getAppInstance()
    {
        return appInstance;
    }

    @Override
    public void onCreate()
    {
        appInstance = this;
        initDependencies();
        super.onCreate();
    }

    private void initDependencies()
    {
    }
}
