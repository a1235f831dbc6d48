/*
 * Holds optional font settings (size, font resource, bold flag, style, typeface); each secondary
 * constructor fills only the fields it takes and leaves the rest null.
 */
package com.norbelor.modisofttv.model

import android.graphics.Typeface

class MSFont(
    val size:Float?,
    val fontRes:Int?,
    val isBold:Boolean?,
    val fontStyle:Int?,
    val typeFace:Typeface?
) {
   constructor(size:Float) : this(size, null, null, null, null)

    constructor(size:Float,fontRes:Int) : this(size, fontRes, null, null, null)

    /**
     * A lone Int selects fontRes, not size, because size takes a Float.
     */
    constructor(fontRes:Int) : this(null, fontRes, null, null, null)

    constructor(size:Float,isBold:Boolean) : this(size, null, isBold, null, null)

    constructor(isBold:Boolean) : this(null, null, isBold, null, null)

    constructor(size:Float,typeFace:Typeface) : this(size, null, null, null, typeFace)
}
