/*
 * Maps a WallpaperType to a newly built drawable for that style, so each call returns a separate
 * instance that the caller owns.
 */
package com.briletec.liveart.presentation.drawables

import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.domain.models.wallpapers.WallpaperType.*
import com.briletec.liveart.presentation.drawables.kandinsky.KandinskyDrawable
import com.briletec.liveart.presentation.drawables.severalcircles.SeveralCirclesDrawable

class WallpaperDrawableFactory {
	/**
	 * The when has no else branch, so a new WallpaperType entry will not compile until it gets a
	 * case here.
	 */
	operator fun invoke(type: WallpaperType): WallpaperDrawable = when(type){
		KANDINSKY -> KandinskyDrawable()
		PARALLAX -> ParallaxDrawable()
		TWO_SQUARES -> TwoSquaresDrawable()
		SUPREMATISM -> SuprematismDrawable()
		SEVERAL_CIRCLES -> SeveralCirclesDrawable()
		PARALLAX_3D -> Parallax3DDrawable()
		KANAGAWA_WAVE -> KanagawaDrawable()
		MONET -> MonetDrawable()
		PROUN -> ProunDrawable()
	}
}
