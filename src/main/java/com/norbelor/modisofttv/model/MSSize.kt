package com.norbelor.modisofttv.model

import android.graphics.Point

import com.norbelor.modisofttv.extensions.random

fun  MSSize.randomPoint():Point{
return Point(width.random(),height.random())
}
