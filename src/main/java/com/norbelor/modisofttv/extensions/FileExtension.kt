/*
 * Builds and manages paths under the app's private contentData directory and its cache directory.
 * Missing folders are created, but the returned File objects are only paths and the files
 * themselves are not created here.
 */
package com.norbelor.modisofttv.extensions

import android.content.Context
import com.norbelor.modisofttv.module.app.App
import com.norbelor.modisofttv.module.msconstants.ResourceFolder
import java.io.File


fun File.deleteItem() {
    if (isDirectory) {
        // Children are removed first because File.delete fails on a non-empty directory.
        for (child in listFiles()) {
            child.deleteItem()
        }
    }
    if (exists()) {
        delete()
    }
}


fun File.createDirectory() {
    if (!exists()) {
        mkdirs()
    }
}
fun createResourceFile(folder: ResourceFolder, fileName: String?): File {
    var folderPath = "${storageFolderPath()}${File.separator}${folder.value}${File.separator}"

    File(folderPath).createDirectory()

    // With a null name the result is the folder itself, its path ending in a separator.
    var filePath = "$folderPath"
    if (fileName != null)
        filePath = "$folderPath$fileName"

    return File(filePath)
}

fun createCacheFilePath(fileName: String): File {
    var filePath = "${cacheFolderPath()}${File.separator}"
    filePath = "$filePath$fileName"
    return File(filePath)
}

fun storageFolderPath(): String {
    return App.applicationContext().getDir("contentData", Context.MODE_PRIVATE).absolutePath
}

fun cacheFolderPath(): String {
    return App.applicationContext().cacheDir.absolutePath
}
