package com.briletec.requests.http.imageloader

import android.graphics.drawable.Drawable

import com.briletec.requests.http.imageloader.model.DownloadableImage
import com.briletec.requests.http.imageloader.model.DownloadableImageConsumer
import com.briletec.requests.http.imageloader.model.DownloadableImageController
import com.briletec.requests.http.imageloader.model.DownloadableImageProvider
import com.briletec.requests.http.imageloader.model.IndexedDownloadableImageController
import com.briletec.requests.http.imageloader.model.ModelInfo

import kotlinx.coroutines.CoroutineScope

object ImageLoaderFactory {
    /**
     * Метод создает [ImageRangeLoader] из массива контроллеров [DownloadableImageController]
     *
     * @param rangeLoaderId Идентификатор лоадера. Любой объект, желательно уникальный. Затем он будет предоставлен в коллбеки.
     * @param imageControllers Функция, возвращающая список контроллеров для управления.
     * @param scope CoroutineScope на которой будет запускаться загрузка
     * @param offscreenOffset Внеэкранное смещение в оба конца массива изображений, которые будут загружены для оффсета после рекомендованного диапазона
     * @param emptyImage Drawable, которое выставится в `drawable` у [com.briletec.requests.http.imageloader.model.DownloadableImage] и при отсутствии `errorImage` будет применено в случае ошибки в `drawable` у [com.briletec.requests.http.imageloader.model.DownloadableImage]
     * @param errorImage Drawable, которое выставится в `drawable` у [com.briletec.requests.http.imageloader.model.DownloadableImage] в случае ошибки. При null будет применено `emptyImage` или null, если и его не задано
     * @param consumeInterceptor Лямбда для обработки результата. Можно использовать для дополнительных манипуляций над изображением перед отправкой в контроллер
     * @param onImageOutOfRange Коллбек при потере фокуса экрана на изображении. Возвращает [ModelInfo] изображения и актуальный диапазон. `rangeLoaderId` - [rangeLoaderId] параметра функции
     * @param onImageLoadFinished Коллбек при окончании загрузки изображения. Возвращает [ModelInfo] изображения и [com.briletec.requests.http.imageloader.model.DownloadableImage]. `rangeLoaderId` - [rangeLoaderId] параметра функции
     * @param onImageLoadStarted Коллбек при начале загрузки изображения. Возвращает [ModelInfo] изображения. `rangeLoaderId` - [rangeLoaderId] параметра функции
     * @return [ImageRangeLoader]
     */
    fun imageControllersLoader(
        rangeLoaderId: Any = Any(),
        scope: CoroutineScope,
        offscreenOffset: Int = 2,
        imageControllers: () -> List<DownloadableImageController>,
        emptyImage: () -> Drawable? = { null },
        errorImage: () -> Drawable? = { null },
        consumeInterceptor: (DownloadableImage) -> DownloadableImage = { it },
        onImageOutOfRange: ((modelInfo: ModelInfo, rangeLoaderId: Any, actualRange: IntRange) -> Unit)? = null,
        onImageLoadFinished: ((modelInfo: ModelInfo, downloadableImage: DownloadableImage, rangeLoaderId: Any) -> Unit)? = null,
        onImageLoadStarted: ((modelInfo: ModelInfo, rangeLoaderId: Any) -> Unit)? = { modelInfo, _ ->
            imageControllers().getOrNull(modelInfo.index)?.let { controllerImageOutOfRange ->
                controllerImageOutOfRange.consumeImage(DownloadableImage(modelInfo.imageId, emptyImage()))
            }
        }
    ) = imageProvidersAndConsumersLoader(
        rangeLoaderId = rangeLoaderId,
        scope = scope,
        offscreenOffset = offscreenOffset,
        imageProviders = imageControllers,
        imageConsumers = imageControllers,
        emptyImage = emptyImage,
        errorImage = errorImage,
        consumeInterceptor = consumeInterceptor,
        onImageOutOfRange = onImageOutOfRange,
        onImageLoadFinished = onImageLoadFinished,
        onImageLoadStarted = onImageLoadStarted
    )

