package life.dobby.kimchi.services.permission

/** The storage permission checker of MainActivity's scope, under the name the home screen uses. */
typealias PermissionManager = app.storage.StoragePermissionChecker
