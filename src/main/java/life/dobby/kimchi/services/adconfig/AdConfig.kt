package life.dobby.kimchi.services.adconfig

/** The banner eligibility flags, under the name the home screen uses. */
typealias AdConfig = app.usage.BannerEligibility
