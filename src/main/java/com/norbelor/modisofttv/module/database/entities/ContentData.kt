/*
 * Maps one content row, read by Gson and stored by Room, to its files on disk and decides whether
 * it should play now. The on-disk name comes from the content type: PL- plus contentId for
 * playlists, SS- plus rowId otherwise. That name is the downloaded zip's name in the cache and the
 * folder holding template.html among the resources. isValidContentData requires both a passing
 * date-and-time-window check and a passing weekday check.
 */
package com.norbelor.modisofttv.module.database.entities

import androidx.room.Entity
import androidx.room.Ignore
import com.google.gson.annotations.SerializedName
import com.norbelor.modisofttv.extensions.DateRange
import com.norbelor.modisofttv.extensions.bySettingTime
import com.norbelor.modisofttv.extensions.convertToHourAndMin
import com.norbelor.modisofttv.extensions.createCacheFilePath
import com.norbelor.modisofttv.extensions.createResourceFile
import com.norbelor.modisofttv.extensions.currentDate
import com.norbelor.modisofttv.extensions.dayNameOfWeek
import com.norbelor.modisofttv.extensions.hour
import com.norbelor.modisofttv.extensions.lowercased
import com.norbelor.modisofttv.extensions.minutes
import com.norbelor.modisofttv.module.msconstants.ContentEnumType
import com.norbelor.modisofttv.module.msconstants.ResourceFolder
import java.io.File
import java.util.Date

/**
 * RowID is the table key, so two rows with the same RowID collide even when their ContentID
 * differs.
 */
@Entity(primaryKeys = ["RowID"], tableName = "contentData")
class ContentData(
        @SerializedName("PlayListID") var playListId: Long,
        @SerializedName("RowID") var rowId: Long,
        @SerializedName("playListStartDate") var playListStartDate: Date? = null,
        @SerializedName("playListEndDate") var playListEndDate: Date? = null,
        @SerializedName("ContentID") var contentId: Long,
        @SerializedName("TemplateURL") var templateURL: String,
        @SerializedName("DaysForDisplay") var daysForDisplay: String,
        @SerializedName("DisplayDuration") var displayDuration: Long,
        @SerializedName("EnumType") var enumType: Long,
        @SerializedName("ContentType") var contentType: String,
        @SerializedName("FileType") var fileType: String,
        @SerializedName("TimeRange") var timeRange: String,
        @SerializedName("LastChangedOn") var lastChangedOn: Date? = null) {
    /**
     * No-argument constructor with zero and empty defaults; enumType 0 gives a None type unless a
     * ContentEnumType value equals 0.
     */
    constructor() : this( 0, 0, null, null,  0, "", "",
            0, 0, "", "",  "", null
    )

    fun getFile(): File {
        return createResourceFile(ResourceFolder.FileContent, "${getFileOrFolderName()}${File.separator}template.html")
    }

    /**
     * Returns null instead of a File when template.html has not been unpacked yet.
     */
    fun getFileIfExist():File?{
        val fileReturn = getFile()
        if(fileReturn.exists()){
            return fileReturn
        }
        return null
    }

    fun getContentParentFolder(): File {
        return createResourceFile(ResourceFolder.FileContent, getFileOrFolderName())
    }

    @Ignore
    fun getContentTempDownloadFile(): File {
        return createCacheFilePath("${getFileOrFolderName()}.zip")
    }

    /**
     * Any type other than PlayList, None included, takes the SS- prefix and rowId, so playlist
     * folders are shared by rows with the same contentId.
     */
    private fun getFileOrFolderName(): String {
        return "${
            if (getContentEnumType() == ContentEnumType.PlayList) "PL-"
            else "SS-"
        }${getContentDataUniqueId()}"
    }

    fun getContentDataUniqueId(): Long {
        return if (getContentEnumType() == ContentEnumType.PlayList)
            contentId
        else
            rowId
    }

    fun getContentEnumType(): ContentEnumType {
        if (enumType == ContentEnumType.PlayList.value){
            return ContentEnumType.PlayList
        }
        if (enumType == ContentEnumType.SlideShow.value){
            return ContentEnumType.SlideShow
        }
        return ContentEnumType.None
    }

    fun isValidContentData(): Boolean {
        return isValidDateTime() && isValidDay()
    }
    /**
     * timeRange must split on "-" into exactly two parts that both parse, or the row is not shown.
     */
    private fun isValidDateTime():Boolean {
        if (this.playListStartDate == null || this.playListEndDate == null)
            return false
        val splitTime = this.timeRange.split("-")
        if (splitTime.size != 2)
            return false

        val startTime = splitTime[0].convertToHourAndMin() ?: return false
        val endTime = splitTime[1].convertToHourAndMin() ?: return false

        var isShowTime = false
        val currentDay = currentDate()
        var endDate: Date
        // Times are packed as hour*100+minute, so 9:30 becomes 930 and compares in order against
        // other packed values.
        val currentHourMin = (currentDay.hour() * 100) + currentDay.minutes()

        val fromHourMin = (startTime.first * 100) + startTime.second
        val startDate = this.playListStartDate!!.bySettingTime(startTime.first, startTime.second, 0, 0)
        val toHourMin = (endTime.first * 100) + endTime.second

        //check for next day time
        if (startTime.first <= endTime.first && (startTime.first != endTime.first || startTime.second <= endTime.second))
        {
            endDate = this.playListEndDate!!.bySettingTime(endTime.first, endTime.second, 0, 0)

            // Same-day window, inclusive at both ends: 09:00-17:30 gives 900..1730, so 17:45
            // (1745) is hidden, and 08:00-08:00 shows only at 800.
            isShowTime = !(currentHourMin < fromHourMin || currentHourMin > toHourMin)
        }
        else
        {
            // The end hour is pushed past 24 when the end time is earlier than the start time, so
            // the window crosses midnight.
            endDate = this.playListEndDate!!.bySettingTime(endTime.first + 24, endTime.second, 0, 0)
            // Hidden only when the time is both before the start and after the end: for
            // 22:00-06:00, 1200 is hidden, while 2300 and 300 are shown.
            isShowTime = !(currentHourMin < fromHourMin && currentHourMin > toHourMin)
        }

        // The time-of-day check and the playlist date span must both pass.
        return isShowTime && DateRange(startDate,endDate).contains(currentDay)
    }

    private fun isValidDay(): Boolean {
        if (daysForDisplay.isEmpty())
            return false
        // A weekday name that cannot be read hides the content.
        val currentDayName = currentDate().dayNameOfWeek()?.lowercased() ?: return false
        val dayOfWeek: List<String> = daysForDisplay.split(",")
        // Day names are comma-separated and matched after trimming and lowercasing, so "Mon, TUE"
        // matches both days.
        return dayOfWeek.any { it.trim().lowercased() == currentDayName }
    }
}
