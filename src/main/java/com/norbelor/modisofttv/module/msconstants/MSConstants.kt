/*
 * Shared string constants: a view-model key name and the dollar sign character.
 */
package com.norbelor.modisofttv.module.msconstants

const val KeyViewModel = "KeyViewModel"
const val kDollarSign = "$"
