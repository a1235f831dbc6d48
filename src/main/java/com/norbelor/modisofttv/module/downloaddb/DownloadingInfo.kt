/*
 * Declares an empty class with no members or behaviour.
 */
package com.norbelor.modisofttv.module.downloaddb

class DownloadingInfo
