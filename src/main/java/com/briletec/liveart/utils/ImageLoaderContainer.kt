/*
 * Keeps a map from image id to loaded image, filled by an ImageRangeLoader that reads its item
 * count and per-item option sets from options. Finished loads store the image under its id and
 * then call onUpdateViews, while images reported out of range are removed. Assigning a different
 * options list cancels any pending reload job and launches a new one on the scope that calls
 * reloadLastRange. images exposes the same map as a read-only view.
 */
package com.briletec.liveart.utils

import com.briletec.requests.http.imageloader.ImageRangeLoader
import com.briletec.requests.http.imageloader.model.ImageOptions
import com.briletec.utils.launchUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ImageLoaderContainer(val scope: CoroutineScope, onUpdateViews: () -> Unit) {

	private val _images = MutableImageContainer()
	private val emptySet: Set<ImageOptions> = emptySet()

	var options: List<Set<ImageOptions>>? = null
		set(value) {
			// The comparison has to run before field is overwritten because it needs the old list;
			// null to null or an equal list starts no reload.
			val isChanged = optionsChanged(field, value)
			field = value
			if (isChanged) {
				job?.cancel()
				job = scope.launchUI {
					loader.reloadLastRange()
				}
			}
		}

	private var job: Job? = null

	val loader = ImageRangeLoader(
		scope = scope,
		size = { options?.size ?: emptySet.size },
		imageOptions = { options?.get(it) ?: emptySet },
		onImageOutOfRange = { info, _, _ -> _images -= info.id },
		onImageLoadFinished = { info, image, _ ->
			_images[info.id] = image
			onUpdateViews.invoke()
		},
		onImageLoadStarted = { _, _ -> }
	)

	val images: ImageContainer get() = _images

	private fun optionsChanged(
		oldOptions: List<Set<ImageOptions>>?,
		newOptions: List<Set<ImageOptions>>?
	): Boolean {
		return when {
			oldOptions == null && newOptions == null -> false
			oldOptions?.size != newOptions?.size -> true
			else -> {
				when {
					oldOptions == null -> true
					newOptions == null -> true
					else -> {
						var isChanged = false
						for (i in 0 until oldOptions.size) {
							isChanged = optionsSetChanged(oldOptions[i], newOptions[i])
							if (isChanged) break
						}
						isChanged
					}
				}
			}
		}
	}

	private fun optionsSetChanged(
		oldOptions: Set<ImageOptions>,
		newOptions: Set<ImageOptions>
	): Boolean {
		return when {
			// Sets of equal size are compared pairwise in iteration order, so the same options
			// iterated in a different order still count as changed.
			oldOptions.size != newOptions.size -> true
			else -> {
				var isChanged = false
				val oldIterator = oldOptions.iterator()
				val newIterator = newOptions.iterator()
				while (oldIterator.hasNext()) {
					val oldOption = oldIterator.next()
					val newOption = newIterator.next()
					isChanged = optionChanged(oldOption, newOption)
					if (isChanged) break
				}
				isChanged
			}
		}
	}

	private fun optionChanged(oldOption: ImageOptions, newOption: ImageOptions): Boolean {
		return !(
				oldOption.modelId == newOption.modelId
						&& oldOption.imageId == newOption.imageId
						&& oldOption.url == newOption.url
				)
	}
}
