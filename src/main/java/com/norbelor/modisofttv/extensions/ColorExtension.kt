/*
 * Theme color accessors: each one passes a single R.attr color attribute with the given context to
 * MSResources.colorAttribute and returns the result. Callers get whatever that attribute maps to
 * for that context instead of a fixed color resource.
 */
package com.norbelor.modisofttv.extensions

import android.content.Context
import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.module.msresources.MSResources

fun blackColor(context: Context) = MSResources.colorAttribute(context,R.attr.black_color)
fun whiteColor(context: Context) = MSResources.colorAttribute(context,R.attr.white_color)
fun transparentColor(context: Context) = MSResources.colorAttribute(context,R.attr.transparent_color)
fun actionButton1BgColor(context: Context) = MSResources.colorAttribute(context,R.attr.action_button_1_bg_color)
fun actionButton1TextColor(context: Context) = MSResources.colorAttribute(context,R.attr.action_button_1_text_color)
fun mposBlueColor1(context: Context) = MSResources.colorAttribute(context,R.attr.mpos_blue_color_1)
fun screenBgColor2(context: Context) = MSResources.colorAttribute(context,R.attr.screen_bg_color_2)
