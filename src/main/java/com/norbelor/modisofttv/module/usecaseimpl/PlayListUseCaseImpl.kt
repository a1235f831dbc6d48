/*
 * Builds the playlist list by attaching each playlist's content data, and clears playlist data by
 * emptying both stores and deleting the content resource folder.
 */
package com.norbelor.modisofttv.module.usecaseimpl

import com.norbelor.modisofttv.extensions.createResourceFile
import com.norbelor.modisofttv.extensions.deleteItem
import com.norbelor.modisofttv.module.database.entities.ContentDataInterface
import com.norbelor.modisofttv.module.database.entities.PlayList
import com.norbelor.modisofttv.module.database.entities.PlayListInterface
import com.norbelor.modisofttv.module.msconstants.ResourceFolder

class PlayListUseCaseImpl(
    private val playListInterface: PlayListInterface,
    private val contentDataInterface: ContentDataInterface) : PlayListUseCaseInterface {
    override fun getPlayLists(): List<PlayList> {
        val lists = playListInterface.getPlayLists()
        // Each returned PlayList is changed in place, with one getContentData lookup per playlist
        // keyed by playId; an empty list is returned unchanged.
        lists.forEach {
            val data = contentDataInterface.getContentData(it.playId)
            it.contentDataList = data
        }
        return lists
    }

    override fun clearPlayListsData() {
        // Each store gets an empty list through clearAndInsert, playlists first; the folder is
        // deleted only if both calls return without throwing.
        playListInterface.clearAndInsert(listOf())
        contentDataInterface.clearAndInsert(listOf())
        // Clear the content resource folder
        val uncompressedFolderDir = createResourceFile(ResourceFolder.FileContent,null)
        uncompressedFolderDir.deleteItem()
    }
}
