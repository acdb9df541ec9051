/*
 * Fills the twelve dependency fields of an already created LiveArtWallpaper using Dagger's
 * MembersInjector contract. The constructor, or the static create factory that forwards to it,
 * stores one javax.inject.Provider per dependency. injectMembers then asks each provider for a
 * value and hands it to the matching static inject method, which writes it straight into the
 * wallpaper's field. These are plain field assignments made from this package, so the target
 * fields on LiveArtWallpaper cannot be private. The static inject methods can also be called alone
 * to set a single field without building an injector.
 */
package com.briletec.liveart.services;

import com.briletec.liveart.domain.repositories.SettingsRepository;
import com.briletec.liveart.domain.usecases.apply.DisableWallpaperUseCase;
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase;
import com.briletec.liveart.domain.usecases.apply.GetPreviewWallpaperRefUseCase;
import com.briletec.liveart.domain.usecases.apply.SaveWallpaperEnabledStateUseCase;
import com.briletec.liveart.domain.usecases.palette.GetWallpaperPaletteUseCase;
import com.briletec.liveart.domain.usecases.playlist.ContinuePlayListIfNeededUseCase;
import com.briletec.liveart.domain.usecases.playlist.DisablePlayListUseCase;
import com.briletec.liveart.domain.usecases.playlist.GetPlayListInfoUseCase;
import com.briletec.liveart.domain.usecases.settings.GetWallpaperSettingsUseCase;
import com.briletec.liveart.domainandroid.usecases.GetAppliedWallpaperLayersUseCase;
import com.briletec.liveart.domainandroid.usecases.layers.GetAnyLocalLayersUseCase;

import dagger.MembersInjector;

/**
 * Holds no state besides its providers, so one instance can inject any number of wallpapers; each
 * injection asks the providers again, so whether two wallpapers share an object depends on how
 * each provider is bound.
 */
public final class LiveArtWallpaper_MembersInjector implements MembersInjector<LiveArtWallpaper> {
    /**
     * Every provider field is set once in the constructor and only read afterwards. None is
     * checked for null, so a null provider fails only when injectMembers calls get on it.
     */
    private final javax.inject.Provider<DisableWallpaperUseCase> disableWallpaperUseCaseProvider;

    /**
     * Named for enabling, but typed as SaveWallpaperEnabledStateUseCase; its value ends up in the
     * wallpaper's enableWallpaperUseCase field.
     */
    private final javax.inject.Provider<SaveWallpaperEnabledStateUseCase>
            enableWallpaperUseCaseProvider;

    private final javax.inject.Provider<GetPreviewWallpaperRefUseCase>
            getPreviewWallpaperRefUseCaseProvider;

    /**
     * The name says Ref while the type is GetAppliedWallpaperLinkUseCase; the target field keeps
     * the Ref name too.
     */
    private final javax.inject.Provider<GetAppliedWallpaperLinkUseCase>
            getAppliedWallpaperRefUseCaseProvider;

    private final javax.inject.Provider<GetAnyLocalLayersUseCase> getAnyLocalLayersUseCaseProvider;

    private final javax.inject.Provider<GetAppliedWallpaperLayersUseCase>
            getAppliedWallpaperLayersUseCaseProvider;

    private final javax.inject.Provider<GetWallpaperSettingsUseCase>
            getWallpaperSettingsUseCaseProvider;

    /**
     * The only dependency here that is a repository rather than a use case; it is fetched and
     * written the same way as the rest.
     */
    private final javax.inject.Provider<SettingsRepository> settingsRepositoryProvider;

    private final javax.inject.Provider<GetPlayListInfoUseCase> getPlayListInfoUseCaseProvider;

    private final javax.inject.Provider<ContinuePlayListIfNeededUseCase>
            continuePlayListIfNeededUseCaseProvider;

    private final javax.inject.Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider;

    private final javax.inject.Provider<GetWallpaperPaletteUseCase>
            getWallpaperPaletteUseCaseProvider;

