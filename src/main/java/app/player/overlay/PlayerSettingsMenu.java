/*
 * Builds and drives the player's settings popup: the constructor inflates the menu and installs a
 * click listener that turns each tapped item into one call on the PlayerSettingsListener. The menu
 * keeps no link to player state, so callers push state in through show, which syncs and then opens
 * the menu, or refreshIfShowing, which resyncs only while it is open. updateMenu rebuilds the
 * subtitle items when the track list changes and records which menu id belongs to which track, and
 * the click listener reads that record back. The repeat flag cached by updateMenu is what a tap on
 * the repeat item inverts.
 */
package app.player.overlay;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.internal.view.SupportMenu;

import android.content.Context;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import app.player.state.Subtitle;
import app.player.state.Subtitle.DisabledSubtitle;
import app.player.state.Subtitle.EnabledSubtitle;
import app.player.state.Subtitle.ExtraSubtitle;
import app.player.state.VideoPlayer.RepeatMode;
import app.player.state.VideoPlayerMetadataState;
import app.player.state.VideoPlayerOptions;
import app.player.state.VideoPlayerPlaybackState;
import app.video.renderer.state.SidePanel;
import app.video.renderer.state.VideoQuality;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import life.dobby.kimchi.R;

public final class PlayerSettingsMenu {
    public final PlayerSettingsListener observer;
    public final PopupMenu popupMenu;

    public final SubMenu subtitleMenu;
    /**
     * Track list the subtitle items were last built from; it starts empty so the first non-empty
     * list triggers a build in updateMenu.
     */
    public List<ExtraSubtitle> subtitleTracks = (List) EmptyList.INSTANCE;
    /**
     * Maps each extra subtitle track's id to the generated menu item id added for it; used to
     * remove old items, to check the applied track and to resolve taps.
     */
    public Map<String, Integer> subtitleIds = MapsKt.emptyMap();

    /**
     * Cached from options.repeatMode on each updateMenu, so the repeat item's click and checkmark
     * reflect the state of the last sync, not a live value.
     */
    public boolean repeatOne;
    /**
     * True from show until the popup's dismiss callback; refreshIfShowing only resyncs while this
     * is set.
     */
    public boolean menuShowing;