    /**
     * Метод создает [ImageRangeLoader] из массивов [DownloadableImageProvider] и [DownloadableImageConsumer]
     *
     * @param rangeLoaderId Идентификатор лоадера. Любой объект, желательно уникальный. Затем он будет предоставлен в коллбеки.
     * @param imageProviders Функция, возвращающая список [DownloadableImageProvider] для управления.
     * @param imageConsumers Функция, возвращающая список [DownloadableImageConsumer] для управления.
     * @param scope CoroutineScope на которой будет запускаться загрузка
     * @param offscreenOffset Внеэкранное смещение в оба конца массива изображений, которые будут загружены для оффсета после рекомендованного диапазона
     * @param emptyImage Drawable, которое выставится в `drawable` у [com.briletec.requests.http.imageloader.model.DownloadableImage] и при отсутствии `errorImage` будет применено в случае ошибки в `drawable` у [com.briletec.requests.http.imageloader.model.DownloadableImage]
     * @param errorImage Drawable, которое выставится в `drawable` у [com.briletec.requests.http.imageloader.model.DownloadableImage] в случае ошибки. При null будет применено `emptyImage` или null, если и его не задано
     * @param consumeInterceptor Лямбда для обработки результата. Можно использовать для дополнительных манипуляций над изображением перед отправкой в контроллер
     * @param onImageOutOfRange Коллбек при потере фокуса экрана на изображении. Возвращает [ModelInfo] изображения и актуальный диапазон. `rangeLoaderId` - [rangeLoaderId] параметра функции
     * @param onImageLoadFinished Коллбек при окончании загрузки изображения. Возвращает [ModelInfo] изображения и [com.briletec.requests.http.imageloader.model.DownloadableImage]. `rangeLoaderId` - [rangeLoaderId] параметра функции
     * @param onImageLoadStarted Коллбек при начале загрузки изображения. Возвращает [ModelInfo] изображения. `rangeLoaderId` - [rangeLoaderId] параметра функции
     * @return [ImageRangeLoader]
     */
    fun imageProvidersAndConsumersLoader(
        rangeLoaderId: Any = Any(),
        scope: CoroutineScope,
        offscreenOffset: Int = 2,
        imageProviders: () -> List<DownloadableImageProvider>,
        imageConsumers: () -> List<DownloadableImageConsumer>,
        emptyImage: () -> Drawable? = { null },
        errorImage: () -> Drawable? = { null },
        consumeInterceptor: (DownloadableImage) -> DownloadableImage = { it },
        onImageOutOfRange: ((modelInfo: ModelInfo, rangeLoaderId: Any, actualRange: IntRange) -> Unit)? = null,
        onImageLoadFinished: ((modelInfo: ModelInfo, downloadableImage: DownloadableImage, rangeLoaderId: Any) -> Unit)? = null,
        onImageLoadStarted: ((modelInfo: ModelInfo, rangeLoaderId: Any) -> Unit)? = null
    ) = ImageRangeLoader(
        rangeLoaderId = rangeLoaderId,
        scope = scope,
        offscreenOffset = offscreenOffset,
        countProvider = { imageProviders().size },
        provideImage = { index ->
            imageProviders()[index].provideImage()
        },
        consumeImageOutOfRange = { modelInfo, _, actualRange ->
            imageConsumers().getOrNull(modelInfo.index)?.let { controllerImageOutOfRange ->
                controllerImageOutOfRange.consumeImage(consumeInterceptor(DownloadableImage(drawable = emptyImage())))
            }
            onImageOutOfRange?.invoke(modelInfo, rangeLoaderId, actualRange)
        },
        consumeImageFinished = { modelInfo, downloadableImage, _ ->
            if (downloadableImage.drawable == null) downloadableImage.drawable = errorImage() ?: emptyImage()
            imageConsumers().getOrNull(modelInfo.index)?.let { controllerImageFinished ->
                controllerImageFinished.consumeImage(
                    consumeInterceptor(downloadableImage)
                )
            }
            onImageLoadFinished?.invoke(modelInfo, downloadableImage, rangeLoaderId)
        },
        consumeImageStarted = { modelInfo, _ ->
            onImageLoadStarted?.invoke(modelInfo, rangeLoaderId)
        }
    )

