// Evaluated in every YouTube page by YouTubeWebView; nothing to fix here yet.
(function() {})();
