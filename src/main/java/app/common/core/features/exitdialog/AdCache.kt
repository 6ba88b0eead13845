package app.common.core.features.exitdialog

/** A per-feature slot for ads kept between shows; the exit dialog feature holds one, unused. */
class AdCache
