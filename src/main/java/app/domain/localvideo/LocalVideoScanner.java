package app.domain.localvideo;

import java.util.List;

import kotlin.coroutines.Continuation;

import u.a.a2.s_2;

import app.domain.models.LocalVideoFolder;

import life.dobby.kimchi.domain.models.LocalVideo;

public interface LocalVideoScanner {
    /**
     * PermissionError and UnknownError are separate states, so a denied permission is reported
     * apart from other failures.
     */
    enum ScanState {Ready, Scanning, Finished, PermissionError, UnknownError}
    s_2<ScanState> observeScanState();
    s_2<List<LocalVideo>> observeVideos();
    void setScanning(boolean p0);
    Object getVideo(long p0, Continuation<? super LocalVideo> p1);
    Object scanVideos(String p0, Continuation<? super List<LocalVideo>> p1);
    s_2<List<LocalVideoFolder>> observeFolders();
    Object getFolderById(long p0, Continuation<? super LocalVideoFolder> p1);
    /**
     * Unlike getFolderById, this takes no Continuation and returns its result directly to the
     * caller.
     */
    LocalVideoFolder getFolder(long p0);
}
