/*
 * Empty type returned by PlaylistItemViewModel's setters so calls can be chained.
 */
package app.playlist.view;

public interface PlaylistItemViewModelBuilder {}
