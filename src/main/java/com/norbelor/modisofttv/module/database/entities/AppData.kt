/*
 * Models the app's pairing state: the pair code, the screen orientation, the pairing status and
 * two login texts. Stored numbers are turned into the EnumOrientation and EnumPairCodeStatus
 * helpers on demand.
 */
package com.norbelor.modisofttv.module.database.entities

import androidx.room.Entity
import com.norbelor.modisofttv.module.msconstants.EnumOrientation
import com.norbelor.modisofttv.module.msconstants.EnumPairCodeStatus

/**
 * pairCode is the primary key, so a second AppData with the same code replaces the first when
 * inserted through BaseDao.
 */
@Entity(primaryKeys = ["pairCode"], tableName = "AppData")
class AppData(
        val pairCode: String,
        var orientation: Long,
        val pairCodeStatus: Long,
        val loginInstruction1: String,
        val loginInstruction2: String
) {

    /**
     * The defaults are an empty pair code, landscape orientation, status None and blank
     * instructions.
     */
    constructor() : this("", EnumOrientation.Landscape.value, EnumPairCodeStatus.None.value, "", "")

    /**
     * This getter has no backing field, so it is not a column and is recomputed from orientation
     * on every read.
     */
    val isAnyPortraitMode: Boolean
        get() = enumOrientation().isAnyPortraitMode()

    fun enumOrientation(): EnumOrientation {
        return EnumOrientation.enumOrientation(orientation)
    }

    fun enumPairCodeStatus(): EnumPairCodeStatus {
        return EnumPairCodeStatus.enumPairCodeStatus(pairCodeStatus)
    }

    fun angleToRotate(): Int {
        return enumOrientation().angleToRotate()
    }
}