    /**
     * Each parameter has a distinct generic type, so passing the providers in the wrong order
     * fails to compile instead of wiring the wrong object into a field.
     */
    public LiveArtWallpaper_MembersInjector(
            javax.inject.Provider<DisableWallpaperUseCase> disableWallpaperUseCaseProvider,
            javax.inject.Provider<SaveWallpaperEnabledStateUseCase> enableWallpaperUseCaseProvider,
            javax.inject.Provider<GetPreviewWallpaperRefUseCase> getPreviewWallpaperRefUseCaseProvider,
            javax.inject.Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperRefUseCaseProvider,
            javax.inject.Provider<GetAnyLocalLayersUseCase> getAnyLocalLayersUseCaseProvider,
            javax.inject.Provider<GetAppliedWallpaperLayersUseCase> getAppliedWallpaperLayersUseCaseProvider,
            javax.inject.Provider<GetWallpaperSettingsUseCase> getWallpaperSettingsUseCaseProvider,
            javax.inject.Provider<SettingsRepository> settingsRepositoryProvider,
            javax.inject.Provider<GetPlayListInfoUseCase> getPlayListInfoUseCaseProvider,
            javax.inject.Provider<ContinuePlayListIfNeededUseCase> continuePlayListIfNeededUseCaseProvider,
            javax.inject.Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider,
            javax.inject.Provider<GetWallpaperPaletteUseCase> getWallpaperPaletteUseCaseProvider) {
        // The providers are stored without being called, so no dependency is obtained until
        // injectMembers runs.
        this.disableWallpaperUseCaseProvider = disableWallpaperUseCaseProvider;
        this.enableWallpaperUseCaseProvider = enableWallpaperUseCaseProvider;
        this.getPreviewWallpaperRefUseCaseProvider = getPreviewWallpaperRefUseCaseProvider;
        this.getAppliedWallpaperRefUseCaseProvider = getAppliedWallpaperRefUseCaseProvider;
        this.getAnyLocalLayersUseCaseProvider = getAnyLocalLayersUseCaseProvider;
        this.getAppliedWallpaperLayersUseCaseProvider = getAppliedWallpaperLayersUseCaseProvider;
        this.getWallpaperSettingsUseCaseProvider = getWallpaperSettingsUseCaseProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.getPlayListInfoUseCaseProvider = getPlayListInfoUseCaseProvider;
        this.continuePlayListIfNeededUseCaseProvider = continuePlayListIfNeededUseCaseProvider;
        this.disablePlayListUseCaseProvider = disablePlayListUseCaseProvider;
        this.getWallpaperPaletteUseCaseProvider = getWallpaperPaletteUseCaseProvider;
    }

    /**
     * Only forwards its twelve arguments to the constructor in the same order. It returns the
     * MembersInjector interface type, so callers never need to name this class.
     */
    public static MembersInjector<LiveArtWallpaper> create(
            javax.inject.Provider<DisableWallpaperUseCase> disableWallpaperUseCaseProvider,
            javax.inject.Provider<SaveWallpaperEnabledStateUseCase> enableWallpaperUseCaseProvider,
            javax.inject.Provider<GetPreviewWallpaperRefUseCase> getPreviewWallpaperRefUseCaseProvider,
            javax.inject.Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperRefUseCaseProvider,
            javax.inject.Provider<GetAnyLocalLayersUseCase> getAnyLocalLayersUseCaseProvider,
            javax.inject.Provider<GetAppliedWallpaperLayersUseCase> getAppliedWallpaperLayersUseCaseProvider,
            javax.inject.Provider<GetWallpaperSettingsUseCase> getWallpaperSettingsUseCaseProvider,
            javax.inject.Provider<SettingsRepository> settingsRepositoryProvider,
            javax.inject.Provider<GetPlayListInfoUseCase> getPlayListInfoUseCaseProvider,
            javax.inject.Provider<ContinuePlayListIfNeededUseCase> continuePlayListIfNeededUseCaseProvider,
            javax.inject.Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider,
            javax.inject.Provider<GetWallpaperPaletteUseCase> getWallpaperPaletteUseCaseProvider) {
        return new LiveArtWallpaper_MembersInjector(
                disableWallpaperUseCaseProvider,
                enableWallpaperUseCaseProvider,
                getPreviewWallpaperRefUseCaseProvider,
                getAppliedWallpaperRefUseCaseProvider,
                getAnyLocalLayersUseCaseProvider,
                getAppliedWallpaperLayersUseCaseProvider,
                getWallpaperSettingsUseCaseProvider,
                settingsRepositoryProvider,
                getPlayListInfoUseCaseProvider,
                continuePlayListIfNeededUseCaseProvider,
                disablePlayListUseCaseProvider,
                getWallpaperPaletteUseCaseProvider);
    }

