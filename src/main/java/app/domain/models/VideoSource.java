/*
 * Enum naming where a video comes from: YouTube or Local.
 */
package app.domain.models;

public enum VideoSource {
    YouTube, Local
}
