/*
 * Reads entries from the platform media store's external video collection and turns them into
 * LocalVideo models, running each lookup on the IO dispatcher through withContext. Each of the
 * three suspend methods first checks the read-storage permission and returns null when it is
 * missing. Full listings and single-id lookups both go through queryVideos with the shared
 * videoProjection, whose column order queryVideos depends on. A separate aggregate query builds a
 * dot-joined revision string for the whole collection. The content resolver is fetched once, on
 * first use, through contentResolverProvider, and then shared by all queries.
 */
package app.localvideo;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.domain.models.LocalVideo;

import app.domain.localvideo.LocalVideoSource;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import timber.log.Timber;

public final class LocalVideoScannerImpl implements LocalVideoSource {

    /**
     * Used both for permission checks and, through the lazy initializer, for obtaining the content
     * resolver.
     */
    public final Context context;

    /**
     * Holds a kotlin Lazy whose first getValue call asks the context for its ContentResolver;
     * later calls return the same instance, and callers cast the result to ContentResolver.
     */
    public final Lazy contentResolverProvider;

    /**
     * All three queries target this collection URI.
     */
    public static final Uri videoContentUri;
    /**
     * Order matters: queryVideos reads columns by position in this array (index 0 is the id, 10 is
     * date_modified), so reordering or inserting entries shifts every field of the built
     * LocalVideo.
     */
    public static final String[] videoProjection;

    static {
        Uri EXTERNAL_CONTENT_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        videoContentUri = EXTERNAL_CONTENT_URI;
        videoProjection = new String[]{"_id", "_display_name", "_data", "bucket_id", "bucket_display_name", "_size", "width", "height", "duration", "date_added", "date_modified"};
    }

