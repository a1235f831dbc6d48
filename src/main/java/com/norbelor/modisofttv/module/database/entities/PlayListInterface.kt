/*
 * Contract for playlist storage, implemented by PlayListRepository.
 */
package com.norbelor.modisofttv.module.database.entities

interface PlayListInterface {
    fun getPlayLists():List<PlayList>
    fun clearAndInsert(items:List<PlayList>):Boolean
}
