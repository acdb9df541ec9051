package com.briletec.requests.http.imageloader.model

/**
 * A model item that both names its images and receives them.
 */
interface DownloadableImageController : DownloadableImageProvider, DownloadableImageConsumer
