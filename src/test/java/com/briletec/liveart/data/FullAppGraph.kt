package com.briletec.liveart.data

import android.content.Context
import com.briletec.liveart.data.datasources.local.AppliedInfoLocalDataSource
import com.briletec.liveart.data.datasources.local.PreviewMemoryDataSource
import com.briletec.liveart.data.datasources.local.WallpapersLocalDataSource
import com.briletec.liveart.data.datasources.remote.WallpapersRemoteDataSource
import com.briletec.liveart.data.mappers.CommunismWallpaperDtoToWallpaperModelMapperImpl
import com.briletec.liveart.data.repositories.CommunismBillingRepositoryImpl
import com.briletec.liveart.data.repositories.ImagesRepositoryImpl
import com.briletec.liveart.data.repositories.SettingsRepositoryImpl
import com.briletec.liveart.data.repositories.WallpapersRepositoryImpl
import com.briletec.liveart.domain.mappers.PurchaseModelToTokenMapper
import com.briletec.liveart.domain.mappers.WallpaperProductMapper
import com.briletec.liveart.domain.usecases.GetImageUrlUseCase
import com.briletec.liveart.domain.usecases.apply.ApplyRequestedWallpaperUseCase
import com.briletec.liveart.domain.usecases.apply.ApplyWallpaperUseCase
import com.briletec.liveart.domain.usecases.apply.DisableWallpaperUseCase
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase
import com.briletec.liveart.domain.usecases.apply.IsWallpaperEnabledUseCase
import com.briletec.liveart.domain.usecases.apply.PutWallpaperPreviewUseCase
import com.briletec.liveart.domain.usecases.apply.RequestToApplyWallpaperUseCase
import com.briletec.liveart.domain.usecases.apply.SaveWallpaperEnabledStateUseCase
import com.briletec.liveart.domain.usecases.apply.SaveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase
import com.briletec.liveart.domain.usecases.billing.ConfirmNewPurchasesAndGetAllUseCase
import com.briletec.liveart.domain.usecases.billing.ConfirmPurchaseUseCase
import com.briletec.liveart.domain.usecases.billing.ConfirmPurchasesUseCase
import com.briletec.liveart.domain.usecases.billing.GetLocalPurchasesUseCase
import com.briletec.liveart.domain.usecases.billing.GetNewPurchasesUseCase
import com.briletec.liveart.domain.usecases.billing.GetProductsUseCase
import com.briletec.liveart.domain.usecases.billing.GetRemotePurchasesUseCase
import com.briletec.liveart.domain.usecases.billing.UpdateLocalPurchaseConfirmationUseCase
import com.briletec.liveart.domain.usecases.palette.CleanupWallpaperPaletteUseCase
import com.briletec.liveart.domain.usecases.palette.GetWallpaperPaletteUseCase
import com.briletec.liveart.domain.usecases.playlist.CalculatePlayListJumpCountUseCase
import com.briletec.liveart.domain.usecases.playlist.CalculatePlayListJumpIndexUseCase
import com.briletec.liveart.domain.usecases.playlist.CanPlayListEnableUseCase
import com.briletec.liveart.domain.usecases.playlist.ContinuePlayListIfNeededUseCase
import com.briletec.liveart.domain.usecases.playlist.DeletePlayListElementUseCase
import com.briletec.liveart.domain.usecases.playlist.DisablePlayListUseCase
import com.briletec.liveart.domain.usecases.playlist.EnablePlayListUseCase
import com.briletec.liveart.domain.usecases.playlist.FilterEnabledPlayListElementsUseCase
import com.briletec.liveart.domain.usecases.playlist.GetActivePlayListElement
import com.briletec.liveart.domain.usecases.playlist.GetEnabledPlayListElementsUseCase
import com.briletec.liveart.domain.usecases.playlist.GetPlayListElementsUseCase
import com.briletec.liveart.domain.usecases.playlist.GetPlayListInfoUseCase
import com.briletec.liveart.domain.usecases.playlist.JumpToNextPlayListElementUseCase
import com.briletec.liveart.domain.usecases.playlist.PutNewPlayListOrderUseCase
import com.briletec.liveart.domain.usecases.playlist.PutPlayListElementEnabledUseCase
import com.briletec.liveart.domain.usecases.playlist.PutPlayListPeriodUseCase
import com.briletec.liveart.domain.usecases.playlist.RefreshPlayListTimerUseCase
import com.briletec.liveart.domain.usecases.settings.GetWallpaperSettingsUseCase
import com.briletec.liveart.domain.usecases.settings.PutWallpaperSettingsUseCase
import com.briletec.liveart.domain.usecases.wallpapers.GetLocalOrRemoteWallpaperUseCase
import com.briletec.liveart.domain.usecases.wallpapers.GetLocalOrRemoteWallpapersUseCase
import com.briletec.liveart.domain.usecases.wallpapers.GetLocalWallpapersUseCase
import com.briletec.liveart.domain.usecases.wallpapers.GetRemoteWallpapersUseCase
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperBlocksUseCase
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperPermissionsUseCase
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperProductsUseCase
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpapersUseCase
import com.briletec.liveart.domain.usecases.wallpapers.IsMusicWallpaperUseCase
import com.briletec.liveart.domainandroid.usecases.GetAppliedWallpaperLayersUseCase
import com.briletec.liveart.domainandroid.usecases.images.GetLocalImageUseCase
import com.briletec.liveart.domainandroid.usecases.images.GetLocalOrRemoteImageUseCase
import com.briletec.liveart.domainandroid.usecases.images.GetRemoteImageUseCase
import com.briletec.liveart.domainandroid.usecases.layers.CleanupLayersUseCase
import com.briletec.liveart.domainandroid.usecases.palette.ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase
import com.briletec.liveart.domainandroid.usecases.palette.ComputeBitmapPaletteUseCae
import com.briletec.liveart.domainandroid.usecases.playlist.PutWallpaperToPlayListUseCase

