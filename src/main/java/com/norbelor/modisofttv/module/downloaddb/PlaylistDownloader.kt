/*
 * Refreshes the locally stored playlist for a pair code, then downloads any content archives that
 * are missing on disk. The playlist is fetched from the web service and written to the database on
 * a background thread. Folders of content that was removed or changed are then deleted. Only after
 * that do the downloads start, with a DispatchGroup tracking when all of them have ended. The
 * callback receives an error message, or null on success.
 */
package com.norbelor.modisofttv.module.downloaddb

import android.os.AsyncTask
import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.extensions.deleteItem
import com.norbelor.modisofttv.model.PlayListResponse
import com.norbelor.modisofttv.module.database.entities.ContentData
import com.norbelor.modisofttv.module.dependencies.DependencyContainer
import com.norbelor.modisofttv.module.dispatchgroup.DispatchGroup
import com.norbelor.modisofttv.module.msconstants.ContentEnumType
import com.norbelor.modisofttv.webservices.TVServices

class PlaylistDownloader : BaseDownloader() {
    /**
     * Downloads start only after a successful playlist update. Download failures are not reported,
     * so this path ends with null once every download has finished.
     */
    override fun initiateDownloading(command: DownloadCommandModel, callback: (String?) -> Unit) {
        this.downloadPlaylist(command) {
            if (it != null) {
                callback(it)
            } else {
                this.downloadFiles(command) {
                    callback(null)
                }
            }
        }
    }

    private fun downloadPlaylist(model: DownloadCommandModel, callback: (String?) -> Unit) {
        TVServices().getPlayList(model.pairCode, {
            // Response handling does database and file work, so it runs on AsyncTask's background
            // executor instead of the service's callback thread.
            AsyncTask.execute {
                this.handlePlayListResponse(model, it, callback)
            }
        }, {
            // The failure value is forwarded unchanged, also from a background thread.
            AsyncTask.execute {
                callback(it)
            }
        })
    }

    private fun handlePlayListResponse(model: DownloadCommandModel, playListResponse: PlayListResponse, callback: (String?) -> Unit) {
        val playListRepository = DependencyContainer.playListRepository
        val contentDataRepository = DependencyContainer.contentDataRepository
        val appDataRepository = DependencyContainer.appDataRepository

        try {
            // The old list is read before the transaction replaces it, so that it can be compared
            // with the new list afterwards.
            val oldContentDataList = contentDataRepository.getContentData()
            // An exception thrown inside this block, from either failed clearAndInsert or the
            // update, reaches the catch below and becomes the generic error message.
            DependencyContainer.norbelorTVDatabase.runInTransaction {
                appDataRepository.updateFromPlayListResponse(model.pairCode, playListResponse)
                if (!playListRepository.clearAndInsert(playListResponse.playLists))
                    throw Exception("failed1")
                if (!contentDataRepository.clearAndInsert(playListResponse.contentDataList))
                    throw Exception("failed2")
            }

            // Slide show and playlist content are compared separately, so a unique id is only
            // matched against entries of the same type.
            val oldSlideData = oldContentDataList.filter { it.enumType == ContentEnumType.SlideShow.value }
            val newSlideData = playListResponse.contentDataList.filter { it.enumType == ContentEnumType.SlideShow.value }

            val oldPlayListData = oldContentDataList.filter { it.enumType == ContentEnumType.PlayList.value }
            val newPlayListData = playListResponse.contentDataList.filter { it.enumType == ContentEnumType.PlayList.value }

            deleteUnnecessaryContentDataFiles(oldSlideData, newSlideData)
            deleteUnnecessaryContentDataFiles(oldPlayListData, newPlayListData)

            callback(null)
        } catch (ex: Exception) {
            callback(model.getResourceString(R.string.generic_error_response_message))
        }
    }

    private fun deleteUnnecessaryContentDataFiles(oldContentDataList: List<ContentData>, newContentDataList: List<ContentData>) {
        // Entries whose unique id no longer appears in the new list have their whole content
        // folder removed.
        val contentDataForDelete = oldContentDataList.filter { oldValue -> newContentDataList.none { newValue -> newValue.getContentDataUniqueId() == oldValue.getContentDataUniqueId() } }

        // A matched entry keeps its folder only when both lastChangedOn values are non-null and
        // print the same. For example, old "A" changed at 1 and new "A" changed at 2 gets its
        // folder deleted.
        val contentDataForDeleteFile = oldContentDataList.filter { oldValue -> newContentDataList.any { newValue -> newValue.getContentDataUniqueId() == oldValue.getContentDataUniqueId() } }
                .filter { oldValue ->
                    val filter = newContentDataList.firstOrNull { newValue -> newValue.getContentDataUniqueId() == oldValue.getContentDataUniqueId() }
                    when {
                        filter == null -> true
                        oldValue.lastChangedOn == null -> true
                        filter.lastChangedOn == null -> true
                        filter.lastChangedOn.toString() != oldValue.lastChangedOn.toString() -> true
                        else -> false
                    }
                }

        deleteFiles(contentDataForDelete)
        deleteFiles(contentDataForDeleteFile)
    }

    private fun deleteFiles(contentDataList: List<ContentData>) {
        contentDataList.forEach {
            // Deletes the entry's parent folder rather than a single file, so everything stored
            // for that entry goes.
            it.getContentParentFolder().deleteItem()
        }
    }

    private fun downloadFiles(model: DownloadCommandModel, callback: (String?) -> Unit) {
        val dispatchGroup = DispatchGroup()
        val contentDataRepository = DependencyContainer.contentDataRepository
        val contentDataList = contentDataRepository.getContentData()

        // Entries sharing a unique id are collapsed so each archive is requested once. Playlist
        // items are queued before slide shows.
        val slideShowContentData = contentDataList.asSequence().filter { it.enumType == ContentEnumType.SlideShow.value }.distinctBy { it.getContentDataUniqueId() }
        val playListsContentData = contentDataList.asSequence().filter { it.enumType == ContentEnumType.PlayList.value }.distinctBy { it.getContentDataUniqueId() }
        val allFiles = ArrayList<ContentData>()
        allFiles.addAll(playListsContentData)
        allFiles.addAll(slideShowContentData)

        allFiles.forEach {
            // Only entries without a local file are fetched. Each request enters the group, and
            // its completion lambda leaves without checking either argument.
            if (it.getFileIfExist() == null) {
                dispatchGroup.enter()
                TVServices().downloadZipFile(model.pairCode, it) { _, _ ->
                    dispatchGroup.leave()
                }
            }
        }
        // This is registered after every enter, so it fires once all downloads have ended. If
        // nothing was missing, the callback runs at once on this thread.
        dispatchGroup.notify {
            callback(null)
        }
    }
}
