package util

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.IntBuffer

/**
 * Buffers handed to the graph's rendering surface: direct and in the platform's byte order, as a
 * GL upload needs them, with room for [count] values.
 */
object BufferUtils {
    @JvmStatic
    fun newFloatBuffer(count: Int): FloatBuffer =
        ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()

    @JvmStatic
    fun newIntBuffer(count: Int): IntBuffer =
        ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asIntBuffer()

    @JvmStatic
    fun createFloatBuffer(count: Int): FloatBuffer = newFloatBuffer(count)
}
