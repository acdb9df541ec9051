/*
 * Fills a new app view model from an app. It copies the name and short description, takes the
 * image from the container by the app id as text, and wires clicks back to the caller with the
 * same model.
 */
package com.briletec.liveart.presentation.mappers

import com.briletec.databinding.observable.value
import com.briletec.liveart.domain.models.apps.AppModel
import com.briletec.liveart.presentation.models.AppViewModel
import com.briletec.liveart.utils.ImageContainer
import javax.inject.Inject

class AppToViewModelMapper @Inject constructor() {
    operator fun invoke(
        model: AppModel,
        images: ImageContainer,
        onItemClick: (AppModel) -> Unit
    ): AppViewModel =
        AppViewModel(model.id).apply {
            title.value = model.name
            descr.value = model.shortDesc

            // If the container holds nothing for this id, the image and the animation flag keep
            // their defaults.
            images[model.id.toString()]?.let { image ->
                imageAnimEnabled = image.needAnim
                this.image.value = image.drawable
            }
            onAppClick.value = fun() {
                onItemClick.invoke(model)
            }
        }
}
