/*
 * A WebView set up for YouTube mobile pages: JavaScript and DOM storage on, file and content
 * access off, zoom off, a shared user agent with the '; wv' marker removed, and a JavaScript
 * bridge. Page loads pass through PageLoadClient and ProgressChromeClient, which report URL,
 * progress, start and finish to a WebViewListener and inject script and CSS once loading reaches
 * 30%. Touch handling relies on overScrollBy, which records the edge the content hit; onTouchEvent
 * then reads those flags to report top pulls and to decide whether an enclosing ViewPager2 may
 * take the swipe. The view starts transparent and fades in once a load finishes.
 */
package app.share

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.url.UrlUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import timber.log.Timber
import kotlin.math.abs

@SuppressLint("SetJavaScriptEnabled")
class YouTubeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WebView(context, attrs, defStyle) {
    /**
     * Passed to the bridge as its listener, so page events go to it rather than to
     * WebViewListener.
     */
    private val gestureHelper = ShareListenerAdapter(this, context)
    private val jsBridge = YouTubeJsBridge(context, gestureHelper)
    /**
     * Set once a move turns vertical past the slop; it stays set until the next ACTION_DOWN and
     * stops the gesture from being handed to the pager.
     */
    private var gestureDecided = false
    /**
     * The edge flags are written by overScrollBy and read in onTouchEvent; each one is true only
     * if the last overscroll went past that edge.
     */
    private var atTopEdge = false
    private var atLeftEdge = false
    private var atRightEdge = false
    private var startX = 0f
    private var startY = 0f
    /**
     * Set by loadUrlClearingHistory and cleared in onPageFinished, so the back stack is wiped
     * once, after the new page is done.
     */
    private var clearHistoryOnLoad = false
    private val touchSlop by lazy { TouchSlopProvider(context).invoke() }
    private val cookieManager = CookieManager.getInstance()
    /**
     * Null until the first touch event sets it, and setReachedToTop passes only changes to the
     * listener.
     */
    private var reachedToTop: Boolean? = null
    /**
     * Last URL sent to the listener, kept so the same URL is not sent twice.
     */
    private var currentUrl = ""
    /**
     * Highest progress reported for the current load; reset to 0 on page start and set to 100 on
     * finish.
     */
    private var progress = 0

    var listener: WebViewListener? = null
    var viewPager2SupportEnabled = false
    var hideYouTubeUi = false

    private fun setReachedToTop(reachedToTop: Boolean) {
        if (this.reachedToTop == reachedToTop) return
        this.reachedToTop = reachedToTop
        listener?.onReachedTopChanged(reachedToTop)
    }

    init {
        // Kept invisible until onPageFinished fades it in.
        alpha = 0f

        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = false
        settings.databaseEnabled = true
        settings.domStorageEnabled = true

        @Suppress("DEPRECATION")
        settings.setGeolocationEnabled(false)

        settings.mediaPlaybackRequiresUserGesture = true

        @Suppress("DEPRECATION")
        settings.allowContentAccess = false

        @Suppress("DEPRECATION")
        settings.allowFileAccess = false

        @Suppress("DEPRECATION")
        settings.allowFileAccessFromFileURLs = false

        @Suppress("DEPRECATION")
        settings.allowUniversalAccessFromFileURLs = false

        settings.loadWithOverviewMode = false
        settings.useWideViewPort = true
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        settings.textZoom = 100
        settings.setSupportZoom(false)
        settings.setSupportMultipleWindows(false)
        settings.blockNetworkImage = false
        settings.blockNetworkLoads = false
        settings.loadsImagesAutomatically = true

        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // The application cache (setAppCacheEnabled) is gone from the SDK since API 33; the HTTP
        // cache above is what remains.

        settings.userAgentString = userAgent ?: WebSettings.getDefaultUserAgent(context)
            .replace("; wv)", ")").also { userAgent = it }

        cookieManager.setAcceptCookie(true)
        // Third-party cookies are allowed for this view only, since the call takes the WebView.
        cookieManager.setAcceptThirdPartyCookies(this, true)

        // The name must match the global that the script in injectFixCss calls.
        addJavascriptInterface(jsBridge, "___BaroWebViewJsBridge___")

        webViewClient = PageLoadClient()
        webChromeClient = ProgressChromeClient()

        overScrollMode = OVER_SCROLL_NEVER
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false

        isFocusable = true
        isFocusableInTouchMode = true

        // importantForAutofill exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importantForAutofill = IMPORTANT_FOR_AUTOFILL_NO
        }