    public LocalVideoScannerImpl(Context context) {
        this.context = context;
        // Lazily resolves the content resolver
        final class ContentResolverInitializer extends Lambda implements Function0 {
            public ContentResolverInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return LocalVideoScannerImpl.this.context.getContentResolver();
            }
        }
        // Passing an initializer instead of calling getContentResolver here defers the lookup
        // until the first query reaches getValue.
        contentResolverProvider = kotlin.LazyKt.lazy(new ContentResolverInitializer());
    }

    /**
     * Returns true only when checkSelfPermission reports PERMISSION_GRANTED (0) for
     * READ_EXTERNAL_STORAGE; any other result makes every query method return null without
     * querying.
     */
    public static final boolean hasPermission(LocalVideoScannerImpl localVideoScannerImpl) {
        int permission = ContextCompat.checkSelfPermission(localVideoScannerImpl.context, "android.permission.READ_EXTERNAL_STORAGE");
        return permission == 0;
    }

    /**
     * Runs one media store query and maps each cursor row to a LocalVideo. It returns an empty
     * list when the cursor is null or has no rows, and null when anything throws, so callers must
     * tell an empty collection from a failure. The projection needs at least eleven entries in
     * videoProjection order, since columns are looked up by fixed index; a shorter array throws
     * and ends as null.
     */
    public static final List<LocalVideo> queryVideos(LocalVideoScannerImpl scanner, Uri localuri, String[] localProjection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            List<LocalVideo> videos = new ArrayList<>();
            timber.log.Timber.d("Querying contentResolver...");

            ContentResolver contentResolver = (ContentResolver) scanner.contentResolverProvider.getValue();
            Cursor cursor = contentResolver.query(localuri, localProjection, selection, selectionArgs, sortOrder);
            if (cursor != null) {
                try {
                    // getColumnIndex returns -1 for a column the cursor lacks, rather than
                    // throwing.
                    int idColumn = cursor.getColumnIndex(localProjection[0]);
                    int displayNameColumn = cursor.getColumnIndex(localProjection[1]);
                    int pathColumn = cursor.getColumnIndex(localProjection[2]);
                    int bucketIdColumn = cursor.getColumnIndex(localProjection[3]);
                    int bucketNameColumn = cursor.getColumnIndex(localProjection[4]);
                    int sizeColumn = cursor.getColumnIndex(localProjection[5]);
                    int widthColumn = cursor.getColumnIndex(localProjection[6]);
                    int heightColumn = cursor.getColumnIndex(localProjection[7]);
                    int durationColumn = cursor.getColumnIndex(localProjection[8]);
                    int dateAddedColumn = cursor.getColumnIndex(localProjection[9]);
                    int dateModifiedColumn = cursor.getColumnIndex(localProjection[10]);
                    // One LocalVideo per row, added in cursor order, which is the order given by
                    // sortOrder.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        String displayName = cursor.getString(displayNameColumn);
                        String path = cursor.getString(pathColumn);
                        long bucketId = cursor.getLong(bucketIdColumn);
                        String bucketDisplayName = cursor.getString(bucketNameColumn);
                        // Built from the fixed external collection and the row id, not from the
                        // localuri argument; for example, id 42 gives the collection URI ending in
                        // /42.
                        Uri contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                        long size = cursor.getLong(sizeColumn);
                        int width = cursor.getInt(widthColumn);
                        int height = cursor.getInt(heightColumn);
                        long duration = cursor.getLong(durationColumn);
                        long dateAdded = cursor.getLong(dateAddedColumn);
                        long dateModified = cursor.getLong(dateModifiedColumn);
                        LocalVideo video = new LocalVideo(id, displayName, path, bucketId, bucketDisplayName, contentUri, size, width, height, duration, dateAdded, dateModified);
                        videos.add(video);
                    }
                } catch (Throwable throwable) {
                    // Close the cursor while keeping the original error
                    CloseableKt.closeFinally(cursor, throwable);
                    // Rethrown after closing so the outer catch logs it and the method returns
                    // null.
                    throw throwable;
                }
                // Normal path: closes the cursor with no pending error before the count is logged.
                CloseableKt.closeFinally(cursor, null);
            }
            timber.log.Timber.d("Query finished: " + videos.size() + " videos");
            return videos;
        } catch (Throwable error) {
            timber.log.Timber.e(error, "Failed to query local videos");
            return null;
        }
    }

    /**
     * Returns a revision string summarising the whole video collection; it changes whenever any of
     * the aggregated id, bucket, size, date or count values change. Null is returned when
     * permission is missing, the cursor is null, there is no result row, or any step throws.
     */
    @Override
    public Object getVideoFolderPath(Continuation<? super String> completion) {
        @DebugMetadata(c = "life.dobby.kimchi.services.localvideo.LocalVideoScannerImpl$fetchRevision$2", f = "LocalVideoScannerImpl.kt", l = {}, m = "invokeSuspend")
        final class FetchRevisionTask extends SuspendLambda implements Function2<Object, Object, Object> {
            public FetchRevisionTask(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                kotlin.ResultKt.throwOnFailure(result);
                if (LocalVideoScannerImpl.hasPermission(LocalVideoScannerImpl.this)) {
                    try {
                        // A single aggregate row with the minimum and maximum ids, bucket ids and
                        // sizes, the latest modified and added dates, and the row count. The
                        // result columns are named by these expressions, which is why the lookups
                        // below reuse the same strings.
                        String[] projection = new String[]{"MIN(_id)", "MAX(_id)", "MIN(bucket_id)", "MAX(bucket_id)", "MIN(_size)", "MAX(_size)", "MAX(date_modified)", "MAX(date_added)", "COUNT(_id)"};
                        ContentResolver contentResolver = (ContentResolver) LocalVideoScannerImpl.this.contentResolverProvider.getValue();

                        Cursor cursor = contentResolver.query(LocalVideoScannerImpl.videoContentUri, projection, null, null, null);
                        if (cursor == null) {
                            return null;
                        }
                        String revision;
                        try {
                            // getColumnIndexOrThrow throws on a missing column; the inner catch
                            // closes the cursor and the outer catch turns the error into null.
                            int minIdColumn = cursor.getColumnIndexOrThrow(projection[0]);
                            int maxIdColumn = cursor.getColumnIndexOrThrow(projection[1]);
                            int minBucketIdColumn = cursor.getColumnIndexOrThrow(projection[2]);
                            int maxBucketIdColumn = cursor.getColumnIndexOrThrow(projection[3]);
                            int minSizeColumn = cursor.getColumnIndexOrThrow(projection[4]);
                            int maxSizeColumn = cursor.getColumnIndexOrThrow(projection[5]);
                            int maxDateModifiedColumn = cursor.getColumnIndexOrThrow(projection[6]);
                            int maxDateAddedColumn = cursor.getColumnIndexOrThrow(projection[7]);
                            int countColumn = cursor.getColumnIndexOrThrow(projection[8]);
                            // No row gives a null revision. Otherwise the nine values are joined
                            // with no prefix, suffix or limit: ids 3 to 90, buckets 10 to 20,
                            // sizes 1000 to 5000, latest modified 70, latest added 60 and count 12
                            // give "3.90.10.20.1000.5000.70.60.12".
                            if (!cursor.moveToFirst()) {
                                revision = null;
                            } else {
                                // Joins the aggregate values with "."
                                revision = CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{String.valueOf(cursor.getLong(minIdColumn)), String.valueOf(cursor.getLong(maxIdColumn)), String.valueOf(cursor.getLong(minBucketIdColumn)), String.valueOf(cursor.getLong(maxBucketIdColumn)), String.valueOf(cursor.getLong(minSizeColumn)), String.valueOf(cursor.getLong(maxSizeColumn)), String.valueOf(cursor.getLong(maxDateModifiedColumn)), String.valueOf(cursor.getLong(maxDateAddedColumn)), String.valueOf(cursor.getLong(countColumn))}), ".", "", "", -1, "...", null);
                            }
                        } catch (Throwable throwable) {
                            CloseableKt.closeFinally(cursor, throwable);
                            throw throwable;
                        }
                        CloseableKt.closeFinally(cursor, null);
                        // Returned only after the cursor has been closed.
                        return revision;
                    } catch (Throwable throwable) {
                        // Any failure, including one rethrown from the cursor block, yields null
                        // with nothing logged, unlike queryVideos.
                        return null;
                    }
                } else {
                    return null;
                }
            }

            @Override
            public final Object invoke(Object value, Object continuation) {
                // Builds a fresh task for the given continuation and runs its body directly with
                // Unit; value is ignored.
                return new FetchRevisionTask((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // Returns a new task bound to the given completion; the value argument is unused.
                return (Continuation<Unit>) (Continuation) new FetchRevisionTask(completion);
            }
        }
        // Runs the blocking resolver query on the IO dispatcher; the suspend result is the
        // revision string or null.
        return BuildersKt.withContext(Dispatchers.getIO(), new FetchRevisionTask(null), completion);
    }

    /**
     * Lists every external video, newest date_added first. It returns null if permission is
     * missing or the query fails, and an empty list when the query ran but matched nothing.
     */
    @Override
    public Object getAllVideos(Continuation<? super List<LocalVideo>> completion) {
        @DebugMetadata(c = "life.dobby.kimchi.services.localvideo.LocalVideoScannerImpl$fetchAllVideos$2", f = "LocalVideoScannerImpl.kt", l = {}, m = "invokeSuspend")
        final class FetchAllVideosTask extends SuspendLambda implements Function2<Object, Object, Object> {
            public FetchAllVideosTask(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                kotlin.ResultKt.throwOnFailure(result);
                Timber.Tree logger = Timber.asTree();
                logger.d("Starting scanning...");
                Object videos;
                if (hasPermission(LocalVideoScannerImpl.this)) {
                    Uri uri = LocalVideoScannerImpl.videoContentUri;
                    String[] projection = videoProjection;
                    String selection = null;
                    // An empty argument array matches the null selection, which has no
                    // placeholders.
                    String[] selectionArgs = new String[0];
                    String sortOrder = "date_added DESC";
                    videos = LocalVideoScannerImpl.queryVideos(LocalVideoScannerImpl.this, uri, projection, selection, selectionArgs, sortOrder);
                } else {
                    // No query is attempted, and the caller gets the same null a failed query
                    // would give.
                    logger.d("Permission error");
                    videos = null;
                }
                return videos;
            }

            @Override
            public final Object invoke(Object value, Object continuation) {
                // Unlike FetchRevisionTask.invoke, this goes through create and then runs the new
                // task's body with Unit.
                return ((FetchAllVideosTask) (Continuation) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new FetchAllVideosTask(completion);
            }
        }
        return BuildersKt.withContext(Dispatchers.getIO(), new FetchAllVideosTask(null), completion);
    }

    /**
     * Looks up a single video by media store id, returning null when permission is missing, the
     * query fails, or no row has that id.
     */
    @Override
    public Object getVideoById(final long id, Continuation<? super LocalVideo> completion) {
        @DebugMetadata(c = "life.dobby.kimchi.services.localvideo.LocalVideoScannerImpl$fetchVideo$2", f = "LocalVideoScannerImpl.kt", l = {}, m = "invokeSuspend")
        final class FetchVideoTask extends SuspendLambda implements Function2<Object, Object, Object> {
            public FetchVideoTask(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                kotlin.ResultKt.throwOnFailure(result);
                List<LocalVideo> videos;
                if (hasPermission(LocalVideoScannerImpl.this)) {
                    Uri uri = LocalVideoScannerImpl.videoContentUri;
                    String[] projection = LocalVideoScannerImpl.videoProjection;
                    String selection = "_id = ?";
                    // The id is bound as its decimal string, for example 42 becomes ["42"] for the
                    // single placeholder.
                    String[] selectionArgs = new String[]{String.valueOf(id)};
                    String sortOrder = "date_added DESC";
                    videos = LocalVideoScannerImpl.queryVideos(LocalVideoScannerImpl.this, uri, projection, selection, selectionArgs, sortOrder);
                } else {
                    videos = null;
                }

                if (videos != null) {
                    // firstOrNull takes the first row in date_added order and turns an empty list
                    // into null.
                    return (LocalVideo) CollectionsKt.firstOrNull(videos);
                }
                return null;
            }

            @Override
            public final Object invoke(Object value, Object continuation) {
                return ((FetchVideoTask) (Continuation) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new FetchVideoTask(completion);
            }
        }
        // Same IO dispatch as the other lookups; id is captured by the local task class.
        return BuildersKt.withContext(Dispatchers.getIO(), new FetchVideoTask(null), completion);
    }
}
