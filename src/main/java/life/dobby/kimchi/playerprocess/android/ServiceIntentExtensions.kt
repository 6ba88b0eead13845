package life.dobby.kimchi.playerprocess.android

import android.content.Context
import android.content.Intent

/**
 * The Kotlin import form of [VideoPlayerServiceIntents.toIntent]: the member does the work, this
 * only lets callers that import `toIntent` resolve it.
 */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun VideoPlayerServiceIntents.toIntent(context: Context): Intent = toIntent(context)
