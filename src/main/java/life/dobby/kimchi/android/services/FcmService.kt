/*
 * Declares a messaging service that adds nothing to FirebaseMessagingService.
 */
package life.dobby.kimchi.android.services

import com.google.firebase.messaging.FirebaseMessagingService

class FcmService : FirebaseMessagingService()
