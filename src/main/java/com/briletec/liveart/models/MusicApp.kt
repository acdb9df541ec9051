/*
 * Lists music services with their Android package name and web address, and reports whether each
 * package is installed on the device.
 */
package com.briletec.liveart.models

import android.content.pm.PackageManager

import com.briletec.utils.Utils

enum class MusicApp(
    val packageName: String,
    val url: String
) {
    YOUTUBE("com.google.android.youtube.tvmusic", "https://music.youtube.com/"),
    SPOTIFY("com.spotify.music", "https://open.spotify.com/"),
    YANDEX("ru.yandex.music", "https://music.yandex.ru/users/music-blog/playlists");

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not present, so this
     * getter maps that exception to false and any successful lookup to true.
     */
    val installed: Boolean get() = try {
        Utils.context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) { false }
}