    public PlayerSettingsMenu(Context context, View menuAnchor, PlayerSettingsListener observer) {
        this.observer = observer;

        // The themed wrapper applies the settings menu style to the popup without changing the
        // caller's context.
        var newContext = new ContextThemeWrapper(context, R.style.PlayerSettingsMenuTheme);

        PopupMenu popupMenu = new PopupMenu(newContext, menuAnchor);
        popupMenu.inflate(R.menu.menu_player_settings);
        // Show dividers between menu groups
        Menu menu = popupMenu.getMenu();
        // Support menus expose group dividers on every API level; a plain platform menu only has
        // the call from API 28 (P), so older devices without a support menu get no dividers.
        if (menu instanceof SupportMenu) {
            ((SupportMenu) menu).setGroupDividerEnabled(true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            menu.setGroupDividerEnabled(true);
        }

        // Add listener
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                // Subtitle items are matched by group rather than by id, because the extra track
                // items carry ids generated at runtime that no fixed case could name.
                if (item.getGroupId() == R.id.subtitle_group) {
                    int id = item.getItemId();
                    Subtitle subtitle = null;

                    // Auto and disabled have fixed resource ids; any other id in the group must be
                    // one of the generated track items.
                    switch (id) {
                        case R.id.subtitle_auto:
                            subtitle = EnabledSubtitle.INSTANCE;
                            break;
                        case R.id.subtitle_disabled:
                            subtitle = DisabledSubtitle.INSTANCE;
                            break;
                        default:
                            // Find the subtitle from the id
                            var map = PlayerSettingsMenu.this.subtitleIds;
                            String subtitleId = null;
                            Iterator<Map.Entry<String, Integer>> iterator = map.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, Integer> pair = iterator.next();

                                // The boxed Integer value is unboxed for the comparison with the
                                // int id, so this compares numbers.
                                if (pair.getValue() == id) {
                                    subtitleId = pair.getKey();
                                    break;
                                }
                            }
                            // The track id is then resolved to the full ExtraSubtitle object from
                            // the list the items were built from, since the listener takes a
                            // Subtitle, not an id.
                            Iterator<ExtraSubtitle> iterator2 = PlayerSettingsMenu.this.subtitleTracks.iterator();
                            while (iterator2.hasNext()) {
                                ExtraSubtitle video = iterator2.next();
                                // Null-safe equality on the track ids.
                                if (Intrinsics.areEqual(video.id, subtitleId)) {
                                    subtitle = video;
                                    break;
                                }
                            }
                            break;
                    }
                    // If no item or no track matched, subtitle stays null and the tap is consumed
                    // without any callback.
                    if (subtitle != null) {
                        PlayerSettingsMenu.this.observer.selectSubtitle(subtitle);
                    }
                } else {
                    int id = item.getItemId();

                    // Each fixed id maps to exactly one listener call; for example the 480p item
                    // reports VideoQuality.Large and the 1.5x item reports setPlaybackRate(1.5F).
                    // An id with no case is consumed without a callback.
                    switch (id) {
                        case R.id.video_quality_auto: {
                            VideoQuality quality = VideoQuality.Auto;
                            PlayerSettingsMenu.this.observer.selectQuality(quality);
                            break;
                        }
                        case R.id.video_quality_1080p: {
                            VideoQuality quality = VideoQuality.HD1080;
                            PlayerSettingsMenu.this.observer.selectQuality(quality);
                            break;
                        }
                        case R.id.video_quality_720p: {
                            VideoQuality quality2 = VideoQuality.HD720;
                            PlayerSettingsMenu.this.observer.selectQuality(quality2);
                            break;
                        }
                        case R.id.video_quality_480p: {
                            VideoQuality quality3 = VideoQuality.Large;
                            PlayerSettingsMenu.this.observer.selectQuality(quality3);
                            break;
                        }
                        case R.id.video_quality_360p: {
                            VideoQuality quality4 = VideoQuality.Medium;
                            PlayerSettingsMenu.this.observer.selectQuality(quality4);
                            break;
                        }
                        case R.id.video_quality_240p: {
                            VideoQuality quality5 = VideoQuality.Small;
                            PlayerSettingsMenu.this.observer.selectQuality(quality5);
                            break;
                        }
                        case R.id.video_quality_144p: {
                            VideoQuality quality3 = VideoQuality.Tiny;
                            PlayerSettingsMenu.this.observer.selectQuality(quality3);
                            break;
                        }
                        case R.id.playback_rate_0_25x:
                            PlayerSettingsMenu.this.observer.setPlaybackRate(0.25F);
                            break;
                        case R.id.playback_rate_0_5x:
                            PlayerSettingsMenu.this.observer.setPlaybackRate(0.5F);
                            break;
                        case R.id.playback_rate_0_75x:
                            PlayerSettingsMenu.this.observer.setPlaybackRate(0.75F);
                            break;
                        case R.id.playback_rate_1x:
                            PlayerSettingsMenu.this.observer.setPlaybackRate(1);
                            break;
                        case R.id.playback_rate_1_25x:
                            PlayerSettingsMenu.this.observer.setPlaybackRate(1.25F);
                            break;
                        case R.id.playback_rate_1_5x:
                            PlayerSettingsMenu.this.observer.setPlaybackRate(1.5F);
                            break;
                        case R.id.playback_rate_1_75x:
                            PlayerSettingsMenu.this.observer.setPlaybackRate(1.75F);
                            break;
                        case R.id.playback_rate_2x:
                            PlayerSettingsMenu.this.observer.setPlaybackRate(2);
                            break;
                        case R.id.repeat_video:
                            // XOR with true negates the cached flag, so a tap asks for the
                            // opposite of the repeat state seen at the last updateMenu; the field
                            // itself is only changed by the next sync.
                            boolean value = PlayerSettingsMenu.this.repeatOne ^ true;
                            PlayerSettingsMenu.this.observer.setRepeatOne(value);
                            break;
                        case R.id.action_open_channel:
                            PlayerSettingsMenu.this.observer.openChannel();
                            break;
                        case R.id.action_share:
                            PlayerSettingsMenu.this.observer.share();
                            break;
                    }
                }
                // Return consumed
                return true;
            }
        });
        // Clearing the flag on dismiss stops refreshIfShowing from rebuilding a menu that is no
        // longer on screen.
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public final void onDismiss(PopupMenu menu) {
                PlayerSettingsMenu.this.menuShowing = false;
            }
        });

        // Find subtitle menu
        MenuItem subtitleItem = popupMenu.getMenu().findItem(R.id.subtitle);
        // The subtitle submenu is kept so updateMenu can add and remove the per-track items in it
        // later.
        SubMenu subtitleMenu = subtitleItem.getSubMenu();
        this.subtitleMenu = subtitleMenu;

        this.popupMenu = popupMenu;
    }

    /**
     * Pushes current player state into the menu: quality, rate, subtitle and repeat checkmarks,
     * plus visibility of quality, subtitle and share items. It only touches menu items and cached
     * fields, so it can run again at any time.
     */
    public final void updateMenu(Set<? extends SidePanel> capabilities, VideoPlayerPlaybackState playbackState, VideoPlayerMetadataState metadataState, VideoPlayerOptions options) {
        // The repeat flag is updated first because both the repeat checkmark at the end and later
        // taps on the repeat item read it.
        RepeatMode repeatMode = options.repeatMode;
        if (repeatMode == RepeatMode.RepeatOne) {
            this.repeatOne = true;
        } else {
            this.repeatOne = false;
        }

        List<VideoQuality> supportedQuality = metadataState.supportedQualityLevels;
        int appliedQualityId = qualityMenuId(playbackState.appliedQualityLevel);
        Menu menu = this.popupMenu.getMenu();
        MenuItem qualityItem = menu.findItem(R.id.video_quality);
        if (qualityItem != null) {
            // With no supported quality levels the whole quality entry is disabled rather than
            // hidden.
            qualityItem.setEnabled(supportedQuality.isEmpty() ^ true);
        }

        MenuItem appliedQualityItem = menu.findItem(appliedQualityId);
        if (appliedQualityItem != null) {
            appliedQualityItem.setChecked(true);
        }

        // Every VideoQuality constant, Auto included, is shown only if it appears in the supported
        // list; qualityMenuId maps each constant to its item.
        VideoQuality[] qualities = VideoQuality.class.getEnumConstants();
        if (qualities != null) {
            for (VideoQuality quality : qualities) {
                boolean supported = supportedQuality.contains(quality);
                MenuItem item = menu.findItem(this.qualityMenuId(quality));
                if (item != null) {
                    item.setVisible(supported);
                }
            }
        }

        // Rates are rounded up to the next menu step: 0.6 falls to the 0.75x item, 1.1 to the
        // 1.25x item, and anything at or below 0.25 to 0.25x.
        float rate = playbackState.appliedPlaybackRate;
        int rateId;
        if (rate <= 0.25F) {
            rateId = R.id.playback_rate_0_25x;
        } else if (rate <= 0.5F) {
            rateId = R.id.playback_rate_0_5x;
        } else if (rate <= 0.75F) {
            rateId = R.id.playback_rate_0_75x;
        } else if (rate <= 1F) {
            rateId = R.id.playback_rate_1x;
        } else if (rate <= 1.25F) {
            rateId = R.id.playback_rate_1_25x;
        } else if (rate <= 1.5F) {
            rateId = R.id.playback_rate_1_5x;
        } else if (rate <= 1.75F) {
            rateId = R.id.playback_rate_1_75x;
        } else if (rate <= 2F) {
            rateId = R.id.playback_rate_2x;
        } else {
            // A rate above 2 gets id 0, which matches none of the rate ids, so no rate item is
            // checked by this pass.
            rateId = 0;
        }

        MenuItem rateItem = this.popupMenu.getMenu().findItem(rateId);
        if (rateItem != null) {
            rateItem.setChecked(true);
        }

        MenuItem subtitleItem = this.popupMenu.getMenu().findItem(R.id.subtitle);
        boolean hasSubtitles = capabilities.contains(SidePanel.Subtitle);
        subtitleItem.setVisible(hasSubtitles);
        // The subtitle items are only rebuilt when the capability is present and the track list
        // differs by equals from the one last built, so repeated syncs with the same tracks keep
        // the same generated ids.
        if (hasSubtitles) {
            List<ExtraSubtitle> extraSubtitles = metadataState.extraSubtitles;
            if (!Intrinsics.areEqual(this.subtitleTracks, extraSubtitles)) {
                // Remove the previously added subtitle items
                Iterator<Integer> idIterator = this.subtitleIds.values().iterator();
                while (idIterator.hasNext()) {
                    int itemId = idIterator.next().intValue();
                    this.subtitleMenu.removeItem(itemId);
                }

                // Insertion-ordered so the map follows the order of the track list.
                Map<String, Integer> ids = new LinkedHashMap<>();
                Iterator<ExtraSubtitle> trackIterator = extraSubtitles.iterator();
                for (int index = 0; trackIterator.hasNext(); ++index) {
                    ExtraSubtitle track = trackIterator.next();
                    // Each extra subtitle item gets a fresh id, mapped to the track's own id
                    int itemId = View.generateViewId();
                    this.subtitleMenu.add(R.id.subtitle_group, itemId, 0, track.name);
                    ids.put(track.id, itemId);
                }

                // Exclusive checkability makes the group behave like radio buttons: checking one
                // item unchecks the others in the group.
                this.subtitleMenu.setGroupCheckable(R.id.subtitle_group, true, true);
                this.subtitleTracks = extraSubtitles;
                this.subtitleIds = ids;
            }

            // Auto and disabled map to their fixed items, and an extra track maps through
            // subtitleIds; a track that is not in the current list yields null here.
            Subtitle appliedSubtitle = playbackState.appliedSubtitle;
            Number checkedId;
            if (appliedSubtitle instanceof DisabledSubtitle) {
                checkedId = R.id.subtitle_disabled;
            } else if (appliedSubtitle instanceof EnabledSubtitle) {
                checkedId = R.id.subtitle_auto;
            } else {
                if (!(appliedSubtitle instanceof ExtraSubtitle)) {
                    // Any other Subtitle subtype is an error rather than being silently ignored.
                    throw new NoWhenBranchMatchedException();
                }
                checkedId = this.subtitleIds.get(((ExtraSubtitle) appliedSubtitle).id);
            }

            MenuItem selectedItem;
            // Either a null id or an id with no item in the submenu falls back to checking the
            // auto item.
            if (checkedId != null) {
                selectedItem = this.subtitleMenu.findItem(checkedId.intValue());
                if (selectedItem == null) {
                    selectedItem = this.subtitleMenu.findItem(R.id.subtitle_auto);
                }
            } else {
                selectedItem = this.subtitleMenu.findItem(R.id.subtitle_auto);
            }

            selectedItem.setChecked(true);
        }

        // Checks the repeat item from the flag set at the top of this method.
        MenuItem repeatItem = this.popupMenu.getMenu().findItem(R.id.repeat_video);
        repeatItem.setChecked(this.repeatOne);
        boolean canShare = capabilities.contains(SidePanel.Share);
        boolean canOpenChannel = capabilities.contains(SidePanel.OpenChannel);
        Menu shareMenu = this.popupMenu.getMenu();
        boolean shareGroupVisible;
        // The share group stays visible if either action is available, and each item is then shown
        // or hidden on its own; for example share allowed but open channel not leaves the group
        // visible with only the share item.
        if (!canShare && !canOpenChannel) {
            shareGroupVisible = false;
        } else {
            shareGroupVisible = true;
        }

        shareMenu.setGroupVisible(R.id.group_share, shareGroupVisible);
        MenuItem shareItem = shareMenu.findItem(R.id.action_share);
        if (shareItem != null) {
            shareItem.setVisible(canShare);
        }

        MenuItem openChannelItem = shareMenu.findItem(R.id.action_open_channel);
        if (openChannelItem != null) {
            openChannelItem.setVisible(canOpenChannel);
        }
    }

    /**
     * Lets state changes update the menu while it is open; when closed there is nothing to do,
     * because show always syncs before opening.
     */
    public final void refreshIfShowing(Set<? extends SidePanel> capabilities, VideoPlayerPlaybackState playbackState, VideoPlayerMetadataState metadataState, VideoPlayerOptions options) {
        if (this.menuShowing) {
            this.updateMenu(capabilities, playbackState, metadataState, options);
        }

    }

    public final void show(Set<? extends SidePanel> capabilities, VideoPlayerPlaybackState playbackState, VideoPlayerMetadataState metadataState, VideoPlayerOptions options) {
        // Syncing before show means the popup never opens with stale checkmarks or visibility.
        this.updateMenu(capabilities, playbackState, metadataState, options);
        this.popupMenu.show();
        this.menuShowing = true;
    }

    /**
     * Maps each quality to its menu item id; both the applied-quality checkmark and the
     * per-quality visibility pass in updateMenu look items up through this.
     */
    public final int qualityMenuId(VideoQuality quality) {
        switch (quality) {
            case Tiny:
                return R.id.video_quality_144p;
            case Small:
                return R.id.video_quality_240p;
            case Medium:
                return R.id.video_quality_360p;
            case Large:
                return R.id.video_quality_480p;
            case HD720:
                return R.id.video_quality_720p;
            case HD1080:
                return R.id.video_quality_1080p;
            // Any constant without its own case falls through to the auto item.
            default:
            case Auto:
                return R.id.video_quality_auto;
        }
    }

}
