/*
 * Contract for reading playlists with their content and clearing stored playlist data.
 */
package com.norbelor.modisofttv.module.usecaseimpl

import com.norbelor.modisofttv.module.database.entities.PlayList

interface PlayListUseCaseInterface {
    fun getPlayLists(): List<PlayList>
    fun clearPlayListsData()
}