/**
 * AppGraph with the settings and wallpapers repositories, which need the live wallpaper service's
 * and the drawables' shared state, and the use cases built on them.
 */
class FullAppGraph(context: Context) : AppGraph(context) {
    val settingsRepository by lazy { SettingsRepositoryImpl(settings, AppliedInfoLocalDataSource()) }
    val wallpapersRepository by lazy {
        WallpapersRepositoryImpl(
            WallpapersLocalDataSource(context, module.getJsonSerializer(), cacheSource),
            WallpapersRemoteDataSource(), PreviewMemoryDataSource(), CommunismWallpaperDtoToWallpaperModelMapperImpl()
        )
    }
    val imagesRepository by lazy { ImagesRepositoryImpl(cacheSource) }
    private val billingRepository by lazy { CommunismBillingRepositoryImpl() }
    private val confirmPurchaseUseCase by lazy {
        ConfirmPurchaseUseCase(UpdateLocalPurchaseConfirmationUseCase(getLocalPurchasesUseCase(), billingRepository), sendAnalyticsEventUseCase(), billingRepository)
    }

    // wallpapers
    fun getLocalOrRemoteWallpapersUseCase() = GetLocalOrRemoteWallpapersUseCase(
        GetLocalWallpapersUseCase(isWallpaperSupportedUseCase(), wallpapersRepository),
        GetRemoteWallpapersUseCase(isWallpaperSupportedUseCase(), wallpapersRepository)
    )
    private fun getLocalPurchasesUseCase() = GetLocalPurchasesUseCase(billingRepository)
    private fun confirmPurchasesUseCase() = ConfirmPurchasesUseCase(confirmPurchaseUseCase)
    fun isMusicWallpaperUseCase() = IsMusicWallpaperUseCase(GetWallpaperPermissionsUseCase())
    fun getWallpaperBlocksUseCase() = GetWallpaperBlocksUseCase(
        GetWallpaperProductsUseCase(
            GetWallpapersUseCase(
                GetLocalWallpapersUseCase(isWallpaperSupportedUseCase(), wallpapersRepository),
                GetRemoteWallpapersUseCase(isWallpaperSupportedUseCase(), wallpapersRepository)
            ),
            GetProductsUseCase(billingRepository),
            getLocalPurchasesUseCase(),
            GetRemotePurchasesUseCase(confirmPurchasesUseCase(), billingRepository, PurchaseModelToTokenMapper()),
            ConfirmNewPurchasesAndGetAllUseCase(
                GetNewPurchasesUseCase(getLocalPurchasesUseCase(), sendAnalyticsEventUseCase(), billingRepository),
                confirmPurchasesUseCase(), getLocalPurchasesUseCase(), billingRepository
            ),
            WallpaperProductMapper()
        ),
        isMusicWallpaperUseCase()
    )

    // settings
    fun putWallpaperSettingsUseCase() = PutWallpaperSettingsUseCase(settingsRepository)
    fun getWallpaperSettingsUseCase() = GetWallpaperSettingsUseCase(settingsRepository)

