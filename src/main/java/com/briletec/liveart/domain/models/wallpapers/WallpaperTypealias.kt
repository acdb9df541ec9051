/*
 * Shorter names for wallpaper and collection response and list types; Response and CollectionModel
 * resolve from this package.
 */
package com.briletec.liveart.domain.models.wallpapers

typealias WallpapersResponse = Response<List<WallpaperModel>>
typealias WallpapersListData = List<WallpaperModel>

typealias CollectionsWithWallpapersListResponse = Response<List<CollectionsWithWallpapersListData>>
/**
 * Pairs an optional string with its wallpapers; CollectionsWithWallpapersListResponse wraps a list
 * of these.
 */
typealias CollectionsWithWallpapersListData = Pair<String?, List<WallpaperModel>>

typealias CollectionsResponse = Response<List<CollectionModel>>
typealias CollectionsListData = List<CollectionModel>
