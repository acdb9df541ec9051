/*
 * Dagger module that provides PreviewsIn, parsed from the hosting activity's intent on each
 * injection.
 */
package com.briletec.liveart.presentation.di

import android.app.Activity
import com.briletec.liveart.presentation.activities.PreviewsIn
import dagger.Module
import dagger.Provides

@Module
class ActivityArgsModule {

    @Provides
    fun getPreviewsIn(activity: Activity): PreviewsIn {
        return PreviewsIn.fromIntent(activity.intent)
    }

}
