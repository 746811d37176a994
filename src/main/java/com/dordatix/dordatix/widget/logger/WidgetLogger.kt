/*
 * A LogTree whose own log method discards everything and which instead exposes logConsumer.
 * logConsumer is built from a FileLogger writing files named "widget" of at most 2,048,000 bytes,
 * formatted by WidgetFileFormatter. The files go to the external cache folder, falling back to the
 * internal cache.
 */
package com.dordatix.dordatix.widget.logger

import android.content.Context
import com.dordatix.logger.LogTree
import logging.FileLogger

class WidgetLogger(private val context: Context) : LogTree() {

  companion object {
    private const val MAX_FILE_SIZE = 2_048_000L
    private const val LOG_FILE_NAME = "widget"

    private fun getFolderPath(context: Context): String? = (context.externalCacheDir ?: context.cacheDir)?.absolutePath
  }

  override fun getTag(): String? {
    // With no explicit tag, the tag is taken from the stack frame at depth 5.
    return super.getTag() ?: createStackElementTag(getStackTraceElement(5))
  }

  override fun log(priority: Int, tag: String?, message: String?, t: Throwable?) {}

val  logConsumer : LogTree = operator(
    FileLogger(
      MAX_FILE_SIZE,
      getFolderPath(context) ?: context.applicationContext.cacheDir.absolutePath,
      LOG_FILE_NAME,
      WidgetFileFormatter()
    )
  )
}
