/*
 * Dagger module that provides SettingsIn, built from the fragment's arguments, which
 * requireArguments() requires to be present.
 */
package com.briletec.liveart.presentation.di

import androidx.fragment.app.Fragment
import com.briletec.liveart.presentation.dialogs.SettingsIn
import dagger.Module
import dagger.Provides

@Module
class FragmentArgsModule {

    @Provides
    fun getSettingsArgs(fragment: Fragment): SettingsIn {
        return SettingsIn.from(fragment.requireArguments())
    }

}
