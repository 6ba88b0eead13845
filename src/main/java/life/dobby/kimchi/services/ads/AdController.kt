package life.dobby.kimchi.services.ads

/** The MREC banner holder, under the name the home screen uses. */
typealias AdController = app.ads.AdBanner
