/*
 * File kinds, each paired with a lowercase name such as html or video.
 */
package com.norbelor.modisofttv.module.msconstants

enum class EnumFileType(var value: String) {
    HTML("html"),
    VIDEO("video"),
    PDF("pdf"),
    LOTTERY("lottery");
}
