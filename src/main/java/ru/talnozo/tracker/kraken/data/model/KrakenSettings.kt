/*
 * Describes the settings a tracker is set up with and turns them into a JSON string. Builder
 * collects the values, needing only the project id. It hashes email and phone with SHA-256 rather
 * than storing them as given. build() copies the collected values into the data class.
 * toMappedJsonString() writes them as a flat string map whose keys match the SerializedName
 * annotations.
 */
package ru.talnozo.tracker.kraken.data.model

import com.google.gson.annotations.SerializedName
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import ru.talnozo.tracker.kraken.extension.addIfNonNullValue
import ru.talnozo.tracker.kraken.extension.toHexString
import ru.talnozo.tracker.kraken.extension.toJsonString
import ru.talnozo.tracker.kraken.log.Logger

data class KrakenSettings(
    @SerializedName("project_id")
    val projectId: String,
    @SerializedName("auth_uid")
    val userId: String? = null,
    @SerializedName("publisher_uid")
    val publisherId: String? = null,
    @SerializedName("publisher_uid_scope")
    val publisherScope: String? = null,
    @SerializedName("phone_hash")
    val phoneSha256Hash: String? = null,
    @SerializedName("email_hash")
    val emailSha256Hash: String? = null,
    @SerializedName("activity_auto_tracking")
    val activityAutoTrackingEnabled: Boolean? = null
) {
    /**
     * The auto-tracking flag becomes "true" or "false" here because the map holds only string
     * values.
     */
    fun toMappedJsonString() = emptyMap<String, String>().toMutableMap()
        .addIfNonNullValue("project_id", projectId)
        .addIfNonNullValue("auth_uid", userId)
        .addIfNonNullValue("publisher_uid", publisherId)
        .addIfNonNullValue("publisher_uid_scope", publisherScope)
        .addIfNonNullValue("phone_hash", phoneSha256Hash)
        .addIfNonNullValue("email_hash", emailSha256Hash)
        .addIfNonNullValue("activity_auto_tracking", activityAutoTrackingEnabled?.toString())
        .toJsonString()

    /**
     * Every value except the project id stays null until its setter is called; calling a setter
     * again overwrites the earlier value.
     */
    class Builder(protected val projectId: String) {
        protected var userId: String? = null
        protected var publisherId: String? = null
        protected var publisherScope: String? = null
        protected var phoneSha256Hash: String? = null
        protected var emailSha256Hash: String? = null

        protected var activityAutoTrackingEnabled: Boolean? = null

        // Keeps only the hash of the email; a blank email is stored as an empty string, and a
        // hashing error leaves null.
        fun email(email: String) = apply {
            this.emailSha256Hash = email.getSha256()
        }

        fun phone(phone: String) = apply {
            this.phoneSha256Hash = phone.getSha256()
        }

        fun userId(userIdValue: String) = apply {
            this.userId = userIdValue
        }

        fun publisherId(publisherIdValue: String) = apply {
            this.publisherId = publisherIdValue
        }

        fun publisherScope(publisherScopeValue: String) = apply {
            this.publisherScope = publisherScopeValue
        }

        fun setActivityAutoTracking(enabled: Boolean) = apply {
            this.activityAutoTrackingEnabled = enabled
        }

        // Reads the current builder state, so build() can be called again after more setters to
        // get a different instance.
        fun build() = KrakenSettings(
            projectId,
            userId,
            publisherId,
            publisherScope,
            phoneSha256Hash,
            emailSha256Hash,
            activityAutoTrackingEnabled
        )

        // Hashes the string's UTF-8 bytes and passes the digest to toHexString(). Blank input such
        // as "  " skips hashing and gives an empty string.
        private fun String.getSha256(): String? {
            return if (isBlank()) "" else try {
                val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
                val hash: ByteArray = digest.digest(
                    toByteArray(StandardCharsets.UTF_8)
                )
                return hash.toHexString()
            } catch (exception: Exception) {
                // After logging and printing the error, the catch branch returns null instead of
                // rethrowing.
                Logger.log("KrakenSettings.getSha256(): error = $exception")
                exception.printStackTrace()
                null
            }
        }
    }
}