        setNetworkAvailable(true)
    }

    fun loadUrlClearingHistory(url: String) {
        Timber.d("clearHistoryAndLoadUrl: $url")
        // Back to transparent, so the fade-in runs again for the new page.
        clearHistoryOnLoad = true
        alpha = 0f
        // The listener hears the target URL before the load starts; later history updates report
        // the URL actually reached.
        notifyUrlChanged(url)
        super.loadUrl(url)
    }

    fun notifyUrlChanged(customUrl: String?) {
        // With null it falls back to the view's current url; nothing is sent if that equals the
        // last reported URL.
        val url = customUrl ?: this.url
        if (url != null && url != currentUrl) {
            listener?.onUrlChanged(url)
            currentUrl = url
        }
    }

    /**
     * Before any touch event has set the flag, this falls back to whether the content is scrolled
     * to the top.
     */
    val lastReachedToTop get() = reachedToTop ?: (scrollY <= 0)

    override fun loadUrl(url: String) {
        notifyUrlChanged(url)
        super.loadUrl(url)
    }

    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        notifyUrlChanged(url)
        super.loadUrl(url, additionalHttpHeaders)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.actionMasked) {
                // A new gesture clears the edge flags and the vertical decision and records the
                // start point.
                MotionEvent.ACTION_DOWN -> {
                    atTopEdge = false
                    atLeftEdge = false
                    atRightEdge = false
                    gestureDecided = false
                    startX = event.x
                    startY = event.y

                    setReachedToTop(false)

                    // The pager is blocked at once; it can take the gesture back only through a
                    // horizontal edge swipe during a move.
                    if (viewPager2SupportEnabled) {
                        findPagerRecyclerView()?.requestDisallowInterceptTouchEvent(true)
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // At least one historical sample is needed to know which way this move went.
                    if (event.historySize > 0) {
                        // A top pull is a downward finger move (y grows) while the last overscroll
                        // hit the top edge.
                        val topSwipe = ((event.y - event.getHistoricalY(0) > 0f) && atTopEdge)
                        setReachedToTop(topSwipe)

                        val dx = abs(event.x - startX)
                        val dy = abs(event.y - startY)

                        // 垂直方向の意思確定
                        if (!gestureDecided && dy >= dx && dy >= scrollTouchSlop) {
                            // Once vertical intent is set, the pager stays blocked for the rest of
                            // the gesture; e.g. dx 3 and dy 20 with a slop of 16 decide vertical.
                            gestureDecided = true
                            findPagerRecyclerView()?.requestDisallowInterceptTouchEvent(true)
                        }

                        // 端に達した状態での横スワイプ判定
                        val horizontalSwipeLeft =
                            ((event.x - event.getHistoricalX(0)) > 0f) && atLeftEdge
                        // Moving right at the left edge, or left at the right edge, means the page
                        // cannot scroll any further that way.
                        val horizontalSwipeRight =
                            ((event.x - event.getHistoricalX(0)) < 0f) && atRightEdge

                        // WebView で横スクロールできないなら ViewPager2 に委譲
                        if (viewPager2SupportEnabled && !gestureDecided &&
                            (horizontalSwipeLeft || horizontalSwipeRight)
                        ) {
                            // This lets the ViewPager2 intercept the next events and change page.
                            findPagerRecyclerView()?.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
                else -> {
                    // NOP
                }
            }
        }
        // The event is always passed on, so the WebView itself still scrolls and handles taps.
        return super.onTouchEvent(event)
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        // All three flags are worked out again on every call; e.g. scrollY 10 and deltaY -15 give
        // -5 <= 0, so atTopEdge is true, while any non-negative deltaY makes it false.
        atTopEdge = (deltaY < 0 && (scrollY + deltaY) <= 0)
        atLeftEdge = (deltaX < 0 && (scrollX + deltaX) <= 0)
        atRightEdge = (deltaX > 0 && (scrollX + deltaX) >= scrollRangeX)

        return super.overScrollBy(
            deltaX,
            deltaY,
            scrollX,
            scrollY,
            scrollRangeX,
            scrollRangeY,
            maxOverScrollX,
            maxOverScrollY,
            isTouchEvent
        )
    }

    /**
     * Whatever numeric type touchSlop has, it is compared with distances as a Float.
     */
    private val scrollTouchSlop: Float get() = (touchSlop as Number).toFloat()

    /**
     * The RecyclerView that pages an enclosing ViewPager2: true on it keeps the gesture in this
     * view, false lets the pager take a horizontal swipe again.
     */
    private fun findPagerRecyclerView(): RecyclerView? {
        // Climbs the parent chain, one step behind, so that when a ViewPager2 is found, child is
        // its direct child; the result is null if there is no ViewPager2 or that child is not a
        // RecyclerView.
        var child: Any? = this
        var parent = parent
        while (parent != null) {
            if (parent is ViewPager2) return child as? RecyclerView
            child = parent
            parent = parent.parent
        }
        return null
    }

    interface WebViewListener {
        fun onProgressChanged(progress: Int)
        fun onUrlChanged(url: String)
        fun onReachedTopChanged(topSwipe: Boolean)
        fun onPageStarted()
        fun onPageFinished()
        fun shouldOverrideUrl(url: String): Boolean
        fun onVideoRequested(videoId: String, seconds: Int?)
        fun onPlaylistRequested(listId: String, videoId: String, index: Int)
    }

    private inner class PageLoadClient : WebViewClient() {
        /**
         * Runs on history updates, which also covers URL changes that start no new page load.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            notifyUrlChanged(null)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // ページロードが終了してからフェードインする
            if (alpha <= 0f) {
                // The fade starts only from fully transparent, so a later finish does not restart
                // it.
                animate().alpha(1f).setDuration(250).start()
            }
            // Set before injecting, so the bridge's URL check sees the finished page.
            jsBridge.currentUrl = url
            injectFixCss(this@YouTubeWebView)

            // Clearing after the new page has finished leaves only that page in the back stack.
            if (clearHistoryOnLoad) {
                clearHistory()
                clearHistoryOnLoad = false
            }

            // Forcing 100 means any later, lower value from the chrome client fails its increase
            // check.
            progress = 100
            listener?.onProgressChanged(100)
            listener?.onPageFinished()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            jsBridge.currentUrl = url
            notifyUrlChanged(null)

            // Resetting to 0 lets the new load's values pass the increase check in
            // ProgressChromeClient.
            progress = 0
            listener?.onPageStarted()
            listener?.onProgressChanged(0)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url == null) return false
            // A null URL, a missing listener or a false answer lets the WebView load the URL
            // itself.
            return listener?.shouldOverrideUrl(url) == true
        }
    }

    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // 読み込み途中から CSS を注入する
            if (newProgress >= 30) {
                // This runs for every progress event from 30 upward, so injection can repeat many
                // times per load; the CSS script guards itself with a window flag.
                injectFixCss(this@YouTubeWebView)
            }

            // Only increases are reported; e.g. 40, 35, 60 reports 40 and then 60.
            if (newProgress > progress) {
                listener?.onProgressChanged(newProgress)
                progress = newProgress
            }
        }
    }

    internal companion object {
        /**
         * Worked out by the first instance and reused by every later one.
         */
        var userAgent: String? = null

        private fun injectFixCss(webView: YouTubeWebView) {
            // This checks the view's own url, not the bridge's currentUrl.
            if (!UrlUtils.isYouTubeUrl(webView.url)) return

            // The CSS goes in only when hideYouTubeUi is set; the script fetches the Base64 CSS
            // through the bridge, decodes it with atob and sets a window flag, so each document
            // gets at most one style element and one scroll to the top.
            if (webView.hideYouTubeUi) {
                webView.evaluateJavascript(
                    """"use strict";
(function() {
  if (!document || !document.head) return;
  if (window.__baroWebViewCssInjected) return;

  const encodedCss = ___BaroWebViewJsBridge___.getEncodedFixCss();
  if (!encodedCss) return;

  const styleEl = document.createElement('style');
  styleEl.type = 'text/css';
  styleEl.innerHTML = window.atob(encodedCss);
  document.head.appendChild(styleEl);
  window.scrollTo(0, 0);

  window.__baroWebViewCssInjected = true;
})();""", null
                )
            }

            // The raw script resource is evaluated on every call for a YouTube page, whether
            // hideYouTubeUi is set or not.
            webView.evaluateJavascript(webView.jsBridge.fixCssLazy.value, null)
        }
    }
}
