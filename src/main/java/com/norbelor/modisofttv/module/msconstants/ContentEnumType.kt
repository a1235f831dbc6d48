/*
 * Content kinds with Long codes: None 0, PlayList 1, SlideShow 2.
 */
package com.norbelor.modisofttv.module.msconstants

enum class ContentEnumType(var value: Long) {
    None(0),
    PlayList(1),
    SlideShow(2)

}
