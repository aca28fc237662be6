package com.example.image.ui.modules.model

/**
 * One image file of the collection, by its path.
 */
data class Image(var image: String)