    // apply
    fun getAppliedWallpaperLinkUseCase() = GetAppliedWallpaperLinkUseCase(IsWallpaperEnabledUseCase(settingsRepository), settingsRepository)
    fun disablePlayListUseCase() = DisablePlayListUseCase(sendAnalyticsEventUseCase(), playListRepository)
    fun getPlayListElementsUseCase() = GetPlayListElementsUseCase(CanPlayListEnableUseCase(), disablePlayListUseCase(), playListRepository)
    fun getPlayListInfoUseCase() = GetPlayListInfoUseCase(getAppliedWallpaperLinkUseCase(), playListRepository)
    fun getEnabledPlayListElementsUseCase() =
        GetEnabledPlayListElementsUseCase(getPlayListElementsUseCase(), FilterEnabledPlayListElementsUseCase())
    private fun getLocalOrRemoteImageUseCase() = GetLocalOrRemoteImageUseCase(
        GetLocalImageUseCase(GetImageUrlUseCase(), imagesRepository),
        GetRemoteImageUseCase(GetImageUrlUseCase(), imagesRepository)
    )
    fun computeAndSaveWallpaperPaletteBySmallPreviewUseCase() = ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase(
        GetLocalOrRemoteWallpaperUseCase(getLocalOrRemoteWallpapersUseCase()),
        getLocalOrRemoteImageUseCase(), ComputeBitmapPaletteUseCae(), paletteRepository
    )
    fun cleanupWallpaperPaletteUseCase() =
        CleanupWallpaperPaletteUseCase(getAppliedWallpaperLinkUseCase(), getPlayListElementsUseCase(), paletteRepository)
    fun cleanupLayersUseCase() = CleanupLayersUseCase(getPlayListElementsUseCase(), layersRepository)
    fun applyWallpaperUseCase() = ApplyWallpaperUseCase(
        SaveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase(layersRepository), getPlayListElementsUseCase(),
        RefreshPlayListTimerUseCase(playListRepository), disablePlayListUseCase(), sendAnalyticsEventUseCase(),
        isMusicWallpaperUseCase(), cleanupLayersUseCase(), computeAndSaveWallpaperPaletteBySmallPreviewUseCase(),
        cleanupWallpaperPaletteUseCase(), settingsRepository, layersRepository
    )
    fun requestToApplyWallpaperUseCase() =
        RequestToApplyWallpaperUseCase(PutWallpaperPreviewUseCase(wallpapersRepository), wallpapersRepository)
    fun applyRequestedWallpaperUseCase() = ApplyRequestedWallpaperUseCase(applyWallpaperUseCase(), wallpapersRepository)
    fun saveWallpaperEnabledStateUseCase() = SaveWallpaperEnabledStateUseCase(settingsRepository)
    fun disableWallpaperUseCase() = DisableWallpaperUseCase(disablePlayListUseCase(), settingsRepository, layersRepository)
    fun getAppliedWallpaperLayersUseCase() = GetAppliedWallpaperLayersUseCase(getAppliedWallpaperLinkUseCase(), layersRepository)
    fun getWallpaperPaletteUseCase() = GetWallpaperPaletteUseCase(paletteRepository, resourcesRepository)

    // playlist
    fun putWallpaperToPlayListUseCase() = PutWallpaperToPlayListUseCase(
        GetImageUrlUseCase(), cleanupLayersUseCase(), sendAnalyticsEventUseCase(),
        computeAndSaveWallpaperPaletteBySmallPreviewUseCase(), cleanupWallpaperPaletteUseCase(),
        playListRepository, layersRepository, filesRepository
    )
    fun putNewPlayListOrderUseCase() = PutNewPlayListOrderUseCase(getPlayListElementsUseCase(), playListRepository)
    fun jumpToNextPlayListElementUseCase() = JumpToNextPlayListElementUseCase(
        getEnabledPlayListElementsUseCase(), GetActivePlayListElement(getAppliedWallpaperLinkUseCase()),
        disablePlayListUseCase(), CalculatePlayListJumpIndexUseCase(), applyWallpaperUseCase(), playListRepository
    )
    fun putPlayListElementEnabledUseCase() = PutPlayListElementEnabledUseCase(
        getPlayListElementsUseCase(), getAppliedWallpaperLinkUseCase(), CanPlayListEnableUseCase(),
        disablePlayListUseCase(), playListRepository, jumpToNextPlayListElementUseCase()
    )
    fun enablePlayListUseCase() = EnablePlayListUseCase(
        CanPlayListEnableUseCase(), disablePlayListUseCase(), getAppliedWallpaperLinkUseCase(), applyWallpaperUseCase(),
        requestToApplyWallpaperUseCase(), getPlayListInfoUseCase(), FilterEnabledPlayListElementsUseCase(),
        sendAnalyticsEventUseCase(), playListRepository, resourcesRepository
    )
    fun deletePlayListElementUseCase() = DeletePlayListElementUseCase(
        getAppliedWallpaperLinkUseCase(), jumpToNextPlayListElementUseCase(), CanPlayListEnableUseCase(), playListRepository
    )
    fun putPlayListPeriodUseCase() = PutPlayListPeriodUseCase(playListRepository)
    val continuePlayListIfNeededUseCase by lazy {
        ContinuePlayListIfNeededUseCase(
            getPlayListInfoUseCase(), getEnabledPlayListElementsUseCase(), getAppliedWallpaperLinkUseCase(),
            disablePlayListUseCase(), applyWallpaperUseCase(), CalculatePlayListJumpCountUseCase(),
            CalculatePlayListJumpIndexUseCase(), playListRepository
        )
    }
}
