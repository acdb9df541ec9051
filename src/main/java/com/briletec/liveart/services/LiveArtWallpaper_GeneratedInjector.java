/*
 * Declares one hook through which a LiveArtWallpaper receives its injected fields.
 */
package com.briletec.liveart.services;

public interface LiveArtWallpaper_GeneratedInjector {
    void injectLiveArtWallpaper(LiveArtWallpaper wallpaper);
}
