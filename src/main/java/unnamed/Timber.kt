/*
 * Provides a logging front end. The Forest companion forwards each call to every Tree in
 * treeArray, and each Tree turns the call into a final message for its own abstract log.
 * prepareLog takes and clears the one-time tag for the calling thread, formats the arguments and
 * appends any stack trace. It drops calls that have neither a message nor a throwable.
 */
package unnamed

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

class Timber {

  companion object Forest : Tree() {
    private val trees = ArrayList<Tree>()

    @Volatile
    private var treeArray = emptyArray<Tree>()

    override fun debug(message: String?, vararg args: Any) {
      treeArray.forEach { it.debug(message, *args) }
    }

    override fun warn(message: String?, vararg args: Any) {
      treeArray.forEach { it.warn(message, *args) }
    }

    override fun info(message: String?, vararg args: Any) {
      treeArray.forEach { it.info(message, *args) }
    }

    override fun error(message: String?, vararg args: Any) {
      treeArray.forEach { it.error(message, *args) }
    }

    override fun error(t: Throwable?, message: String?, vararg args: Any) {
      treeArray.forEach { it.error(t, message, *args) }
    }

    override fun error(t: Throwable?) {
      treeArray.forEach { it.error(t) }
    }

    /**
     * Forest overrides every logging method to forward the call, so its own log is not reached
     * through them.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
      throw AssertionError()
    }

    /** Set a one-time tag for use on the next logging call. */
    fun tag(tag: String): Tree {
      // Each tree keeps the tag in its own thread-local, so the tag applies only to the next call
      // made on this thread.
      treeArray.onEach { it.explicitTag.set(tag) }
      return this
    }
  }

  abstract class Tree {
    open fun debug(message: String?, vararg args: Any) {
      prepareLog(Log.DEBUG, null, message, *args)
    }

    open fun info(message: String?, vararg args: Any) {
      prepareLog(Log.INFO, null, message, *args)
    }

    open fun warn(message: String?, vararg args: Any) {
      prepareLog(Log.WARN, null, message, *args)
    }

    open fun error(message: String?, vararg args: Any) {
      prepareLog(Log.ERROR, null, message, *args)
    }

    open fun error(t: Throwable?, message: String?, vararg args: Any) {
      prepareLog(Log.ERROR, t, message, *args)
    }

    open fun error(t: Throwable?) {
      prepareLog(Log.ERROR, t, null)
    }

    /**
     * Example: the message "id=%d" with arg 5 and no throwable logs "id=5", while an empty message
     * with a throwable logs just the stack trace.
     */
    fun prepareLog(priority: Int, t: Throwable?, message: String?, vararg args: Any) {
      val tag = explicitTag.get()
      if (tag != null) {
        explicitTag.remove()
      }

      var message = message

      if (message.isNullOrEmpty()) {
        if (t == null) return // Swallow message if it's null and there's no throwable.
        message = getStackTraceString(t)
      } else {
        if (args.isNotEmpty()) {
          message = String.format(message, *args)
        }

        if (t != null) {
          val stackTrace = getStackTraceString(t)
          message += "\n$stackTrace"
        }
      }

      log(priority, tag, message, t)
    }

    abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)

    fun getStackTraceString(t: Throwable): String {
      val sw = StringWriter(256)
      val pw = PrintWriter(sw, false)
      t.printStackTrace(pw)
      pw.flush()
      return sw.toString()
    }

    /**
     * Holds one value per thread, and prepareLog removes it once it has been read.
     */
    val explicitTag = ThreadLocal<String>()
  }
}
