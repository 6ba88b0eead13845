package app.remoteconfig

import java.util.concurrent.ConcurrentHashMap

/**
 * Values the app takes from remote config. Each starts at its built-in default ([DEFAULTS]);
 * KimchiApp fetches remote config at start and hands the fetched values to [update].
 *
 * The `Lazy` members are read once: their first read fixes the value for the process (Splash waits
 * for the fetch before the first reads). The plain members are read afresh each time.
 */
object RemoteConfig {
    const val KEY_HOME_MREC_AD_UNIT_ID = "home_mrec_ad_unit_id"
    const val KEY_BANNER_AD_UNIT_ID = "banner_ad_unit_id"
    const val KEY_BROWSER_BANNER_AD_UNIT_ID = "browser_banner_ad_unit_id"
    const val KEY_EXIT_MREC_AD_UNIT_ID = "exit_mrec_ad_unit_id"
    const val KEY_EXIT_AD_UNIT_ID = "exit_ad_unit_id"
    const val KEY_MIN_VIDEO_COUNT_FOR_HOME_BANNER = "min_video_count_for_home_banner"
    const val KEY_MIN_VIDEO_COUNT_FOR_BANNER = "min_video_count_for_banner"
    const val KEY_MIN_VIDEO_COUNT_FOR_BROWSER_BANNER = "min_video_count_for_browser_banner"
    const val KEY_MIN_VIDEO_COUNT_FOR_USER_REVIEW = "min_video_count_for_user_review"
    const val KEY_SEARCH_HEADER = "search_header"
    const val KEY_YOUTUBE_BTN_FILL = "youtube_btn_fill"
    const val KEY_MREC_ON_EXIT = "mrec_on_exit"
    const val KEY_ASK_STORAGE_PERMISSION = "ask_storage_permission"
    const val KEY_BANNER_ON_BOTTOM = "banner_on_bottom"

    /**
     * Built-in values. Ad unit ids are empty (no ad loads until remote config names a unit); counts
     * are video plays.
     */
    @JvmField
    val DEFAULTS: Map<String, Any> = mapOf(
        KEY_HOME_MREC_AD_UNIT_ID to "",
        KEY_BANNER_AD_UNIT_ID to "",
        KEY_BROWSER_BANNER_AD_UNIT_ID to "",
        KEY_EXIT_MREC_AD_UNIT_ID to "",
        KEY_EXIT_AD_UNIT_ID to "",
        KEY_MIN_VIDEO_COUNT_FOR_HOME_BANNER to 3L,
        KEY_MIN_VIDEO_COUNT_FOR_BANNER to 3L,
        KEY_MIN_VIDEO_COUNT_FOR_BROWSER_BANNER to 3L,
        KEY_MIN_VIDEO_COUNT_FOR_USER_REVIEW to 5L,
        KEY_SEARCH_HEADER to false,
        KEY_YOUTUBE_BTN_FILL to false,
        KEY_MREC_ON_EXIT to true,
        KEY_ASK_STORAGE_PERMISSION to true,
        KEY_BANNER_ON_BOTTOM to false,
    )

    private val values = ConcurrentHashMap<String, Any>(DEFAULTS)

    /**
     * Takes fetched values for the known keys. A value whose type differs from the default's
     * (Boolean, Long or String) is converted from its text form, or ignored if it does not parse.
     */
    @JvmStatic
    fun update(fetched: Map<String, Any?>) {
        for ((key, default) in DEFAULTS) {
            val raw = fetched[key] ?: continue
            val value: Any? = when (default) {
                is Boolean -> raw as? Boolean ?: raw.toString().trim().lowercase().let {
                    when (it) {
                        "true", "1" -> true
                        "false", "0", "" -> false
                        else -> null
                    }
                }
                is Long -> (raw as? Number)?.toLong() ?: raw.toString().trim().toLongOrNull()
                else -> raw.toString()
            }
            if (value != null) values[key] = value
        }
    }

    @JvmStatic
    fun getString(key: String): String = values[key]?.toString() ?: ""

    @JvmStatic
    fun getLong(key: String): Long = (values[key] as? Number)?.toLong() ?: 0L

    @JvmStatic
    fun getBoolean(key: String): Boolean = values[key] as? Boolean ?: false

    @JvmField
    val homeMrecAdUnitId: Lazy<String> = lazy { getString(KEY_HOME_MREC_AD_UNIT_ID) }

    @JvmField
    val bannerAdUnitId: Lazy<String> = lazy { getString(KEY_BANNER_AD_UNIT_ID) }

    @JvmField
    val minVideoCountForHomeBanner: Lazy<Int> = lazy { getLong(KEY_MIN_VIDEO_COUNT_FOR_HOME_BANNER).toInt() }

    @JvmField
    val minVideoCountForBanner: Lazy<Int> = lazy { getLong(KEY_MIN_VIDEO_COUNT_FOR_BANNER).toInt() }

    @JvmField
    val minVideoCountForBrowserBanner: Lazy<Int> = lazy { getLong(KEY_MIN_VIDEO_COUNT_FOR_BROWSER_BANNER).toInt() }

    @JvmField
    val minVideoCountForUserReview: Lazy<Int> = lazy { getLong(KEY_MIN_VIDEO_COUNT_FOR_USER_REVIEW).toInt() }

    @JvmField
    val searchHeader: Lazy<Boolean> = lazy { getBoolean(KEY_SEARCH_HEADER) }

    @JvmField
    val youTubeBtnFill: Lazy<Boolean> = lazy { getBoolean(KEY_YOUTUBE_BTN_FILL) }

    val browserBannerAdUnitId: String
        get() = getString(KEY_BROWSER_BANNER_AD_UNIT_ID)

    val exitMrecAdUnitId: String
        get() = getString(KEY_EXIT_MREC_AD_UNIT_ID)

    val exitAdUnitId: String
        get() = getString(KEY_EXIT_AD_UNIT_ID)

    val mrecOnExit: Boolean
        get() = getBoolean(KEY_MREC_ON_EXIT)

    val askStoragePermission: Boolean
        get() = getBoolean(KEY_ASK_STORAGE_PERMISSION)

    val bannerOnBottom: Boolean
        get() = getBoolean(KEY_BANNER_ON_BOTTOM)
}