    /**
     * Метод создает [ImageRangeLoader] из массива индексированных контроллеров
     *
     * @param rangeLoaderId Идентификатор лоадера. Любой объект, желательно уникальный. Затем он будет предоставлен в коллбеки.
     * @param scope CoroutineScope на которой будет запускаться загрузка
     * @param indexedImageControllers Функция, возвращающая список контроллеров с индексами для управления.
     * @param emptyImage Drawable, которое выставится в `drawable` у [com.briletec.requests.http.imageloader.model.DownloadableImage] и при отсутствии `errorImage` будет применено в случае ошибки в `drawable` у [com.briletec.requests.http.imageloader.model.DownloadableImage]
     * @param errorImage Drawable, которое выставится в `drawable` у [com.briletec.requests.http.imageloader.model.DownloadableImage] в случае ошибки. При null будет применено `emptyImage` или null, если и его не задано
     * @param consumeInterceptor Лямбда для обработки результата. Можно использовать для дополнительных манипуляций над изображением перед отправкой в контроллер
     * @param onImageOutOfRange Коллбек при потере фокуса экрана на изображении. Возвращает [ModelInfo] изображения и актуальный диапазон. `rangeLoaderId` - [rangeLoaderId] параметра функции
     * @param onImageLoadFinished Коллбек при окончании загрузки изображения. Возвращает [ModelInfo] изображения и [com.briletec.requests.http.imageloader.model.DownloadableImage]. `rangeLoaderId` - [rangeLoaderId] параметра функции
     * @param onImageLoadStarted Коллбек при начале загрузки изображения. Возвращает [ModelInfo] изображения. `rangeLoaderId` - [rangeLoaderId] параметра функции
     * @param offscreenOffset Внеэкранное смещение в оба конца массива изображений, которые будут загружены для оффсета после рекомендованного диапазона
     * @return [ImageRangeLoader]
     */
    fun imageIndexedLoader(
        rangeLoaderId: Any = Any(),
        scope: CoroutineScope,
        indexedImageControllers: () -> List<IndexedDownloadableImageController>,
        emptyImage: () -> Drawable? = { null },
        errorImage: () -> Drawable? = { null },
        consumeInterceptor: (DownloadableImage) -> DownloadableImage = { it },
        onImageOutOfRange: ((modelInfo: ModelInfo, rangeLoaderId: Any, actualRange: IntRange) -> Unit)? = null,
        onImageLoadFinished: ((modelInfo: ModelInfo, downloadableImage: DownloadableImage, rangeLoaderId: Any) -> Unit)? = null,
        onImageLoadStarted: ((modelInfo: ModelInfo, rangeLoaderId: Any) -> Unit)? = { modelInfo, _ ->
            indexedImageControllers().find { it.index == modelInfo.index }?.let { controllerImageOutOfRange ->
                controllerImageOutOfRange.downloadableImageController?.consumeImage(DownloadableImage(drawable = emptyImage()))
            }
        },
        offscreenOffset: Int = 2
    ) = ImageRangeLoader(
        rangeLoaderId = rangeLoaderId,
        scope = scope,
        offscreenOffset = offscreenOffset,
        countProvider = { (indexedImageControllers().maxOfOrNull { it.index } ?: 0) + 1 },
        provideImage = { index -> indexedImageControllers().find { it.index == index }?.downloadableImageController?.provideImage() },
        consumeImageOutOfRange = { modelInfo, _, actualRange ->
            indexedImageControllers().find { it.index == modelInfo.index }?.downloadableImageController?.let { controllerImageOutOfRange ->
                controllerImageOutOfRange.consumeImage(consumeInterceptor(DownloadableImage(drawable = emptyImage())))
            }
            onImageOutOfRange?.invoke(modelInfo, rangeLoaderId, actualRange)
        },
        consumeImageFinished = { modelInfo, downloadableImage, _ ->
            if (downloadableImage.drawable == null) downloadableImage.drawable = errorImage() ?: emptyImage()
            indexedImageControllers().find { it.index == modelInfo.index }?.downloadableImageController?.let { controllerImageFinished ->
                controllerImageFinished.consumeImage(
                    consumeInterceptor(downloadableImage)
                )
            }
            onImageLoadFinished?.invoke(modelInfo, downloadableImage, rangeLoaderId)
        },
        consumeImageStarted = { modelInfo, _ ->
            onImageLoadStarted?.invoke(modelInfo, rangeLoaderId)
        }
    )