    /**
     * Calls get on each provider exactly once per call, in the order shown, and assigns each
     * result before asking the next provider. If a provider throws, the fields written before it
     * stay set and the later ones keep whatever values they had. A null instance fails with
     * NullPointerException at the first assignment, after disableWallpaperUseCaseProvider has
     * already been asked for a value.
     */
    @Override
    public void injectMembers(LiveArtWallpaper instance) {
        injectDisableWallpaperUseCase(instance, disableWallpaperUseCaseProvider.get());
        injectEnableWallpaperUseCase(instance, enableWallpaperUseCaseProvider.get());
        injectGetPreviewWallpaperRefUseCase(instance, getPreviewWallpaperRefUseCaseProvider.get());
        injectGetAppliedWallpaperRefUseCase(instance, getAppliedWallpaperRefUseCaseProvider.get());
        injectGetAnyLocalLayersUseCase(instance, getAnyLocalLayersUseCaseProvider.get());
        injectGetAppliedWallpaperLayersUseCase(instance,
                getAppliedWallpaperLayersUseCaseProvider.get());
        injectGetWallpaperSettingsUseCase(instance, getWallpaperSettingsUseCaseProvider.get());
        injectSettingsRepository(instance, settingsRepositoryProvider.get());
        injectGetPlayListInfoUseCase(instance, getPlayListInfoUseCaseProvider.get());
        injectContinuePlayListIfNeededUseCase(instance, continuePlayListIfNeededUseCaseProvider.get());
        injectDisablePlayListUseCase(instance, disablePlayListUseCaseProvider.get());
        injectGetWallpaperPaletteUseCase(instance, getWallpaperPaletteUseCaseProvider.get());
    }

    /**
     * Static, so a caller that already holds the dependency can set this one field without an
     * injector. A second call overwrites the earlier value, and a null argument is stored as
     * given.
     */
    public static void injectDisableWallpaperUseCase(LiveArtWallpaper instance,
            DisableWallpaperUseCase disableWallpaperUseCase) {
        instance.disableWallpaperUseCase = disableWallpaperUseCase;
    }

    /**
     * Takes a SaveWallpaperEnabledStateUseCase, yet the field it writes is named
     * enableWallpaperUseCase.
     */
    public static void injectEnableWallpaperUseCase(LiveArtWallpaper instance,
            SaveWallpaperEnabledStateUseCase enableWallpaperUseCase) {
        instance.enableWallpaperUseCase = enableWallpaperUseCase;
    }

    public static void injectGetPreviewWallpaperRefUseCase(LiveArtWallpaper instance,
            GetPreviewWallpaperRefUseCase getPreviewWallpaperRefUseCase) {
        instance.getPreviewWallpaperRefUseCase = getPreviewWallpaperRefUseCase;
    }

    /**
     * Accepts a GetAppliedWallpaperLinkUseCase and stores it in the field named
     * getAppliedWallpaperRefUseCase.
     */
    public static void injectGetAppliedWallpaperRefUseCase(LiveArtWallpaper instance,
            GetAppliedWallpaperLinkUseCase getAppliedWallpaperRefUseCase) {
        instance.getAppliedWallpaperRefUseCase = getAppliedWallpaperRefUseCase;
    }

    public static void injectGetAnyLocalLayersUseCase(LiveArtWallpaper instance,
            GetAnyLocalLayersUseCase getAnyLocalLayersUseCase) {
        instance.getAnyLocalLayersUseCase = getAnyLocalLayersUseCase;
    }

    public static void injectGetAppliedWallpaperLayersUseCase(LiveArtWallpaper instance,
            GetAppliedWallpaperLayersUseCase getAppliedWallpaperLayersUseCase) {
        instance.getAppliedWallpaperLayersUseCase = getAppliedWallpaperLayersUseCase;
    }

    public static void injectGetWallpaperSettingsUseCase(LiveArtWallpaper instance,
            GetWallpaperSettingsUseCase getWallpaperSettingsUseCase) {
        instance.getWallpaperSettingsUseCase = getWallpaperSettingsUseCase;
    }

    /**
     * The repository goes into the settingsRepository field. As with every inject method here, the
     * value is assigned without a check and replaces any earlier one.
     */
    public static void injectSettingsRepository(LiveArtWallpaper instance,
            SettingsRepository settingsRepository) {
        instance.settingsRepository = settingsRepository;
    }

    public static void injectGetPlayListInfoUseCase(LiveArtWallpaper instance,
            GetPlayListInfoUseCase getPlayListInfoUseCase) {
        instance.getPlayListInfoUseCase = getPlayListInfoUseCase;
    }

    public static void injectContinuePlayListIfNeededUseCase(LiveArtWallpaper instance,
            ContinuePlayListIfNeededUseCase continuePlayListIfNeededUseCase) {
        instance.continuePlayListIfNeededUseCase = continuePlayListIfNeededUseCase;
    }

    public static void injectDisablePlayListUseCase(LiveArtWallpaper instance,
            DisablePlayListUseCase disablePlayListUseCase) {
        instance.disablePlayListUseCase = disablePlayListUseCase;
    }

    /**
     * Last field written by injectMembers, so it is set only if every earlier provider returned
     * without throwing.
     */
    public static void injectGetWallpaperPaletteUseCase(LiveArtWallpaper instance,
            GetWallpaperPaletteUseCase getWallpaperPaletteUseCase) {
        instance.getWallpaperPaletteUseCase = getWallpaperPaletteUseCase;
    }
}
