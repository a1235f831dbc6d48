/*
 * Resource folder names; FileContent maps to the file_content folder.
 */
package com.norbelor.modisofttv.module.msconstants

enum class ResourceFolder(var value: String) {
    FileContent("file_content")
}