    /**
     * Метод создает [ImageRangeLoader] из массива контроллеров [DownloadableImageController]
     * В возвращаемом [ImageRangeLoader] не лимитирована и не прижата к массиву [imageControllers] длина диапазона изображений, по которым идет итерация
     * Можно например обратиться к картинке #99 из массива из 13 контроллеров
     *
     * @param rangeLoaderId Идентификатор лоадера. Любой объект, желательно уникальный. Затем он будет предоставлен в коллбеки.
     * @param scope CoroutineScope на которой будет запускаться загрузка
     * @param offscreenOffset Внеэкранное смещение в оба конца массива изображений, которые будут загружены для оффсета после рекомендованного диапазона
     * @param imageControllers Функция, возвращающая список контроллеров для управления.
     * @param emptyImage Drawable, которое выставится в `drawable` у [com.briletec.requests.http.imageloader.model.DownloadableImage] и при отсутствии `errorImage` будет применено в случае ошибки в `drawable` у [com.briletec.requests.http.imageloader.model.DownloadableImage]
     * @param errorImage Drawable, которое выставится в `drawable` у [com.briletec.requests.http.imageloader.model.DownloadableImage] в случае ошибки. При null будет применено `emptyImage` или null, если и его не задано
     * @param consumeInterceptor Лямбда для обработки результата. Можно использовать для дополнительных манипуляций над изображением перед отправкой в контроллер
     * @param onImageOutOfRange Коллбек при потере фокуса экрана на изображении. Возвращает [ModelInfo] изображения и актуальный диапазон. `rangeLoaderId` - [rangeLoaderId] параметра функции
     * @param onImageLoadFinished Коллбек при окончании загрузки изображения. Возвращает [ModelInfo] изображения и [com.briletec.requests.http.imageloader.model.DownloadableImage]. `rangeLoaderId` - [rangeLoaderId] параметра функции
     * @param onImageLoadStarted Коллбек при начале загрузки изображения. Возвращает [ModelInfo] изображения. `rangeLoaderId` - [rangeLoaderId] параметра функции
     * @return [ImageRangeLoader]
     */
    fun imageCyclicControllersLoader(
        rangeLoaderId: Any = Any(),
        scope: CoroutineScope,
        offscreenOffset: Int = 2,
        imageControllers: () -> List<DownloadableImageController>,
        emptyImage: () -> Drawable? = { null },
        errorImage: () -> Drawable? = { null },
        consumeInterceptor: (DownloadableImage) -> DownloadableImage = { it },
        onImageOutOfRange: ((modelInfo: ModelInfo, rangeLoaderId: Any, actualRange: IntRange) -> Unit)? = null,
        onImageLoadFinished: ((modelInfo: ModelInfo, downloadableImage: DownloadableImage, rangeLoaderId: Any) -> Unit)? = null,
        onImageLoadStarted: ((modelInfo: ModelInfo, rangeLoaderId: Any) -> Unit)? = { modelInfo, _ ->
            imageControllers().getOrNull(modelInfo.index % imageControllers().size)?.let { controllerImageOutOfRange ->
                controllerImageOutOfRange.consumeImage(DownloadableImage(modelInfo.imageId, emptyImage()))
            }
        }
    ) = imageCyclicProvidersAndConsumersLoader(
        rangeLoaderId = rangeLoaderId,
        scope = scope,
        offscreenOffset = offscreenOffset,
        imageProviders = imageControllers,
        imageConsumers = imageControllers,
        emptyImage = emptyImage,
        errorImage = errorImage,
        consumeInterceptor = consumeInterceptor,
        onImageOutOfRange = onImageOutOfRange,
        onImageLoadFinished = onImageLoadFinished,
        onImageLoadStarted = onImageLoadStarted
    )

