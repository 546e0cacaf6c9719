/*
 * Keeps the static OpenGL ES state: the GL10 context in sGl, the renderer name in lowercase, and a
 * depth value used as drawing priority. dvaOpenGlInitStatics sets up graphics statics, resets the
 * priority and then sets up image statics. dvaOpenGlInit hands the graphics object to the image
 * texture context and reads the renderer name from sGl, which must be assigned beforehand or the
 * name stays null; dvaOpenGlFree undoes both. The buffer helpers copy Java arrays into direct NIO
 * buffers in native byte order, rewound to the start, and dvaOpenGlDisplayError prints the pending
 * GL error as debug text.
 */
package com.Garsazo.PanicFlightGameStickF2P.Jsr239;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class P_COpenGLES implements P_IOpenGLES, P_IPlatform {

  /**
   * Public GL context, not assigned in this class; dvaOpenGlDisplayError calls it directly, so it
   * must be non-null there.
   */
  public static GL10 sGl;

  /**
   * Depth used as drawing priority; dvaOpenGlResetPriority sets it to OGLES_PLANE_FAR, which works
   * out to -3.0.
   */
  protected static float sGlPriority;
  private static String sGlRenderer;

  public static void dvaOpenGlInitStatics() {
    // Graphics
    P_CGraphics.dvaGrInitStatics();
    P_COpenGLES.dvaOpenGlResetPriority();
    // Images
    P_CImage.dvaInitImageStatics();
  }

  public static void dvaOpenGlFreeStatics() {
    // Images
    P_CImage.dvaFreeImageStatics();
    // Graphics
    P_CGraphics.dvaGrFreeStatics();
  }

  public static void dvaOpenGlInit(P_CGraphics _g) {
    // Images
    P_CImage.dvaInitTexturesContext(_g);
    // Get renderer type
    if (P_COpenGLES.sGl == null) {
      sGlRenderer = null;
    } else {
      String str = P_COpenGLES.sGl.glGetString(GL10.GL_RENDERER);
      // Lowercased so that dvaOpenGlRendererIs, which lowercases its argument as well, matches
      // regardless of case.
      sGlRenderer = str.toLowerCase();
    }
  }

  public static void dvaOpenGlFree() {
    // Images
    P_CImage.dvaInitTexturesContext(null);
    // Renderer type
    sGlRenderer = null;
  }

  public static ByteBuffer dvaCreateByteBuffer(byte[] _data) {
    // Convert new created datas
    ByteBuffer byteBuffer = ByteBuffer.allocateDirect(_data.length * OGLES_SIZEOF_BYTE);
    byteBuffer.order(ByteOrder.nativeOrder());
    byteBuffer.put(_data);
    // Add data to the GL buffer
    byteBuffer.position(0);
    return byteBuffer;
  }

  public static ShortBuffer dvaCreateShortBuffer(short[] _data) {
    // Convert new created datas
    ByteBuffer buffer = ByteBuffer.allocateDirect(_data.length * OGLES_SIZEOF_SHORT);
    // The order must be set before asShortBuffer, since a view takes its byte order from the
    // buffer when it is created; GL reads the memory in platform order, not Java's default
    // big-endian order.
    buffer.order(ByteOrder.nativeOrder());
    ShortBuffer dataBuffer = buffer.asShortBuffer();
    dataBuffer.put(_data);
    // Add data to the GL buffer
    dataBuffer.position(0);
    return dataBuffer;
  }

  public static IntBuffer dvaCreateIntBuffer(int[] _data) {
    // Get allocation buffer
    ByteBuffer buffer = ByteBuffer.allocateDirect(_data.length * OGLES_SIZEOF_INT);
    buffer.order(ByteOrder.nativeOrder());
    IntBuffer dataBuffer = buffer.asIntBuffer();
    // Add data to the GL buffer
    dataBuffer.put(_data);
    dataBuffer.position(0);
    return dataBuffer;
  }

  public static FloatBuffer dvaCreateFloatBuffer(float[] _data) {
    // Get allocation buffer
    ByteBuffer buffer = ByteBuffer.allocateDirect(_data.length * OGLES_SIZEOF_FLOAT);
    buffer.order(ByteOrder.nativeOrder());
    FloatBuffer dataBuffer = buffer.asFloatBuffer();
    // Add data to the GL buffer
    dataBuffer.put(_data);
    dataBuffer.position(0);
    return dataBuffer;
  }

  public static void dvaOpenGlResetPriority() {
    sGlPriority = OGLES_PLANE_FAR;
  }

  public static float dvaOpenGlGetPriority() {
    return sGlPriority;
  }

  public static void dvaOpenGlIncPriority() {
  }

  public static void dvaOpenGlDisplayError(String _fctName) {
    // glGetError returns one recorded error flag and clears it, so each call reports at most one
    // error, and GL_NO_ERROR prints nothing.
    int err = sGl.glGetError();
    switch (err) {

      case GL10.GL_NO_ERROR:
        break;
      case GL10.GL_INVALID_ENUM:
        P_CDebug.dvaDisplayText("OpenGL, " + _fctName + " : GL_INVALID_ENUM");
        break;
      case GL10.GL_INVALID_VALUE:
        P_CDebug.dvaDisplayText("OpenGL, " + _fctName + " : GL_INVALID_VALUE");
        break;
      case GL10.GL_INVALID_OPERATION:
        P_CDebug.dvaDisplayText("OpenGL, " + _fctName + " : GL_INVALID_OPERATION");
        break;
      case GL10.GL_OUT_OF_MEMORY:
        P_CDebug.dvaDisplayText("OpenGL, " + _fctName + " : GL_OUT_OF_MEMORY");
        break;
      case GL10.GL_STACK_UNDERFLOW:
        P_CDebug.dvaDisplayText("OpenGL, " + _fctName + " : GL_STACK_UNDERFLOW");
        break;
      case GL10.GL_STACK_OVERFLOW:
        P_CDebug.dvaDisplayText("OpenGL, " + _fctName + " : GL_STACK_OVERFLOW");
        break;
      default:
        P_CDebug.dvaDisplayText("OpenGL, " + _fctName + " : unknown error = " + err);
        break;
    }
  }

  public static String dvaGetOpenGlRenderer() {
    return sGlRenderer;
  }

  /**
   * True when the stored renderer name starts with the given name, lowercased; for example, "abc"
   * matches "ABC 200". Call this only after dvaOpenGlInit with a non-null sGl, because a null
   * stored name makes startsWith throw NullPointerException.
   */
  public static boolean dvaOpenGlRendererIs(String _renderer) {
    String rdr = _renderer.toLowerCase();
    return sGlRenderer.startsWith(rdr);
  }
}
