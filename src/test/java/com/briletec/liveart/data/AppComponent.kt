/*
 * Gives tests the app's dependency graph: the singleton component comes from the running
 * application, and the service, activity and fragment components are built only when a lookup
 * first reaches them. find asks the components in order, and the first one that can make the type
 * returns the object.
 */
package com.briletec.liveart.data

import android.app.Activity
import android.app.Service
import androidx.fragment.app.Fragment
import com.briletec.liveart.ApplicationEx_HiltComponents
import com.briletec.liveart.services.LiveArtWallpaper
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.lang.reflect.ParameterizedType
import javax.inject.Provider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The app's own component (DaggerApplicationEx_HiltComponents_SingletonC) as ApplicationEx built
 * it, with a service, an activity and a fragment component made through Hilt's builders. [get]
 * hands out an object as the component makes it, through the component's own private method or
 * provider field for that type: a new use case on each call, the one instance of a singleton.
 */
class AppComponent {
    val singleton = (RuntimeEnvironment.getApplication() as GeneratedComponentManagerHolder)
        .generatedComponent() as ApplicationEx_HiltComponents.SingletonC
    /**
     * The service is a LiveArtWallpaper instance that Robolectric constructs without calling
     * onCreate.
     */
    private val service by lazy { serviceFor(Robolectric.buildService(LiveArtWallpaper::class.java).get()) }
    /**
     * Follows Hilt's path through the retained component, using a plain Robolectric Activity whose
     * lifecycle is never started.
     */
    private val activity by lazy {
        (singleton.retainedComponentBuilder().build() as ApplicationEx_HiltComponents.ActivityRetainedC)
            .activityComponentBuilder().activity(Robolectric.buildActivity(Activity::class.java).get())
            .build() as ApplicationEx_HiltComponents.ActivityC
    }
    private val fragment by lazy { activity.fragmentComponentBuilder().fragment(Fragment()).build() }

    /** The component Hilt makes for a service as it starts, which injects LiveArtWallpaper. */
    fun serviceFor(service: Service) =
        singleton.serviceComponentBuilder().service(service).build() as ApplicationEx_HiltComponents.ServiceC

    /**
     * Throws, through find, when no component makes T.
     */
    inline fun <reified T> get(): T = find(T::class.java) as T

    /** Looks in the application's component first, then the service's, the activity's, the fragment's. */
    fun find(type: Class<*>): Any = sequenceOf({ singleton }, { service }, { activity }, { fragment })
        .map { it() }.firstNotNullOfOrNull { component ->
            val methods = component.javaClass.declaredMethods
            // The sequence is lazy, so a component is built only when every earlier one in the
            // order lacks the type.
            val fields = component.javaClass.declaredFields
            // A zero-argument method with exactly this return type wins; only when there is none
            // is a Provider field used. Both checks need the exact class, so a subtype of type is
            // never found, and a Provider whose argument has type arguments of its own never
            // matches.
            methods.firstOrNull { it.parameterCount == 0 && it.returnType == type }
                ?.apply { isAccessible = true }?.invoke(component)
                ?: fields.firstOrNull { it.type == Provider::class.java && (it.genericType as ParameterizedType).actualTypeArguments[0] == type }
                    ?.apply { isAccessible = true }?.let { (it.get(component) as Provider<*>).get() }
        } ?: error("the component makes no ${type.simpleName}")
}
