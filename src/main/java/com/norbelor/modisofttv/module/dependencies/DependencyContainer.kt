/*
 * Wires up the app's data layer: each repository is built once from a DAO of the shared database,
 * and playlist use cases are assembled from those repositories.
 */
package com.norbelor.modisofttv.module.dependencies

import com.norbelor.modisofttv.module.app.App
import com.norbelor.modisofttv.module.database.base.NorbelorTVDatabase
import com.norbelor.modisofttv.module.database.entities.AppDataInterface
import com.norbelor.modisofttv.module.database.entities.AppDataRepository
import com.norbelor.modisofttv.module.database.entities.ContentDataInterface
import com.norbelor.modisofttv.module.database.entities.ContentDataRepository
import com.norbelor.modisofttv.module.database.entities.PlayListInterface
import com.norbelor.modisofttv.module.database.entities.PlayListRepository
import com.norbelor.modisofttv.module.usecaseimpl.PlayListUseCaseImpl
import com.norbelor.modisofttv.module.usecaseimpl.PlayListUseCaseInterface

object DependencyContainer {
    /**
     * This is a getter, so every read calls getInstance with the application context again instead
     * of storing the result.
     */
    val norbelorTVDatabase: NorbelorTVDatabase
        get() = NorbelorTVDatabase.getInstance(App.applicationContext())

    val appDataRepository: AppDataInterface = AppDataRepository(norbelorTVDatabase.appDataDao())

    val playListRepository: PlayListInterface = PlayListRepository(norbelorTVDatabase.playListDao())

    val contentDataRepository: ContentDataInterface = ContentDataRepository(norbelorTVDatabase.contentDataDao())

    /**
     * Returns a new use case on each call, though every one shares the same playlist and content
     * repositories.
     */
    fun playListUseCaseImpl(): PlayListUseCaseInterface = PlayListUseCaseImpl(playListRepository, contentDataRepository)
}
