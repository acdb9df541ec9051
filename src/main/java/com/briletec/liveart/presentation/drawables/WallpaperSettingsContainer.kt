/*
 * Holds a mutable WallpaperSettings that callers can read or replace whole.
 */
package com.briletec.liveart.presentation.drawables

import com.briletec.liveart.domain.models.settings.WallpaperSettings

interface WallpaperSettingsContainer {
	var settings: WallpaperSettings
}
