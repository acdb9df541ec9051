/*
 * Hilt-injected application entry point that, on start, hands the context to shared helpers,
 * initialises Settings, sets a view-model variable id and builds a ThemeApplier from the injected
 * use case's theme type.
 */
package com.briletec.liveart

import android.app.Application
import com.briletec.databinding.adapterlayout.AdapterLayoutGlobalSettings
import com.briletec.liveart.data.datasources.Settings
import com.briletec.liveart.domain.usecases.settings.GetThemeInfoUseCase
import com.briletec.liveart.presentation.utils.theme.ThemeApplier
import com.briletec.utils.Utils
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class ApplicationEx : Hilt_ApplicationEx() {

    @Inject
    lateinit var getThemeInfoUseCase: GetThemeInfoUseCase

    override fun onCreate() {
        // Hilt injects fields inside this call, so getThemeInfoUseCase is usable only after it
        // returns.
        super.onCreate()

        Utils.setContext(this)

        Settings.init(this)

        AdapterLayoutGlobalSettings.setViewModelVariableId(1)
        ThemeApplier(getThemeInfoUseCase().type)
    }

}
