/*
 * Unzips an archive into a folder, streaming each entry through an 8 KB buffer and refusing
 * entries that resolve outside the target. Every failure comes back as false instead of an
 * exception, including a missing archive, a folder that cannot be made and an I/O error. Entries
 * written before a failure stay on disk.
 */
package com.norbelor.modisofttv.module.filehelper

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

object FileHelper {

    /**
     * Extracts every entry of [zipFile] into [destinationFolder] (created when missing).
     * An entry whose path would land outside [destinationFolder] (e.g. "../x") fails the whole unzip.
     * Returns true when all entries were extracted.
     * */
    fun unzipNew(zipFile: File, destinationFolder: File): Boolean {
        return try {
            if (!zipFile.exists()) return false
            if (!destinationFolder.exists() && !destinationFolder.mkdirs()) return false
            // The trailing separator stops a sibling folder from passing the prefix test. For
            // example, "/data/out2/a" does not start with "/data/out/", while it would start with
            // "/data/out".
            val destinationPath = destinationFolder.canonicalPath + File.separator

            ZipInputStream(BufferedInputStream(FileInputStream(zipFile))).use { zipStream ->
                val buffer = ByteArray(8192)
                var entry = zipStream.nextEntry
                while (entry != null) {
                    val outFile = File(destinationFolder, entry.name)
                    // canonicalPath resolves ".." and symbolic links, so an entry like "../x"
                    // becomes a path beside the folder and fails the prefix test.
                    if (!outFile.canonicalPath.startsWith(destinationPath)) {
                        // Returning from inside use still closes the zip stream.
                        return false
                    }
                    if (entry.isDirectory) {
                        if (!outFile.isDirectory && !outFile.mkdirs()) return false
                    } else {
                        val parent = outFile.parentFile
                        // Parent folders are created here because an archive may list a file
                        // without a separate directory entry for its folder.
                        if (parent != null && !parent.isDirectory && !parent.mkdirs()) return false
                        BufferedOutputStream(FileOutputStream(outFile)).use { output ->
                            while (true) {
                                // read returns -1 at the end of the current entry, not of the
                                // whole archive, and nextEntry then moves on to the next entry.
                                val read = zipStream.read(buffer)
                                if (read == -1) break
                                output.write(buffer, 0, read)
                            }
                            output.flush()
                        }
                    }
                    zipStream.closeEntry()
                    entry = zipStream.nextEntry
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}
