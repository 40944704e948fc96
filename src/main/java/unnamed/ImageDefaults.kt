/*
 * Every class and member in this file returns the same resource id, taken from
 * ImageDefaults.errorDrawable. They differ only in how Java or Kotlin callers reach it: companion
 * fields, @JvmStatic methods, object properties or plain functions.
 */
package unnamed

/**
 * The image that Glide shows while loading and on error: the common module's default_image.
 * The other classes in this file give it under the names and forms their callers use.
 */
class ImageDefaults {
    companion object {
        /**
         * Inside the companion, this is the companion itself. Java code can therefore call
         * ImageDefaults.defaults.getErrorImage() without going through Companion.
         */
        @JvmField
        val defaults: Companion = this

        /**
         * This is the only place the resource id is named. Every other accessor in the file goes
         * through this function, so changing the image here changes it everywhere.
         */
        fun errorDrawable(): Int = com.ax.common.R.mipmap.default_image

        fun getErrorImage(): Int = errorDrawable()
    }
}

object PlaceholderProvider {
    @JvmStatic
    fun placeholder(): Int = ImageDefaults.errorDrawable()

    @JvmStatic
    fun getErrorPlaceholder(): Int = ImageDefaults.errorDrawable()
}

class PlaceholderHelper {
    companion object {
        @JvmField
        val INSTANCE: Companion = this

        val placeholder: Int get() = ImageDefaults.errorDrawable()
    }
}

object ImagePlaceholders {
    val placeholder: Int get() = ImageDefaults.errorDrawable()
}

object GlideDefaults {
    val errorPlaceholder: Int get() = ImageDefaults.errorDrawable()
}

object DefaultIcons {
    fun getErrorIcon(): Int = ImageDefaults.errorDrawable()
}

object ErrorDrawables {
    fun getErrorImage(): Int = ImageDefaults.errorDrawable()
}
