/*
 * Declares a row type that inherits TVBaseRow's title, adapter and id with nothing added.
 */
package com.norbelor.modisofttv.activity.dashboard

class GridTextRow : TVBaseRow()