    /**
     * Метод создает [ImageRangeLoader] из массивов [DownloadableImageProvider] и [DownloadableImageConsumer]
     * В возвращаемом [ImageRangeLoader] не лимитирована и не прижата к массиву [imageProviders] длина диапазона изображений, по которым идет итерация
     * Можно например обратиться к картинке #99 из массива из 13 контроллеров
     *
     * @param rangeLoaderId Идентификатор лоадера. Любой объект, желательно уникальный. Затем он будет предоставлен в коллбеки.
     * @param scope CoroutineScope на которой будет запускаться загрузка
     * @param offscreenOffset Внеэкранное смещение в оба конца массива изображений, которые будут загружены для оффсета после рекомендованного диапазона
     * @param imageProviders Функция, возвращающая список [DownloadableImageProvider] для управления.
     * @param imageConsumers Функция, возвращающая список [DownloadableImageConsumer] для управления.
     * @param emptyImage Drawable, которое выставится в `drawable` у [com.briletec.requests.http.imageloader.model.DownloadableImage] и при отсутствии `errorImage` будет применено в случае ошибки в `drawable` у [com.briletec.requests.http.imageloader.model.DownloadableImage]
     * @param errorImage Drawable, которое выставится в `drawable` у [com.briletec.requests.http.imageloader.model.DownloadableImage] в случае ошибки. При null будет применено `emptyImage` или null, если и его не задано
     * @param consumeInterceptor Лямбда для обработки результата. Можно использовать для дополнительных манипуляций над изображением перед отправкой в контроллер
     * @param onImageOutOfRange Коллбек при потере фокуса экрана на изображении. Возвращает [ModelInfo] изображения и актуальный диапазон. `rangeLoaderId` - [rangeLoaderId] параметра функции
     * @param onImageLoadFinished Коллбек при окончании загрузки изображения. Возвращает [ModelInfo] изображения и [com.briletec.requests.http.imageloader.model.DownloadableImage]. `rangeLoaderId` - [rangeLoaderId] параметра функции
     * @param onImageLoadStarted Коллбек при начале загрузки изображения. Возвращает [ModelInfo] изображения. `rangeLoaderId` - [rangeLoaderId] параметра функции
     * @return [ImageRangeLoader]
     */
    fun imageCyclicProvidersAndConsumersLoader(
        rangeLoaderId: Any = Any(),
        scope: CoroutineScope,
        offscreenOffset: Int = 2,
        imageProviders: () -> List<DownloadableImageProvider>,
        imageConsumers: () -> List<DownloadableImageConsumer>,
        emptyImage: () -> Drawable? = { null },
        errorImage: () -> Drawable? = { null },
        consumeInterceptor: (DownloadableImage) -> DownloadableImage = { it },
        onImageOutOfRange: ((modelInfo: ModelInfo, rangeLoaderId: Any, actualRange: IntRange) -> Unit)? = null,
        onImageLoadFinished: ((modelInfo: ModelInfo, downloadableImage: DownloadableImage, rangeLoaderId: Any) -> Unit)? = null,
        onImageLoadStarted: ((modelInfo: ModelInfo, rangeLoaderId: Any) -> Unit)? = null
    ) = ImageRangeLoader(
        rangeLoaderId = rangeLoaderId,
        scope = scope,
        offscreenOffset = offscreenOffset,
        countProvider = { if (imageProviders().isEmpty() || imageConsumers().isEmpty()) 0 else Int.MAX_VALUE },
        provideImage = { index ->
            imageProviders()[index % imageProviders().size].provideImage()
        },
        consumeImageOutOfRange = { modelInfo, _, actualRange ->
            val size = imageConsumers().size
            // The consumer slot is cleared only if no index of the actual range maps onto it
            if (size > 0 && modelInfo.index % size !in actualRange.map { it % size }.toSet()) {
                // Several loader indices share one consumer slot here, so an image leaving the
                // range must not blank a slot that an index still inside the range also maps to.
                // With 13 consumers and an actual range of 95..101, the occupied slots are 4
                // through 10. Image 99 maps to slot 8, which is still occupied, so nothing is
                // cleared. Image 90 maps to slot 12, which is free, so slot 12 receives the empty
                // placeholder. The set is rebuilt from the whole actual range on every
                // out-of-range event, so the cost grows with the range length, not with the
                // consumer count. A range longer than the list covers every slot, and then no slot
                // is ever cleared. A negative index gives a negative remainder, which getOrNull
                // turns into null, so nothing is consumed. The placeholder goes through
                // consumeInterceptor but carries no image id. onImageOutOfRange still runs whether
                // or not the slot was cleared.
                imageConsumers().getOrNull(modelInfo.index % size)?.let { controllerImageOutOfRange ->
                    controllerImageOutOfRange.consumeImage(consumeInterceptor(DownloadableImage(drawable = emptyImage())))
                }
            }
            onImageOutOfRange?.invoke(modelInfo, rangeLoaderId, actualRange)
        },
        consumeImageFinished = { modelInfo, downloadableImage, _ ->
            if (downloadableImage.drawable == null) downloadableImage.drawable = errorImage() ?: emptyImage()
            imageConsumers().getOrNull(modelInfo.index % imageConsumers().size)
                ?.let { controllerImageFinished -> controllerImageFinished.consumeImage(consumeInterceptor(downloadableImage)) }
            onImageLoadFinished?.invoke(modelInfo, downloadableImage, rangeLoaderId)
        },
        consumeImageStarted = { modelInfo, _ ->
            onImageLoadStarted?.invoke(modelInfo, rangeLoaderId)
        }
    )
}
