/*
 * Implements PlayListInterface by forwarding both calls unchanged to PlayListDao, so its results
 * are the DAO's own.
 */
package com.norbelor.modisofttv.module.database.entities

class PlayListRepository(private val playListDao: PlayListDao) : PlayListInterface {

    override fun getPlayLists(): List<PlayList> {
        return playListDao.getPlayLists()
    }

    override fun clearAndInsert(items: List<PlayList>): Boolean {
        return playListDao.clearAndInsert(items)
    }
}
